/*
 * Shows the message as a short-duration Android toast on the given context.
 */
package StringTable.Impl.Common.AdContainerView.Notify;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
