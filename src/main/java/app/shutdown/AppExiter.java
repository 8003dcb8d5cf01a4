/*
 * Shuts the app down and reads integer settings. exitApp closes the app's tasks, kills its other
 * processes, finishes the activity and ends its own process. getConfigInt looks up a value in the
 * ConfigStore held by DeviceInfo. If that store is null, it parses one from text that readXmlValue
 * pulls out of an XML file in the app's files directory. hasConfigInt, logConfigFlag and logStatus
 * turn that lookup into a positive-or-not flag.
 */
package app.shutdown;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import sdk.core.common.util.log.Logger2;
import com.device.info.DeviceInfo;
import sdk.ads.core.core.util.ConfigStore;
import sdk.core.core.base.base.AltStringDecoder;
import sdk.core.core.base.base.StringDecoder;

/**
 * 应用退出工具类
 */
public class AppExiter
{
    /**
     * Runs four steps in a fixed order: remove tasks, kill sibling processes, finish the activity,
     * then end this process last, so the earlier steps still run.
     */
    public static void exitApp(Activity activity)
    {
        // 1. 关闭所有Activity（包括当前和其他任务中的Activity）
        ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{},16));

        // 关闭当前任务栈中的Activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Task listing and finishAndRemoveTask exist only from Lollipop on, so older devices
            // skip straight to the process loop.
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            if (appTasks != null)
            {
                for (ActivityManager.AppTask task : appTasks) {
                    Logger2.logInfo(AltStringDecoder.decode(new byte[]{},230),
                                    AltStringDecoder.decode(new byte[]{},73) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }

        // 2. 结束应用进程（无论应用是否前台）
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            Logger2.logStatus(StringDecoder.decode(new byte[]{},163),
                            StringDecoder.decode(new byte[]{},204) + process.processName);

            // 跳过当前进程，只杀其他进程
            if (process.pid != Process.myPid()) {
                Logger2.logStatus(AltStringDecoder.decode(new byte[]{},86),
                                AltStringDecoder.decode(new byte[]{},144) + process.processName);

                Process.killProcess(process.pid);
            }
        }

        // 3. 关闭当前Activity（确保完全退出）
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }

        // 4. 强制退出应用（系统级杀进程）
        Process.killProcess(Process.myPid());
        // Reached only if killProcess on our own pid has not already ended the process.
        System.exit(0); // 确保JVM退出
    }

    // 读取整型配置，缺失或无法解析时返回 -1
    public static int getConfigInt(String key) {
        ConfigStore configStore = DeviceInfo.getInstance().getConfigStore();
        // When DeviceInfo holds no store, one is rebuilt from the stored XML text; an empty or
        // missing text leaves configStore null and the method returns -1.
        if (configStore == null) {
            String stored = readXmlValue(AltStringDecoder.decode(new byte[]{},164));
            if (stored != null && stored.length() > 0) {
                configStore = ConfigStore.parse(stored);
            }
        }
        if (configStore != null) {
            String value = configStore.getString(key, "");
            Logger2.logStatus(StringDecoder.decode(new byte[]{},1),
                    StringDecoder.decode(new byte[]{},56) + key + AltStringDecoder.decode(new byte[]{},120) + value);

            // -1 stands for an absent, empty or unparsable value alike, e.g. "" gives -1, "abc"
            // gives -1, "12" gives 12; a stored "-1" cannot be told apart.
            if (TextUtils.isEmpty(value)) {
                return -1;
            }
            try {
                return Integer.parseInt(value);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    public static void sleepQuietly(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt is only printed, so the interrupted flag stays cleared and the caller
            // returns as if the full sleep had passed.
            e.printStackTrace();
        }
    }

    public static boolean hasConfigInt(String key) {
        // Only strictly positive values count, so "0", "-5", missing or unparsable values all give
        // false.
        return getConfigInt(key) > 0;
    }

    public static boolean logConfigFlag() {
        boolean flag = hasConfigInt(AltStringDecoder.decode(new byte[]{},175));
        Logger2.logStatus(AltStringDecoder.decode(new byte[]{},9),
                StringDecoder.decode(new byte[]{},192) + flag);
        return flag;
    }

    // 从应用私有目录下的 XML 文件中读取指定标签的文本，失败时返回 null
    public static String readXmlValue(String tagName) {
        // The path is built on each call from the context's private files directory.
        String absolutePath = DeviceInfo.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + AltStringDecoder.decode(new byte[]{},8);
        File file = new File(absolutePath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // External entities are turned off where the parser allows it; a parser that rejects
            // these features keeps its defaults.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // 解析器不支持这些特性时沿用默认设置
        }
        String value = null;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // Takes the first element with this tag anywhere under the root; a missing tag, file
            // or parse error leaves value null.
            Element element = (Element) factory.newDocumentBuilder().parse(inputStream).getDocumentElement().getElementsByTagName(tagName).item(0);
            if (element != null) {
                value = element.getTextContent();
            }
        }
        catch (Exception e) {
        }
        return value;
    }

    public static boolean logStatus()
    {
        // Same check as logConfigFlag, with a different key and log text.
        boolean flag = hasConfigInt(StringDecoder.decode(new byte[]{},158));
        Logger2.logStatus(StringDecoder.decode(new byte[]{},175),
                AltStringDecoder.decode(new byte[]{},17) + flag);
        return flag;
    }

}
