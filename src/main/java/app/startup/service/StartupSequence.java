/*
 * Builds a list of startup initializers from registered class names and reports the outcome to a
 * callback, once per instance. init registers every name, then records step 2 after a 5 second
 * delay when any name is listed, or step 1 at once when none is. step stores the step key in
 * PrefStore and, if a callback is set, posts its onFinish to the main thread a single time. The
 * callback has to be set before the step runs, or onFinish is never called.
 */
package app.startup.service;

import java.util.ArrayList;
import java.util.List;

import app.startup.core.common.base.BaseSingleton;
import app.startup.core.common.util.MainThread;
import app.deviceinfo.common.core.storage.PrefStore;

/**
 * context初始化流程器
 */
public class StartupSequence extends BaseSingleton {

    /**
     * 待注册的初始化器类名
     */
    public static final List<String> initializerNames = new ArrayList<>();

    /**
     * Holds only the initializers that reported ready for the application when they were
     * registered.
     */
    public final List<ContextInitializer> initializers = new ArrayList<>();

    public boolean started = false;

    public ResultCallback callback = null;

    static {
        app.core.core.common.common.TextCipher.decode(new byte[]{}, 148);
    }

    /**
     * The one instance that BaseSingleton keeps for this class.
     */
    public static StartupSequence instance() {
        return (StartupSequence) BaseSingleton.getInstance(StartupSequence.class);
    }

    public final void registerAll() {
        for (String className : initializerNames) {
            register(className);
        }
    }

    /**
     * 按类名实例化初始化器，已就绪的加入列表；类型匹配即返回true
     */
    public final boolean register(String className) {
        // A null name is refused. A name that is not a ContextInitializer subtype, or whose lookup
        // or construction throws, also returns false, after the trace is printed.
        if (className == null) return false;
        try {
            Class<ContextInitializer> thisClass = ContextInitializer.class;
            Class oClass = Class.forName(className);
            if (thisClass.isAssignableFrom(oClass)) {
                ContextInitializer initializer = (ContextInitializer) oClass.newInstance();
                if (initializer.isReady(com.device.info.DeviceInfo.getInstance().getApplication())) {
                    initializers.add(initializer);
                }
                // Returns true for any matching type, even when isReady left the initializer out
                // of the list.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void init() {
        // Guards against a second run; started is never reset here.
        if (this.started) return;
        this.started = true;
        registerAll();

        // Decides by the number of names listed, not by how many initializers registered.
        if (initializerNames.size() > 0) {
            scheduleStep();
        } else {
            step(1);
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 记录当前步骤，并在主线程回调一次onFinish
     */
    public void step(int step) {
        final String key = app.core.core.common.common.TextCipher.decode(new byte[]{},215) + step;
        PrefStore.putString(app.core.core.common.common.KeyCipher.decode(new byte[]{},10), key);
        if (this.callback != null) {
            if (step == 2) {
                PrefStore.putString(app.core.core.common.common.TextCipher.decode(new byte[]{},98), app.core.core.common.common.TextCipher.decode(new byte[]{},215));
            }
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread and cleared after the call, so onFinish
                    // runs only once even if step fires twice.
                    if (callback != null) {
                        callback.onFinish();
                        callback = null;
                    }
                }
            });
        }
    }

    public void scheduleStep() {
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                step(2);
            }
        }, 5000);
    }

    public interface InitMarker {
    }

    public static class Marker implements InitMarker {
    }

    public interface ResultCallback {
        void onFinish();
    }

}
