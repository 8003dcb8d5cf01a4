/*
 * Gathers device and environment identifiers and returns them as raw strings, hashed strings or
 * bracketed lists of hashes. Telephony ids flow from fetchDeviceIds or fetchImeiList, which try a
 * method handle resolved once in the static initializer and then fall back to other reflected
 * TelephonyManager calls. Results land in static caches that the many getHashed* getters read and
 * fill on first use. Any handle can stay null, and code that needs it then returns null or an
 * empty string, while most getters store only non-empty results so an empty answer is looked up
 * again next time. SignatureHelper adds a package-signature check and a ROM version name, and
 * GAIDClient binds to a remote advertising service and talks to it with raw Binder transactions.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static encrypted.strings.strings.cipher.cipher.StringCipher.timer;
import static encrypted.strings.strings.cipher.cipher.StringDecoder.client;

/**
 * Every member is static, so the cache fields below are shared process-wide by all callers and
 * persist until the process ends; only clearGaidCache resets one of them.
 */
public class DeviceUtil {

    /**
     * Cache names do not always match their contents: this one holds the hexDigestOfBytesAlt hash
     * of the secondary device id, written only by getHashedSecondaryIdAlt.
     */
    private static String cachedHashedSerialAlt;
    /**
     * Holds the hexDigestOfBytesAlt hash of the serial number, written only by getHashedSerialAlt.
     */
    private static String cachedHashedOaidSecond;
    /**
     * Holds the hexDigestAlt hash of the secondary device id, written only by
     * getHashedSecondaryImei.
     */
    private static String cachedHashedMeid;
    /**
     * Null until isSignatureMatched first runs; after that it is fixed for the process, whether
     * true or false.
     */
    private static Boolean cachedSignatureMatch;
    public static final int MAX_IMEI_LENGTH = 15;
    /**
     * Holds the hexDigest hash of the serial number, written only by getHashedSerial.
     */
    private static String cachedHashedPrimaryAlt;
    /**
     * Holds the hexDigestOfBytesAlt hash of the value from getCachedImeiOrFetch, written only by
     * getHashedImeiSecond.
     */
    private static String cachedHashedSerial;
    public static final int MIN_DEVICE_ID_LENGTH = 6;
    /**
     * Set only when the device is recognised by isMiuiDevice or isTabletDevice; the third outcome
     * is never stored.
     */
    private static String cachedDeviceType;
    private static final String placeholderA = null;

    private static final String placeholderB = null;
    private static final int IMEI_LENGTH = 15;
    private static final int MEID_LENGTH = 14;
    /**
     * The lexicographically smallest id after fetchDeviceIds sorts its list; volatile so a value
     * written by one thread is visible to readers on others.
     */
    private static volatile String primaryDeviceId;
    /**
     * The second id of the sorted list, set only when fetchDeviceIds finds at least two ids; with
     * one id it keeps its earlier value or stays null.
     */
    private static volatile String secondaryDeviceId;
    private static String cachedProviderValue;
    /**
     * Holds the hexDigest hash of the value from getCachedImeiOrFetch, written only by
     * getHashedImeiAlt.
     */
    private static String cachedHashedImeiAlt;
    private static String cachedHashedSecondaryId;
    private static String cachedHashedPrimaryId;
    /**
     * Holds the hexDigestOfBytesAlt hash of the primary device id, written only by
     * getHashedPrimaryIdAlt.
     */
    private static String cachedHashedOaidAlt;
    /**
     * Holds the hexDigestAlt hash of the primary device id, written only by getHashedImei.
     */
    private static String cachedHashedImei;
    private static String cachedSerial;
    private static String cachedSystemProperty;
    /**
     * Written by fetchImeiList only, either with the smallest entry of a sorted list that passed
     * the 14-character check or with a single 14-character value.
     */
    private static String cachedImei;
    /**
     * A static method taking one String, invoked with a null receiver by getSystemProperty; it
     * stays null if the lookup in the static block fails.
     */
    private static Method systemPropertyGetMethod;
    /**
     * Receiver for imeiListMethod, meidListMethod and deviceIdBySlotMethod; the methods are only
     * usable if this instance was obtained too.
     */
    private static Object telephonyServiceInstance;
    private static String cachedGaid;
    private static Method imeiListMethod;
    private static Method meidListMethod;
    private static Method deviceIdBySlotMethod;
    private static Method deviceIdMethod;
    private static String cachedHashedImeiSecond;
    /**
     * Turned true after the first full query whatever its outcome, so fetchDeviceIds never repeats
     * that query.
     */
    private static volatile boolean hasQueriedDeviceIds;
    private static final String fallbackValue;


