package sdk.core.base.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

/** The plugin config of the given name as one text: the files of its assets folder, by name order, one per line; "" when it can't be read. */
public class PluginConfigReader {

    public static String readConfig(Context context, String name) {
        try {
            return TextUtils.join("\n", sdk.base.core.util.tools.PluginConfigReader.readConfig(context, name));
        } catch (IOException e) {
            return "";
        }
    }
}
