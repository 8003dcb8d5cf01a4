/*
 * Tracks launch times through PrefStore: init, run from PrefStore.init, loads the first-launch
 * time or records now when none is stored, writes the current time back and keeps it in
 * lastSession. Both elapsed-time methods subtract these fields from the wall clock and return 0
 * when the clock is not later.
 */
package app.deviceinfo.common.core.storage;

import app.common.common.core.core.ResourceTypes;
import app.common.common.core.core.StringDecoder;
import app.deviceinfo.common.core.component.BaseComponent;

public class SessionTimer extends BaseComponent {
    public long lastSession;
    public long first;

    public static SessionTimer instance () {
        return (SessionTimer) BaseComponent.getInstance(SessionTimer.class);
    }

    public void init () {
        final long now = System.currentTimeMillis();
        first = PrefStore.getLong (ResourceTypes.decode (new byte[]{}, 12), 0);
        // Zero marks no stored first launch.
        if (0 == first) {
            PrefStore.putLong (StringDecoder.decode (new byte[]{}, 186), now);
            first = now;
        }
        final long nLast = PrefStore.getLong (StringDecoder.decode (new byte[]{}, 172), 0);
        // Result is never used
        final int lastOrder = 0L < nLast ? -1 : 0L == nLast ? 0 : 1;
        PrefStore.putLong (StringDecoder.decode (new byte[]{}, 254), now);

        lastSession = now;
    }

    public long millisSinceFirstLaunch () {
        final long nNow = System.currentTimeMillis();

        if (nNow > first) {
            return nNow - first;
        }

        return 0;
    }

    public int secondsSinceLastLaunch () {
        final long nNow = System.currentTimeMillis();

        if (nNow > lastSession) {
            // Truncates to whole seconds: 2500 ms gives 2.
            return (int) ((nNow - lastSession) / 1000);
        }

        return 0;
    }
}
