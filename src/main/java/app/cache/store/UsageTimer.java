/*
 * Measures time in whole seconds from the device's elapsed-realtime clock and keeps running
 * counters in PrefStore. markStart stamps lastResumeTime, and pauseTracking hands off to
 * accumulate. accumulate adds the seconds since that stamp to the session and total counters, adds
 * them to the today and recent counters only when the saved-date and one-day checks pass, and then
 * re-stamps. Calling accumulate before markStart does nothing, because lastResumeTime is still 0.
 */
package app.cache.store;

import com.device.info.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.deviceinfo.common.core.storage.PrefStore;
import app.common.core.util.codec.StringDecoder;
import app.common.core.util.codec.TextDecoder;

public class UsageTimer {
    public long totalSeconds;
    public long recentSeconds;
    public long lastResumeTime;
    public long sessionSeconds;
    public long todaySeconds;

    public void markStart() {
        lastResumeTime = DeviceInfo.getElapsedRealtime();
    }

    public void pauseTracking() {
        accumulate();
    }

    public void clearStart() {
    }

    public void reset() {
    }

    public boolean isSameDay() {
        String saved = PrefStore.getString(StringDecoder.decode(new byte[] {}, 146), "");
        return saved.equals(formatToday());
    }

    public boolean isWithinLastDay() {
        long saved = PrefStore.getLong(TextDecoder.decode(new byte[] {}, 234), 0);
        // A saved time in the future fails this window, and so does the default 0, since 0 makes
        // the delta the whole current epoch time.
        long delta = System.currentTimeMillis() - saved;
        // 距上次记录不超过一天
        return delta > 0 && delta <= 86400000;
    }

    public void accumulate() {
        // 累加总时长
        if (lastResumeTime > 0) {
            // Integer division drops fractions: 2500 ms gives 2 seconds, and the other 500 ms is
            // lost when the stamp is reset below. A gap under 1000 ms adds nothing but still moves
            // the stamp forward.
            long elapsed = (DeviceInfo.getElapsedRealtime() - lastResumeTime) / 1000;
            if (elapsed > 0) {
                sessionSeconds += elapsed;
                totalSeconds += elapsed;
                PrefStore.putLong(StringDecoder.decode(new byte[] {}, 248), totalSeconds);
                if (isSameDay()) {
                    todaySeconds += elapsed;
                    PrefStore.putLong(StringDecoder.decode(new byte[] {}, 30), todaySeconds);
                }
                if (isWithinLastDay()) {
                    recentSeconds += elapsed;
                    PrefStore.putLong(StringDecoder.decode(new byte[] {}, 232), recentSeconds);
                }
            }
            lastResumeTime = DeviceInfo.getElapsedRealtime();
        }
    }

    public final String formatToday() {
        SimpleDateFormat sdf = new SimpleDateFormat(
                TextDecoder.decode(new byte[] {}, 150),
                Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
