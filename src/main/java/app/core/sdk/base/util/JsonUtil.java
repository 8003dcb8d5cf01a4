package app.core.sdk.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the plugin configs: every file in the assets folder of the given name, as text, by file name order. */
public class JsonUtil {
    public static List<String> loadList(Context context, String folder) throws IOException {
        List<String> list = new ArrayList<>();
        String[] names = context.getAssets().list(folder);
        if (names == null) {
            return list;
        }
        Arrays.sort(names);
        for (String name : names) {
            try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                list.add(out.toString("UTF-8"));
            }
        }
        return list;
    }
}
