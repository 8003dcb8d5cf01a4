/*
 * Loads extension classes named in JSON asset files, starts them in two passes, and forwards app
 * and activity lifecycle events to registered listeners. applicationAttachBaseContext fills
 * extNames and runs the reInit pass before telling listeners; init runs the init pass separately.
 * Each pass runs at most once per loader, guarded by its own flag. Both passes share the instances
 * map, so an AppExtension built in one pass is reused, not rebuilt, by the other. Classes that are
 * not AppExtension get a Context-taking method called reflectively on a fresh instance in each
 * pass and are never stored.
 */
package app.module.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.core.impl.impl.StringCodec;
import app.core.core.impl.impl.StringTable;
import app.module.core.core.config.AssetConfig;
import app.module.core.impl.base.BaseSingleton;
import app.sdk.bridge.GameSettings;
import com.device.info.DeviceInfo;
import sdk.core.common.util.log.Logger2;

public final class ExtensionLoader extends BaseSingleton {

    /**
     * Listeners are called in the order they were added; null entries are skipped, and a listener
     * added twice is called twice.
     */
    public interface LifeCycleListener {
        void onActivityCreate(Activity activity);

        void onActivityPause(Activity activity);

        void onActivityResume(Activity activity);

        void onAppAttachBaseContext(Application application);

        void onAppCreate(Application application);
    }

    /**
     * Only one callback is held at a time; setOnPayResult replaces it and null clears it.
     */
    public interface ResultCallback {
        void onResult(int resultCode, long adAction);
    }

    private final ArrayList<LifeCycleListener> lifeCycleListeners;

    private final ArrayList<String> extNames;

    /**
     * Set at the start of init and reInit, so a later call does nothing even if extNames has
     * changed since.
     */
    private boolean initialized;

    private boolean reInitialized;

    private ResultCallback resultCallback;
    /**
     * Keyed by class name; only AppExtension instances are stored, so other classes are
     * constructed again on each pass.
     */
    private HashMap<String, AppExtension> instances;

    public ExtensionLoader() {
        lifeCycleListeners = new ArrayList<LifeCycleListener>();
        extNames = new ArrayList<String>();
        initialized = false;
        reInitialized = false;
        resultCallback = null;
        instances = new HashMap<String, AppExtension>();
    }

    public static ExtensionLoader getInstance() {
        return (ExtensionLoader) getInstance(ExtensionLoader.class);
    }

