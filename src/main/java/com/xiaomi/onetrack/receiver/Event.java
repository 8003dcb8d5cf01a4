/*
 * Holds one tracked event (id, name, key, app id, type, creation time, extra JSON) and builds the
 * shared property object sent with events. Instances are filled either through the public setters
 * or through Builder, and isValid() checks that one is complete enough to use. The static builders
 * fill a fresh JSONObject with device, ROM, app, network and session fields, using the names in
 * Keys. Device identifiers, instance id, plugin id, user info and carrier are written only when
 * privacyLimited is false.
 */
package com.xiaomi.onetrack.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.api.TrackEvent;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.InstanceIdManager;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.util.SessionInfo;
import com.xiaomi.onetrack.util.SystemUtil;
import com.xiaomi.onetrack.util.TimeUtil;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.AdContainerView;

/**
 * 用于记录单个事件数据
 */
public class Event {
    /**
     * Values meant for eventType. EventRecord passes 1, TYPE_INSTANT, as the default when it reads
     * the type from remote config.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_INSTANT = 1;
    public static final int TYPE_DEFERRED = 2;

    /**
     * Stays 0 until setEventId or Builder.setEventId assigns it. Nothing here generates ids.
     */
    private long eventId;
    private String eventName;
    private String key;
    private String appId;
    private int eventType; // 事件类型
    private long createTime;
	/**
	 * Event payload. isValid() needs it to be non-null and to hold two required keys.
	 */
	private JSONObject extraJson;

    private static final String TAG = null;

	/**
	 * Leaves every field at 0 or null. EventRecord uses this constructor and then fills the fields
	 * through the setters.
	 */
	public Event(){

    }

	public JSONObject getExtraJson() {
		return extraJson;
	}

	public void setExtraJson(JSONObject extraJson) {
		this.extraJson = extraJson;
	}

    public long getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public  void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Copies each Builder field as it is, without checks. It can only be reached through
     * Builder.build().
     */
    private Event(Builder builder) {
        eventId = builder.eventId;
        eventName = builder.eventName;
        key = builder.key;
        appId = builder.appId;
        eventType = builder.eventType;
        extraJson = builder.extraJson;
        createTime = builder.createTime;
    }

