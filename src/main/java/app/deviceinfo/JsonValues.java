/*
 * Reads a string or int from a JSONObject, returning the caller's default when the key is absent
 * or its value cannot be read as that type, after printing the failure's stack trace.
 */
package app.deviceinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonValues {
	
	public static String getStringOr(final JSONObject jsonObject, final String key, final String defValue) {
        // Checking has first lets a missing key return the default without raising JSONException.
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return defValue;
            }
        }
        return defValue;
    }
    
    public static int getIntOr(final JSONObject jsonObject, final String key, final int defValue) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return defValue;
            }
        }
        return defValue;
    }
}
