/*
 * Reads sdk_config.json from the assets once in load and keeps the result in a static instance. A
 * missing file or bad JSON leaves every setting at its default: orientation -1 and both flags
 * false. getConfig returns null until load has run.
 */
package app.sdk.config.config.bridge;

import android.content.Context;
import java.io.InputStream;
import java.util.Scanner;
import org.json.JSONObject;

/** The game activity's start-up settings, read from the config that ships in the app's assets. */
public class ConfigStore {
    public static final String FILE = "sdk_config.json";
    private static ConfigStore config;

    private final int orientation;
    private final boolean hideUpdate;
    private final boolean forceUpdate;

    private ConfigStore(JSONObject json) {
        orientation = json.optInt("orientation", -1);
        hideUpdate = json.optBoolean("hideUpdate");
        forceUpdate = json.optBoolean("forceUpdate");
    }

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(FILE); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream a single token; an empty file throws on next
            // and falls back to the defaults.
            config = new ConfigStore(new JSONObject(scanner.useDelimiter("\\A").next()));
        } catch (Exception e) {
            config = new ConfigStore(new JSONObject());
        }
    }

    public static ConfigStore getConfig() {
        return config;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isHideUpdate() {
        return hideUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