    // Collects extension class names from the JSON files of an assets folder.
    public void loadExtNames(Context context) {
        // Cleared first so repeated calls don't pile up names. The try wraps the whole loop, so an
        // IOException or JSONException in one file ends the scan: names from earlier files stay
        // and later files are skipped.
        extNames.clear();
        try {
            final String folder = AssetConfig.getInstance().getPath(StringTable.decode(new byte[]{}, 174));
            String[] files = context.getAssets().list(folder);
            if (files != null && files.length > 0) {
                for (String file : files) {
                    if (file.endsWith(StringTable.decode(new byte[]{}, 119))) {
                        // readAsset returns "" for a missing or unreadable asset, and the isEmpty
                        // check below skips it.
                        final String decodeString = GameSettings.readAsset(context, folder + StringCodec.decode(new byte[]{}, 36) + file);
                        if (!TextUtils.isEmpty(decodeString)) {
                            JSONObject jsonObject = new JSONObject(decodeString);
                            if (jsonObject.has(StringCodec.decode(new byte[]{}, 21))) {
                                // getString throws JSONException when its key is absent, and the
                                // outer catch then ends the scan of the remaining files.
                                extNames.add(jsonObject.getString(StringCodec.decode(new byte[]{}, 194)));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void activityOnCreate(Activity activity) {
        // A for-each loop, so a listener added from inside a callback raises
        // ConcurrentModificationException.
        for (LifeCycleListener impl : lifeCycleListeners) {
            if (impl != null) {
                impl.onActivityCreate(activity);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (LifeCycleListener impl : lifeCycleListeners) {
            if (impl != null) {
                impl.onActivityPause(activity);
            }
        }
    }

    public void activityOnResume(Activity activity) {
        for (LifeCycleListener impl : lifeCycleListeners) {
            if (impl != null) {
                impl.onActivityResume(activity);
            }
        }
    }

    public void addLifeCycleListener(LifeCycleListener impl) {
        lifeCycleListeners.add(impl);
    }

    public void applicationAttachBaseContext(Application application) {
        // Names must be loaded before reInit reads them; since reInit runs once, a second attach
        // reloads the names but starts no new extensions.
        loadExtNames(application);
        reInit();
        for (LifeCycleListener impl : lifeCycleListeners) {
            if (impl != null) {
                impl.onAppAttachBaseContext(application);
            }
        }
    }

    /**
     * Only tells listeners; the extensions' init runs through init() and not from here.
     */
    public void applicationOnCreate(Application application) {
        for (LifeCycleListener impl : lifeCycleListeners) {
            if (impl != null) {
                impl.onAppCreate(application);
            }
        }
    }

    public void init() {
        Logger2.logMessage(StringTable.decode(new byte[]{}, 37), StringTable.decode(new byte[]{}, 243) + extNames.toString());
        if (!initialized) {
            initialized = true;
            Iterator<String> it = extNames.iterator();
            while (it.hasNext()) {
                String name = it.next();
                // initExts catches its own exceptions, so one failing extension does not stop the
                // loop.
                initExts(name);
            }
        }
    }

    /**
     * Public, so it can be called for any name directly, without the initialized guard of init().
     */
    public void initExts(String name) {
        Logger2.logMessage(StringTable.decode(new byte[]{}, 111), StringTable.decode(new byte[]{}, 15) + name);

        ClassLoader loader = ExtensionLoader.class.getClassLoader();
        try {
            Class<?> clz;
            Object instance = null;
            if (!instances.containsKey(name)) {
                // Loaded through this class's own loader; newInstance needs an accessible no-arg
                // constructor, and any failure is caught below and printed.
                clz = loader.loadClass(name);
                instance = clz.newInstance();
                if (instance == null) {
                    return;
                }
                if (instance instanceof AppExtension) {
                    Logger2.logEvent(StringCodec.decode(new byte[]{}, 99), StringTable.decode(new byte[]{}, 193));
                    AppExtension ext = (AppExtension) instance;
                    // The flag is set before init, but the instance is stored only after init
                    // returns; if init throws, the map stays without it and a later call
                    // constructs a new one.
                    ext.initialized = true;
                    ext.init(DeviceInfo.getInstance().getApplication());
                    instances.put(name, ext);
                    return;
                }
                // Other classes get a (Context) method, named by the decoded string, invoked reflectively.
                String methodName = StringTable.decode(new byte[]{}, 3);
                // getDeclaredMethod sees only methods declared by the class itself with exactly
                // one Context parameter, and throws NoSuchMethodException when none matches.
                Method md = clz.getDeclaredMethod(methodName, Context.class);
                if (md != null) {
                    // Gets DeviceInfo's context, while AppExtension subclasses get its
                    // Application.
                    md.invoke(instance, DeviceInfo.getInstance().getContext());
                }
                return;
            }

            Logger2.logEvent(StringCodec.decode(new byte[]{}, 143), StringTable.decode(new byte[]{}, 98) + name);
            // Reached when the name is already mapped, for example after reInit created it: reInit
            // sets only reInitialized, so initialized is still false here and init runs on that
            // same object.
            AppExtension ext = instances.get(name);
            if (ext != null) {
                if (!ext.initialized) {
                    Logger2.logEvent(StringCodec.decode(new byte[]{}, 217), StringTable.decode(new byte[]{}, 238));

                    ext.init(DeviceInfo.getInstance().getApplication());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPayResult(int resultCode, long adAction) {
        if (resultCallback != null) {
            resultCallback.onResult(resultCode, adAction);
        }
    }

    /**
     * Same steps as initExts, but with reInit, the reInitialized flags and its own decoded method
     * name; continue takes the place of return so the loop goes on to the next name.
     */
    public void reInit() {
        if (!reInitialized) {
            reInitialized = true;
            Iterator<String> it = extNames.iterator();
            while (it.hasNext()) {
                String name = it.next();
                ClassLoader loader = ExtensionLoader.class.getClassLoader();
                try {
                    Class<?> clz;
                    Object instance = null;
                    if (!instances.containsKey(name)) {
                        clz = loader.loadClass(name);
                        instance = clz.newInstance();
                        if (instance == null) {
                            continue;
                        }
                        if (instance instanceof AppExtension) {
                            Logger2.logEvent(StringCodec.decode(new byte[]{}, 130), StringCodec.decode(new byte[]{}, 242));
                            AppExtension ext = (AppExtension) instance;
                            // Stored after reInit so the later init pass reuses this object
                            // instead of building a second one.
                            ext.reInitialized = true;
                            ext.reInit(DeviceInfo.getInstance().getApplication());
                            instances.put(name, ext);
                            continue;
                        }
                        String methodName = StringTable.decode(new byte[]{}, 53);
                        Method md = clz.getDeclaredMethod(methodName, Context.class);
                        if (md != null) {
                            md.invoke(instance, DeviceInfo.getInstance().getContext());
                        }
                        continue;
                    }

                    Logger2.logEvent(StringTable.decode(new byte[]{}, 44), StringCodec.decode(new byte[]{}, 217) + name);
                    AppExtension ext = instances.get(name);
                    if (ext != null) {
                        if (!ext.reInitialized) {
                            Logger2.logEvent(StringTable.decode(new byte[]{}, 254), StringTable.decode(new byte[]{}, 79));

                            ext.reInit(DeviceInfo.getInstance().getApplication());
                        }
                    }
                } catch (Exception e) {
                    // Caught per name, inside the loop, so one bad class does not end the pass.
                    e.printStackTrace();
                }
            }
        }
    }

    public void setOnPayResult(ResultCallback callback) {
        resultCallback = callback;
    }
}
