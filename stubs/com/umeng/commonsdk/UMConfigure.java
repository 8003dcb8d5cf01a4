// Stand-in for Umeng's common SDK set-up (UMConfigure): nothing is sent; each call is recorded and printed.
package com.umeng.commonsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("Umeng " + call);
    }

    public static void preInit(Context context, String appKey, String channel) {
        record("UMConfigure.preInit(" + appKey + ", " + channel + ")");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        record("UMConfigure.init(" + appKey + ", " + channel + ", " + deviceType + ")");
    }
}
