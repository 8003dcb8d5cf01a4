package core.sdk.base.base.config;

import android.app.Activity;
import android.content.Context;

import com.braratra.WebViewActivity;
import com.device.info.DeviceInfo;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.config.config.bridge.ConfigStore;

/** The consent screen's settings (age badges, age tips, agreement documents), read from the config in the app's assets. */
public class SdkConfig {
    public static final String FILE = "sdk_policy.json";
    private static SdkConfig instance;
    public final JSONObject values;

    private SdkConfig(JSONObject values) {
        this.values = values;
    }

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig(load(DeviceInfo.getInstance().getContext()));
        }
        return instance;
    }

    private static JSONObject load(Context context) {
        try (InputStream in = context.getAssets().open(FILE); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The service terms, when the publisher has any besides the user agreement and the privacy policy. */
    public String getServiceTerms() {
        return values.optString("serviceTerms");
    }

    public int getOrientation() {
        ConfigStore config = ConfigStore.getConfig();
        return config == null ? -1 : config.getOrientation();
    }

    /** The consent screen can't be closed by a touch outside it. */
    public void onActivityCreate(Activity activity) {
        activity.setFinishOnTouchOutside(false);
    }

    public String[] getAgeTags() {
        JSONArray tags = values.optJSONArray("ageTags");
        String[] result = new String[tags == null ? 0 : tags.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = tags.optString(i);
        }
        return result;
    }

    public int getAgeTipsFlag() {
        return values.optInt("ageTipsFlag");
    }

    /** The page about the age rating of the given flag (1, 2 or 3). */
    public String getAgeTipsUrl(Activity activity, int flag) {
        JSONArray urls = values.optJSONArray("ageTipsUrls");
        return urls == null ? "" : urls.optString(flag - 1);
    }

    public void openUrl(Activity activity, String url) {
        WebViewActivity.open(activity, url);
    }
}
