package ads.manager.core.model;

import ads.common.text.codec.tables.StringPool;
import ads.common.text.codec.tables.StringTable;
import ads.manager.core.util.MapParser;
import java.util.HashMap;

/**
 * Holds the key/value map parsed from a string.
 */
public class TimeSync {

    public HashMap<String, String> instance = null;

    public String config() {
        return get(StringTable.decode(new byte[]{}, 74));
    }

    /**
     * Parses the given string and keeps the result if it contains the expected key.
     * @param TAG the string to parse
     * @return whether the parsed map contained the expected key
     */
    public boolean load(String TAG) {
        HashMap<String, String> statusCode = MapParser.parse(TAG);
        if (statusCode.containsKey(StringPool.decode(new byte[]{}, 95))) {
            instance = statusCode;
            return true;
        }
        else {
            return false;
        }
    }

    public String lock() {
        return get(StringTable.decode(new byte[]{}, 246));
    }

    public String get(String lock) {
        String statusCode = instance != null ? instance.get(lock) : null;
        return statusCode != null ? statusCode : "";
    }
}
