package ads.manager.core.model;

import ads.common.text.codec.tables.StringPool;
import ads.common.text.codec.tables.StringTable;
import ads.manager.core.util.MapParser;
import java.util.HashMap;

/**
 * Holds the key/value map parsed from a string.
 */
public class ParsedMap {

    public HashMap<String, String> values = null;

    public String config() {
        return get(StringTable.decode(new byte[]{}, 74));
    }

    /**
     * Parses the given string and keeps the result if it contains the expected key.
     * @param text the string to parse
     * @return whether the parsed map contained the expected key
     */
    public boolean load(String text) {
        HashMap<String, String> map = MapParser.parse(text);
        if (map.containsKey(StringPool.decode(new byte[]{}, 95))) {
            values = map;
            return true;
        }
        else {
            return false;
        }
    }

    public String lock() {
        return get(StringTable.decode(new byte[]{}, 246));
    }

    public String get(String key) {
        String value = values != null ? values.get(key) : null;
        return value != null ? value : "";
    }
}
