/*
 * Declares two methods that take a Context, one of which also receives a message string.
 */
package app.deviceinfo.core.sdk.module.callback;

import android.content.Context;

public interface JsonUtil {
    void config(Context context, String msg);

    void client(Context context);
}
