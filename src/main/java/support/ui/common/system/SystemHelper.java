/*
 * Reports whether the app's notifications are enabled, using the context kept by DeviceInfo.
 */
package support.ui.common.system;

import android.app.NotificationManager;
import android.content.Context;

import com.device.info.DeviceInfo;

public class SystemHelper {
    /** Whether the app may show notifications. */
    public static boolean isNotificationOn() {
        NotificationManager manager = (NotificationManager) DeviceInfo.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Also false when the notification service can't be obtained.
        return manager != null && manager.areNotificationsEnabled();
    }
}
