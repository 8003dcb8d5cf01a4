/*
 * Requests remote configuration for a list of tags by posting device and app parameters to a
 * region-specific URL, then turns the JSON reply into EventRecord entries saved through
 * RemoteConfig. fetchConfig checks the network and the cached expiry first, while fetchConfigs
 * requests directly; both go through requestConfigs, which lets one request run at a time via the
 * static fetching flag. A reply with state 0 starts a 30-minute cooldown for each requested tag
 * and passes the returned array to mergeArrays, which routes each item by a percent value and an
 * action code and writes placeholder records for requested tags the reply left out. Every record
 * saved from one reply shares one expiry, chosen between 24 and 48 hours ahead. ConfigHandler,
 * bound to the main looper, forwards string messages with what 0 to a MessageTask on the
 * background executor.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.RegionManager;
import com.xiaomi.onetrack.util.SystemUtil;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringprotect.runtime.core.decoder.impl.StringDecoder;
import stringprotect.runtime.core.decoder.impl.AdContainerView;

/**
 * 配置获取器，功能包括：
 * <p>1. 自动/手动获取云端配置
 * <p>2. 配置更新
 */
public class ConfigFetcher {
    // 更新配置的动作
    private static final int ACTION_NONE = 0;
    /**
     * Action codes read in processItem: 0 and 1 both go to saveItemWithAction, 2 goes to saveItem,
     * and any other value is only logged.
     */
    private static final int ACTION_UPDATE = 1;
    private static final int ACTION_DELETE = 2;


    /**
     * Upper bound and default for the percent stored in EventRecord.uploadTime; parsePriority maps
     * any value outside 0..100 to it, and saveItems gives it to every placeholder record.
     */
    private static final int DEFAULT_PERCENT = 100;

    // 配置过期时间的上限
    private static final long MAX_CACHE_AGE_MS = 2 * 24 * 60 * 60 * 1000;
    // 获取配置成功后的冷却时长，单位毫秒，防止频繁获取
    private static final long COOLDOWN_MS = 30 * 60 * 1000;

    // 获取成功时的返回码
    private static final int DEFAULT_STATE = 0;

    /**
     * Allows one requestConfigs call at a time; a call that finds it already set returns at once
     * without queuing its tags, and only the call that set it clears it in its finally block.
     */
    private static AtomicBoolean fetching = new AtomicBoolean(false);

    /**
     * Maps a tag to the epoch millisecond at which its cooldown ends; markCooldown writes it after
     * a successful reply and isStale reads it.
     */
    private static ConcurrentHashMap<String, Long> cooldownMap = new ConcurrentHashMap<String, Long>();
    /**
     * Created on the main looper when the class loads, so handleMessage always runs on the main
     * thread.
     */
    private static ConfigHandler handler = new ConfigHandler(Looper.getMainLooper());

    private static ConcurrentHashMap<String, Boolean> flagMap = new ConcurrentHashMap<String, Boolean>();

    private static final String LOG_TAG = AdContainerView.decode(new byte[]{}, 203);
    public static final String KEY_NAME = AdContainerView.decode(new byte[]{}, 30);
    public static final String KEY_DESCRIPTION = AdContainerView.decode(new byte[]{}, 34);
    public static final String KEY_TYPE = AdContainerView.decode(new byte[]{}, 19);
    public static final String KEY_STATE = AdContainerView.decode(new byte[]{}, 10);
    public static final String KEY_STATUS = StringDecoder.decode(new byte[]{}, 206);
    public static final String KEY_CONFIG = AdContainerView.decode(new byte[]{}, 78);
    public static final String KEY_APP = AdContainerView.decode(new byte[]{}, 140);
    private static final String KEY_EXPIRE = AdContainerView.decode(new byte[]{}, 68);
    private static final String KEY_FLAG = StringDecoder.decode(new byte[]{}, 237);
    private static final String KEY_DATA = AdContainerView.decode(new byte[]{}, 72);
    public static final String KEY_HASH = AdContainerView.decode(new byte[]{}, 210);
    private static final String KEY_ACTION = StringDecoder.decode(new byte[]{}, 52);
    private static final String KEY_PRIORITY = AdContainerView.decode(new byte[]{}, 98);
    private static final String KEY_CODE = StringDecoder.decode(new byte[]{}, 223);
    private static final String KEY_RESULT = StringDecoder.decode(new byte[]{}, 150);

