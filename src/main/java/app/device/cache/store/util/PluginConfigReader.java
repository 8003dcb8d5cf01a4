package app.device.cache.store.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the plugin configs that ship with the app: every file in the assets folder of the given name. */
public class PluginConfigReader {

    public static List<String> readPluginConfig(Context context, String name) throws IOException {
        List<String> configs = new ArrayList<String>();
        if (TextUtils.isEmpty(name)) {
            return configs;
        }
        String[] files = context.getAssets().list(name);
        if (files == null) {
            return configs;
        }
        Arrays.sort(files);
        for (String file : files) {
            InputStream in = context.getAssets().open(name + "/" + file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                configs.add(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        }
        return configs;
    }
}
