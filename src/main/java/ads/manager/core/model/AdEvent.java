/*
 * Holds the fields of one ad event and writes them to JSON. The constructor sets client, config,
 * placement and extra. statusCode fills instance, TAG, view and value afterwards, and toJson
 * writes all eight fields, each under its own key.
 */
package ads.manager.core.model;

import ads.common.text.codec.tables.StringPool;
import ads.common.text.codec.tables.StringTable;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent {

    public String client;

    public String config;

    public String placement;

    public String extra;

    public String instance;

    public String TAG;

    public String view;

    public int value;

    public AdEvent(String client, String config, String placement, String extra) {
        this.client = client;
        this.config = config;
        this.placement = placement;
        this.extra = extra;
    }

    /**
     * Until this is called, value is 0 and instance, TAG and view are null.
     */
    public void statusCode(String instance, String TAG, String view, int value) {
        this.instance = instance;
        this.TAG = TAG;
        this.view = view;
        this.value = value;
    }

    public String client() {
        return config;
    }

    /**
     * @return all fields as a JSON string, or an empty string if building it fails
     */
    public String toJson() {
        // org.json drops a key whose value is null, so fields that were never set are left out of
        // the JSON rather than written as null.
        JSONObject json = new JSONObject();
        try {
            json.put(StringTable.decode(new byte[]{}, 126), value);
            json.put(StringPool.decode(new byte[]{}, 130), instance);
            json.put(StringTable.decode(new byte[]{}, 6), TAG);
            json.put(StringPool.decode(new byte[]{}, 152), view);
            json.put(StringPool.decode(new byte[]{}, 16), client);
            json.put(StringPool.decode(new byte[]{}, 156), config);
            json.put(StringTable.decode(new byte[]{}, 173), placement);
            json.put(StringPool.decode(new byte[]{}, 205), extra);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException discards the partly built object, and the method returns "".
            return "";
        }

        return json.toString();
    }
}
