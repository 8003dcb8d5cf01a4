/*
 * Each call builds a new main-looper Handler; none is shared.
 */
package core.platform.base.os;

import android.os.Handler;
import android.os.Looper;

public class Handlers {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
