/*
 * Parses a JSON list of notices once into a map and an id array sorted from high to low, then
 * shows the notices one at a time in a modal dialog. showNext takes the highest remaining id and
 * drops it from sortedIds and from the map. On a background thread it then checks that notice's
 * stored show rule: once, once per day of year, or up to a count. If the rule allows it, show is
 * posted to the main thread after one second; otherwise showNext moves straight on to the next id.
 * The dialog's button either ends the app or calls showNext again, so the walk advances only
 * through button clicks and skips, with all state held in the one instance from getInstance.
 */
package app.sdk.bridge.notice.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.ayck.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.core.common.common.StringCodec;
import app.core.core.common.common.StringTable;
import app.sdk.core.common.sdk.EventConfig;
import app.sdk.core.common.sdk.event.EventLogger;
import app.sdk.core.common.util.PrefFile;
import app.sdk.core.common.util.DelayedTask;
import app.sdk.core.common.util.TaskRunner;
import app.sdk.core.core.bridge.NoticeOrientation;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;

public class NoticeDialog {

    /**
     * Used both as the log tag and as the name of the preferences file that holds the per-notice
     * show records.
     */
    public static String tagName = StringTable.decode(new byte[]{}, 245);


    /**
     * The notice picked by the latest showNext; the delayed show runnables read it when they run,
     * not when they are posted.
     */
    public Notice current;

    /**
     * Keyed by a field of each item; showNext removes each notice it picks, so isValid turns false
     * once the map is empty.
     */
    public HashMap<String, Notice> notices = new HashMap<>();

    /**
     * Filled in item order by parseData, then replaced in showNext by a copy of sortedIds whose
     * head is removed.
     */
    public List<Integer> pendingIds = new ArrayList<>();


    /**
     * Ids from high to low; each showNext drops the first one, so the array shrinks by one for
     * every notice taken.
     */
    public Integer[] sortedIds;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static NoticeDialog instance;
    /**
     * The unsorted ids from parseData, kept for the count that is logged.
     */
    public Object[] ids;
    /**
     * Set after the first parseData call, whether or not that parse produced any notices.
     */
    public boolean parsed;
    /**
     * The dialog built by the latest show; showNext dismisses it before picking the next notice.
     */
    public Dialog dialog;

    public static  NoticeDialog getInstance() {
        if (instance == null) {
            instance = new NoticeDialog();
        }

        return instance;
    }




