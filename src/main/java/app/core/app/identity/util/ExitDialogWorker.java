/*
 * A WorkManager job that, when run, logs a message and posts a task that shows a modal dialog over
 * the current activity, where tapping one button ends the whole process. doWork returns success as
 * soon as the task is posted, without waiting for the dialog. The dialog takes its activity and
 * its context from the DeviceInfo singleton, so both must be available by the time the posted task
 * runs.
 */
package app.core.app.identity.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fy.ayck.mi.R;

import com.device.info.DeviceInfo;

import sdk.core.common.util.log.Logger2;
import sdk.base.core.util.tools.TaskRunner;
import app.text.text.common.common.StringCipher;
import app.text.text.common.common.StringDecoder;

public class ExitDialogWorker extends Worker {

    public ExitDialogWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        StringDecoder.decode(new byte[]{}, 137);
    }

    public static void showExitDialog(ExitDialogWorker worker, Context context) {
        worker.showDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.log(StringCipher.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 36));

        // The dialog is shown from the posted task rather than from doWork itself, so the worker
        // finishes independently of it.
        TaskRunner.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                ExitDialogWorker.showExitDialog(ExitDialogWorker.this, DeviceInfo.getInstance().getContext());
            }
        });
        return Result.success();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showDialog(Context context) {
        Activity activity = DeviceInfo.getInstance().getActivity();
        // Returns quietly when there is no activity or it is going away, since a dialog cannot
        // attach to a dead window; isDestroyed needs API 17, hence the RequiresApi.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        Dialog dialog = new Dialog(activity, R.style.b_v);
        View view = LayoutInflater.from(context).inflate(R.layout.lmq, null);
        TextView textView = view.findViewById(R.id.jds);
        textView.setText(context.getString(R.string.wb5));

        view.findViewById(R.id.ueg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1, 300).start();
                // Tapping the button terminates the whole process
                System.exit(0);
            }
        });

        dialog.setContentView(view);
        // Neither the back key nor an outside tap dismisses the dialog, so the button is the only
        // way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Attributes are changed after show(), when the window is in place; a 1080-pixel-wide
        // screen gives a dialog width of 864.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 获取屏幕的宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 设置 Dialog 宽度为屏幕宽度的 80%
        layoutParams.width = (int) (metrics.widthPixels * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度包裹内容
        window.setAttributes(layoutParams);
    }

}
