/*
 * Built by MediaListParser from one element's attribute name-to-value map.
 */
package StringTable.Impl.Common.data.xml;

import java.util.HashMap;

public class MediaItem {

    public MediaItem(HashMap<String, String> properties) {
    }

}
