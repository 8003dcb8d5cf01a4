package sdk.base.core.util.tools;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Reads the plugin configs that ship in the app's assets: every file of the named folder, one document each. */
public class PluginConfigReader {
    public static List<String> readConfig(Context context, String folder) throws IOException {
        List<String> configs = new ArrayList<>();
        if (folder == null || folder.isEmpty()) {
            return configs;
        }
        String[] files = context.getAssets().list(folder);
        if (files == null) {
            return configs;
        }
        Arrays.sort(files);
        for (String file : files) {
            try (InputStream in = context.getAssets().open(folder + "/" + file); Scanner scanner = new Scanner(in, "UTF-8")) {
                configs.add(scanner.useDelimiter("\\A").next());
            }
        }
        return configs;
    }
}
