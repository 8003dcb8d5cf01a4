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
import app.sdk.core.common.util.HttpResponse2;
import app.sdk.core.common.util.JsonUtil;
import app.sdk.core.common.util.TaskRunner;
import app.sdk.core.core.bridge.Impl;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;

public class AdContainerView {

    public static String tagName = StringTable.decode(new byte[]{}, 245);


    public StringDecoder client;

    public HashMap<String, StringDecoder> config = new HashMap<>();

    public List<Integer> statusCode = new ArrayList<>();


    public Integer[] instance2;

    public static AdContainerView instance;
    public Object[] TAG;
    public boolean flagSet;
    public Dialog client2;

    public static  AdContainerView getInstance() {
        if (instance == null) {
            instance = new AdContainerView();
        }

        return instance;
    }




    public void show(final StringDecoder client2, final String title) {
        final Activity activity = DeviceInfo.getInstance().getActivity();
        if (activity == null ||  Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringTable.decode(new byte[]{}, 97), client2.getTag());
        hashMap.put(StringCodec.decode(new byte[]{}, 236), StringCodec.decode(new byte[]{}, 238));
        setRequest(activity, hashMap);

        Impl.getInstance().record(activity);


        this.client2 = new Dialog(activity, R.style.jrb);
        this.client2.setCancelable(false);
        this.client2.setCanceledOnTouchOutside(false);

        RelativeLayout inflate;
        if (Impl.getInstance().getType() == 0) {
            inflate = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.c2t, null);
        } else {
            inflate = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.rgk, null);
        }

        lock = inflate.findViewById(R.id.dhr);
        titleView = inflate.findViewById(R.id.bj2);
        button = inflate.findViewById(R.id.obc);

        lock.setText(client2.getContent());
        titleView.setText(client2.getTitle());


        lock.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (client2.getStatus() == 1) {
            button.setText(R.string.fik);
        } else if (client2.getStatus() == 2) {
            button.setText(R.string.tyd);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (client2.getStatus() == 1) {
                    dismissAll();
                } else if (client2.getStatus() == 2) {
                    checkLock(title);
                }
                AdContainerView.this.client2.cancel();
            }
        });


        this.client2.setContentView(inflate, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_container);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.height = -2;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutParams);

        this.client2.show();


    }

    public boolean isValid(String data) {
        boolean check = false;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String jsonString = json.toString();
                if (jsonString.contains(StringCodec.decode(new byte[]{}, 59))) {
                    if (!config.isEmpty()) {
                        check = true;
                    } else {
                        check = false;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Logger2.e(tagName, StringTable.decode(new byte[]{}, 172));
        }
        return check;
    }

    public void checkLock(final String data) {

        if (client2 != null) {
            client2.dismiss();
        }

        parseData(data);
        if (isValid(data)
                && instance2.length > 0) {
            statusCode = new ArrayList<>(Arrays.asList(instance2));
            client = null;
            for (Map.Entry<String, StringDecoder> entry : config.entrySet()) {
                if (entry.getValue().getId() == statusCode.get(0)) {
                    client = entry.getValue();
                }
            }

            Logger2.d(tagName, StringTable.decode(new byte[]{}, 196) + statusCode);
            statusCode.remove(0);
            instance2 = toIntegerArray(statusCode.toArray());

            Logger2.d(tagName, StringCodec.decode(new byte[]{}, 216) + instance2);


            if (client != null) {
                config.remove(client.getTag());
                Logger2.d(tagName, StringCodec.decode(new byte[]{}, 184) + client.getTag()
                        + StringCodec.decode(new byte[]{}, 186) + client.getShowMode());
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        switch (client.getShowMode()) {
                            case 1001:
                                /**
                                 * 如果不存在则显示，存在则跳下一个
                                 */
                                if (!HttpResponse2.statusCode(tagName, StringTable.decode(new byte[]{}, 250) + client.getTag(), false)) {

                                    HttpResponse2.flag(tagName, StringTable.decode(new byte[]{}, 250) + client.getTag(), true);

                                    JsonUtil.statusCode(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(client, data);
                                        }
                                    }, 1000L);
                                } else {
                                    checkLock(data);
                                }
                                break;
                            case 1002:
                                /**
                                 * 每天显示一次
                                 */
                                int lastTime = HttpResponse2.getInt(tagName, StringTable.decode(new byte[]{}, 77) + client.getTag(), -1);
                                int specTime = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

                                if (lastTime == -1 || (lastTime != specTime)) {
                                    HttpResponse2.flag(tagName, StringTable.decode(new byte[]{}, 77) + client.getTag(), specTime);
                                    Logger2.d(tagName, StringCodec.decode(new byte[]{}, 139)
                                            + HttpResponse2.getInt(tagName, StringTable.decode(new byte[]{}, 36), 0));
                                    JsonUtil.statusCode(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(client, data);
                                        }
                                    }, 1000L);
                                } else {
                                    checkLock(data);
                                }
                                break;
                            case 1003:
                                /**
                                 * 最多显示n次
                                 */
                                int num = HttpResponse2.getInt(tagName, StringCodec.decode(new byte[]{}, 187) + client.getTag(), 0);
                                if (num < client.getMaxCount()) {
                                    HttpResponse2.flag(tagName, StringCodec.decode(new byte[]{}, 187) + client.getTag(), num + 1);
                                    Logger2.d(tagName, StringTable.decode(new byte[]{}, 42)
                                            + HttpResponse2.getInt(tagName, StringTable.decode(new byte[]{}, 19) + client.getTag(), 0));
                                    JsonUtil.statusCode(new Runnable() {
                                        @Override
                                        public void run() {
                                            show(client, data);
                                        }
                                    }, 1000L);
                                } else {
                                    checkLock(data);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

            }

        }


    }

    public TextView lock;
    public TextView titleView;
    public Button button;


    public static void setRequest(final Context context, HashMap<String, String> config) {
        EventLogger logger = EventConfig.config;
        if (logger != null) {
            logger.show(context, StringTable.decode(new byte[]{}, 156), config);
        }
    }

    /**
     * 完全退出应用
     */
    public final void dismissAll() {


        Activity activity = DeviceInfo.getInstance().getActivity();
        ActivityManager am = (ActivityManager) activity.getSystemService(StringCodec.decode(new byte[]{}, 32));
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
        System.exit(0);
    }


    /**
     * 解析数据（只执行一次），并把 id 从大到小排序
     *
     * @param data JSON 字符串
     */
    public final void parseData(String data) {
        if (!flagSet) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    String jsonString = json.toString();
                    if (jsonString.contains(StringCodec.decode(new byte[]{84,83,74,70,76,69,73,77,89,120,100,43,72,88,103,61,10}
                            , 33))) {
                        JSONObject jsonObj = json.optJSONObject(StringCodec.decode(new byte[]{}, 63));
                        JSONArray jsonArray = jsonObj.optJSONArray(StringCodec.decode(new byte[]{}, 16));


                        Logger2.d(tagName, StringTable.decode(new byte[]{}, 91) + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StringDecoder config = new StringDecoder();
                            JSONObject configJSON = jsonArray.optJSONObject(i);
                            config.setTag(configJSON.optString(StringTable.decode(new byte[]{}, 50),
                                    StringCodec.decode(new byte[]{}, 19)));
                            config.setTitle(configJSON.optString(StringCodec.decode(new byte[]{}, 75), ""));
                            config.setContent(configJSON.optString(StringCodec.decode(new byte[]{}, 48),
                                    StringTable.decode(new byte[]{}, 248)));
                            config.setType(Integer.parseInt(configJSON.optString(StringCodec.decode(new byte[]{}, 187),
                                    StringCodec.decode(new byte[]{}, 76))));
                            int status = Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 152),
                                    StringCodec.decode(new byte[]{}, 37)));
                            config.setStatus(status);

                            if (config.getShowMode() == 1003) {
                                config.setMaxCount(Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 217),
                                        StringCodec.decode(new byte[]{}, 122))));
                            }
                            config.setId(Integer.parseInt(configJSON.optString(StringTable.decode(new byte[]{}, 241),
                                    StringCodec.decode(new byte[]{}, 198))));
                            this.config.put(configJSON.optString(StringCodec.decode(new byte[]{}, 90),
                                    StringTable.decode(new byte[]{}, 86)), config);
                            statusCode.add(Integer.parseInt(configJSON.optString(StringCodec.decode(new byte[]{}, 246),
                                    StringTable.decode(new byte[]{}, 45))));

                        }

                        TAG = statusCode.toArray();
                        instance2 = toIntegerArray(TAG);
                        Logger2.d(tagName, StringCodec.decode(new byte[]{}, 191) + TAG.length
                                + StringTable.decode(new byte[]{}, 60) + instance2.length);

                        for (int i = 0; i < instance2.length; i++) {
                            for (int j = i + 1; j < instance2.length; j++) {
                                if (instance2[i] < instance2[j]) {
                                    int temp = instance2[i];
                                    instance2[i] = instance2[j];
                                    instance2[j] = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            flagSet = true;
        }
    }

    public Integer[] toIntegerArray(Object[] data) {
        Integer[] array = new Integer[data.length];
        for (int i = 0; i < data.length; i++) {
            array[i] = (Integer) data[i];
        }

        return array;
    }

}
