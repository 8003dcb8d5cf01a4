/*
 * Plain holder for one stored event, filled field by field by RecordQueryTask; toString joins
 * every field into one line of text, with tag, category and extras each followed by a quote.
 */
package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import shield.runtime.runtime.text.text.AltStringDecoder;
import shield.runtime.runtime.text.text.StringDecoder;

public class EventRecord {
    public String category;
    public JSONObject extras;
    public long eventTime;
    public String tag;
    /**
     * RecordQueryTask derives this from extras through RemoteConfig.parseLimit rather than reading
     * it from a column.
     */
    public long uploadTime;

    @Override
    public String toString() {
        return AltStringDecoder.decode(new byte[0], 158) + this.tag + '\'' + AltStringDecoder.decode(new byte[0], 110) + this.uploadTime + AltStringDecoder.decode(new byte[0], 132) + this.eventTime + StringDecoder.decode(new byte[0], 69) + this.category + '\'' + AltStringDecoder.decode(new byte[0], 147) + this.extras + '\'' + '}';
    }
}
