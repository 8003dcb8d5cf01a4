package app.sdk.core.core.bridge;

import android.app.Activity;
import android.content.res.Configuration;

/** Notes the screen shape of the activity that shows a notice: type 0 portrait, 1 landscape. */
public class NoticeOrientation {
    private static final NoticeOrientation INSTANCE = new NoticeOrientation();
    private int type;

    public static NoticeOrientation getInstance() {
        return INSTANCE;
    }

    public void record(Activity activity) {
        type = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public int getType() {
        return type;
    }
}
