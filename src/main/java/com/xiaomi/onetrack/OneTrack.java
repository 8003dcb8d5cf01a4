package com.xiaomi.onetrack;

/** OneTrack's shared types. */
public class OneTrack {
    /** The kind of network that the device is on. */
    public enum NetType {
        NOT_CONNECTED,
        WIFI,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,
        MOBILE_5G,
        ETHERNET,
        UNKNOWN
    }
}
