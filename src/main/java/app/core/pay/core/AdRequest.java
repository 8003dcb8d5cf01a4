/*
 * Singleton that connects reflectively loaded ad and pay plugins to the host app's lifecycle and
 * to order delivery. Stored XML entries supply two lists of class names and a map of id counts.
 * applicationAttachBaseContext must run first: its initFromAssets fills those lists, and
 * loadPlugins then builds AppPlugin instances from them. The first activityOnCreate calls init,
 * which builds AdPlugin adapters from the other list. Orders (ConfigProvider) enter through
 * retryOrder or removeListenerOf and fan out to the chosen adapter, to PayService via payOrder, to
 * the listener fields and to the shared handler. The payment type is chosen by checkPayType from
 * adapter availability, marketType and activityShown.
 */
package app.core.pay.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fy.ayck.mi.R;
import com.obravel.ConfigStore;
import com.stats.StatsReporter;
import com.p.plugin.AppPlugin;
import com.qq.e.base.IInApp;
import com.ads.plugin.AdPlugin;
import com.platform.PlatformInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.core.core.PayService;
import app.core.pay.channel.ChannelResult;
import app.core.pay.channel.ChannelStatus;
import app.core.sdk.base.common.SingletonBase;
import app.core.sdk.base.core.FlagHolder;
import app.core.sdk.base.task.BackgroundExecutor;
import app.core.sdk.base.ui.DisplayUtil;
import app.core.sdk.base.util.MainThreadRunner;
import app.core.sdk.base.util.TimeSync;
import app.core.sdk.base.util.JsonUtil;
import sdk.core.common.util.log.Logger2;
import app.core.sdk.base.util.TaskRunner;
import app.deviceinfo.common.core.storage.PrefStore;
import app.core.sdk.base.util.ValueReader;
import app.core.sdk.sdk.account.KeyResolver;
import com.device.info.DeviceInfo;
import app.core.sdk.sdk.config.SdkConfig;
import app.sdk.sdk.base.base.StringDecoder;
import app.sdk.sdk.base.base.StringTable;
import app.pay.order.config.ConfigProvider;

/**
 * Held as a single shared instance through SingletonBase. Most fields are public and mutable. Only
 * init, initFromAssets and loadPlugins synchronize, and each does so only around its own one-shot
 * setup.
 */
public class AdRequest extends SingletonBase {


    /**
     * Static and filled by loadPluginConfigs. listenerClassNames is the source for AppPlugin
     * instances in loadPlugins, and pluginClassNames is the source for AdPlugin adapters in init.
     * Each list holds distinct names in first-seen order.
     */
    public static final List<String> listenerClassNames = new ArrayList<>();
    public static final List<String> pluginClassNames = new ArrayList<>();

    /**
     * Maps an id text from a config entry to its count. getIdCount looks names up here, so
     * marketType and activityShown resolve to 0 when their name is absent.
     */
    public final HashMap<String, Integer> idCounts = new HashMap<>();
    /**
     * Adapter type read from the asset XML in initFromAssets. getCurrentPayType returns it only
     * while an adapter of that type passes removeSource.
     */
    public int activityShown = 0;
    /**
     * When nonzero, getDefaultPayType returns this value in place of any stored default below 10.
     */
    public int marketType = 0;
    /**
     * Filled once in init and never pruned. Lifecycle forwarding skips entries whose isInitialized
     * is false at the time of the call.
     */
    public final List<AdPlugin> adapters = new ArrayList<>();
    public final List<AppPlugin> plugins = new ArrayList<>();

    /**
     * Orders from showAdInternal that arrived while container was null. setContext delivers and
     * clears them.
     */
    public final List<ConfigProvider> pendingCallbacks = new ArrayList<>();

    public static AdRequest getInstance() {
        return (AdRequest) SingletonBase.getInstance(AdRequest.class);
    }

    /**
     * A null callback means the feature is absent: isExitGame, isMoreGame and isCertificationed
     * test these fields for null. The open methods run the callbacks on the main thread.
     */
    public Runnable exitCallback = null;
    public Runnable openExitGameCallback = null;
    public Runnable moreGameCallback= null;
    public Runnable certificationDone = null;
    public Runnable exitGameCallback =null;
    public Runnable certificationCallback =null;
    public Runnable vivoPrivilegeCallback =null;

    /**
     * A value of 0 means no default has been resolved yet, so getDefaultPayType recomputes it
     * lazily while activityState is positive.
     */
    public int defaultPayType = 0;
    /**
     * Last type passed to setPayType. getCachedValue reloads it from PrefStore whenever it is 0.
     */
    public int cachedValue;
    /**
     * Starts at -1 so the first setDefaultPayTypeFor call always sees a change, even with 0.
     */
    public int activityState = -1;
    /**
     * Last config URL handed to downloadFile. An identical value does not start another download.
     */
    public String prefKeyValue = "";

