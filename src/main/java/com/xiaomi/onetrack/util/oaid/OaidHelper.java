/*
 * Supplies a cached advertising identifier through a lazily created, process-wide singleton.
 * getOaid serializes callers on the instance and returns the cached value once it is non-empty.
 * Otherwise it asks a device utility or two sources in turn, counting each lookup. After three
 * lookups it stops querying and returns whatever is cached. A restricted security state
 * short-circuits to an empty string, or throws in debug builds.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.DeviceUtils;
import com.xiaomi.onetrack.util.oaid.helpers.FirstOaidSource;
import com.xiaomi.onetrack.util.oaid.helpers.SecondOaidSource;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SystemUtil;
import com.xiaomi.onetrack.util.SecurityUtils;

import strdecoder.support.support.internal.internal.StringDecoder;
import strdecoder.support.support.internal.internal.AltStringDecoder;

public class OaidHelper {
    private static final String TAG = "";
    private static volatile OaidHelper instance;
    private volatile boolean initialized = false;
    private volatile String oaid = "";
    private final int maxRetry = 3;
    private volatile int attemptCount = 0;

    public OaidHelper() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private boolean isRetryExhausted() {
        // Compares against the literal 3, the same value as maxRetry.
        return this.attemptCount >= 3;
    }

    public String getOaid(Context context) {
        synchronized (this) {
            // Checked before the cache, so even a cached identifier is withheld while restricted.
            if (SecurityUtils.isRestricted()) {
                if (Logger2.DEBUG) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 165));
                }
                Logger2.logError(TAG, StringDecoder.decode(new byte[]{}, 97));
                return "";
            } else if (this.oaid != null && !this.oaid.equals("")) {
                return this.oaid;
            } else {
                if (isRetryExhausted()) {
                    Logger2.log(TAG, AltStringDecoder.decode(new byte[]{}, 40));
                    return this.oaid;
                }
                // On this path the result is stored without an emptiness check and counts as one
                // attempt. An empty result is therefore retried on later calls until the count
                // reaches three.
                if (SystemUtil.shouldUseDeviceOaid()) {
                    this.oaid = DeviceUtils.getOaid(context);
                    this.attemptCount++;
                    return this.oaid;
                }
                // Try each source in turn; only a non-empty result replaces the cached value
                String firstOaid = new FirstOaidSource().getOaid(context);
                if (firstOaid != null && !firstOaid.equals("")) {
                    this.oaid = firstOaid;
                    this.attemptCount++;
                    return firstOaid;
                }
                String secondOaid = new SecondOaidSource().getOaid(context);
                if (secondOaid != null && !secondOaid.equals("")) {
                    this.oaid = secondOaid;
                    this.attemptCount++;
                    return secondOaid;
                }
                // When both sources come back empty the attempt still counts. For example, three
                // such calls leave attemptCount at 3, and later calls return the empty value
                // without querying.
                this.attemptCount++;
                return this.oaid;
            }
        }
    }
}
