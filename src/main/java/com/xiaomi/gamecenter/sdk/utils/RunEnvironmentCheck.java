/*
 * Resolves an app's launcher activity name and runs APK element checks through
 * CheckApkElementUtil. Each public method first offers its call to PatchProxy with
 * changeQuickRedirect and its own numeric id; when the proxy reports the call as supported, that
 * result is returned and the body is skipped. The shared primaryMode flag picks which element list
 * checkApkElements passes on before the common-element and APK checks run.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.List;

import stringprotect.runtime.runtime.decoder.decoder.StringDecoder2;
import stringprotect.runtime.runtime.decoder.decoder.StringDecoder;

public class RunEnvironmentCheck {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by checkApkElements on each call: true selects primaryElements and false selects
     * fallbackElements.
     */
    public static boolean primaryMode = true;

    public static final String[] primaryElements = {};

    public static final String[] fallbackElements = {};

    public static final String[] commonElements = {};

    public static final String[] groupOneElements = {};

    public static final String[] groupTwoElements = {};

    public static final String[] groupThreeElements = {};

    /**
     * Returns the class name of the first matching activity whose package equals packageName, or
     * else a decoded prefix joined with packageName.
     */
    public static String findLauncherActivity(Context context, String packageName) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, packageName}, null,
                changeQuickRedirect, true, 1774, new Class[]{Context.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 181), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, 46));
        intent.addFlags(0x10000000);
        PackageManager pm = context.getPackageManager();
        // Flags of 0 add no query options; an empty list goes straight to the fallback return.
        final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo app : apps) {
            if (app.activityInfo.packageName.equals(packageName)) {
                return app.activityInfo.name;
            }
        }
        // No matching activity found: build a fallback name from the package
        return StringDecoder2.decode(new byte[]{}, 210) + packageName;
    }

    public static void checkApkElements(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 1772, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        if (primaryMode) {
            CheckApkElementUtil.checkElements(context, primaryElements);
        } else {
            CheckApkElementUtil.checkElements(context, fallbackElements);
        }

        // Runs after the mode-specific check whatever primaryMode holds, and checkApk then runs
        // last.
        CheckApkElementUtil.checkCommonElements(context, commonElements);

        CheckApkElementUtil.checkApk(context);
    }

    /**
     * Passes the three group arrays in the order one, two, three and does not read primaryMode.
     */
    public static void checkExtraApkElements(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null,
                changeQuickRedirect, true, 1773, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        //检测apk元素，第一组，第二组，第三组
        CheckApkElementUtil.checkElementGroups(context, groupOneElements, groupTwoElements, groupThreeElements);
    }
}