    /**
     * Reports a show event and builds a full-screen, non-cancellable dialog from the portrait or
     * landscape layout. It fills the title and content from the notice and sets the button's label
     * and action from its status; data is kept only to hand on to showNext.
     */
    public void show(final Notice notice, final String data) {
        final Activity activity = DeviceInfo.getInstance().getActivity();
        // The API 17 floor also guards Activity.isDestroyed in the next check, since that level
        // added the method.
        if (activity == null ||  Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringTable.decode(new byte[]{}, 97), notice.getTag());
        hashMap.put(StringCodec.decode(new byte[]{}, 236), StringCodec.decode(new byte[]{}, 238));
        report(activity, hashMap);

        // Records the activity's orientation so that the layout chosen just below matches it.
        NoticeOrientation.getInstance().record(activity);


        this.dialog = new Dialog(activity, R.style.jrb);
        // With both flags off, neither Back nor a touch outside closes the dialog; only the button
        // does.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);

        RelativeLayout inflate;
        // Type 0 means the activity was not in landscape when record ran above.
        if (NoticeOrientation.getInstance().getType() == 0) {
            inflate = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.c2t, null);
        } else {
            inflate = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.rgk, null);
        }

        contentView = inflate.findViewById(R.id.dhr);
        titleView = inflate.findViewById(R.id.bj2);
        button = inflate.findViewById(R.id.obc);

        contentView.setText(notice.getContent());
        titleView.setText(notice.getTitle());


        // Lets long content scroll inside the TextView instead of being cut off.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // A status other than 1 or 2 keeps the layout's own button text, and a click then only
        // closes the dialog.
        if (notice.getStatus() == 1) {
            button.setText(R.string.fik);
        } else if (notice.getStatus() == 2) {
            button.setText(R.string.tyd);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 ends the process in dismissAll, so the cancel below runs only for the
                // other statuses; status 2 queues the next notice first.
                if (notice.getStatus() == 1) {
                    dismissAll();
                } else if (notice.getStatus() == 2) {
                    showNext(data);
                }
                NoticeDialog.this.dialog.cancel();
            }
        });


        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog fills the window, while the
        // container keeps full width and its own height and sits centred.
        this.dialog.setContentView(inflate, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.height = -2;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);

        this.dialog.show();


    }

    /**
     * Returns true only for non-empty data that parses as JSON whose text contains the marker key,
     * and only while notices remain; a parse error prints its trace and returns false.
     */
    public boolean isValid(String data) {
        boolean check = false;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String jsonString = json.toString();
                if (jsonString.contains(StringCodec.decode(new byte[]{}, 59))) {
                    if (!notices.isEmpty()) {
                        check = true;
                    } else {
                        check = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Empty or null data is logged as an error and counts as invalid.
            Logger2.e(tagName, StringTable.decode(new byte[]{}, 172));
        }
        return check;
    }

    /**
     * Closes the current dialog and takes the next notice. Example: with sortedIds [30, 20, 10],
     * current becomes the notice with id 30, sortedIds turns into [20, 10] and that notice leaves
     * the map; whether it is shown then depends on its show mode.
     */
    public void showNext(final String data) {

        if (dialog != null) {
            dialog.dismiss();
        }

        // Parses only on the first call; later calls work on whatever is left of the map and of
        // sortedIds.
        parseData(data);
        if (isValid(data)
                && sortedIds.length > 0) {
            // A mutable copy, since the list from Arrays.asList cannot shrink.
            pendingIds = new ArrayList<>(Arrays.asList(sortedIds));
            current = null;
            // Linear search for the notice whose id equals the head; if none matches, current
            // stays null and the walk stops here.
            for (Map.Entry<String, Notice> entry : notices.entrySet()) {
                if (entry.getValue().getId() == pendingIds.get(0)) {
                    current = entry.getValue();
                }
            }

            Logger2.d(tagName, StringTable.decode(new byte[]{}, 196) + pendingIds);
            // Dropping the head before scheduling keeps a recursive showNext from picking the same
            // id again.
            pendingIds.remove(0);
            sortedIds = toIntegerArray(pendingIds.toArray());

            Logger2.d(tagName, StringCodec.decode(new byte[]{}, 216) + sortedIds);


            if (current != null) {
                notices.remove(current.getTag());
                Logger2.d(tagName, StringCodec.decode(new byte[]{}, 184) + current.getTag()
                        + StringCodec.decode(new byte[]{}, 186) + current.getShowMode());
                // Preference reads and writes run on the single background thread; only the dialog
                // itself goes to the main thread, after 1000 ms.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        switch (current.getShowMode()) {
                            // The flag is stored per tag and set before the dialog appears, so the
                            // notice shows at most once while the preference file keeps the flag;
                            // a set flag skips to the next notice.
                            case 1001:
                                /**
                                 * 如果不存在则显示，存在则跳下一个
                                 */
                                if (!PrefFile.getBoolean(tagName, StringTable.decode(new byte[]{}, 250) + current.getTag(), false)) {

                                    PrefFile.put(tagName, StringTable.decode(new byte[]{}, 250) + current.getTag(), true);

                                    DelayedTask.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(current, data);
                                        }
                                    }, 1000L);
                                } else {
                                    showNext(data);
                                }
                                break;
                            case 1002:
                                /**
                                 * 每天显示一次
                                 */
                                int lastTime = PrefFile.getInt(tagName, StringTable.decode(new byte[]{}, 77) + current.getTag(), -1);
                                // Day of year, 1 to 366. Example: a stored 45 with today at 46
                                // shows the notice and stores 46, while a stored 46 skips it.
                                int specTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                                // -1 is the default when this tag has never been stored.
                                if (lastTime == -1 || (lastTime != specTime)) {
                                    PrefFile.put(tagName, StringTable.decode(new byte[]{}, 77) + current.getTag(), specTime);
                                    Logger2.d(tagName, StringCodec.decode(new byte[]{}, 139)
                                            + PrefFile.getInt(tagName, StringTable.decode(new byte[]{}, 36), 0));
                                    DelayedTask.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(current, data);
                                        }
                                    }, 1000L);
                                } else {
                                    showNext(data);
                                }
                                break;
                            case 1003:
                                /**
                                 * 最多显示n次
                                 */
                                int num = PrefFile.getInt(tagName, StringCodec.decode(new byte[]{}, 187) + current.getTag(), 0);
                                // Example with a max count of 3: stored counts 0, 1 and 2 each
                                // show the notice and add one; at 3 the notice is skipped.
                                if (num < current.getMaxCount()) {
                                    PrefFile.put(tagName, StringCodec.decode(new byte[]{}, 187) + current.getTag(), num + 1);
                                    Logger2.d(tagName, StringTable.decode(new byte[]{}, 42)
                                            + PrefFile.getInt(tagName, StringTable.decode(new byte[]{}, 19) + current.getTag(), 0));
                                    DelayedTask.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(current, data);
                                        }
                                    }, 1000L);
                                } else {
                                    showNext(data);
                                }
                                break;
                            // An unknown show mode neither shows the notice nor moves on, so no
                            // later notice appears from this call.
                            default:
                                break;
                        }
                    }
                });

            }

        }


    }

    public TextView contentView;
    public TextView titleView;
    public Button button;


    /**
     * Sends the event and its parameters to the logger configured in EventConfig, if there is one.
     */
    public static void report(final Context context, HashMap<String, String> params) {
        EventLogger logger = EventConfig.logger;
        if (logger != null) {
            logger.log(context, StringTable.decode(new byte[]{}, 156), params);
        }
    }

    /**
     * 完全退出应用
     */
    public final void dismissAll() {


        // Dismissal here means quitting: every app task is finished and removed, the activity is
        // finished, and the process exits.
        Activity activity = DeviceInfo.getInstance().getActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(StringCodec.decode(new byte[]{}, 32));
        // getAppTasks and finishAndRemoveTask exist from API 21; below that level only the
        // activity is finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (appTaskList != null) {
                for (ActivityManager.AppTask task : appTaskList) {
                    Logger2.d(tagName, StringCodec.decode(new byte[]{}, 208) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }

            }
        }

        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // Ends the process with status 0; no code after this call runs.
        System.exit(0);
    }


    /**
     * 解析数据（只执行一次），并把 id 从大到小排序
     *
     * @param data JSON 字符串
     */
    public final void parseData(String data) {
        // parsed is set at the end even when data is empty, the key is missing or parsing fails,
        // so a failed first parse is never retried.
        if (!parsed) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    String jsonString = json.toString();
                    // Items are read only when the JSON text contains this key; otherwise the map
                    // and the id arrays stay as they were.
                    if (jsonString.contains(StringCodec.decode(new byte[]{84,83,74,70,76,69,73,77,89,120,100,43,72,88,103,61,10}
                            , 33))) {
                        JSONObject jsonObj = json.optJSONObject(StringCodec.decode(new byte[]{}, 63));
                        JSONArray jsonArray = jsonObj.optJSONArray(StringCodec.decode(new byte[]{}, 16));


                        Logger2.d(tagName, StringTable.decode(new byte[]{}, 91) + jsonArray.length());
                        // Each item becomes a Notice. Numeric fields go through Integer.parseInt,
                        // so a non-numeric value throws NumberFormatException, which the
                        // JSONException catch does not take.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Notice notice = new Notice();
                            JSONObject configJSON = jsonArray.optJSONObject(i);
                            notice.setTag(configJSON.optString(StringTable.decode(new byte[]{}, 50),
                                    StringCodec.decode(new byte[]{}, 19)));
                            notice.setTitle(configJSON.optString(StringCodec.decode(new byte[]{}, 75), ""));
                            notice.setContent(configJSON.optString(StringCodec.decode(new byte[]{}, 48),
                                    StringTable.decode(new byte[]{}, 248)));
                            notice.setType(Integer.parseInt(configJSON.optString(StringCodec.decode(new byte[]{}, 187),
                                    StringCodec.decode(new byte[]{}, 76))));
                            int status = Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 152),
                                    StringCodec.decode(new byte[]{}, 37)));
                            notice.setStatus(status);

                            // A max count is read only for notices in the capped show mode 1003
                            // that showNext checks.
                            if (notice.getShowMode() == 1003) {
                                notice.setMaxCount(Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 217),
                                        StringCodec.decode(new byte[]{}, 122))));
                            }
                            notice.setId(Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 241),
                                    StringCodec.decode(new byte[]{}, 198))));
                            this.notices.put(configJSON.optString(StringCodec.decode(new byte[]{}, 90),
                                    StringTable.decode(new byte[]{}, 86)), notice);
                            // Ids are collected in item order; the sort below puts them in order.
                            pendingIds.add(Integer.parseInt(configJSON.optString(StringCodec.decode(new byte[]{}, 246),
                                    StringTable.decode(new byte[]{}, 45))));

                        }

                        ids = pendingIds.toArray();
                        sortedIds = toIntegerArray(ids);
                        Logger2.d(tagName, StringCodec.decode(new byte[]{}, 191) + ids.length
                                + StringTable.decode(new byte[]{}, 60) + sortedIds.length);

                        // Swap sort from high to low. Example: [10, 30, 20] becomes [30, 10, 20]
                        // at i = 0, then [30, 20, 10] at i = 1.
                        for (int i = 0; i < sortedIds.length; i++) {
                            for (int j = i + 1; j < sortedIds.length; j++) {
                                if (sortedIds[i] < sortedIds[j]) {
                                    int temp = sortedIds[i];
                                    sortedIds[i] = sortedIds[j];
                                    sortedIds[j] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            parsed = true;
        }
    }

    /**
     * Casts each element to Integer; an empty array gives an empty array, and a non-Integer
     * element throws ClassCastException.
     */
    public Integer[] toIntegerArray(Object[] data) {
        Integer[] array = new Integer[data.length];
        for (int i = 0; i < data.length; i++) {
            array[i] = (Integer) data[i];
        }

        return array;
    }

}