    /**
     * Returns the live map instance itself, so changes made by callers are seen by every other
     * caller.
     */
    public static ConcurrentHashMap getFlagMap() {
        return flagMap;
    }

    /**
     * Exposes the single main-looper handler so other code can post messages to it.
     */
    public static ConfigHandler getHandler() {
        return handler;
    }

    /**
     * Returns isStale's result, so true means the tag has no cooldown, its cooldown has ended, or
     * the stored end lies more than COOLDOWN_MS ahead.
     */
    public static boolean isThrottled(String tag) {
        return isStale(tag);
    }

    /**
     * Returns false when offline, true when RemoteConfig has no entry for the tag, and otherwise
     * true when the entry's eventTime has passed or lies more than two days ahead; for example, an
     * eventTime three days ahead (a clock set back) counts as stale because 3 days exceeds
     * MAX_CACHE_AGE_MS.
     */
    private static boolean shouldFetch(String tag) {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.debug(AdContainerView.decode(new byte[]{}, 24),
                    StringDecoder.decode(new byte[]{}, 30));
            return false;
        }
        EventRecord entry = RemoteConfig.getInstance().getEntry(tag);
        if (entry == null) {
            return true;
        }
        long expiryTime = entry.eventTime;
        return expiryTime < System.currentTimeMillis() ||
                ((expiryTime - System.currentTimeMillis() > MAX_CACHE_AGE_MS));
    }

    /**
     * Example: a cooldown set at T ends at T+30min; at T+10min the difference is 20min, neither
     * negative nor above 30min, so false; if the clock is then set back an hour the difference
     * becomes 90min, above COOLDOWN_MS, so true and the tag is no longer held back.
     */
    private static boolean isStale(String tag) {
        Long expiryTime = cooldownMap.get(tag);
        return (expiryTime == null ||
                expiryTime - System.currentTimeMillis() < 0 ||
                (expiryTime - System.currentTimeMillis() > COOLDOWN_MS));
    }

    /**
     * Skips the shouldFetch check; the list is handed down to removeStale, which may remove
     * elements from it, so callers must pass a modifiable list they do not rely on afterwards.
     */
    public static void fetchConfigs(List tagList) {
        requestConfigs(tagList);
    }

    public static void fetchConfig(String tag) {
        if (shouldFetch(tag)) {
            // A modifiable ArrayList is built because removeStale may call removeAll on this list
            // after the reply.
            List<String> list = new ArrayList();
            list.add(tag);
            requestConfigs(list);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 227),
                    StringDecoder.decode(new byte[]{}, 206));
        }
    }

    /**
     * Produces a JSON array with one object per tag holding the tag and its RemoteConfig
     * description; an empty list gives "[]", and an exception partway through returns only the
     * objects built before it.
     */
    private static String buildRequestJson(List<String> tagList) {
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < tagList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                String tag = tagList.get(i);
                jsonObject.put(StringDecoder.decode(new byte[]{}, 11), tag);
                jsonObject.put(AdContainerView.decode(new byte[]{}, 34), RemoteConfig.getInstance().getDescription(tag));
                result.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * Runs a ConfigFetchTask for the tag on AsyncExecutor rather than on the calling thread.
     */
    public static void fetchInBackground(String tag) {
        AsyncExecutor.execute(new ConfigFetchTask(tag));
    }


    /**
     * A null or empty response is ignored; optInt returns 0 when the state key is missing, so such
     * a reply counts as success, while any non-zero state is dropped without starting a cooldown.
     */
    public static void parseResponse(String response, List<String> tagList) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            int state = jsonObject.optInt(AdContainerView.decode(new byte[]{}, 138));
            if (state == DEFAULT_STATE) {
                // The cooldown is marked before the nested array is read, so it still applies if
                // reading or merging that array throws below.
                markCooldown(tagList);
                JSONArray arrsys = jsonObject.optJSONObject(AdContainerView.decode(new byte[]{}, 179))
                        .optJSONArray(StringDecoder.decode(new byte[]{}, 186));
                mergeArrays(arrsys, tagList);
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 237),
                    AdContainerView.decode(new byte[]{}, 81) + e.toString());
        }
    }

    /**
     * Gives each tag the end time now + 30 minutes; a repeated tag just overwrites its own entry,
     * and a null or empty list changes nothing.
     */
    private static void markCooldown(List<String> tagList) {
        if (tagList == null || tagList.size() == 0) {
            return;
        }
        for (int i = 0; i < tagList.size(); ++i) {
            cooldownMap.put(tagList.get(i), System.currentTimeMillis() + COOLDOWN_MS);
        }
    }


    /**
     * Order matters: the system-property check returns before the flag is touched, the flag is
     * then claimed, parameters are built, the POST waits for its response string on the calling
     * thread, the reply is parsed, and the finally block always clears the flag, even when
     * building or posting throws.
     */
    private static void requestConfigs(List<String> tagList) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 141),
                AdContainerView.decode(new byte[]{}, 160) + tagList.toString());
        if (SystemUtil.getBooleanProperty(StringDecoder.decode(new byte[]{}, 119))) {
            return;
        }
        // Losing callers return here without entering the try, so they never clear a flag that
        // another thread owns.
        if (!fetching.compareAndSet(false, true)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        try {
            Context context = AppContext.getContext();
            params.put(AdContainerView.decode(new byte[]{}, 54), OaidHelper.getInstance().getOaid(context));
            params.put(AdContainerView.decode(new byte[]{}, 115), SystemUtil.getDeviceInfo());
            params.put(AdContainerView.decode(new byte[]{}, 219), SystemUtil.getHardwareInfo());
            params.put(AdContainerView.decode(new byte[]{}, 191), SystemUtil.isSpecialBuild()
                    ? AdContainerView.decode(new byte[]{}, 81) : StringDecoder.decode(new byte[]{}, 234));
            params.put(StringDecoder.decode(new byte[]{}, 235), AdContainerView.decode(new byte[]{}, 188));
            params.put(StringDecoder.decode(new byte[]{}, 113), AppContext.getAppPackage());
            params.put(AdContainerView.decode(new byte[]{}, 75), SystemUtil.getSystemVersion());
            params.put(AdContainerView.decode(new byte[]{}, 178), DeviceUtil.getModel());
            params.put(StringDecoder.decode(new byte[]{}, 132), SystemUtil.getBuildInfo());
            // The tag list and descriptions from buildRequestJson travel as one string parameter
            // of the POST.
            params.put(StringDecoder.decode(new byte[]{}, 138), buildRequestJson(tagList));
            params.put(AdContainerView.decode(new byte[]{}, 147), AppContext.getAppInstanceId());
            params.put(AdContainerView.decode(new byte[]{}, 113), AdContainerView.decode(new byte[]{}, 205));
            params.put(StringDecoder.decode(new byte[]{}, 64), AdContainerView.decode(new byte[]{}, 22));

            // The target URL comes from RegionManager, so the request goes to whichever region it
            // currently selects.
            String region = RegionManager.getInstance().getConfigUrl();
            Logger2.debug(StringDecoder.decode(new byte[]{}, 183),
                    StringDecoder.decode(new byte[]{}, 100) + region);
            String response = HttpUtils.postWithSign(region, params, true);
            Logger2.debug(StringDecoder.decode(new byte[]{-47, -95, -47, -110, -3, -109, -11, -100,
                            -5, -82, -34, -70, -37, -81, -54, -72}, 144),
                    AdContainerView.decode(new byte[]{}, 136) + response);
            // Parsing runs before the finally block, so fetching stays true until every record
            // from this reply has been handed to saveAsync.
            parseResponse(response, tagList);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 182),
                    StringDecoder.decode(new byte[]{}, 220) + e.getMessage());
        } finally {
            fetching.set(false);
        }
    }

    /*
     * 处理服务器返回的配置数据
     */
    private static void mergeArrays(JSONArray webArray, List<String> tagList) throws JSONException {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 128));
        // Expiry is now + 24h + a random value in [0, 24h); for example, a random 5h gives now +
        // 29h, so every record lands below the two-day limit checked in shouldFetch and is not
        // treated as stale right after saving.
        final long mockExpiryTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000 + new Random().nextInt(24 * 60 * 60 * 1000);
        // With no array in the reply, every requested tag is stored as a placeholder with the
        // default percent.
        if (webArray == null || webArray.length() <= 0) {
            saveItems(tagList, mockExpiryTime);
            return;
        }
        List<String> webTags = new ArrayList<>();
        for (int i = 0; i < webArray.length(); ++i) {
            JSONObject webObject = webArray.optJSONObject(i);
            String tag = "";
            if (webObject == null) {
                tag = "";
            } else {
                tag = webObject.optString(StringDecoder.decode(new byte[]{}, 4));
            }
            Logger2.debug(AdContainerView.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 149) + tag);
            // Items that are null or carry no tag are skipped and not added to webTags, so the
            // requested tags they stood for end up as placeholders in removeStale.
            if (!TextUtils.isEmpty(tag)) {
                webTags.add(tag);
                processItem(tag, webObject, mockExpiryTime);
            }
        }
        removeStale(tagList, mockExpiryTime, webTags);
    }

    /**
     * p comes from the item (0 when absent) and servicePercent is the value RemoteConfig holds for
     * the tag; when servicePercent is above 0 and p does not exceed it, only tag and expiry are
     * saved. Example: cached 50 with p 30 takes the disabled path, p 80 goes on to the action
     * switch, and cached 0 always reaches the switch.
     */
    private static void processItem(String tag, JSONObject webItem, long mockExpiryTime) throws JSONException {
        int p = 0;
        if (webItem == null) {
            p = 0;
        } else {
            p = webItem.optInt(AdContainerView.decode(new byte[]{}, 113));
        }
        int servicePercent = RemoteConfig.getInstance().getIntValue(tag);
        Logger2.debug(AdContainerView.decode(new byte[]{}, 218), AdContainerView.decode(new byte[]{}, 119) + servicePercent
                + AdContainerView.decode(new byte[]{}, 240) + p);
        if (servicePercent > 0 && p <= servicePercent) {
            saveDisabledItem(webItem, mockExpiryTime);
            return;
        }
        // optInt yields 0 when the item has no action key, so such items are handled like
        // ACTION_UPDATE; -1 is used only for a null item.
        int ac = -1;
        if (webItem != null) {
            ac = webItem.optInt(AdContainerView.decode(new byte[]{}, 199));
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 42) + ac);
        switch (ac) {
            case ACTION_NONE:
            case ACTION_UPDATE:
                saveItemWithAction(webItem, mockExpiryTime, p);
                break;
            case ACTION_DELETE:
                saveItem(webItem, mockExpiryTime);
                break;
            default:
                Logger2.debug(AdContainerView.decode(new byte[]{}, 151), AdContainerView.decode(new byte[]{}, 168));
                break;
        }
    }

    /**
     * The record is built only when the item has the key checked here; its extras become the item
     * merged with the cached data array through mergeWithCached, which changes the item in place
     * or returns null if the merge throws.
     */
    private static void saveItem(JSONObject webItem, long mockExpiryTime) {
        ArrayList<EventRecord> updatedRecords = new ArrayList<EventRecord>();
        if (webItem != null && webItem.has(StringDecoder.decode(new byte[]{}, 6))) {
            EventRecord newNode = new EventRecord();
            newNode.category = webItem.optString(StringDecoder.decode(new byte[]{}, 29));
            final String tag = webItem.optString(StringDecoder.decode(new byte[]{}, 231));
            newNode.tag = tag;
            newNode.uploadTime = parsePriority(webItem);
            newNode.eventTime = mockExpiryTime;
            webItem = mergeWithCached(tag, webItem);
            newNode.extras = webItem;
            updatedRecords.add(newNode);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 58), AdContainerView.decode(new byte[]{}, 182));
        }
        if (!updatedRecords.isEmpty()) {
            RemoteConfig.getInstance().saveAsync(updatedRecords);
        } else {
            Logger2.debug(AdContainerView.decode(new byte[]{}, 128), AdContainerView.decode(new byte[]{}, 13));
        }
    }

    /**
     * Saves a record with only tag and expiry; category, percent and extras are not set here.
     */
    private static void saveDisabledItem(JSONObject webItem, long mockExpiryTime) {
        ArrayList<EventRecord> updatedRecords = new ArrayList<EventRecord>();
        if (webItem != null) {
            EventRecord newNode = new EventRecord();
            newNode.tag = webItem.optString(StringDecoder.decode(new byte[]{}, 121));
            newNode.eventTime = mockExpiryTime;
            updatedRecords.add(newNode);
        }
        if (!updatedRecords.isEmpty()) {
            RemoteConfig.getInstance().saveAsync(updatedRecords);
        } else {
            Logger2.debug(AdContainerView.decode(new byte[]{}, 225), AdContainerView.decode(new byte[]{}, 56));
        }
    }

    /**
     * Builds a record with category, tag, clamped percent and expiry; when the item lacks the key
     * checked below, the data array of the cached entry for that tag is copied into the item so
     * the earlier data survives this update.
     */
    private static void saveItemWithAction(JSONObject webItem, long mockExpiryTime, int p) throws JSONException {
        ArrayList<EventRecord> updatedRecords = new ArrayList<EventRecord>();
        if (webItem != null) {
            EventRecord newNode = new EventRecord();
            newNode.category = webItem.optString(AdContainerView.decode(new byte[]{}, 73));
            newNode.tag = webItem.optString(AdContainerView.decode(new byte[]{}, 249));
            newNode.uploadTime = parsePriority(webItem);
            newNode.eventTime = mockExpiryTime;
            if (!webItem.has(StringDecoder.decode(new byte[]{}, 248))) {
                EventRecord cacheItemResult = RemoteConfig.getInstance().getEntry(newNode.tag);
                if (cacheItemResult != null) {
                    if (cacheItemResult.extras != null
                            && cacheItemResult.extras.optJSONArray(AdContainerView.decode(new byte[]{}, 228)) != null) {
                        JSONArray cacheData = cacheItemResult.extras.optJSONArray(AdContainerView.decode(new byte[]{}, 78));
                        webItem.put(StringDecoder.decode(new byte[]{}, 89), cacheData);
                    }
                }
            }
            // The item object itself, including any copied cache data, becomes the record's
            // extras.
            newNode.extras = webItem;
            updatedRecords.add(newNode);
        }
        if (!updatedRecords.isEmpty()) {
            RemoteConfig.getInstance().saveAsync(updatedRecords);
        } else {
            Logger2.debug(AdContainerView.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 131));
        }
    }

    /**
     * Reads the percent with a default of 100 and maps anything outside 0..100 back to 100; for
     * example, 150 or -5 gives 100, 40 stays 40, and a missing or non-numeric value gives 100.
     */
    private static int parsePriority(JSONObject webItem) {
        int p = DEFAULT_PERCENT;
        try {
            p = webItem.optInt(AdContainerView.decode(new byte[]{}, 133), DEFAULT_PERCENT);
            if (p < 0 || p > DEFAULT_PERCENT) {
                p = DEFAULT_PERCENT;
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 98) + e.getMessage());
        }
        return p;
    }

    /**
     * Looks up the cached entry for the tag (none gives a null local array), merges its data array
     * with the item's, writes the result back into the item and returns that same object; any
     * exception returns null.
     */
    private static JSONObject mergeWithCached(String tag, JSONObject extras) {
        try {
            EventRecord cacheItemResult = RemoteConfig.getInstance().getEntry(tag);
            JSONArray localDataArr = null;
            if (cacheItemResult != null && cacheItemResult.extras != null) {
                localDataArr = cacheItemResult.extras.optJSONArray(AdContainerView.decode(new byte[]{}, 13));
            }
            JSONArray webdatArr = extras.optJSONArray(StringDecoder.decode(new byte[]{}, 56));
            localDataArr = mergeDataArrays(localDataArr, webdatArr);
            extras.put(AdContainerView.decode(new byte[]{}, 72), localDataArr);
            return extras;
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 54), AdContainerView.decode(new byte[]{}, 129) + e.toString());
        }
        return null;
    }

    /**
     * For each incoming node, removes the first local node with the same key (only the first
     * match, because of the break) and then appends the incoming node. A node carrying the first
     * marker key is appended only if it also has the second key with a value other than the
     * compared literal; otherwise the node only deletes its local match. The local array is
     * changed in place, and an exception stops the loop and returns what has been merged so far.
     */
    private static JSONArray mergeDataArrays(JSONArray localDataArr, JSONArray webdatArr) {
        try {
            if (webdatArr != null) {
                for (int i = 0; i < webdatArr.length(); i++) {
                    JSONObject node = webdatArr.optJSONObject(i);
                    String key = node.optString(StringDecoder.decode(new byte[]{}, 123));
                    if (localDataArr != null) {
                        for (int j = 0; j < localDataArr.length(); j++) {
                            JSONObject jsonObject = localDataArr.optJSONObject(j);
                            String jsonKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, 41));
                            // 判断主键是否一样
                            if (TextUtils.equals(key, jsonKey)) {
                                localDataArr.remove(j);
                                break;
                            }
                        }
                    }
                    boolean isE = node.has(StringDecoder.decode(new byte[]{}, 81));
                    if (!isE ||
                            (isE && node.has(StringDecoder.decode(new byte[]{}, 125)) &&
                                    !TextUtils.equals(node.optString(AdContainerView.decode(new byte[]{}, 184)),
                                            StringDecoder.decode(new byte[]{}, 249)))) {
                        // A new array is created only once a node is actually appended, so a null
                        // local array stays null when nothing is added.
                        if (localDataArr == null) {
                            localDataArr = new JSONArray();
                        }
                        localDataArr.put(node);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(AdContainerView.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 161) + e.toString());
        }
        return localDataArr;
    }

    /**
     * Acts only when the counts differ: returned tags are removed from the requested list and the
     * rest get placeholders. Example: requested [a, b, c] with a and c returned gives 3 versus 2,
     * leaving [b] to be saved; equal counts do nothing, even if the two sets differ.
     */
    private static void removeStale(List<String> tagList, long mockExpiryTime, List<String> webTags) {
        try {
            if (tagList.size() != webTags.size()) {
                tagList.removeAll(webTags);
                saveItems(tagList, mockExpiryTime);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 15), AdContainerView.decode(new byte[]{}, 60) + e.toString());
        }
    }

    /**
     * Each tag gets a placeholder record with the default percent and the shared expiry; an empty
     * list still leads to a saveAsync call with an empty list.
     */
    private static void saveItems(List<String> webTags, long mockData) {
        try {
            ArrayList<EventRecord> updatedTags = new ArrayList<>();
            for (int i = 0; i < webTags.size(); ++i) {
                EventRecord node = new EventRecord();
                node.tag = webTags.get(i);
                node.uploadTime = DEFAULT_PERCENT;
                node.eventTime = mockData;
                updatedTags.add(node);
            }
            RemoteConfig.getInstance().saveAsync(updatedTags);
        } catch (Exception e) {
            Logger2.error(AdContainerView.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 117) + e.toString());
        }
    }

    /**
     * Wraps the JSON in a DelayedSendTask and runs it on AsyncExecutor instead of the calling
     * thread.
     */
    public static void fetchFromJson(JSONObject jsonObject) {
        AsyncExecutor.execute(new DelayedSendTask(jsonObject));
    }

    /**
     * The private constructor means the only instances are the ones this class creates, here the
     * static main-looper handler.
     */
    public static class ConfigHandler extends Handler {

        private ConfigHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message is logged, but only what 0 is handled; other values fall through the
            // switch and do nothing.
            Logger2.debug(StringDecoder.decode(new byte[]{}, 190), AdContainerView.decode(new byte[]{}, 203) + msg.what);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        try {
                            // A non-String obj throws ClassCastException here, which the catch
                            // below logs.
                            String result = (String) msg.obj;
                            Logger2.debug(AdContainerView.decode(new byte[]{}, 106), AdContainerView.decode(new byte[]{}, 127) + result);
                            // The string and this handler are passed to a MessageTask on the
                            // background executor, keeping that work off the main thread.
                            AsyncExecutor.execute(new MessageTask(this, result));
                        } catch (Exception e) {
                            Logger2.error(AdContainerView.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 36) + e.getMessage());
                        }
                    } else {
                        Logger2.debug(AdContainerView.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 92));
                    }
                    break;
            }
        }
    }
}
