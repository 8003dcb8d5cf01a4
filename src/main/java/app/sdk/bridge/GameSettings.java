package app.sdk.bridge;

import android.content.Context;
import java.io.InputStream;
import java.util.Scanner;
import org.json.JSONObject;

/** The game's settings that ship in the app's assets (game_settings.json), and the assets' text files. */
public class GameSettings {
    public static final String FILE = "game_settings.json";
    private static JSONObject settings;

    /** The text of an asset file, "" when the app ships none of that name. */
    public static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** A settings section (or the top level when section is null); empty when the file lacks it. */
    public static synchronized JSONObject section(Context context, String section) {
        if (settings == null) {
            String text = readAsset(context, FILE);
            try {
                settings = new JSONObject(text.isEmpty() ? "{}" : text);
            } catch (Exception e) {
                settings = new JSONObject();
            }
        }
        if (section == null) {
            return settings;
        }
        JSONObject child = settings.optJSONObject(section);
        return child == null ? new JSONObject() : child;
    }
}