    /**
     * Returns cachedImei, calling fetchImeiList only for its side effect of setting that field;
     * the return value of fetchImeiList is ignored. Yields "" rather than null when the permission
     * is missing or no valid value was found.
     */
    private static String getCachedImeiOrFetch(Context context) {
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        } else {
            fetchImeiList(context);
            if (!TextUtils.isEmpty(cachedImei)) {
                return cachedImei;
            } else {
                return "";
            }
        }
    }

    static {
        // Each lookup sits in its own try block so one failure leaves only its own fields null and
        // does not stop the later blocks from running.
        try {
            systemPropertyGetMethod = Class.forName(timer(new byte[0], 169)).getMethod(timer(new byte[0], 201), String.class);
        } catch (Throwable e) {
            Logger2.logError(timer(new byte[0], 199), client(new byte[0], 33) + e.getMessage());
        }
        try {
            Class<?> telephonyClass = Class.forName(timer(new byte[0], 193));
            // invoke(null) calls a static no-argument method to get the instance used as receiver
            // below; if any step throws, the remaining getMethod calls in this block are skipped
            // and those fields stay null.
            telephonyServiceInstance = telephonyClass.getMethod(client(new byte[0], 247)).invoke(null);
            imeiListMethod = telephonyClass.getMethod(client(new byte[0], 111));
            meidListMethod = telephonyClass.getMethod(timer(new byte[0], 42));
            deviceIdBySlotMethod = telephonyClass.getMethod(timer(new byte[0], 80), int.class);
        } catch (Throwable e) {
            Logger2.logError(client(new byte[0], 78), client(new byte[0], 91) + e.getMessage());
        }
        try {
            // Resolved only on API 21 and later; getImeiListByReflection returns null whenever
            // deviceIdMethod is still null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                deviceIdMethod = Class.forName(timer(new byte[0], 38)).getMethod(timer(new byte[0], 86), int.class);
            }
        } catch (Throwable e) {
            Logger2.logError(client(new byte[0], 60), client(new byte[0], 49) + e.getMessage());
        }

        // Assigned after the guarded blocks, so the final field is set even when every reflective
        // lookup above has failed.
        fallbackValue = timer(new byte[0], 124);
    }

    /**
     * API 21+ source of device ids for fetchDeviceIds. It invokes deviceIdMethod on the
     * TelephonyManager with a slot index and keeps only values that pass isValidImei. It returns
     * an empty list when no slot yields a valid value, and null when the method is missing or the
     * call throws.
     */
    private static List<String> getImeiListByReflection(Context context) {
        if (deviceIdMethod == null) {
            return null;
        }
        try {
            List<String> imeiList = new ArrayList();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(client(new byte[0], 182));
            String imei = (String) deviceIdMethod.invoke(telephonyManager, 0);
            if (isValidImei(imei)) {
                imeiList.add(imei);
            }
            // Slot 0 is always read; slot 1 only when isDualSimDevice says the device has two SIM
            // slots.
            if (isDualSimDevice()) {
                imei = (String) deviceIdMethod.invoke(telephonyManager, 1);
                if (isValidImei(imei)) {
                    imeiList.add(imei);
                }
            }
            return imeiList;
        } catch (Exception e) {
            Logger2.logWarning(timer(new byte[0], 91), client(new byte[0], 151) + e.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> getDeviceIdsViaTelephony(Context context) {
        try {
            List<String> deviceIdList = new ArrayList();
            Class<?> telecomManager = Class.forName(timer(new byte[0], 231));
            if (!isDualSimDevice()) {
                // Single-SIM path: a no-argument static factory returns one TelephonyManager whose
                // getDeviceId value is checked.
                String deviceId = ((TelephonyManager) telecomManager.getMethod(timer(new byte[0], 225)).invoke(null)).getDeviceId();
                if (isValidImei(deviceId)) {
                    deviceIdList.add(deviceId);
                }
                return deviceIdList;
            }
            // Dual-SIM path: two static factories taking an int are resolved by name and called
            // with slot 0 and slot 1 in turn.
            Class<?> paramTypes = Integer.TYPE;
            String deviceId1 = ((TelephonyManager) telecomManager.getMethod(client(new byte[0], 182), new Class[]{paramTypes}).invoke(null, 0)).getDeviceId();
            String deviceId2 = ((TelephonyManager) telecomManager.getMethod(client(new byte[0], 11), new Class[]{paramTypes}).invoke(null, 1)).getDeviceId();
            if (isValidImei(deviceId1)) {
                deviceIdList.add(deviceId1);
            }
            if (isValidImei(deviceId2)) {
                deviceIdList.add(deviceId2);
            }
            return deviceIdList;

        } catch (Throwable e) {
            Logger2.logWarning(timer(new byte[0], 162), client(new byte[0], 152) + e.getMessage());
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static List<String> fetchImeiList(Context context) {
        TelephonyManager telephonyManager;
        // Without the phone-state permission nothing is queried and cachedImei is left as it was.
        if (!SystemUtil.hasPhoneStatePermission(context)) {
            return null;
        }
        List<String> imeiList;
        if (meidListMethod != null) {
            try {
                List<String> imeiList2 = (List) meidListMethod.invoke(telephonyServiceInstance);
                // The whole list is rejected if any single entry fails the 14-character check;
                // control then falls through to the second approach instead of returning.
                if (imeiList2 != null && imeiList2.size() > 0 && !hasInvalidImeiFormat(imeiList2)) {
                    // Sorting makes cachedImei the lexicographically smallest entry, so the chosen
                    // value does not depend on the order the system returns the slots in.
                    Collections.sort(imeiList2);
                    cachedImei = (String) imeiList2.get(0);
                    return imeiList2;
                }
            } catch (Exception e) {
                Logger2.logWarning(timer(new byte[0], 90), client(new byte[0], 106) + e.getMessage());
            }
        }
        try {
            Class<?> telephonyClass = Class.forName(client(new byte[0], 188));
            telephonyManager = (TelephonyManager) context.getSystemService(timer(new byte[0], 7));
            String imei = null;
            if (telephonyClass != null) {
                // This local variable only holds SDK_INT; its name hides the static import timer
                // inside this block.
                int timer = Build.VERSION.SDK_INT;
                // API 26 and later use one no-argument getter and older releases another; both are
                // invoked on the TelephonyManager from getSystemService.
                if (timer >= Build.VERSION_CODES.O) {
                    Method getDeviceIdM = telephonyClass.getMethod(client(new byte[0], 192));
                    if (getDeviceIdM != null) {
                        imei = (String) getDeviceIdM.invoke(telephonyManager);
                    }

                } else {
                    Method getImeiM = telephonyClass.getMethod(client(new byte[]{5, 96, 20, 80, 53, 67, 42, 73, 44, 101, 1}, 98));
                    if (getImeiM != null) {
                        imei = (String) getImeiM.invoke(telephonyManager);
                    }

                }

            }
            // A null result fails the check too, so the method ends with null and cachedImei
            // unchanged.
            if (isValidMeid(imei)) {
                imeiList = new ArrayList();
                imeiList.add(imei);
                cachedImei = imei;
                return imeiList;
            }
        } catch (Throwable e) {
            Logger2.logWarning(client(new byte[0], 82), timer(new byte[0], 162) + e.getMessage());
        }
        return null;
    }

    /**
     * Fills secondaryDeviceId through fetchDeviceIds when it is empty. Because fetchDeviceIds
     * queries the device only once, a call after an unsuccessful first query keeps returning "".
     */
    public static String getSecondaryDeviceId(Context context) {
        if (!TextUtils.isEmpty(secondaryDeviceId)) {
            return secondaryDeviceId;
        } else {
            fetchDeviceIds(context);
            if (!TextUtils.isEmpty(secondaryDeviceId)) {
                return secondaryDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Hashes the secondary id once with DigestUtils.hexDigest and reuses the stored hash
     * afterwards. When the id is empty, "" is returned and nothing is stored, so the next call
     * tries again. The sibling getters below follow the same pattern, each pairing one source with
     * one DigestUtils function and one cache field.
     */
    public static String getHashedSecondaryId(Context context) {
        if (!TextUtils.isEmpty(cachedHashedSecondaryId)) {
            return cachedHashedSecondaryId;
        } else {
            String secondaryId = getSecondaryDeviceId(context);
            if (!TextUtils.isEmpty(secondaryId)) {
                cachedHashedSecondaryId = DigestUtils.hexDigest(secondaryId);
                return cachedHashedSecondaryId;
            } else {
                return "";
            }
        }
    }

    /**
     * Same pattern over the secondary id, using DigestUtils.hexDigestOfBytesAlt and storing into
     * cachedHashedSerialAlt.
     */
    public static String getHashedSecondaryIdAlt(Context context) {
        if (!TextUtils.isEmpty(cachedHashedSerialAlt)) {
            return cachedHashedSerialAlt;
        } else {
            String secondaryId = getSecondaryDeviceId(context);
            if (!TextUtils.isEmpty(secondaryId)) {
                cachedHashedSerialAlt = DigestUtils.hexDigestOfBytesAlt(secondaryId);
                return cachedHashedSerialAlt;
            } else {
                return "";
            }
        }
    }

    /**
     * Same pattern over the secondary id, using DigestUtils.hexDigestAlt and storing into
     * cachedHashedMeid.
     */
    public static String getHashedSecondaryImei(Context context) {
        if (!TextUtils.isEmpty(cachedHashedMeid)) {
            return cachedHashedMeid;
        } else {
            String secondaryImei = getSecondaryDeviceId(context);
            if (!TextUtils.isEmpty(secondaryImei)) {
                cachedHashedMeid = DigestUtils.hexDigestAlt(secondaryImei);
                return cachedHashedMeid;
            } else {
                return "";
            }
        }
    }

    /**
     * Same pattern over the value from getCachedImeiOrFetch, which comes from fetchImeiList and
     * not from fetchDeviceIds, hashed with DigestUtils.hexDigest.
     */
    public static String getHashedImeiAlt(Context context) {
        if (!TextUtils.isEmpty(cachedHashedImeiAlt)) {
            return cachedHashedImeiAlt;
        } else {
            String imeiValue = getCachedImeiOrFetch(context);
            if (!TextUtils.isEmpty(imeiValue)) {
                cachedHashedImeiAlt = DigestUtils.hexDigest(imeiValue);
                return cachedHashedImeiAlt;
            } else {
                return "";
            }
        }
    }

    /**
     * Same pattern over the value from getCachedImeiOrFetch, hashed with
     * DigestUtils.hexDigestOfBytesAlt and stored in cachedHashedSerial.
     */
    public static String getHashedImeiSecond(Context context) {
        if (!TextUtils.isEmpty(cachedHashedSerial)) {
            return cachedHashedSerial;
        } else {
            String imeiValue = getCachedImeiOrFetch(context);
            if (!TextUtils.isEmpty(imeiValue)) {
                cachedHashedSerial = DigestUtils.hexDigestOfBytesAlt(imeiValue);
                return cachedHashedSerial;
            } else {
                return "";
            }
        }
    }

    /**
     * Whatever its name, the value comes from SignatureHelper.getRomVersionName and is cached once
     * it is non-empty.
     */
    public static String getCachedSystemProperty(Context context) {
        if (!TextUtils.isEmpty(cachedSystemProperty)) {
            return cachedSystemProperty;
        } else {
            String systemProperty = SignatureHelper.getRomVersionName(context);
            if (!TextUtils.isEmpty(systemProperty)) {
                cachedSystemProperty = systemProperty;
                return cachedSystemProperty;
            } else {
                return "";
            }
        }
    }

    /**
     * Caches the result of getSerialNumber, which writes cachedSerial itself on success, so both
     * paths leave the same value.
     */
    public static String getCachedSerial(Context context) {
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        } else {
            String result = getSerialNumber(context);
            if (!TextUtils.isEmpty(result)) {
                cachedSerial = result;
                return result;
            } else {
                return "";
            }
        }
    }

    /**
     * Same hashing pattern over the serial number, using DigestUtils.hexDigest and the field
     * cachedHashedPrimaryAlt.
     */
    public static String getHashedSerial(Context context) {
        if (!TextUtils.isEmpty(cachedHashedPrimaryAlt)) {
            return cachedHashedPrimaryAlt;
        } else {
            String hashedResult = getCachedSerial(context);
            if (!TextUtils.isEmpty(hashedResult)) {
                cachedHashedPrimaryAlt = DigestUtils.hexDigest(hashedResult);
                return cachedHashedPrimaryAlt;
            } else {
                return "";
            }
        }
    }

    /**
     * Same hashing pattern over the serial number, using DigestUtils.hexDigestOfBytesAlt and the
     * field cachedHashedOaidSecond.
     */
    public static String getHashedSerialAlt(Context context) {
        if (!TextUtils.isEmpty(cachedHashedOaidSecond)) {
            return cachedHashedOaidSecond;
        } else {
            String hashedResult = getCachedSerial(context);
            if (!TextUtils.isEmpty(hashedResult)) {
                cachedHashedOaidSecond = DigestUtils.hexDigestOfBytesAlt(hashedResult);
                return cachedHashedOaidSecond;
            } else {
                return "";
            }
        }
    }

    /**
     * Tries two sources in order and caches the first non-empty string. Any throwable from either
     * source is logged and turned into "", and a failed attempt is not cached, so later calls
     * repeat both lookups.
     */
    public static String getProviderValue(Context context) {
        if (!TextUtils.isEmpty(cachedProviderValue)) {
            return cachedProviderValue;
        } else {
            try {
                // ContentResolver.getType asks the provider behind the Uri for a MIME type string,
                // which is used here directly as the value.
                String providerResult = context.getContentResolver().getType(Uri.parse(client(new byte[0], 141)));
                if (!TextUtils.isEmpty(providerResult)) {
                    cachedProviderValue = providerResult;
                    return providerResult;
                }

                // Second source: a static method taking a ContentResolver, found with
                // getDeclaredMethod; its result is accepted only if it is a non-empty String.
                Object gsfResult = Class.forName(client(new byte[0], 73)).getDeclaredMethod(client(new byte[0], 59), ContentResolver.class).invoke(null, context.getContentResolver());
                if (gsfResult instanceof String && !TextUtils.isEmpty((String) gsfResult)) {
                    cachedProviderValue = (String) gsfResult;
                    return cachedProviderValue;
                }
            } catch (Throwable e) {
                Logger2.logWarning(client(new byte[0], 23), client(new byte[0], 53)  + e.getMessage());
            }
            return "";
        }
    }

    /**
     * The cache is checked before the limit-ad-tracking setting, so once an id is stored it keeps
     * being returned until clearGaidCache runs. An uncached call binds to the service twice, once
     * per GAIDClient call, and each bind can block the calling thread for up to 30 seconds in
     * waitForBinder.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(cachedGaid)) {
            return cachedGaid;
        } else if (GAIDClient.isLimitAdTrackingEnabled(context)) {
            return "";
        } else {
            String gaidValue  = GAIDClient.getAdvertisingId(context);
            if (!TextUtils.isEmpty(gaidValue )) {
                cachedGaid = gaidValue ;
                return cachedGaid;
            } else {
                return "";
            }
        }
    }

    /**
     * Hashes each id from fetchDeviceIds with DigestUtils.hexDigest, skipping empty entries. It
     * returns an empty list, never null, when the permission is missing or no ids were found.
     */
    public static List<String> getImeiListHashed(Context context) {
        List<String> imeiList = fetchDeviceIds(context);
        List<String> hashedImeiList = new ArrayList();

        if (imeiList != null && !imeiList.isEmpty()) {
            for (int i = 0; i < imeiList.size(); i++) {
                if(!TextUtils.isEmpty(imeiList.get(i))){
                    hashedImeiList.add(i, DigestUtils.hexDigest(imeiList.get(i)));
                }
            }
        }
        return hashedImeiList;
    }

    // The lookup runs only once; later calls rely on the cached primary and secondary ids.
    @SuppressLint("MissingPermission")
    public static List<String> fetchDeviceIds(Context context) {
        // Without the phone-state permission it returns null and leaves the cached ids untouched.
        if (!SystemUtil.hasPhoneStatePermission(context)) {
            return null;
        }
        List<String> deviceIdList = null;
        if (!hasQueriedDeviceIds) {
            // The list from imeiListMethod is preferred; the version-specific fallbacks run only
            // if it is null or empty.
            deviceIdList = getImeiListFromService();
            if (deviceIdList == null || deviceIdList.isEmpty()) {
                // API 21 and later use getImeiListByReflection (deviceIdMethod); older releases
                // use getDeviceIdsViaTelephony.
                deviceIdList = Build.VERSION.SDK_INT >= 21 ? getImeiListByReflection(context) : getDeviceIdsViaTelephony(context);
            }
            // Set even when both sources failed, after which the else-if branch finds
            // primaryDeviceId empty and every later call returns null.
            hasQueriedDeviceIds = true;
        } else if (!TextUtils.isEmpty(primaryDeviceId)) {
            deviceIdList = new ArrayList();
            deviceIdList.add(primaryDeviceId);
            if (!TextUtils.isEmpty(secondaryDeviceId)) {
                deviceIdList.add(secondaryDeviceId);
            }
        }
        if (deviceIdList != null && !deviceIdList.isEmpty()) {
            // Lexicographic order decides which id is primary: of two fifteen-digit ids beginning
            // 86 and 35, the one beginning 35 sorts first and becomes primaryDeviceId.
            Collections.sort(deviceIdList);
            primaryDeviceId = (String) deviceIdList.get(0);

            // Only the first two sorted ids are cached; any further entries are returned in the
            // list but not kept.
            if (deviceIdList.size() >= 2) {
                secondaryDeviceId = (String) deviceIdList.get(1);
            }

        }
        return deviceIdList;
    }

    /**
     * Returns the 14-character ids from fetchImeiList, ordered with DeviceIdComparator and
     * replaced in place by DigestUtils.hexDigestOrEmpty, as a string. It returns "" when
     * fetchImeiList gives null or anything throws.
     */
    public static String getImeiListJson(Context context) {
        try {
            List<String> imeiList = fetchImeiList(context);
            if (imeiList != null) {
                Collections.sort(imeiList, new DeviceIdComparator());
                for (int i = 0; i < imeiList.size(); i++) {
                    imeiList.set(i, DigestUtils.hexDigestOrEmpty((String) imeiList.get(i)));
                }
                // List.toString gives a bracketed, comma-separated form such as [a, b] with no
                // quoting around the entries.
                return imeiList.toString();
            }
        } catch (Throwable e) {
            Logger2.logError(timer(new byte[0], 187), timer(new byte[0], 136), e);
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static List<String> getSubscriberIds(Context context) {
        if (!SystemUtil.hasPrivilegedPermission(context)) {
            return null;
        }

        List<String> subscriberIdList = new ArrayList();
        List<String> subscriberIds;
        try {
            String firstSubscriberId = "";
            String secondSubscriberId = "";
            if (isDualSimDevice()) {
                Class<?> telephonyStub = Class.forName(client(new byte[0], 81));
                // API 22 and later go through a SubscriptionManager and a helper; older dual-SIM
                // devices use static factory methods taking a slot index.
                if (Build.VERSION.SDK_INT >= 22) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(timer(new byte[0], 230));
                    SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(client(new byte[0], 130));
                    Class<?> sm = Class.forName(client(new byte[0], 87));
                    // Below API 29 the legacy helper is used, else the modern one; each helper
                    // call performs both slot lookups, and index 0 and index 1 are read from two
                    // separate calls.
                    if (Build.VERSION.SDK_INT < 29) {
                        firstSubscriberId = getSubscriberIdsLegacy(telephonyStub, sm, telephonyManager, subscriptionManager)[0];
                        secondSubscriberId = getSubscriberIdsLegacy(telephonyStub, sm, telephonyManager, subscriptionManager)[1];
                    } else {
                        firstSubscriberId = getSubscriberIdsModern(telephonyStub, sm, telephonyManager, subscriptionManager)[0];
                        secondSubscriberId = getSubscriberIdsModern(telephonyStub, sm, telephonyManager, subscriptionManager)[1];
                    }
                } else {

                    Class paramTypes = Integer.TYPE;
                    firstSubscriberId = ((TelephonyManager) telephonyStub.getMethod(timer(new byte[0], 186), new Class[]{paramTypes}).invoke(null, 0)).getSubscriberId();
                    secondSubscriberId = ((TelephonyManager) telephonyStub.getMethod(client(new byte[]{102, 3, 119, 51, 86, 48, 81, 36, 72, 60}, 1), new Class[]{paramTypes}).invoke(null, 1)).getSubscriberId();
                }
                // Invalid entries become "" rather than being removed, so the dual-SIM list always
                // holds exactly two entries and each position stays tied to its slot.
                if (!isValidSubscriberId(firstSubscriberId)) {
                    firstSubscriberId = "";
                }
                if (!isValidSubscriberId(secondSubscriberId)) {
                    secondSubscriberId = "";
                }
                subscriberIdList.add(firstSubscriberId);
                subscriberIdList.add(secondSubscriberId);
                subscriberIds = subscriberIdList;
                return subscriberIds;
            }
            // Single-SIM path: the list has one entry when the value is valid and is empty
            // otherwise.
            String subscriberId = ((TelephonyManager) context.getSystemService(timer(new byte[0], 130))).getSubscriberId();
            if (isValidSubscriberId(subscriberId)) {
                subscriberIdList.add(subscriberId);
            }
            return subscriberIdList;
        } catch (SecurityException e) {
            Logger2.logWarning(client(new byte[0], 113), client(new byte[0], 146));
            subscriberIds = null;
        } catch (Throwable e2) {
            Logger2.logError(timer(new byte[0], 65), timer(new byte[0], 205) + e2.getMessage());
            subscriberIds = null;
        }
        return subscriberIds;
    }

    @SuppressLint("MissingPermission")
    public static String getSerialNumber(Context context) {
        String serialNumber = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (SystemUtil.hasPrivilegedPermission(context)) {
                Method getM = null;
                try {
                    getM = Class.forName(timer(new byte[0], 56))
                            .getMethod(client(new byte[0], 175));
                    if (getM != null) {
                        serialNumber = (String) getM.invoke(null);
                    }
                } catch (Throwable e) {
                    Logger2.logWarning(timer(new byte[0], 203), client(new byte[0], 48) + e.getMessage());
                }
            }

        } else {
            serialNumber = Build.SERIAL;
        }
        // Both empty values and one fixed string are rejected with ""; an accepted value is also
        // written to cachedSerial so getCachedSerial reuses it.
        if (!TextUtils.isEmpty(serialNumber) && !client(new byte[0], 158).equals(serialNumber)) {
            cachedSerial = serialNumber;
            return serialNumber;
        } else {
            return "";
        }
    }

    /**
     * Hashes each entry of getSubscriberIds in place with DigestUtils.hexDigestOrEmpty; entries
     * blanked by getSubscriberIds keep their positions, so on dual-SIM devices the output still
     * has two slots.
     */
    public static String getSubscriberIdsJson(Context context) {
        try {
            List<String> subscriberIds = getSubscriberIds(context);
            if (subscriberIds != null) {
                for (int i = 0; i < subscriberIds.size(); i++) {
                    subscriberIds.set(i, DigestUtils.hexDigestOrEmpty((String) subscriberIds.get(i)));
                }
                return subscriberIds.toString();
            }
        } catch (Throwable e) {
            Logger2.logError(Logger2.buildTag(timer(new byte[0], 187)), timer(new byte[0], 110), e);
        }
        return "";
    }

    /**
     * isMiuiDevice is tested before isTabletDevice, so a device passing both gets the first type.
     * Only the two recognised types are cached; the fallback is returned uncached, so both checks
     * run again on every later call.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceType)) {
            return cachedDeviceType;
        } else if (isMiuiDevice()) {
            cachedDeviceType = timer(new byte[0], 236);
            return cachedDeviceType;
        } else if (isTabletDevice(context)) {
            cachedDeviceType = timer(new byte[0], 151);
            return cachedDeviceType;
        } else {
            return timer(new byte[0], 0);
        }
    }

    /**
     * SignatureHelper.isSignatureValid runs once per process; a false result is cached as firmly
     * as a true one.
     */
    public static boolean isSignatureMatched(Context context) {
        if (cachedSignatureMatch == null) {
            cachedSignatureMatch = Boolean.valueOf(SignatureHelper.isSignatureValid(context));
        }
        return cachedSignatureMatch.booleanValue();
    }

    public static String getOaidFromSdk(Context context) {
        return OaidHelper.getInstance().getOaid(context);
    }

    /**
     * getRealSize on API 17+ reports the full display including system bars, while getSize on
     * older releases excludes them.
     */
    public static String getScreenResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(client(new byte[0], 69))).getDefaultDisplay();
        Point rs = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(rs);
        } else {
            display.getSize(rs);
        }
        // Height is passed before width; for example a portrait display of 1080 by 2400 pixels
        // gives y = 2400 and x = 1080, placed into the format in that order.
        return String.format(timer(new byte[0], 108), new Object[]{Integer.valueOf(rs.y), Integer.valueOf(rs.x)});
    }

    /**
     * Mirrors getSecondaryDeviceId for the first sorted id: it calls fetchDeviceIds when
     * primaryDeviceId is empty and returns "" when nothing was found.
     */
    public static String getPrimaryDeviceId(Context context) {
        if (!TextUtils.isEmpty(primaryDeviceId)) {
            return primaryDeviceId;
        } else {
            fetchDeviceIds(context);
            if (!TextUtils.isEmpty(primaryDeviceId)) {
                return primaryDeviceId;
            } else {
                return "";
            }
        }
    }

    /**
     * Same hashing pattern over the primary id, using DigestUtils.hexDigest and
     * cachedHashedPrimaryId.
     */
    public static String getHashedPrimaryId(Context context) {
        if (!TextUtils.isEmpty(cachedHashedPrimaryId)) {
            return cachedHashedPrimaryId;
        } else {
            String primaryId = getPrimaryDeviceId(context);
            if (!TextUtils.isEmpty(primaryId)) {
                cachedHashedPrimaryId = DigestUtils.hexDigest(primaryId);
                return cachedHashedPrimaryId;
            } else {
                return "";
            }
        }
    }

    /**
     * Same hashing pattern over the primary id, using DigestUtils.hexDigestOfBytesAlt and
     * cachedHashedOaidAlt.
     */
    public static String getHashedPrimaryIdAlt(Context context) {
        if (!TextUtils.isEmpty(cachedHashedOaidAlt)) {
            return cachedHashedOaidAlt;
        } else {
            String primaryId = getPrimaryDeviceId(context);
            if (!TextUtils.isEmpty(primaryId)) {
                cachedHashedOaidAlt = DigestUtils.hexDigestOfBytesAlt(primaryId);
                return cachedHashedOaidAlt;
            } else {
                return "";
            }
        }
    }

    /**
     * Same hashing pattern over the primary id, using DigestUtils.hexDigestAlt and
     * cachedHashedImei.
     */
    public static String getHashedImei(Context context) {
        if (!TextUtils.isEmpty(cachedHashedImei)) {
            return cachedHashedImei;
        } else {
            String primaryImei = getPrimaryDeviceId(context);
            if (!TextUtils.isEmpty(primaryImei)) {
                cachedHashedImei = DigestUtils.hexDigestAlt(primaryImei);
                return cachedHashedImei;
            } else {
                return "";
            }
        }
    }

    /**
     * Public entry point to getSystemProperty; it may return null.
     */
    public static String readSystemProperty(String key) {
        return getSystemProperty(key);
    }

    /**
     * Returns null when systemPropertyGetMethod was never resolved or the call throws.
     * String.valueOf turns a null return from the invoked method into the four-character string
     * "null", so a caller can get "null" rather than null.
     */
    private static String getSystemProperty(String input) {
        try {
            Method method = systemPropertyGetMethod;
            if (method != null) {
                return String.valueOf(method.invoke(null, new Object[]{input}));
            }
        } catch (Exception e) {
            Logger2.logWarning(client(new byte[0], 207), timer(new byte[0], 54) + e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Accepts only strings of exactly 15 characters that do not match the rejection pattern; null
     * fails immediately.
     */
    private static boolean isValidImei(String s) {
        return !(s == null || s.length() != IMEI_LENGTH || s.matches(timer(new byte[0], 232)));
    }

    /**
     * Same shape as isValidImei but requires exactly 14 characters.
     */
    private static boolean isValidMeid(String s) {
        return !(s == null || s.length() != MEID_LENGTH || s.matches(timer(new byte[0], 111)));
    }

    /**
     * Accepts lengths 6 through 15 inclusive, so a 5-character value fails, 15 passes and 16
     * fails, and the value must also not match the rejection pattern.
     */
    private static boolean isValidSubscriberId(String str) {
        return !(str == null || str.length() < 6 || str.length() > IMEI_LENGTH || str.matches(timer(new byte[0], 5)));
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Falls back to Build.MODEL only when the property is null or empty; a "null" string from
     * getSystemProperty counts as non-empty and is returned as it is.
     */
    public static String getDeviceId2() {
        String str = "";
        try {
            str = getSystemProperty(timer(new byte[0], 215));
            if (TextUtils.isEmpty(str)) {
                str = getModel();
            }
            return str;
        } catch (Exception e) {
            Logger2.logError(timer(new byte[0], 82), client(new byte[0],35), e);
            return "";
        }
    }

    /**
     * Reads the property through PropertyUtil with "" as the default and falls back to
     * Build.DEVICE when that yields an empty string.
     */
    public static String getDevice() {
        String str = "";
        try {
            str = PropertyUtil.get(client(new byte[0], 171), "");
            if (TextUtils.isEmpty(str)) {
                str = Build.DEVICE;
            }
            return str;
        } catch (Exception e) {
            Logger2.logError(client(new byte[0], 9), timer(new byte[0], 80), e);
            return "";
        }
    }

    /**
     * Returns getSystemProperty for a fixed key, so the result can be null.
     */
    public static String getSystemPropertyVersion() {
        return getSystemProperty(client(new byte[0], 92));
    }

    /**
     * Returns getSystemProperty for a fixed key, so the result can be null.
     */
    public static String getDeviceProperty() {
        return getSystemProperty(timer(new byte[0], 206));
    }

    /**
     * Reads the property through PropertyUtil with "" as the default.
     */
    public static String getRomVersion() {
        return PropertyUtil.get(client(new byte[0], 13), "");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Like getRomVersion with a different key, but any exception is logged and turned into "".
     */
    public static String getRomVersionAlt() {
        String str = "";
        try {
            return PropertyUtil.get(client(new byte[0], 45), "");
        } catch (Exception e) {
            Logger2.logError(Logger2.buildTag(timer(new byte[0], 118)), timer(new byte[0], 118), e);
            return str;
        }
    }

    /**
     * Total size of the external-storage filesystem divided by 2^30 and truncated; 64,000,000,000
     * bytes gives 59. Before API 18 the int getters are widened to long before multiplying.
     */
    public static long getInternalStorageGb() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blkSize = 1;
        long blkCount = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blkSize = fs.getBlockSizeLong();
            blkCount = fs.getBlockCountLong();
        } else {
            blkSize = (long) fs.getBlockSize();
            blkCount = (long) fs.getBlockCount();
        }
        return ((blkSize * blkCount) / 1073741824L);
    }

    /**
     * Computes the same total byte count as getInternalStorageGb but rounds it up to a marketed
     * capacity with roundUpToGigabyteUnit before formatting, so 60,000,000,000 bytes gives 64.
     */
    public static String getTotalStorageText() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blkSize = 1;
        long blkCount = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blkSize = fs.getBlockSizeLong();
            blkCount = fs.getBlockCountLong();
        } else {
            blkSize = (long) fs.getBlockSize();
            blkCount = (long) fs.getBlockCount();
        }
        long size = blkSize * blkCount;
        return String.format(timer(new byte[0], 130),
                new Object[]{Long.valueOf(roundUpToGigabyteUnit(size))});
    }

    /**
     * Available bytes are scaled with scaleByteCount, so the unit of the result depends on its
     * size and is not returned with it.
     */
    public static long getAvailableStorageBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() * stat.getAvailableBlocksLong() : ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
        return scaleByteCount(bytesAvailable);
    }

    /**
     * Divides by 1000 up to three times, each time only while the value exceeds 900, then
     * truncates to long. 5,000,000,000 becomes 5,000,000, then 5,000, then 5; 800 stays 800; 950
     * becomes 0.95 and truncates to 0. The float keeps about seven significant digits, so large
     * inputs lose precision before the divisions.
     */
    public static long scaleByteCount(long bytes) {
        float i = (float) bytes;
        if (i > 900.0f) {
            i /= 1000.0f;
        }
        if (i > 900.0f) {
            i /= 1000.0f;
        }
        if (i > 900.0f) {
            i /= 1000.0f;
        }
        return (long) i;
    }

    // Rounds a byte count up to a marketed capacity in decimal gigabytes.
    private static long roundUpToGigabyteUnit(long originalSize) {
        long areaSize;
        long size = originalSize;

        // From 8 GB up, the whole gigabyte count is rounded up to a power of two: 60,000,000,000
        // bytes gives 60, log2(60) is about 5.9, the ceiling 6 gives 64.
        if (size >= 8000000000L) {
            areaSize = (long) Math.pow(2.0d, Math.ceil(Math.log((double) (size / 1000000000)) / Math.log(2.0d)));
        } else {
            // Below 8 GB, one is added to the truncated gigabyte count: 3,500,000,000 bytes gives
            // 4, and exactly 4,000,000,000 gives 5.
            areaSize = (size / 1000000000) + 1;
        }
        long areaSize2 = areaSize * 1000000000;
        // Integer division can make the power-of-two result too small: 8,500,000,000 bytes
        // truncates to 8, log2(8) is exactly 3, so the estimate is 8 GB, which is below the size,
        // and roundUpToPowerOfThousand returns 16,000,000,000, giving 16.
        if (areaSize2 < size) {
            areaSize2 = roundUpToPowerOfThousand(size);
        }
        return areaSize2 / 1000000000;
    }

    /**
     * Finds the smallest product a times b that is at least s, where a is a power of two from 1 to
     * 512 and b a power of 1000. After a reaches 512, the next doubling resets a to 1 and
     * multiplies b by 1000, so the products run 1 to 512, then 1000 to 512000, and so on;
     * 8,500,000,000 stops at 16,000,000,000.
     */
    private static long roundUpToPowerOfThousand(long s) {
        long a = 1;
        long b = 1;
        while (a * b < s) {
            a <<= 1;
            if (a > 512) {
                b *= 1000;
                a = 1;
            }
        }
        return a * b;
    }

    /**
     * Returns true when the signature check passes or the UI mode type, masked with
     * UI_MODE_TYPE_MASK (15), equals UI_MODE_TYPE_TELEVISION (4).
     */
    private static boolean isTabletDevice(Context context) {
        boolean isSignatureMatched = SignatureHelper.isSignatureValid(context);
        if (isSignatureMatched || (context.getResources().getConfiguration().uiMode & 15) == 4) {
            return true;
        }
        return false;
    }

    /**
     * The screen size class, masked with SCREENLAYOUT_SIZE_MASK (15), counts as large at
     * SCREENLAYOUT_SIZE_LARGE (3) or above, which also covers XLARGE (4).
     */
    private static boolean isLargeScreen(Context context) {
        if ((context.getResources().getConfiguration().screenLayout & 15) >= 3) {
            return true;
        }
        return false;
    }

    /**
     * True as soon as one entry fails isValidImei; an empty list gives false, so callers check the
     * size separately.
     */
    private static boolean hasInvalidImei(List<String> imeiList) {
        for (String imei : imeiList) {
            if (!isValidImei(imei)) {
                return true;
            }
        }
        return false;
    }

    /**
     * As hasInvalidImei, but against the 14-character isValidMeid rule.
     */
    private static boolean hasInvalidImeiFormat(List<String> meidList) {
        for (String meid : meidList) {
            if (!isValidMeid(meid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Skipped entirely on devices that isLegacyDualSimDevice flags; otherwise the list is accepted
     * only if it is non-empty and every entry passes isValidImei, and null is returned in all
     * other cases.
     */
    private static List<String> getImeiListFromService() {
        if (imeiListMethod != null && !isLegacyDualSimDevice()) {
            try {
                List<String> imeiList = (List<String>) imeiListMethod.invoke(telephonyServiceInstance, new Object[0]);
                if (imeiList != null && imeiList.size() > 0 && !hasInvalidImei(imeiList)) {
                    return imeiList;
                }
            } catch (Exception e) {
                Logger2.logWarning(client(new byte[0], 150), client(new byte[0], 115) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Fills a two-element array with subscriber values for slots 0 and 1 on API 22 to 28. Entries
     * not reached before an exception stay null, and getSubscriberIds later turns them into "".
     */
    private static String[] getSubscriberIdsLegacy(Class<?> telephonyManager, Class<?> subscriptionManager, TelephonyManager telephonyService, SubscriptionManager subscriptionManagerService) {
        String[] subId = new String[2];
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // The subscription-id lookup returns long[] and the TelephonyManager getter takes a
            // long only on API 21; otherwise both use int.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIds = (long[]) subscriptionManager.getMethod(client(new byte[0], 53), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 0);
                subId[0] = (String) telephonyManager.getMethod(client(new byte[0], 164), new Class[]{Long.TYPE}).invoke(telephonyService, subIds[0]);
            } else {

                int[] subIds2 = (int[]) subscriptionManager.getMethod(client(new byte[0], 78), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 0);
                subId[0] = (String) telephonyManager.getMethod(timer(new byte[0], 89), new Class[]{Integer.TYPE}).invoke(telephonyService, subIds2[0]);
            }
            // When slot 0 gives no valid value, both slots are refilled from deviceIdBySlotMethod
            // and returned at once without validation; getSubscriberIds validates them afterwards.
            if (!isValidSubscriberId(subId[0])) {
                Method method = deviceIdBySlotMethod;
                if (method != null && telephonyServiceInstance != null) {
                    subId[0] = (String) method.invoke(telephonyServiceInstance, new Object[]{0});
                    subId[1] = (String) deviceIdBySlotMethod.invoke(telephonyServiceInstance, new Object[]{Integer.valueOf(1)});
                    return subId;
                }
            }
            // Slot 1 repeats the slot 0 lookup with index 1, again choosing long or int by API
            // level.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
                long[] subIds = (long[]) subscriptionManager.getMethod(timer(new byte[0], 145), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 1);
                subId[1] = (String) telephonyManager.getMethod(timer(new byte[0], 167), new Class[]{Long.TYPE}).invoke(telephonyService, subIds[0]);
            } else {

                int[] subIds = (int[]) subscriptionManager.getMethod(client(new byte[0], 31), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 1);
                subId[1] = (String) telephonyManager.getMethod(client(new byte[0], 10), new Class[]{Integer.TYPE}).invoke(telephonyService, subIds[0]);
            }
        } catch (Exception e) {
            Logger2.logWarning(client(new byte[0], 233),client(new byte[0], 114)  + e);
        }
        return subId;
    }

    /**
     * API 29+ variant: each slot is resolved in its own try block, so a failure for slot 0 still
     * lets slot 1 be read; a null subscription-id array leaves that slot null.
     */
    private static String[] getSubscriberIdsModern(Class<?> telephonyManager, Class<?> subscriptionManager, TelephonyManager telephonyService, SubscriptionManager subscriptionManagerService) {
        String[] subId = new String[2];
        try {

            int[] subIds = (int[]) subscriptionManager.getMethod(timer(new byte[0], 35), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 0);
            if (subIds != null) {
                subId[0] = (String) telephonyManager.getMethod(client(new byte[0], 180), new Class[]{Integer.TYPE}).invoke(telephonyService, subIds[0]);
            }
        } catch (Exception e) {
            Logger2.logError(timer(new byte[0], 248), timer(new byte[0], 47) + e);
        }
        try {

            int[] subIds2 = (int[]) subscriptionManager.getMethod(client(new byte[0], 13), new Class[]{Integer.TYPE}).invoke(subscriptionManagerService, 1);
            if (subIds2 != null) {
                subId[1] = (String) telephonyManager.getMethod(timer(new byte[0], 211), new Class[]{Integer.TYPE}).invoke(telephonyService, subIds2[0]);
            }
        } catch (Exception e2) {
            Logger2.logError(client(new byte[0], 152), client(new byte[0], 31) + e2);
        }
        return subId;

    }

    /**
     * True when a system property equals a marker value or when Build.DEVICE is one of seven fixed
     * names; a null property result simply fails the equals test.
     */
    private static boolean isDualSimDevice() {
        if (timer(new byte[0], 215).equals(getSystemProperty(client(new byte[0], 142)))) {
            return true;
        }
        String device = Build.DEVICE;
        return timer(new byte[0], 121).equals(device) || timer(new byte[0], 33).equals(device) || client(new byte[0], 195).equals(device) || client(new byte[0], 149).equals(device) || timer(new byte[0], 46).equals(device) || timer(new byte[0], 180).equals(device) || timer(new byte[0], 126).equals(device);
    }

    /**
     * Always false on API 21 and later; below that it matches Build.DEVICE, Build.MODEL, or one of
     * several property values.
     */
    private static boolean isLegacyDualSimDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        String device = Build.DEVICE;
        String miuiVersion = getSystemProperty(timer(new byte[0], 6));
        return timer(new byte[0], 29).equals(device) || timer(new byte[0], 218).equals(device) ||

                (client(new byte[0], 107).equals(device) && client(new byte[0], 254).equals(getSystemProperty(timer(new byte[0], 25)))) ||
                timer(new byte[0], 19).equals(miuiVersion) ||
                client(new byte[0], 61).equals(miuiVersion) ||
                timer(new byte[0], 107).equals(miuiVersion) ||
                timer(new byte[0], 150).equals(miuiVersion) ||
                client(new byte[0], 69).equals(Build.MODEL);
    }

    /**
     * The next getGaid call checks the limit-ad-tracking setting again and binds to the service
     * anew.
     */
    public static void clearGaidCache() {
        cachedGaid = null;
    }

    /**
     * Reads a static boolean field first and returns it directly, even when false; the second
     * lookup, a boolean getter called with default false, runs only if the first throws. If both
     * throw, false is returned.
     */
    private static boolean isMiuiDevice() {
        try {
            Class miuiClass = Class.forName(client(new byte[0], 204));
            if (miuiClass != null) {

                return ((Boolean) miuiClass.getField(timer(new byte[0], 84)).get(null)).booleanValue();
            }
        } catch (Throwable t) {
            Logger2.logError(client(new byte[0], 39), timer(new byte[0], 239) + t.getMessage());
        }
        try {
            Class systemPropertiesClass = Class.forName(timer(new byte[0], 114));
            if (systemPropertiesClass != null) {

                return ((Boolean) systemPropertiesClass.getMethod(timer(new byte[0], 12), new Class[]{String.class, Boolean.TYPE}).invoke(null, new Object[]{timer(new byte[]{71, 109, 107, 50, 82, 105, 100, 68, 10}, 115), Boolean.FALSE})).booleanValue();
            }
        } catch (Throwable t2) {
            Logger2.logError(client(new byte[0], 23), timer(new byte[0], 240) + t2.getMessage());
        }
        return false;
    }


    /**
     * Static helpers for a package-signature check and a ROM version name; the private constructor
     * prevents instances.
     */
    public static class SignatureHelper {
        private static final Signature expectedSignature = new Signature(client(new byte[0], 234));
        private static Signature[] cachedSignatures;

        private static final String signatureKeyA = timer(new byte[0], 69);
        private static final String signatureKeyB = client(new byte[0], 227);
        private static final String signatureKeyC = timer(new byte[0], 172);
        private static final String signatureKeyD = timer(new byte[0], 203);
        private static final String signatureKeyE = timer(new byte[0], 255);

        private SignatureHelper() {
        }

        /**
         * The signature is read once and stored as a one-element array; when it cannot be read the
         * array holds null, so the check stays false for the rest of the process without retrying.
         */
        public static boolean isSignatureValid(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getPackageSignature(context)};
            }

            return cachedSignatures[0] != null && cachedSignatures[0].equals(expectedSignature);
        }

        private static Signature getPackageSignature(Context context) {
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES, which fills packageInfo.signatures;
                // the package name is a fixed constant, and any exception, including a missing
                // package, gives null.
                return extractFirstSignature(context.getPackageManager().getPackageInfo(client(new byte[0], 102), 64));
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Only the first signature is compared; a missing or empty signatures array gives null.
         */
        private static Signature extractFirstSignature(PackageInfo packageInfo) {
            if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length <= 0) {
                return null;
            }
            return packageInfo.signatures[0];
        }

        /**
         * Returns a trimmed version string, or "" when every source fails.
         */
        public static String getRomVersionName(Context context) {
            String romVersion;
            // On API 17+ a Settings.Global value is tried first; exceptions there are ignored so
            // the file and property sources below still run.
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    romVersion = Settings.Global.getString(context.getContentResolver(), timer(new byte[0], 24));
                    if (!TextUtils.isEmpty(romVersion)) {
                        return romVersion;
                    }
                } catch (Exception e) {
                }
            }
            try {
                String productName = Build.PRODUCT;
                String romVersionPropertyName = DeviceUtil.readSystemProperty(client(new byte[0], 7));
                String miuiVersionName = detectMiuiVariant();
                // A combination of the detected variant and several product names decides which
                // file is read further down.
                boolean isSpecialVersion = (TextUtils.equals(client(new byte[0], 107), miuiVersionName) && !timer(new byte[0], 164).equals(productName) && !client(new byte[0], 202).equals(productName)) || client(new byte[0], 148).equals(productName) || timer(new byte[0], 1).equals(productName);
                // Branches are tested in order and the first match wins; readSystemProperty may
                // return null, which TextUtils.isEmpty treats as empty, so the method then returns
                // "".
                if (TextUtils.equals(timer(new byte[0], 138), productName)) {
                    romVersion = DeviceUtil.readSystemProperty(client(new byte[0], 43));
                } else if ((TextUtils.equals(timer(new byte[0], 147), productName) && TextUtils.equals(timer(new byte[0], 97), romVersionPropertyName)) || TextUtils.equals(timer(new byte[0], 105), productName)) {
                    romVersion = readFirstLine(client(new byte[0], 32));
                } else if (isSpecialVersion) {
                    romVersion = readFirstLine(client(new byte[0], 126));
                } else {
                    romVersion = readFirstLine(client(new byte[0], 251));
                }
                if (!TextUtils.isEmpty(romVersion)) {
                    return romVersion.trim();
                }
                return "";
            } catch (Exception exception) {
                Logger2.logWarning(timer(new byte[0], 92), timer(new byte[0], 230), exception);
                return "";
            }
        }

        /**
         * Calls a static no-argument method to get an instance, reads an int from it, and compares
         * that int with four static fields of another class, returning the label for the first
         * match. Returns "" when nothing matches or any step throws.
         */
        private static String detectMiuiVariant() {
            String miuiVersion = "";
            try {
                Class buildClass;
                Class systemPropertiesClass = Class.forName(timer(new byte[0], 159));
                Object systemPropertiesInstance = systemPropertiesClass.getMethod(client(new byte[0], 117), new Class[0]).invoke(systemPropertiesClass, new Object[0]);
                int miuiId = Integer.parseInt(String.valueOf(systemPropertiesClass.getMethod(timer(new byte[0], 89), new Class[0]).invoke(systemPropertiesInstance, new Object[0])));
                buildClass = Class.forName(client(new byte[0], 161));
                // If getStaticFieldValue returns null, String.valueOf gives "null", parseInt
                // throws NumberFormatException, and the catch below leaves the label as "".
                if (miuiId == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(buildClass, client(new byte[0], 102))))) {
                    miuiVersion = client(new byte[0], 179);
                } else if (miuiId == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(buildClass, client(new byte[0], 163))))) {
                    miuiVersion = client(new byte[0], 81);
                } else if (miuiId == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(buildClass, timer(new byte[0], 233))))) {
                    miuiVersion = client(new byte[0], 43);
                } else if (miuiId == Integer.parseInt(String.valueOf((Object) getStaticFieldValue(buildClass, timer(new byte[0], 44))))) {
                    miuiVersion = client(new byte[0], 160);
                }
            } catch (Throwable th) {
                Logger2.logWarning(timer(new byte[0], 188),client(new byte[0], 250) + th.getMessage());
            }
            return miuiVersion;
        }


        /**
         * Returns only the first line of the file, or "" when the file is missing, unreadable or
         * empty, closing the reader on each path through HexUtil.closeQuietly.
         */
        private static String readFirstLine(String path) {
            BufferedReader bufferedReader = null;
            String firstLine = "";
            try {
                // A 512-character buffer is enough because only one line is read.
                BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(new FileInputStream(path)), 512);
                try {
                    String firstLine2 = bufferedReader2.readLine();
                    if (firstLine2 != null) {
                        firstLine = firstLine + firstLine2;
                    }
                    bufferedReader = bufferedReader2;
                } catch (Exception e) {
                    bufferedReader = bufferedReader2;
                    Logger2.logError(timer(new byte[0], 37), timer(new byte[0], 57), e);
                    HexUtil.closeQuietly(bufferedReader);
                    return firstLine;
                } catch (Throwable th) {
                    HexUtil.closeQuietly(bufferedReader2);
                    throw th;
                }
            } catch (Exception e4) {
                Logger2.logError(timer(new byte[0], 37), timer(new byte[0], 57), e4);
                HexUtil.closeQuietly(bufferedReader);
                return firstLine;
            }
            HexUtil.closeQuietly(bufferedReader);
            return firstLine;
        }

        /**
         * setAccessible lets private fields be read; the unchecked cast means a type mismatch
         * surfaces at the caller, and null is returned when the field is missing or unreadable.
         */
        private static <T> T getStaticFieldValue(Class<?> targetClass, String fieldName) {
            try {
                Field field = targetClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception e) {
                Logger2.logError(client(new byte[0], 212), client(new byte[0], 91), e);
                return null;
            }
        }
    }

    /**
     * Gets the advertising id and the limit-ad-tracking flag by binding to a service and making
     * Binder calls; each public call binds, waits, calls and unbinds.
     */
    public static class GAIDClient {
        private static final String placeholderKey = null;

        /**
         * NameNotFoundException means the package is absent and gives false; any other exception
         * propagates to the caller.
         */
        private static boolean isAdServicePresent(Context context) {
            try {
                context.getPackageManager().getPackageInfo(timer(new byte[0], 236), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException notFound) {
                return false;
            }
        }

        private GAIDClient() {
        }

        /**
         * Returns "" when the service package is missing, when binding fails, or on any exception,
         * including the timeout from waitForBinder.
         */
        public static String getAdvertisingId(Context context) {
            String advertisingId = "";
            if (!isAdServicePresent(context)) {
                Logger2.logWarning(client(new byte[0], 148), timer(new byte[0], 249));
                return "";
            }

            AdvertisingConnection connection = new AdvertisingConnection();

            try {
                Intent intent = new Intent(client(new byte[0], 158));
                intent.setPackage(timer(new byte[0], 65));
                // Flag 1 is Context.BIND_AUTO_CREATE; waitForBinder then blocks the calling thread
                // for up to 30 seconds until onServiceConnected delivers the binder.
                if (context.bindService(intent, connection,  1)) {
                    return new AdvertisingInterface(connection.waitForBinder()).getAdvertisingIdFromRemote();
                }
                return advertisingId;
            } catch (Exception exception) {
                Logger2.logWarning(timer(new byte[0], 133), client(new byte[0], 217), exception);
                return "";
            } finally {
                // Runs on every path after the connection object exists, including the one where
                // bindService returned false.
                context.unbindService(connection);
            }
        }

        /**
         * Returns false when the service is absent, binding fails or anything throws, so getGaid
         * treats an unknown state as not limited and goes on to fetch the id.
         */
        public static boolean isLimitAdTrackingEnabled(Context context) {
            boolean optedOut = false;
            if (!isAdServicePresent(context)) {
                Logger2.logWarning(timer(new byte[0], 192), client(new byte[0], 18));
                return false;
            }

            AdvertisingConnection connection = new AdvertisingConnection();

            try {
                Intent intent = new Intent(client(new byte[0], 220));
                intent.setPackage(timer(new byte[0], 207));
                if (context.bindService(intent, connection,  1)) {
                    return new AdvertisingInterface(connection.waitForBinder()).isLimitAdTrackingFromRemote(true);
                }
                return optedOut;
            } catch (Exception exception) {
                Logger2.logWarning(timer(new byte[0], 206), client(new byte[0], 106), exception);
                return false;
            } finally {
                context.unbindService(connection);
            }
        }

        /**
         * Minimal client proxy that writes Parcels by hand for two transaction codes on the bound
         * binder.
         */
        public static final class AdvertisingInterface implements IInterface {
            private IBinder remoteBinder;

            public AdvertisingInterface(IBinder remote) {
                remoteBinder = remote;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            /**
             * Sends transaction code 1 with only the interface token and reads back one string;
             * readException rethrows any exception reported by the remote side. Both Parcels go
             * back to the pool in the finally block whether or not the call succeeds.
             */
            public String getAdvertisingIdFromRemote() throws RemoteException {
                String advertisingId = "";
                if (remoteBinder == null) {
                    return advertisingId;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(timer(new byte[0], 230));
                    remoteBinder.transact(1,  data, reply,  0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends transaction code 2 with the token and the flag as int 1 or 0, then reads an
             * int reply where any non-zero value means true; a null binder gives false without a
             * call.
             */
            public boolean isLimitAdTrackingFromRemote(boolean statusOnly) throws RemoteException {
                if (remoteBinder == null) {
                    return false;
                }

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(timer(new byte[0], 8));
                    data.writeInt(statusOnly ? 1 :  0);
                    remoteBinder.transact(2,  data,  reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Hands the binder from the main-thread onServiceConnected callback to the thread blocked
         * in waitForBinder, using this object's monitor.
         */
        public static final class AdvertisingConnection implements ServiceConnection {
            private static final int CONNECT_TIMEOUT_MS = 30000;
            private boolean disconnected = false;
            private IBinder connectedBinder;

            private AdvertisingConnection() {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Setting the binder and calling notifyAll under the same lock that waitForBinder
                // holds ensures the waiting thread sees the binder when it wakes.
                synchronized (this) {
                    connectedBinder = service;
                    notifyAll();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Marks the connection as lost so a later waitForBinder returns at once instead of
                // waiting.
                disconnected = true;
                connectedBinder = null;
            }

            // Blocks until the service is connected, giving up after the timeout.
            public IBinder waitForBinder() throws InterruptedException {
                // Fast path when the service connected before the caller started waiting.
                if (connectedBinder != null) {
                    return connectedBinder;
                }
                // If the service already disconnected, waiting is skipped and null is returned,
                // which AdvertisingInterface turns into "" or false.
                if (connectedBinder == null && !disconnected) {
                    synchronized (this) {
                        if (connectedBinder == null) {
                            // The binder is checked again under the lock before waiting, so a
                            // notifyAll that happened just before this point is not missed.
                            wait(CONNECT_TIMEOUT_MS);
                        }
                        if (connectedBinder == null) {
                            // Timing out is reported as an InterruptedException, which the
                            // callers' Exception handlers turn into "" or false.
                            throw new InterruptedException(client(new byte[0], 126));
                        }
                    }
                }
                return connectedBinder;
            }

        }
    }
}
