/*
 * Holds the fields of one event record behind plain getters and setters. The session ID, event ID
 * and payload start as empty strings, the name starts null, and the type, status and id start at
 * 0. isValid decides whether a record has enough identifying data.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import sdk.core.common.util.log.Logger2;

import obfuscation.runtime.strings.decode.tables.StringDecoder;

public class EventRecord {
    private static final String TAG = null;
    private String sessionId = "";
    private String eventId = "";
    private String payload = "";
    private int type;
    private String name;
    private int status = 0;
    private long timestamp;
    private int id;

    public String getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns true only when the name, session ID and event ID are all non-empty.
     * TextUtils.isEmpty counts null as empty, so a record whose name was never set fails. The
     * payload is not checked.
     */
    public boolean isValid() {
        try {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(eventId)) {
                return true;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 76) + e.getMessage());
        }
        // Also reached after the catch logs, so a failure counts as invalid.
        return false;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An unset type reads 0, the same value as EVENT_TYPE_FIRST.
     */
    public static final int EVENT_TYPE_FIRST = 0;
    public static final int EVENT_TYPE_SECOND = 1;
    public static final int EVENT_TYPE_THIRD = 2;
}
