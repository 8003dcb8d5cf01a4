/*
 * Wraps a parsed JSON object and answers string lookups with a fallback.
 */
package sdk.ads.core.core.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A config of string values, parsed from a JSON object's text. */
public class ConfigStore {
    private final JSONObject values;

    private ConfigStore(JSONObject values) {
        this.values = values;
    }

    public static ConfigStore parse(String text) {
        try {
            return new ConfigStore(new JSONObject(text));
        } catch (JSONException e) {
            // Text that isn't a JSON object yields null, so callers must check before calling
            // getString.
            return null;
        }
    }

    public String getString(String key, String defValue) {
        // A present number comes back as text, e.g. 5 becomes "5".
        return values.has(key) ? values.optString(key, defValue) : defValue;
    }
}
