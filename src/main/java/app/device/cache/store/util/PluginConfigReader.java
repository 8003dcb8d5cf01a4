package app.device.cache.store.util;

import android.content.Context;

import java.io.IOException;
import java.util.List;

/** Reads the plugin configs that ship with the app: every file in the assets folder of the given name. */
public class PluginConfigReader {

    public static List<String> readPluginConfig(Context context, String name) throws IOException {
        return sdk.base.core.util.tools.PluginConfigReader.readConfig(context, name);
    }
}
