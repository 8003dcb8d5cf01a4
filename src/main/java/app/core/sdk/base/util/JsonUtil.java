package app.core.sdk.base.util;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import sdk.base.core.util.tools.PluginConfigReader;

/** Reads the plugin configs: every file in the assets folder of the given name, as text, by file name order. */
public class JsonUtil {
    public static List<String> loadList(Context context, String folder) throws IOException {
        return PluginConfigReader.readConfig(context, folder);
    }
}
