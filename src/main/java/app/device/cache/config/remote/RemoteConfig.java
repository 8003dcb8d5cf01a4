/*
 * Loads a JSON object from the bundled asset remote_config.json and serves its values as strings.
 */
package app.device.cache.config.remote;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

/** The app's remote settings; until a server sends others, the defaults that ship in the assets. */
public class RemoteConfig {
    public static final String FILE = "remote_config.json";
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private JSONObject values = new JSONObject();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the whole asset in 4096-byte chunks and parses it as UTF-8 JSON; a missing file or bad
     * JSON leaves an empty object, so every key then reads as empty.
     */
    public void init(Context context) {
        try {
            InputStream in = context.getAssets().open(FILE);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                values = new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            values = new JSONObject();
        }
    }

    /**
     * Missing keys give an empty string, as does every key before init.
     */
    public String getString(String key) {
        return values.optString(key, "");
    }
}