    /**
     * One-shot guards for init, initFromAssets and loadPlugins respectively. They are set before
     * the work runs and never reset, so a failure partway through is not retried.
     */
    public boolean initializing = false;
    public boolean initialized = false;
    public boolean started = false;

    /**
     * pluginHost receives every initialized adapter and the results posted by showAd. container
     * receives orders from showAdInternal.
     */
    public AdapterListener pluginHost = null;
    public ResultListener container = null;
    /**
     * A value greater than 0 means isCertificationRunning is true. Once it is 2, setPayTypeFlag
     * ignores every later value.
     */
    public int payTypeFlag = 0;
    public String configName = StringTable.decode(new byte[]{}, 77);

    /**
     * Re-shows an order on the adapter of type 13, but only when that adapter exists and is
     * initialized. showAd uses it for platform 1 orders that failed with state 1 while
     * certification is running.
     */
    public ResultCallback2 helper = new ResultCallback2() {
        @Override
        public void onResult(ConfigProvider order) {
            AdPlugin adapter = getAdapter(13);
            if (adapter != null && adapter.isInitialized()) {
                Logger2.debug(configName, StringDecoder.decode(new byte[]{}, 235));
                adapter.show(DeviceInfo.getInstance().getActivity(), order);
            }
        }
    };

    /**
     * Named in init. Its isReady(price) check lets retryOrder bypass the adapters, and showAd
     * hands it every order synchronously.
     */
    public AdHandler handler = new AdHandler();
    /**
     * Shared by showProgress and hideProgress and assigned only inside main-thread runnables.
     */
    public ProgressDialog loadingDialog = null;