    /**
     * Returns true only when all four conditions hold: extra JSON is present, it holds both
     * required keys, the name is non-empty and the key is non-empty. Any exception is logged and
     * treated as invalid. For example, an EventRecord whose JSON failed to parse has null extra
     * JSON, so it gives false.
     */
    public boolean isValid() {
        try {
            if (extraJson != null && extraJson.has(StringDecoder.decode(new byte[]{}, 20))
                    && extraJson.has(StringDecoder.decode(new byte[]{}, 254))) {
                // TextUtils.isEmpty treats null and "" alike, so a null name or key also fails.
                if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.logException(AdContainerView.decode(new byte[]{}, 164),
                    StringDecoder.decode(new byte[]{}, 123), e);
        }
        return false;
    }

    /**
     * Delegates with an empty plugin id, so putPluginId falls back to the plugin id from the
     * configuration.
     */
    public static JSONObject buildProperties(String eventName, Configuration configuration, OneTrack.IEventHook hook,
            SessionInfo sessionInfo, boolean privacyLimited, boolean adEvent) throws JSONException {
        return buildPropertiesWithPlugin(eventName, configuration, hook, "", sessionInfo, privacyLimited, adEvent);
    }

    /**
     * Builds the common properties for an event known only by name. Values come from the
     * configuration, stored preferences and the current device state. Every call creates a new
     * object, and the timestamp is the time of this call. It throws JSONException if a put fails,
     * and a null sessionInfo causes a NullPointerException near the end.
     */
    public static JSONObject buildPropertiesWithPlugin(String eventName, Configuration configuration,
            OneTrack.IEventHook hook, String pluginId, SessionInfo sessionInfo, boolean privacyLimited,
            boolean adEvent) throws JSONException {
        JSONObject properties = new JSONObject();
        Context context = AppInfo.getContext();
        properties.put(Keys.EVENT_NAME, eventName);
        // 仅在非受限模式下写入设备标识
        if (!privacyLimited) {
            // When the system has a region override, the system's international flag decides.
            // Otherwise the configuration's flag decides.
            if (SystemUtil.hasRegionOverride() ? SystemUtil.isInternationalRegion() : configuration.isInternational()) {
                // In the international branch, the advertising id is added only if a hook exists,
                // it marks this event as recommended, and the id is non-empty. Without a hook, no
                // advertising id is added.
                if (hook != null && hook.isRecommendEvent(eventName)) {
                    String advertisingId = DeviceUtil.getAdvertisingId(context);
                    if (!TextUtils.isEmpty(advertisingId)) {
                        properties.put(Keys.INTERNATIONAL_ID, advertisingId);
                    }
                }
            } else {
                // In the domestic branch, the device id and OAID are written without the empty
                // check used for the advertising id.
                String deviceId = DeviceUtil.getDeviceId(context);
                properties.put(Keys.DEVICE_ID, deviceId);
                properties.put(Keys.OAID, OaidHelper.getInstance().getOaid(context));
            }
            // Instance id, plugin id, user info and carrier are also limited to non-restricted
            // mode.
            properties.put(Keys.INSTANCE_ID, InstanceIdManager.getInstance().getInstanceId());
            putPluginId(properties, configuration, pluginId);
            putUserInfo(properties, context);
            properties.put(Keys.CARRIER, SystemUtil.getCarrier());
        }
        properties.put(Keys.MANUFACTURER, DeviceUtil.getManufacturer());
        properties.put(Keys.MODEL, DeviceUtil.getModel());
        properties.put(Keys.PLATFORM, StringDecoder.decode(new byte[]{}, 13));
        properties.put(Keys.ROM_NAME, SystemUtil.getRomName());
        properties.put(Keys.ROM_VERSION, SystemUtil.getRomVersion());
        properties.put(Keys.ROM_VERSION_CODE, SystemUtil.getRomVersionCode());
        properties.put(Keys.APP_VERSION_NAME, AppInfo.getVersionName());
        // The time is taken when the properties are built, not when the event was created.
        // buildEventProperties uses the event's own timestamp instead.
        properties.put(Keys.TIMESTAMP, System.currentTimeMillis());
        properties.put(Keys.SERVICE_STATE, SystemUtil.getServiceState());
        properties.put(Keys.NETWORK_TYPE, NetworkUtils.getNetworkType(context).toString());
        properties.put(Keys.LANGUAGE, SystemUtil.getLanguage());
        properties.put(Keys.SDK_VERSION, StringDecoder.decode(new byte[]{}, 232));
        // Ad events report the separate ad event app id from the configuration. All other events
        // report the regular app id.
        if (adEvent) {
            properties.put(Keys.APP_ID, configuration.getAdEventAppId());
        } else {
            properties.put(Keys.APP_ID, configuration.getAppId());
        }
        properties.put(Keys.AD_EVENT, adEvent);
        properties.put(Keys.APP_VERSION_CODE, AppInfo.getVersionCode());
        // A null or empty configured channel is replaced by a fixed default.
        String channel = !TextUtils.isEmpty(configuration.getChannel()) ? configuration.getChannel()
                : StringDecoder.decode(new byte[]{}, 140);
        properties.put(Keys.CHANNEL, channel);
        // A null mode is treated as OneTrack.Mode.APP before its type string is read.
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        properties.put(Keys.MODE, type);
        properties.put(Keys.FIRST_LAUNCH_DATE, TimeUtil.formatDate(PrefsStore.getFirstLaunchTime()));
        // The debug key is added only while debug logging is on. Otherwise the key is absent
        // rather than false.
        if (Logger2.debugEnabled) {
            properties.put(Keys.DEBUG, true);
        }
        properties.put(Keys.SESSION_ID, sessionInfo.getSessionId());
        properties.put(Keys.OS_BUILD, DeviceUtil.getOsBuild());
        // The flag itself is always recorded, so payloads that lack identifiers carry a marker
        // saying they were built in limited mode.
        properties.put(Keys.PRIVACY_LIMITED, privacyLimited);
        return properties;
    }

    /**
     * Same shape as buildPropertiesWithPlugin, but the name, timestamp, app id, channel and user
     * key and value come from the TrackEvent instead of the configuration and stored preferences.
     * The plugin id always comes from the configuration. An event source field is added at the
     * end.
     */
    public static JSONObject buildEventProperties(TrackEvent event, Configuration configuration,
            OneTrack.IEventHook hook, SessionInfo sessionInfo, boolean privacyLimited, boolean adEvent)
            throws JSONException {
        JSONObject properties = new JSONObject();
        Context context = AppInfo.getContext();
        properties.put(Keys.EVENT_NAME, event.getEventName());
        // 仅在非受限模式下写入设备标识
        if (!privacyLimited) {
            // Same region rule as the other builder: a system override wins over the
            // configuration's flag.
            if (SystemUtil.hasRegionOverride() ? SystemUtil.isInternationalRegion() : configuration.isInternational()) {
                if (hook != null && hook.isRecommendEvent(event.getEventName())) {
                    String advertisingId = DeviceUtil.getAdvertisingId(context);
                    if (!TextUtils.isEmpty(advertisingId)) {
                        properties.put(Keys.INTERNATIONAL_ID, advertisingId);
                    }
                }
            } else {
                String deviceId = DeviceUtil.getDeviceId(context);
                properties.put(Keys.DEVICE_ID, deviceId);
                properties.put(Keys.OAID, OaidHelper.getInstance().getOaid(context));
            }
            properties.put(Keys.INSTANCE_ID, InstanceIdManager.getInstance().getInstanceId());
            properties.put(Keys.PLUGIN_ID, configuration.getPluginId());
            // User info here comes from the event, not from stored preferences. Both key and value
            // must be non-empty, or neither is written.
            if (!TextUtils.isEmpty(event.getUserKey()) && !TextUtils.isEmpty(event.getUserValue())) {
                properties.put(Keys.USER_KEY, event.getUserKey());
                properties.put(Keys.USER_VALUE, event.getUserValue());
            }
            properties.put(Keys.CARRIER, SystemUtil.getCarrier());
        }
        // adEvent is only recorded here. Unlike the other builder, it does not change which app id
        // is written.
        properties.put(Keys.AD_EVENT, adEvent);
        properties.put(Keys.MANUFACTURER, DeviceUtil.getManufacturer());
        properties.put(Keys.MODEL, DeviceUtil.getModel());
        properties.put(Keys.PLATFORM, AdContainerView.decode(new byte[]{}, 174));
        properties.put(Keys.ROM_NAME, SystemUtil.getRomName());
        properties.put(Keys.ROM_VERSION, SystemUtil.getRomVersion());
        properties.put(Keys.ROM_VERSION_CODE, SystemUtil.getRomVersionCode());
        properties.put(Keys.APP_VERSION_NAME, AppInfo.getVersionName());
        // Uses the event's own time, so a delayed build still reports when the event happened.
        properties.put(Keys.TIMESTAMP, event.getTimestamp());
        properties.put(Keys.SERVICE_STATE, SystemUtil.getServiceState());
        properties.put(Keys.NETWORK_TYPE, NetworkUtils.getNetworkType(context).toString());
        properties.put(Keys.LANGUAGE, SystemUtil.getLanguage());
        properties.put(Keys.SDK_VERSION, StringDecoder.decode(new byte[]{}, 9));
        // The event's app id is used even when adEvent is true.
        properties.put(Keys.APP_ID, event.getAppId());
        properties.put(Keys.APP_VERSION_CODE, AppInfo.getVersionCode());
        // Falls back to a fixed default channel when the event's channel is null or empty.
        String channel = !TextUtils.isEmpty(event.getChannel()) ? event.getChannel()
                : StringDecoder.decode(new byte[]{}, 58);
        properties.put(Keys.CHANNEL, channel);
        String type = (configuration.getMode() != null ? configuration.getMode() : OneTrack.Mode.APP).getType();
        properties.put(Keys.MODE, type);
        properties.put(Keys.FIRST_LAUNCH_DATE, TimeUtil.formatDate(PrefsStore.getFirstLaunchTime()));
        if (Logger2.debugEnabled) {
            properties.put(Keys.DEBUG, true);
        }
        properties.put(Keys.SESSION_ID, sessionInfo.getSessionId());
        properties.put(Keys.OS_BUILD, DeviceUtil.getOsBuild());
        properties.put(Keys.PRIVACY_LIMITED, privacyLimited);
        // Only this builder writes an event source, so it is the field that tells the two payload
        // kinds apart.
        properties.put(Keys.EVENT_SOURCE, AdContainerView.decode(new byte[]{}, 60));
        return properties;
    }

    /**
     * Reads the stored user key and value. Both are written only when both are non-empty, so a
     * payload never carries half of the pair.
     */
    private static void putUserInfo(JSONObject properties, Context context) throws JSONException {
        String userKey = PrefsStore.getUserKey();
        String userValue = PrefsStore.getUserValue();
        if (!TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(userValue)) {
            properties.put(Keys.USER_KEY, userKey);
            properties.put(Keys.USER_VALUE, userValue);
        }
    }

    /**
     * An explicit plugin id wins. A null or empty one falls back to the configuration. For
     * example, buildProperties passes "", so the configuration's plugin id is written.
     */
    private static void putPluginId(JSONObject properties, Configuration configuration, String pluginId)
            throws JSONException {
        if (!TextUtils.isEmpty(pluginId)) {
            properties.put(Keys.PLUGIN_ID, pluginId);
        } else {
            properties.put(Keys.PLUGIN_ID, configuration.getPluginId());
        }
    }

    /**
     * Fluent builder: each setter stores its value and returns this, so calls can be chained.
     * Unset fields keep 0 or null. build() performs no validation, and isValid() is the separate
     * check.
     */
    public static class Builder {
        private long eventId; // 事件Id
        private String eventName; // 事件名称
        private String key;
        private String appId; // appId
        private int eventType; // 事件类型
        private long createTime; // 事件创建时间
		private JSONObject extraJson;

        public Builder setEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setKey (String key) {
            this.key = key;
            return this;
        }

        public Builder setAppId (String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder setExtraJson(JSONObject extraJson) {
            this.extraJson = extraJson;
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }

    /*
    一系列jsonkey的定义
     */
    public static class Keys {
        /**
         * JSON property names shared by both builders. Each value is computed once when Keys is
         * first loaded, and the fields are public and static.
         */
        public static String EVENT_NAME = AdContainerView.decode(new byte[]{}, 154);
        public static String DEVICE_ID = AdContainerView.decode(new byte[]{}, 69);
        public static String OAID = AdContainerView.decode(new byte[]{}, 183);
        public static String AUX_KEY = StringDecoder.decode(new byte[]{}, 217);
        public static String INTERNATIONAL_ID = StringDecoder.decode(new byte[]{}, 29);
        public static String RESERVED_KEY = AdContainerView.decode(new byte[]{}, 4);
        public static String INSTANCE_ID = AdContainerView.decode(new byte[]{}, 168);
        public static String MANUFACTURER = AdContainerView.decode(new byte[]{}, 221);
        public static String MODEL = AdContainerView.decode(new byte[]{}, 154);
        public static String PLATFORM = AdContainerView.decode(new byte[]{}, 95);
        public static String ROM_NAME = StringDecoder.decode(new byte[]{}, 14);
        public static String ROM_VERSION = AdContainerView.decode(new byte[]{}, 120);
        public static String ROM_VERSION_CODE = StringDecoder.decode(new byte[]{}, 54);
        public static String APP_ID = StringDecoder.decode(new byte[]{}, 60);
        public static String APP_VERSION_NAME = StringDecoder.decode(new byte[]{}, 183);
        public static String APP_VERSION_CODE = AdContainerView.decode(new byte[]{}, 209);
        public static String CHANNEL = StringDecoder.decode(new byte[]{}, 143);
        public static String TIMESTAMP = StringDecoder.decode(new byte[]{}, 69);
        public static String SERVICE_STATE = AdContainerView.decode(new byte[]{}, 24);
        public static String NETWORK_TYPE = StringDecoder.decode(new byte[]{}, 225);
        public static String LANGUAGE = StringDecoder.decode(new byte[]{}, 72);
        public static String PLUGIN_ID = StringDecoder.decode(new byte[]{}, 121);
        public static String SDK_VERSION = AdContainerView.decode(new byte[]{}, 102);
        public static String USER_KEY = AdContainerView.decode(new byte[]{}, 176);
        public static String USER_VALUE = AdContainerView.decode(new byte[]{}, 187);
        public static String CARRIER = StringDecoder.decode(new byte[]{}, 95);
        public static String MODE = AdContainerView.decode(new byte[]{}, 44);
        public static String FIRST_LAUNCH_DATE = AdContainerView.decode(new byte[]{}, 212);
        public static String DEBUG = AdContainerView.decode(new byte[]{}, 144);
        public static String SESSION_ID = AdContainerView.decode(new byte[]{}, 75);
        public static String OS_BUILD = StringDecoder.decode(new byte[]{}, 142);
        public static String AD_EVENT = AdContainerView.decode(new byte[]{}, 199);
        public static String PRIVACY_LIMITED = StringDecoder.decode(new byte[]{}, 138);
        public static String EXTRA_KEY = StringDecoder.decode(new byte[]{}, 8);
        public static String EVENT_SOURCE = AdContainerView.decode(new byte[]{}, 183);
    }
}
