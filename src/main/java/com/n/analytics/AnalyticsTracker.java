/*
 * Fans analytics and lifecycle callbacks out to a list of plugin objects built at startup, and
 * mirrors some events to AdManager2's keyBehaviorEvent. During applicationAttachBaseContext,
 * loadPlugins reads XML snippets through PluginConfigReader and takes one class name from each,
 * and createPlugin builds each class that implements AnalyticsPlugin by reflection. Every later
 * callback loops over that list in load order. The instance comes from BaseTracker.getInstance,
 * and its plugins, initialized and engineState fields are shared by all calls and are read and
 * written without locking.
 */
package com.n.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.info.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.cache.text.codec.strings.StringDecoder;
import app.cache.text.codec.strings.TextDecoder;
import app.device.ads.AdManager2;
import app.device.cache.config.remote.RemoteConfig;
import app.device.cache.store.tracker.BaseTracker;
import app.device.cache.store.util.LevelProvider;
import app.device.cache.store.util.PluginConfigReader;
import app.deviceinfo.common.core.storage.PrefStore;
import app.device.system.AnalyticsPlugin;

public class AnalyticsTracker
        extends BaseTracker {

    /**
     * Filled only by createPlugin, so it stays empty until applicationAttachBaseContext runs and
     * any callback before then reaches no plugin.
     */
    private final List<AnalyticsPlugin> plugins = new ArrayList<AnalyticsPlugin>();
    private boolean initialized;
    /**
     * Set once by reportToEngine and never reset, so if the first lookup fails, engine reporting
     * stays off for the life of this instance.
     */
    private int engineState;

    public AnalyticsTracker() {
        engineState = -1;
        initialized = false;
    }

    /**
     * Parses each config string as its own XML document and takes the text of the first element
     * under the root whose tag name comes from TextDecoder.decode. Names are deduplicated in
     * first-seen order: configs naming A, B, A give [A, B]. An IO or parse error ends the loop
     * over configs, but names gathered before it are still instantiated, because instantiation
     * runs after the try block.
     */
    private void loadPlugins(Context context) {
        List<String> configList = null;
        List<String> pluginClassNamesList = new ArrayList<String>();
        try {
            configList = PluginConfigReader.readPluginConfig(context, RemoteConfig.getInstance().getString(StringDecoder.decode(new byte[]{}, 203)));
            // With no config there are no names, so no plugin is created.
            if (configList == null || configList.size() == 0) return;
            for (String config : configList) {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // getBytes() uses the platform default charset to turn the string back into bytes
                // for the parser.
                Document document = db.parse(new ByteArrayInputStream(
                        config.getBytes()));
                Element element = document.getDocumentElement();
                if (element == null) continue;
                Element className = (Element) element.getElementsByTagName(TextDecoder.decode(new byte[]{},
                        133)).item(0);
                // A root without the tag contributes no name, and the next config is read.
                if (className == null)
                    continue;
                String name = className.getTextContent();
                if (pluginClassNamesList.contains(name))
                    continue;
                pluginClassNamesList.add(name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        for (String pluginClassName : pluginClassNamesList) {
            createPlugin(pluginClassName, context);
        }
    }

    /**
     * Loads the class through this tracker's own class loader and builds it with
     * Class.newInstance, which needs an accessible no-argument constructor. A class that does not
     * implement AnalyticsPlugin is dropped without an error.
     */
    private void createPlugin(String className, Context context) {
        if (className == null)
            return;
        ClassLoader loader = this.getClass().getClassLoader();
        try {
            Class<?> cls = loader.loadClass(className);
            if (AnalyticsPlugin.class.isAssignableFrom(cls)) {
                plugins.add((AnalyticsPlugin) cls.newInstance());
            }
        } catch (Exception e) {
            // missing or non-instantiable plugin classes are skipped
        }
    }

    /**
     * Goes through BaseTracker's lookup keyed by class, and casts its result to AnalyticsTracker.
     */
    public static AnalyticsTracker getInstance() {
        return (AnalyticsTracker) BaseTracker.getInstance(AnalyticsTracker.class);
    }

    /**
     * On the first call it probes AdManager2.getInstance(). engineState is set to 0 before the
     * probe, so any Throwable, including a class that is absent at runtime, leaves it at 0. Only
     * when the probe succeeds is the event forwarded, and params may be null.
     */
    public void reportToEngine(String eventId, HashMap<String, String> params) {
        // -1: not checked yet, 0: engine unavailable, 1: engine available
        if (engineState == -1) {
            engineState = 0;
            try {
                AdManager2.getInstance();
                engineState = 1;
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        if (engineState != 1)
            return;
        AdManager2.getInstance().keyBehaviorEvent(eventId, params);
    }

    /**
     * The lifecycle callbacks below only forward to each plugin in load order; with no plugins
     * loaded they do nothing.
     */
    @Override
    public void activityOnActivityResult(Activity activity, int requestCode,
                                         int resultCode, Intent data) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void activityOnCreate(Activity activity) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.onCreate(activity);
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.onDestroy(activity);
    }

    @Override
    public void activityOnPause(Activity activity) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.onPause(activity);
    }

    @Override
    public void activityOnResume(Activity activity) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.onResume(activity);
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context context) {
        // Plugins are loaded here, before they receive this callback, and the application is the
        // Context used to read the config.
        this.loadPlugins(application);
        for (AnalyticsPlugin plugin : plugins)
            plugin.applicationAttachBaseContext(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.applicationOnCreate(application);
    }

    @Override
    public void bonus(double coin, int source) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.bonus(coin, source);
    }

    @Override
    public void bonus(String goods, int amount, double coin, int source) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.bonus(goods, amount, coin, source);
    }

    @Override
    public void buy(String goods, int amount, double coin) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.buy(goods, amount, coin);
    }

    /**
     * Ids that are empty or lack the prefix from TextDecoder.decode go to the plugins and the
     * engine with no parameters. Prefixed ids get level parameters from LevelProvider. For level
     * 45, one key gets "40" and another key gets a fixed value. For level 12, a third key gets
     * "12". In both cases a fourth key holds the real level. The map overload then delivers the
     * event.
     */
    @Override
    public void event(Context context, String eventId) {
        if (TextUtils.isEmpty(eventId) || !eventId.startsWith(TextDecoder.decode(new byte[]{},
                8))) {
            for (AnalyticsPlugin plugin : plugins)
                plugin.event(context, eventId);
            reportToEngine(eventId, null);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        int level = LevelProvider.getInstance().getLevel();
        if (level > 40) {
            params.put(StringDecoder.decode(new byte[]{},
                    240), 40 + "");
            params.put(StringDecoder.decode(new byte[]{},
                    114), TextDecoder.decode(new byte[]{},
                    164));
        } else {
            params.put(TextDecoder.decode(new byte[]{},
                    172), level + "");
        }
        params.put(StringDecoder.decode(new byte[]{},
                126), level + "");
        event(context, eventId, params);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        // A null label falls back to the one-argument overload, so the prefix and level logic
        // applies.
        if (label == null) {
            event(context, eventId);
            return;
        }
        for (AnalyticsPlugin plugin : plugins)
            plugin.event(context, eventId, label);
        HashMap<String, String> map = new HashMap<String, String>(1);
        // The engine gets a one-entry map keyed by the event id itself: eventId "x" with label "y"
        // sends {x=y}.
        map.put(eventId, label);
        reportToEngine(eventId, map);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> attributes) {
        try {
            // Copying a null attributes map throws NullPointerException, which the catch absorbs,
            // so nothing is sent. Each plugin and the engine get a fresh copy, so one receiver's
            // changes to its map do not reach another. A Throwable from any plugin skips the
            // remaining plugins and the engine report.
            HashMap<String, String> map = new HashMap<String, String>(attributes);
            for (AnalyticsPlugin plugin : plugins) {
                plugin.event(context, eventId, new HashMap<String, String>(map));
            }
            reportToEngine(eventId, new HashMap<String, String>(map));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        // Reaches plugins only, not the engine, and every plugin shares the caller's map object.
        for (AnalyticsPlugin plugin : plugins)
            plugin.eventValue(context, eventId, map, value);
    }

    @Override
    public void failLevel(String level, String cause) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.failLevel(level, cause);
        }
        // The engine event id is a decoded prefix joined to the level string, as in finishLevel,
        // setPlayerLevel and startLevel.
        reportToEngine(StringDecoder.decode(new byte[]{},
                100) + level, null);
    }

    @Override
    public void finishLevel(String level, String msg) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.finishLevel(level, msg);
        }
        reportToEngine(TextDecoder.decode(new byte[]{},
                108) + level, null);
    }

    @Override
    public void init(Context context) {
        // The flag makes plugin init and the events below run at most once per instance, even if
        // init is called again.
        if (!initialized) {
            initialized = true;
            for (AnalyticsPlugin plugin : plugins)
                plugin.init(context);
            // Reads a stored int that defaults to 0. When it is 0, it stores 1 under a decoded key
            // and fires one extra event before the event that every first init sends.
            if (PrefStore.getInt(TextDecoder.decode(new byte[]{},
                    64), 0) == 0) {
                PrefStore.putInt(StringDecoder.decode(new byte[]{},
                        251), 1);
                event(context, TextDecoder.decode(new byte[]{},
                        49));
            }
            event(context, TextDecoder.decode(new byte[]{},
                    192));
        }
    }

    @Override
    public void limitedEvent(Context context, String eventId, HashMap<String, String> map) {
        // A null map is replaced by a new one. A non-null map is changed in place, so the caller
        // sees the added entries.
        if (map == null) {
            map = new HashMap<String, String>();
        }

        // Wi-Fi SSID, volume level, battery level and battery status are added as strings under
        // decoded keys, and a key already in the map is overwritten.
        map.put(StringDecoder.decode(new byte[]{},
                67), DeviceInfo.getWifiSsid());

        map.put(StringDecoder.decode(new byte[]{},
                41), "" + DeviceInfo.getVolumeLevel());

        map.put(StringDecoder.decode(new byte[]{},
                203), "" + DeviceInfo.getBatteryLevel());

        map.put(StringDecoder.decode(new byte[]{},
                200), "" + DeviceInfo.getBatteryStatus());

        // Sent through each plugin's map event but not reported to the engine.
        for (AnalyticsPlugin plugin : plugins) {
            plugin.event(context, eventId, map);
        }
    }

    @Override
    public void onPageEnd(String page) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onPageEnd(page);
        }
    }

    @Override
    public void onPageStart(String page) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.onPageStart(page);
        }
    }

    /**
     * Like the other commerce callbacks, pay reaches the plugins only.
     */
    @Override
    public void pay(double cash, double coin, int source) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.pay(cash, coin, source);
        }
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int source) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.pay(cash, item, amount, price, source);
        }
    }

    @Override
    public void profileSignIn(String uid) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.profileSignIn(uid);
        }
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        for (AnalyticsPlugin plugin : plugins)
            plugin.profileSignIn(provider, uid);
    }

    @Override
    public void profileSignOff() {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.profileSignOff();
        }
    }

    @Override
    public void setAccountId(String accountId) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setAccountId(accountId);
        }
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> events) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setFirstLaunchEvent(context, events);
        }
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setOpenGLContext(gl);
        }
    }

    @Override
    public void setPlayerLevel(int level) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.setPlayerLevel(level);
        }
        // The stored level is what event(Context, String) later reads for prefixed event ids.
        LevelProvider.getInstance().setLevel(level);
        reportToEngine(StringDecoder.decode(new byte[]{},
                231) + level, null);
    }

    @Override
    public void startLevel(String level) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.startLevel(level);
        }
        reportToEngine(StringDecoder.decode(new byte[]{},
                2) + level, null);
    }

    /**
     * The params map goes to each plugin as-is, so a plugin that changes it affects the plugins
     * after it.
     */
    @Override
    public void trackCommonParameter(Map<String, Object> params) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.trackCommonParameter(params);
        }
    }

    @Override
    public void trackCustomParameter(String parameter) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.trackCustomParameter(parameter);
        }
    }

    @Override
    public void use(String item, int amount, double price) {
        for (AnalyticsPlugin plugin : plugins) {
            plugin.use(item, amount, price);
        }
    }

}
