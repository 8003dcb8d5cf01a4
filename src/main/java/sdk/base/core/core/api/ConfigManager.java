package sdk.base.core.core.api;

import android.content.Context;
import app.sdk.config.config.bridge.ConfigStore;
import com.device.info.DeviceInfo;
import java.io.InputStream;
import java.util.Scanner;
import org.json.JSONObject;

/** The SDK's settings: the values of the config that ships in the app's assets. */
public class ConfigManager {
    private static ConfigManager instance;
    private JSONObject config;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /** The value under the key, or null when the config lacks it. */
    public synchronized String getString(String key) {
        if (config == null) {
            Context context = DeviceInfo.getInstance().getContext();
            try (InputStream in = context.getAssets().open(ConfigStore.FILE); Scanner scanner = new Scanner(in, "UTF-8")) {
                config = new JSONObject(scanner.useDelimiter("\\A").next());
            } catch (Exception e) {
                return null;
            }
        }
        return config.has(key) ? config.optString(key) : null;
    }
}
