/*
 * A singleton giving the app's package name, read from the application context in DeviceInfo,
 * which must already be initialized.
 */
package core.platform.base.app.info;

import com.device.info.DeviceInfo;

/** The app's own facts. */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return DeviceInfo.getInstance().getContext().getPackageName();
    }
}
