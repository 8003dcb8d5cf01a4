package app.deviceinfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheApi {
	
	public static String getStringOr(final JSONObject jsonObject, final String s, final String s2) {
        if (jsonObject.has(s)) {
            try {
                return jsonObject.getString(s);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return s2;
            }
        }
        return s2;
    }
    
    public static int getIntOr(final JSONObject jsonObject, final String s, final int n) {
        if (jsonObject.has(s)) {
            try {
                return jsonObject.getInt(s);
            } catch (JSONException ex) {
                ex.printStackTrace();
                return n;
            }
        }
        return n;
    }
}