    // Reads the plugin/adapter class names and id counts from the stored XML configs.
    public final void loadPluginConfigs(Context context) {
        // Clearing first makes each call replace the previous results. An empty or missing stored
        // list therefore leaves all three collections empty.
        listenerClassNames.clear();
        pluginClassNames.clear();
        this.idCounts.clear();
        try {
            // Each stored string is a whole XML document. The list key comes from KeyResolver.
            List<String> s = JsonUtil.loadList(context, KeyResolver.getInstance().resolve(StringTable.decode(new byte[]{}, 59)));
            if (s == null || s.size() == 0) {
                return;
            }
            Logger2.debug(configName, StringDecoder.decode(new byte[]{}, 39) + s.size());
            for (String xml : s) {
                // A new parser is built per entry. A parse or IO failure on any entry ends the
                // loop in the catch blocks, keeping whatever earlier entries added.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(xml.getBytes()));
                Element root = doc.getDocumentElement();
                if (root!=null) {
                    Element pluginClassNameElement = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 235)).item(0);
                    // Duplicate class names are skipped, so a class listed in several entries is
                    // instantiated only once.
                    if (pluginClassNameElement != null && !pluginClassNames.contains(pluginClassNameElement.getTextContent())) {
                        pluginClassNames.add(pluginClassNameElement.getTextContent());
                    }
                    Element listenerClassNameElement = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 75)).item(0);
                    if (listenerClassNameElement != null && !listenerClassNames.contains(listenerClassNameElement.getTextContent())) {
                        listenerClassNames.add(listenerClassNameElement.getTextContent());
                    }
                    Element id = (Element) root.getElementsByTagName(StringTable.decode(new byte[]{}, 34)).item(0);
                    // A missing id element becomes an empty string, which the length check below
                    // skips.
                    String idString = id != null ?id.getTextContent():"";
                    Element idCount = (Element) root.getElementsByTagName(StringTable.decode(new byte[]{}, 74)).item(0);
                    int count = 1;
                    try {
                        // The count defaults to 1 when the element is missing, blank or not a
                        // number. For example, " 3 " trims to 3, while "x" raises
                        // NumberFormatException and leaves count at 1.
                        count = idCount != null && idCount.getTextContent() != null && idCount.getTextContent().trim().length() > 0 ?Integer.parseInt(idCount.getTextContent().trim()):1;
                    } catch (NumberFormatException e) {
                    }
                    if (idString.length() > 0) {
                        // If a later entry repeats an id, it overwrites the earlier count.
                        this.idCounts.put(idString, count);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle method forwards only to adapters that report isInitialized at call time.
     * Adapters that are not ready are skipped, not removed.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public void activityOnCreate(Activity activity) {
        // On later activities, after init has already started, an IInApp activity's intent is
        // replayed to the adapters as a new intent. On the first call initializing is still false,
        // so nothing is replayed.
        if (this.initializing && activity.getIntent() != null && (activity instanceof IInApp)) {
            activityOnNewIntent(activity.getIntent());
        }
        init(activity);
    }

    public void activityOnDestroy(Activity activity) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onDestroy(activity);
            }
        }
    }

    public void activityOnNewIntent(Intent data) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onNewIntent(data);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onPause(activity);
            }
        }
        // PaySession is notified after all adapters, in both pause and resume.
        PaySession.getInstance().onPause();
    }

    public void activityOnResume(Activity activity) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onResume(activity);
            }
        }
        PaySession.getInstance().onResume();
    }

    public void activityOnStart(Activity activity) {
        for (AdPlugin adapter : this.adapters) {
            if (adapter.isInitialized()) {
                adapter.onStart(activity);
            }
        }
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        // Order matters. initFromAssets fills listenerClassNames, and loadPlugins reads it exactly
        // once. Calling them the other way round would leave plugins empty for good.
        initFromAssets(app);

        loadPlugins();
        for (AppPlugin plugin : this.plugins) {
            plugin.attach(app, base);

        }
    }

    /**
     * Relies on applicationAttachBaseContext having already filled plugins; otherwise this loop
     * does nothing.
     */
    public void applicationOnCreate(Application app) {
        for (AppPlugin plugin : this.plugins) {
            plugin.create(app);
        }
    }

    public Application getApplication() {
        return DeviceInfo.getInstance().getApplication();
    }
    public int getDefaultPayType() {
        // Lazily resolves the default from the recorded activity state. If checkPayType yields 0,
        // the default stays 0 and is recomputed on the next call.
        if (this.defaultPayType == 0 && this.activityState > 0) {
            setDefaultPayType(checkPayType(this.activityState));
        }

        // For example, with marketType 4 a stored default of 3 returns 4, but a stored default of
        // 11 returns 11. The stored field itself is not changed.
        if (getMarketType() != 0 && this.defaultPayType < 10) {
            return getMarketType();
        }

        return this.defaultPayType;
    }

    public int getMarketType() {
        return marketType;
    }

    public void init(Context activity) {
        synchronized (this) {
            // Only the first call does any work; later calls, including those from every
            // activityOnCreate, return at once.
            if (!this.initializing) {
                this.initializing = true;

                AdHandler handler = this.handler;
                byte[] bytes ={(byte)12,(byte)101,(byte)2,(byte)99,(byte)14,(byte)107,(byte)52,(byte)68,(byte)37,(byte)92,(byte)3,(byte)113,(byte)20,(byte)119,(byte)24,(byte)106,(byte)14};
                handler.setName(StringDecoder.decode(bytes, 122));

                ClassLoader loader = getClass().getClassLoader();
                // Depends on pluginClassNames from loadPluginConfigs. Names that fail to load,
                // fail to instantiate, or are not AdPlugin subclasses are dropped silently.
                for (String className : pluginClassNames) {
                    try {
                        Class<?> clazz = loader.loadClass(className);
                        if (AdPlugin.class.isAssignableFrom(clazz)) {
                            AdPlugin adapter = (AdPlugin) clazz.newInstance();
                            this.adapters.add(adapter);
                        }
                    } catch (Exception e) {
                    }
                }

                boolean hasAdTypeNameC = false;
                // Adapters whose mode is not 1 go through removeSource, which may report stats,
                // prune disabled plugins or call canLoad. Its result is not used here.
                for (AdPlugin adapter : this.adapters) {
                    if (adapter.getMode() == 1) {
                        hasAdTypeNameC = true;
                    } else {
                        removeSource(adapter);
                    }
                }
                // The session and the time sync start only on the first init.
                PaySession.getInstance().init(activity);

                TimeSync.sync(getContext());

                // When logFlag exists, it is set to whether any adapter has type 104, 106, 107 or
                // 113.
                if (FlagHolder.logFlag != null) {
                    boolean f = hasMatchingAdapter(this.adapters);

                    FlagHolder.logFlag.setValue(f);
                }
            }
        }
    }

    public boolean isCertificationed() {
        // Returns true exactly when no certification listener is stored.
        return this.certificationDone ==null;
    }

    public boolean isExitGame() {
        // A channel containing a configured marker reports exit support regardless of the
        // callbacks.
        if (PlatformInfo.getChannel().contains(StringTable.decode(new byte[]{}, 121))) {
            return true;
        }
        return this.openExitGameCallback != null || this.exitCallback != null || this.exitGameCallback != null;
    }

    public boolean isMoreGame() {
        return this.moreGameCallback !=null;
    }


    public boolean openAppraise() {
        return openMarket(PlatformInfo.getPackageName());
    }

    public void openCertification(CertificationListener listener) {
        // The listener is stored first. The posted runnable reads the field when it runs, so a
        // listener set in between is the one that runs.
        setCCertificationListener(listener);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if(certificationDone !=null){
                    certificationDone.run();
                }
            }
        });
    }

    public void openExitGame() {
        MainThreadRunner.post(new Runnable() {

            @Override
            public void run() {
                // Priority on the main thread: openExitGameCallback, then exitCallback, then the
                // built-in dialog. exitGameCallback is used only by the dialog's cancel button.
                if(openExitGameCallback ==null){
                    if(exitCallback ==null){
                        showExitDialog();
                    }else{
                        exitCallback.run();
                    }
                }else{
                    openExitGameCallback.run();
                }
            }
        });
    }

    public boolean openMarket(String pkgName) {
        return PlatformInfo.openMarket(DeviceInfo.getInstance().getActivity(), pkgName);
    }

    public void openMoreGame() {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread and does nothing when no more-game callback is set.
                if(moreGameCallback !=null){
                    moreGameCallback.run();
                }
            }
        });
    }

    public interface ResultListener {
         void onResult(ConfigProvider order);
    }
    public interface CertificationListener extends Runnable {
    }

    public void setCCertificationListener(CertificationListener listener) {
        // Stores the listener that openCertification runs; isCertificationed reports false while
        // it is non-null.
        this.certificationDone = listener;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    public void setvivoPrivilegeGame(Runnable callback) {
        this.vivoPrivilegeCallback = callback;
        // The callback runs immediately on the caller's thread, not posted.
        if (this.vivoPrivilegeCallback != null) {
            this.vivoPrivilegeCallback.run();
        }
    }

    public void setExitGameCallback(Runnable callback) {
        this.exitGameCallback = callback;
    }

    public boolean hasAdapterType(int adapterType) {
        // Only the first adapter with the type is checked. Its removeSource result decides the
        // answer, and later adapters of the same type are never considered.
        for (AdPlugin adapter : this.adapters) {
            if (adapter.getType() == adapterType) {
                return removeSource(adapter);
            }
        }
        return false;
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap is sized to the drawable's intrinsic size. createBitmap throws for
        // non-positive sizes, so the drawable must report a real width and height.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public void showExitDialog() {
        // Builds the exit dialog from a layout and the current context.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(DeviceInfo.getInstance().getContext()).inflate(R.layout.b1m, null);

        ImageView iconImage = (ImageView) layout.findViewById(R.id.ugl);
        TextView titleText = (TextView) layout.findViewById(R.id.tv_tittle);
        TextView descText = (TextView) layout.findViewById(R.id.tv_desc);
        TextView cancelText = (TextView) layout.findViewById(R.id.tv_left_btn);
        TextView viewText = (TextView) layout.findViewById(R.id.tv_right_btn);
        final Dialog dialog = new Dialog(DeviceInfo.getInstance().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled by back or an outside touch, so one of its buttons, or a
        // callback, must act.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Requests hidden navigation with sticky immersive mode so the dialog does not bring back
        // the system bars.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        dialog.getWindow().setAttributes(layoutParams);

        // The width is 300dp, capped to 90% of the screen when wider. For example, at density 3
        // that is 900px, and on a 720px-wide screen it becomes 648px.
        int layoutWidth = DisplayUtil.dpToPx(DeviceInfo.getInstance().getContext(), 300.0F);
        if (dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            if (layoutWidth > screenWidth) {
                layoutWidth = screenWidth * 9 / 10;
            }
        }
        int layoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
        params.gravity = Gravity.CENTER;
        dialog.setContentView(layout, params);
        Logger2.debug(configName, StringDecoder.decode(new byte[]{}, 221));
        // The app icon is hidden, but keeps its space, when a SdkConfig value matches; otherwise
        // the launcher icon is drawn.
        if (SdkConfig.getInstance().getString(StringDecoder.decode(new byte[]{}, 207)).equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 177))) {
            iconImage.setVisibility(View.INVISIBLE);
        } else {
            iconImage.setImageBitmap(getAppIconBitmap());
        }
        titleText.setText(StringDecoder.decode(new byte[]{}, 85));
        descText.setText(StringDecoder.decode(new byte[]{}, 13));
        cancelText.setText(StringDecoder.decode(new byte[]{}, 125));
        viewText.setText(StringDecoder.decode(new byte[]{}, 89));
        // Default texts are set first; a Chinese default locale then replaces all four.
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            titleText.setText(StringTable.decode(new byte[]{}, 250));
            descText.setText(StringTable.decode(new byte[]{}, 242));
            cancelText.setText(StringTable.decode(new byte[]{}, 96));
            viewText.setText(StringTable.decode(new byte[]{}, 153));
        }
        cancelText.setOnClickListener(new View.OnClickListener() {
            // Cancel runs certificationCallback if set, otherwise exitGameCallback, otherwise
            // nothing. It never dismisses the dialog itself.
            public void onClick(View v) {
                Runnable r ;
                if(certificationCallback !=null){
                    r= certificationCallback;
                }else if(exitGameCallback !=null){
                    r = exitGameCallback ;
                }else {
                    return;
                }
                r.run();

            }
        });
        viewText.setOnClickListener(new View.OnClickListener() {
            // The right button only closes the dialog.
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An extra logout button is shown only for channels containing a configured marker.
        if (PlatformInfo.getChannel().contains(StringDecoder.decode(new byte[]{}, 197))) {
            TextView logoutText = (TextView) layout.findViewById(R.id.tv_logout);
            logoutText.setVisibility(View.VISIBLE);
            logoutText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DeviceInfo.getInstance().logout();
                }
            });
        }
        dialog.show();
    }

    public void payOrder(ConfigProvider order) {
        Logger2.info(configName, StringDecoder.decode(new byte[]{}, 49) + order.getResultCode());
        // Only orders with result code 0 reach PayService.
        if (order.getResultCode() == 0) {
            try {
                // The amount is in hundredths, so 600 becomes 6.0. Any Throwable from the pay call
                // is printed and swallowed, so showAd continues.
                PayService.getInstance().pay(order.getAmount() / 100.0f, order.getOrderNo(), order.getType());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public String getPrefKeyValue(String name) {
        String v = ValueReader.read(DeviceInfo.getInstance().getContext(), name);
        // Strips the first three characters only from values longer than three. For example,
        // "abcdef" becomes "def", while "abc", empty or null come back unchanged.
        return !TextUtils.isEmpty(v) && v.length() > 3 ? v.substring(3) : v;
    }

    public int getIdCount(String idName) {
        // Unknown or missing names give 0, which callers treat as "no type".
        if (this.idCounts != null && this.idCounts.size() > 0 && this.idCounts.get(idName) != null) {
            return this.idCounts.get(idName);
        }
        return 0;
    }

    public void showProgress() {
        // Skips posting while a dialog is already visible. The dialog is created only if there is
        // a current activity, with texts chosen by locale code.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        Logger2.debug(configName, StringDecoder.decode(new byte[]{}, 57));
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if (DeviceInfo.getInstance().getActivity() != null) {
                    if(!PlatformInfo.getLocaleCode().equals(StringTable.decode(new byte[]{}, 245))){
                        loadingDialog = ProgressDialog.show(DeviceInfo.getInstance().getActivity(), StringTable.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 104));
                    }else {
                        loadingDialog = ProgressDialog.show(DeviceInfo.getInstance().getActivity(), StringTable.decode(new byte[]{}, 80), StringTable.decode(new byte[]{}, 127));
                    }

                }
            }
        });
    }

    public void showAd(final ConfigProvider listener) {
        // Reports payment first, then posts listener delivery for platforms 1 and 2, then hands
        // the order to handler synchronously on the caller's thread.
        Logger2.info(configName, StringTable.decode(new byte[]{}, 239));
        payOrder(listener);
        Runnable resultCallack;
        if(listener.getPlatform()==1){
            resultCallack = new Runnable() {
                @Override
                public void run() {
                    if (AdRequest.this.pluginHost != null) {
                        AdRequest.this.pluginHost.onResult(listener);
                    }
                    // The second delivery through helper needs certification running, a nonzero
                    // result code and state 1.
                    if (isCertificationRunning() && listener.getResultCode() != 0 && listener.getState() ==1) {
                        helper.onResult(listener);
                    }
                }
            };
            MainThreadRunner.post(resultCallack);

        }else if(listener.getPlatform()==2){
            resultCallack = new Runnable() {
                @Override
                public void run() {
                    if (AdRequest.this.pluginHost != null) {
                        AdRequest.this.pluginHost.onResult(listener);
                    }
                }
            };
            MainThreadRunner.post(resultCallack);
        }
        if (null != this.handler) {
            this.handler.onResult(listener);
        }
    }

    public void showAdInternal(final ConfigProvider listener) {
        Logger2.info(configName, StringDecoder.decode(new byte[]{}, 201));
        // Payment reporting is delayed 4 seconds on TaskRunner, independently of the main-thread
        // delivery below.
        TaskRunner.schedule(new Runnable() {
            @Override
            public void run() {
                AdRequest.this.payOrder(listener);
            }
        }, 4000L);
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Without a container the order is queued for setContext. Stats are reported in
                // either case.
                if (AdRequest.this.container != null) {
                    AdRequest.this.container.onResult(listener);
                } else {
                    AdRequest.this.pendingCallbacks.add(listener);
                }
                StatsReporter.reportOrder(ConfigProvider.buildMap(listener).toString());
            }
        });
    }


    public void initFromAssets(Context context) {
        synchronized (this) {
            // Runs once. initialized is set before parsing, so a missing or broken asset is never
            // retried.
            if (!this.initialized) {
                this.initialized = true;

                // Must come first, because getIdCount below reads the idCounts this fills.
                loadPluginConfigs(context);

                try (InputStream is = context.getAssets().open(StringDecoder.decode(new byte[]{}, 231))) {
                    DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db2 = dbf2.newDocumentBuilder();
                    Document doc = db2.parse(is);
                    Element root = doc.getDocumentElement();
                    if (root != null) {
                        Element marketName = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 156)).item(0);
                        if (marketName != null) {
                            // Resolves the market name through idCounts, giving 0 when unknown.
                            this.marketType = getIdCount(marketName.getTextContent());
                        }
                        // There are two asset layouts. If the first element exists, the name comes
                        // from its child's attribute; otherwise it comes from a nested child of
                        // another element. Any missing step returns and leaves activityShown at
                        // its current value.
                        Element AlternateName = (Element) root.getElementsByTagName(StringTable.decode(new byte[]{}, 208)).item(0);
                        String alternateName = "";
                        if(AlternateName !=null){
                            AlternateName = (Element) AlternateName.getElementsByTagName(StringDecoder.decode(new byte[]{}, 69)).item(0);
                            if(AlternateName ==null)return;
                            alternateName = AlternateName.getAttribute(StringDecoder.decode(new byte[]{}, 81));
                        }else {
                            AlternateName = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 116)).item(0);
                            if(AlternateName ==null)return;
                            AlternateName = (Element) AlternateName.getElementsByTagName(StringTable.decode(new byte[]{}, 47)).item(0);
                            if(AlternateName ==null)return;
                            alternateName = AlternateName.getAttribute(StringTable.decode(new byte[]{}, 175));
                        }
                        this.activityShown = getIdCount(alternateName);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void setDefaultPayType(int type) {
        this.defaultPayType =type;
    }

    public AdPlugin getAdapter(int adapterType) {
        // Returns the first adapter of the type without checking readiness, or null.
        for (AdPlugin adapter : this.adapters) {
            if (adapter.getType() == adapterType) {
                return adapter;
            }
        }
        return null;
    }

    public final int getCurrentPayType() {
        // For example, with activityShown 6 this returns 6 only while removeSource accepts the
        // type-6 adapter, otherwise 0.
        return hasAdapterType(this.activityShown) ? this.activityShown : 0;
    }

    public void setCertificationCallback(Runnable callback) {
        this.certificationCallback = callback;
    }

    public Context getContext() {
        return DeviceInfo.getInstance().getContext();
    }

    // Orders queued before a listener was set are delivered to it here.
    public void setContext(ResultListener context) {
        // Queued orders are delivered on the caller's thread in arrival order, and the queue is
        // then cleared.
        this.container = context;
        if(pendingCallbacks !=null && pendingCallbacks.size()>0){
            for (ConfigProvider order : pendingCallbacks) {
                this.container.onResult(order);
            }
            pendingCallbacks.clear();
        }
    }

    public boolean isCertificationRunning() {
        // True for any positive flag set through setPayTypeFlag.
        return this.payTypeFlag > 0;
    }


    public void setPayType(int type) {
        // The type is written only when the read value is 0 or differs from the new type.
        int prevType = PrefStore.getInt(StringDecoder.decode(new byte[]{}, 68), 0);
        if (prevType == 0 || prevType != type) {
            PrefStore.putInt(StringTable.decode(new byte[]{}, 247), type);
        }

        this.cachedValue = type;
        // Types 10 and 11 also notify PaySession of the change.
        if (11 == type || 10 == type) {
            PaySession.getInstance().onPayTypeChanged();
        }
    }

    public void loadPlugins() {
        synchronized (this) {
            if (!this.started) {
                // Runs once per process and must follow initFromAssets, since it reads
                // listenerClassNames.
                this.started = true;

                for (String className : listenerClassNames) {
                    ClassLoader loader = getClass().getClassLoader();
                    try {
                        Class<?> clazz = loader.loadClass(className);
                        if (AppPlugin.class.isAssignableFrom(clazz)) {
                            // Classes that fail to load or are not AppPlugin subclasses are
                            // skipped without logging.
                            AppPlugin plugin = (AppPlugin) clazz.newInstance();
                            this.plugins.add(plugin);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Maps a requested state to an available adapter type. For example, 4 gives 5 if the type-5
     * adapter passes hasAdapterType, else 0. 12 and 13 fall back to getCurrentPayType instead of
     * 0. 14 always gives 10 without a check, and 7, 9 or any value above 14 gives 0.
     */
    public int checkPayType(int newPayType) {
        if (newPayType == 0 || 1 == newPayType) {
            return getCurrentPayType();
        }
        if (2 == newPayType) {
            return hasAdapterType(1) ? 1 : 0;
        }
        if (3 == newPayType) {
            return hasAdapterType(3) ? 3 : 0;
        }
        if (4 == newPayType) {
            return hasAdapterType(5) ? 5 : 0;
        }
        if (5 == newPayType) {
            return hasAdapterType(6) ? 6 : 0;
        }
        if (6 == newPayType) {
            return hasAdapterType(7) ? 7 : 0;
        }
        if (8 == newPayType) {
            return hasAdapterType(2) ? 2 : 0;
        }
        if (10 == newPayType) {
            return hasAdapterType(10) ? 10 : 0;
        }
        if (11 == newPayType) {
            return hasAdapterType(11) ? 11 : 0;
        }
        if (12 == newPayType) {
            return hasAdapterType(getMarketType()) ? getMarketType() : getCurrentPayType();
        }
        if (13 == newPayType) {
            return hasAdapterType(13) ? 13 : getCurrentPayType();
        }
        if (14 == newPayType) {
            return 10;
        }
        return 0;
    }

    public void setAdapterCallback(AdPlugin adapter) {
        // Forwards a newly ready adapter to pluginHost, if one is set; otherwise the call is
        // dropped.
        if (this.pluginHost != null) {
            this.pluginHost.setAdapter(adapter);
        }
    }

    public void removeListenerOf(ChannelStatus certificationListener, ChannelResult resultListener) {
        // Both arguments must be non-null. An ad id matched by PaySession is only reported and
        // stops here. Otherwise, a ready status converts the result and routes it through
        // showAdInternal.
        if (certificationListener != null && resultListener != null) {
            if (PaySession.getInstance().matches(StringTable.decode(new byte[]{}, 118), resultListener.getAdId())) {
                PaySession.getInstance().report(StringTable.decode(new byte[]{}, 19), resultListener.getAdId());
                return;
            }
            if (certificationListener.isReady()) {
                ConfigProvider ad = OrderConverter.convert(resultListener);
                getInstance().showAdInternal(ad);
                Logger2.debug(configName, StringTable.decode(new byte[]{}, 30));
            }
        }
    }

    public void hideProgress() {
        // Returns early only when a dialog exists and is already hidden. With a null dialog it
        // still posts and clears the field.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            return;
        }
        Logger2.debug(configName, StringTable.decode(new byte[]{}, 144));
        MainThreadRunner.post(new Runnable() {
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }
    public final boolean hasMatchingAdapter(List<AdPlugin> plugins) {
        // Null or empty lists give false.
        if (plugins == null || plugins.size() == 0) {
            return false;
        }
        for (int i = 0; i < plugins.size(); i++) {
            int pluginType = plugins.get(i).getType();
            // True for the first adapter of type 104, 106, 107 or 113.
            if (pluginType == 104 || pluginType == 106 || pluginType == 107 || pluginType == 113) {
                return true;
            }
        }
        return false;
    }
    public final boolean removeSource(AdPlugin adapter) {
        // An initialized adapter is usable: its type, plus its format when isRunningFlag is set,
        // is reported and true is returned.
        if (adapter.isInitialized()) {
            if (adapter.isRunningFlag()) {
                StatsReporter.reportAdapter(adapter.getType(), adapter.getFormat());
            } else {
                StatsReporter.reportAdapter(adapter.getType(),"");
            }
            return true;
        }
        // Disabled plugins are removed from plugins while scanning. An enabled plugin whose id
        // equals the adapter type blocks it with false, which also stops the scan, so disabled
        // plugins after it stay.
        Iterator<AppPlugin> iterator = this.plugins.iterator();
        while (iterator.hasNext()) {
            AppPlugin plugin = iterator.next();
            if (plugin.isDisabled()) {
                iterator.remove();
            } else if(plugin.getId()==adapter.getType()){
                return false;
            }
        }
        // With no blocking plugin, the answer is whatever canLoad returns for the current context.
        return adapter.canLoad(DeviceInfo.getInstance().getContext());
    }

    public void downloadFile(String filePath, String urlStr) {
        try {
            System.currentTimeMillis();
            URL url = new URL(urlStr);
            URLConnection urlConn = url.openConnection();
            // Only the connect phase has a 15-second timeout; reads use the connection default.
            urlConn.setConnectTimeout(15000);
            urlConn.connect();
            // The default name is the URL text after the last occurrence of a configured
            // separator. If the header regex matches, group 1 of that match replaces it.
            String fileName = urlStr.substring(urlStr.lastIndexOf(StringDecoder.decode(new byte[]{}, 206)) + 1);
            String contentDisposition1 = urlConn.getHeaderField(StringDecoder.decode(new byte[]{}, 174));
            if (contentDisposition1 != null) {
                Matcher matcher = Pattern.compile(StringTable.decode(new byte[]{}, 254)).matcher(contentDisposition1);
                if (matcher.find()) {
                    fileName = matcher.group(1);
                }
            }
            if (fileName != null) {
                // keep only the last path segment so the name cannot point outside filePath
                fileName = new File(fileName).getName();
            }
            try (InputStream inputStream2 = urlConn.getInputStream()) {
                if (urlConn.getContentLength() <= 0 && inputStream2 == null) {
                    throw new RuntimeException(StringTable.decode(new byte[]{}, 73));
                }
                File resolvedFile = new File(filePath);
                // Creates the target directory tree if it is missing. The output path joins the
                // directory, a configured separator and the name.
                if (!resolvedFile.exists()) {
                    resolvedFile.mkdirs();
                }
                try (FileOutputStream outputStream = new FileOutputStream(filePath + StringDecoder.decode(new byte[]{}, 83) + fileName)) {
                    byte[] buffer = new byte[1024];
                    // Copies in 1KB chunks until read returns -1. Any exception anywhere in the
                    // method is swallowed, so the caller gets no signal, and a partly written file
                    // may remain.
                    while (true) {
                        int read = inputStream2.read(buffer);
                        if (read == -1) {
                            inputStream2.close();
                            outputStream.close();
                            return;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
            }
        } catch (Exception e3) {
        }
    }


    public int getCachedValue() {
        // Loads the stored value from PrefStore only while the cached field is 0.
        if(this.cachedValue==0){
            this.cachedValue = PrefStore.getInt(StringTable.decode(new byte[]{}, 189), 0);
        }
        return this.cachedValue;
    }

    public void retryOrder(final ConfigProvider order) {
        // The order is processed on the main thread. setPayType runs first, so the order's type is
        // persisted even when no adapter ends up showing it.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                int price = order.getAmount();
                int payType = order.getType();
                setPayType(payType);
                Logger2.debug(configName, StringTable.decode(new byte[]{}, 79) + handler + StringTable.decode(new byte[]{}, 228) + price);

                // Each early exit marks state 1, sets a remark and routes through showAd. Only the
                // final path hands the order to the adapter. The handler check comes before the
                // price check, so a ready handler accepts even a zero price.
                if (handler != null && handler.isReady(price)) {
                    order.setState(1);
                    order.setRemark(StringDecoder.decode(new byte[]{}, 229));
                    showAd(order);
                    return ;
                }
                // A price of 0 or below never reaches an adapter.
                if (price <= 0) {
                    order.setState(1);
                    order.setRemark(StringTable.decode(new byte[]{}, 93));
                    showAd(order);
                    return ;
                }
                final AdPlugin adapter = getAdapter(payType);
                if (adapter == null || adapter.getType() == 0) {
                    order.setState(1);
                    order.setRemark(StringDecoder.decode(new byte[]{}, 223));
                    showAd(order);
                    return ;
                }
                // Adapter details are copied into the order before the readiness check, so the
                // not-initialized path carries them too.
                order.copyFrom(adapter);

                if (!adapter.isInitialized()) {
                    // An adapter that is not initialized is asked to load for later orders; this
                    // order still fails through showAd.
                    adapter.canLoad(DeviceInfo.getInstance().getContext());
                    order.setState(1);
                    order.setRemark(StringTable.decode(new byte[]{}, 88));
                    showAd(order);
                    return ;
                }

                adapter.show(DeviceInfo.getInstance().getActivity(), order);
            }
        });
    }

    public void setPayTypeFlag(int activityState) {
        // Once the flag reaches 2, it is locked against any further value.
        if (this.payTypeFlag != 2) {
            this.payTypeFlag = activityState;
        }
    }
    public void setDefaultPayTypeFor(final int activityState) {
        // The recompute is posted only when the state changes, and it stores the new default only
        // if it differs from getDefaultPayType.
        if (this.activityState != activityState) {
            this.activityState = activityState;

            MainThreadRunner.post(new Runnable() {
                public void run() {
                    int payFlag = checkPayType(activityState);
                    if (payFlag != getDefaultPayType()) {
                        setDefaultPayType(payFlag);
                    }
                }
            });
        }
        final String s = ConfigStore.getJsonValue(StringDecoder.decode(new byte[]{}, 174));
        // Independently of the state, a non-empty config URL that differs from the last one
        // triggers a background download into the app's files directory.
        if (s.length() > 0 && !this.prefKeyValue.equals(s)) {

            this.prefKeyValue = s;
            BackgroundExecutor.getInstance().execute(new Runnable() { //url下载
                public void run() {
                    downloadFile(getApplication().getFilesDir().getAbsolutePath(), s);
                }
            });
        }
    }


    public final Bitmap getAppIconBitmap() {
        Bitmap bmapIcon = null;
        // Uses the launcher icon of the host application. A non-bitmap drawable is rendered
        // through drawableToBitmap.
        Drawable drawable = getApplication().getPackageManager().getApplicationIcon(getApplication().getApplicationInfo());
        Logger2.debug(configName, StringTable.decode(new byte[]{}, 172) + drawable.getClass().getName());
        if (drawable instanceof BitmapDrawable) {
            bmapIcon = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bmapIcon = drawableToBitmap(drawable);
        }
        return bmapIcon;
    }

    public void setStringDecoder(AdapterListener ctx)
    {

        // Stores the listener (null clears it) and hands it every adapter that is already
        // initialized. Adapters that become ready later reach it through setAdapterCallback.
        this.pluginHost = ctx;
        if (ctx == null) return;
        for (AdPlugin plugin : this.adapters) {
            if (plugin != null && plugin.isInitialized()) {
                this.pluginHost.setAdapter(plugin);
            }
        }
    }

     public void onEvent(String client, String packageName, int appId, String appKey, String sdkVersion, String method, int os, int os_version, String extra){
         // Forwards the event fields unchanged, and only to initialized adapters.
         for (AdPlugin plugin : this.adapters) {
             if (plugin.isInitialized()) {
                 plugin.onEvent(client, packageName, appId, appKey, sdkVersion, method, os, os_version, extra);
             }
         }
     }

    /**
     * Implemented by the host. setAdapter receives ready adapters, and onResult receives orders
     * posted from showAd.
     */
    public interface AdapterListener {
        void setAdapter(AdPlugin adapter);

        void onResult(ConfigProvider order);
    }

    public interface PayCallback {
        void onFail();

        void onResult(ConfigProvider order);
    }

    public interface ResultCallback2 {
        void onResult(ConfigProvider order);
    }

}
