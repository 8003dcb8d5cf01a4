/*
 * Holds ad container settings read once from a string map and exposed through getters and setters.
 * The constructor fetches each setting through getValue under a key produced by a decode call.
 * Three of those settings are parsed as integers. The enabled and visible flags are never read
 * from the map and change only through their setters.
 */
package StringTable.Impl.Common.Common.Settings.AdContainerView;

import java.util.HashMap;

import StringTable.Common.Common.AdContainerView.AdContainerView.StringDecoder;
import StringTable.Common.Common.AdContainerView.AdContainerView.StringResolver;

public class AdContainerView {

    public String client;
    public String config;
    public boolean enabled;
    public int timeout;
    public int delay;
    public int lock;
    public String TAG;
    public String instance;
    public String statusCode;
    public boolean visible;

    // Reads the settings from the given map; missing keys fall back to their defaults
    public AdContainerView(HashMap<String, String> params) {


        // A null map skips every lookup, leaving strings null, ints zero and booleans false.
        if(params != null) {
            client = getValue(params, StringDecoder.decode(new byte[]{}, 81), "");
            config = getValue(params, StringResolver.decode(new byte[]{}, 226), "");
            TAG = getValue(params, StringResolver.decode(new byte[]{}, 23), "");
            instance = getValue(params, StringResolver.decode(new byte[]{}, 132), "");
            statusCode = getValue(params, StringDecoder.decode(new byte[]{}, 177), "");
            // Integer.parseInt throws NumberFormatException if the mapped or default text is not a
            // decimal integer, so construction fails.
            lock = Integer.parseInt(getValue(params, StringDecoder.decode(new byte[]{}, 181), StringResolver.decode(new byte[]{}, 27)));
            delay = Integer.parseInt(getValue(params, StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 249)));
            timeout = Integer.parseInt(getValue(params, StringResolver.decode(new byte[]{}, 197), StringResolver.decode(new byte[]{}, 54)));
        }
    }

    public int getLock() {
        return lock;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getConfig() {
        return config;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTag() {
        return TAG;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTime(long time) { }

    public int getTimeout() {
        return timeout;
    }

    public int getDelay() {
        return delay;
    }

    public String getClient() {
        return client;
    }

    public String getInstance() {
        return instance;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Uses containsKey rather than a null check, so a key explicitly mapped to null yields null
     * instead of the default.
     */
    public final String getValue(HashMap<String, String> map, String key, String defaultValue)  {
        if(map.containsKey(key)) {
            return map.get(key);
        } else {
            return defaultValue;
        }
    }

}
