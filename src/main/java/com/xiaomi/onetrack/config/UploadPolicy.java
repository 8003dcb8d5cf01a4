/*
 * Holds process-wide switches and checks that decide whether events may be sent and how long to
 * wait between attempts. shouldUpload needs both ids from ConfigManager to be non-empty and
 * SystemUtil not to report a restriction, and any exception makes it false. getInterval reads
 * per-step delays from RemoteConfigManager, and the enabled flag is read and written under the
 * class lock.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.SystemUtil;

import shield.runtime.runtime.text.text.AltStringDecoder;
import shield.runtime.runtime.text.text.StringDecoder;

public class UploadPolicy {
    /**
     * Starts false and changes only through setEnabled.
     */
    private static volatile boolean enabled = false;
    private static String tag = StringDecoder.decode(new byte[0], 203);
    private static volatile boolean ready = true;

    public static boolean shouldUpload() {
        boolean result = false;
        try {
            String[] idPair = ConfigManager.getInstance().getIdPair();
            // Both slots must be non-empty; a null or empty id in either one blocks upload.
            boolean hasIds = (TextUtils.isEmpty(idPair[0]) || TextUtils.isEmpty(idPair[1])) ? false : true;
            boolean restricted = SystemUtil.isRestricted(tag);
            if (hasIds && !restricted) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            Logger2.log(tag, AltStringDecoder.decode(new byte[0], 207), e);
            return false;
        }
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static boolean checkNetwork() {
        return NetworkUtils.isNetworkConnected();
    }

    public static int getInterval(int i) {
        // In test mode the delay is always zero and the delay map is not consulted.
        if (Logger2.TEST) {
            Logger2.log(tag, StringDecoder.decode(new byte[0], 163));
            return 0;
        }
        // Falls back to 60 seconds when no delay is configured for this step
        int interval = 60000;
        try {
            // The map is keyed by i + 1, so getInterval(0) reads entry 1; a missing entry makes
            // intValue throw on null, the empty catch swallows it and the 60000 fallback is kept.
            interval = ((Integer) RemoteConfigManager.getDelayMap().get(i + 1)).intValue();
        } catch (Exception e) {
        }
        Logger2.log(tag, StringDecoder.decode(new byte[0], 171) + interval);
        return interval;
    }

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }
}
