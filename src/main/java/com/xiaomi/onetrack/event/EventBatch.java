/*
 * Builds an Event from a JSON string and expands an array in its nested object into EventRecord
 * objects, one per non-empty entry. The constructor sets the name, key, app ID and creation time
 * first, because parseEvents copies them into each record. It then parses the JSON, reads the
 * event type from RemoteConfig, calls parseEvents, and finally calls stripEventsKey to remove the
 * array it just read.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.config.RemoteConfig;
import com.xiaomi.onetrack.receiver.Event;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import obfuscation.runtime.strings.decode.tables.StringDecoder;
import obfuscation.runtime.strings.decode.tables.AdContainerView;

public class EventBatch extends Event {
    private static final String TAG = null;
    /**
     * Stays null unless parseEvents finds a non-empty array, so getRecords() can return null.
     */
    private List<EventRecord> records = null;

    public EventBatch(String name, String appId, String key, String data) {
        try {
            setEventName(name);
            setKey(key);
            setAppId(appId);
            setCreateTime(System.currentTimeMillis());
            // Malformed JSON or a missing nested object throws into the catch, leaving the earlier
            // setters applied and records null.
            JSONObject dataJsonObj = new JSONObject(data);
            JSONObject eventsObj = dataJsonObj.getJSONObject(StringDecoder.decode(new byte[]{}, 135));
            setExtraJson(dataJsonObj);
            // 0 is passed to getInt as the fallback value.
            setEventType(RemoteConfig.getInstance().getInt(name, key, StringDecoder.decode(new byte[]{}, 219), 0));
            parseEvents(eventsObj);
            // Runs after parseEvents because it removes the very key that parseEvents reads.
            stripEventsKey(eventsObj);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 191), AdContainerView.decode(new byte[]{}, 217) + e.toString());
        }
    }

    /**
     * Does nothing when the object is null or lacks the key.
     */
    private void stripEventsKey(JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (jsonObject.has(Event.Keys.reserved)) {
            jsonObject.remove(Event.Keys.reserved);
        }
    }

    public List<EventRecord> getRecords() {
        return records;
    }

    public void parseEvents(JSONObject eventsObject) {
        if (eventsObject == null) {
            return;
        }
        try {
            JSONArray jsonArray = eventsObject.optJSONArray(Event.Keys.reserved);
            // A missing or empty array leaves records unchanged.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<EventRecord> recordList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String eventRecordName = jsonArray.optString(i);
                    // Entries that optString returns as empty are skipped and produce no record.
                    if (!TextUtils.isEmpty(eventRecordName)) {
                        // A name that holds the first marker but not the second gets a random UUID
                        // appended, so repeated names become unique. The separator depends on
                        // whether a third marker is present.
                        if (eventRecordName.contains(AdContainerView.decode(new byte[]{}, 194))
                                && !eventRecordName.contains(StringDecoder.decode(new byte[]{}, 142))) {
                            if (eventRecordName.contains(StringDecoder.decode(new byte[]{}, 81))) {
                                eventRecordName = eventRecordName + AdContainerView.decode(new byte[]{}, 212)
                                        + UUID.randomUUID().toString();
                            } else {
                                eventRecordName = eventRecordName + AdContainerView.decode(new byte[]{}, 146)
                                        + UUID.randomUUID().toString();
                            }
                        }
                        EventRecord record = new EventRecord();
                        // Fields are mapped across: the batch name becomes the session ID, the app
                        // ID becomes the payload, and the key becomes the event ID.
                        record.setSessionId(getName());
                        record.setPayload(getAppId());
                        record.setTimestamp(getCreateTime());
                        record.setEventId(getKey());
                        record.setName(eventRecordName);
                        recordList.add(record);
                    }
                }
                // Assigned only after the loop finishes, so a throw partway through keeps the
                // previous value.
                this.records = recordList;
            }
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 173),
                    AdContainerView.decode(new byte[]{}, 158) + t.getMessage());
        }
    }
}
