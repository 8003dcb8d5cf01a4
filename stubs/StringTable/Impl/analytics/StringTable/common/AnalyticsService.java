// Stand-in for the analytics service behind com.talmetec.AnalyticsAdapter: nothing is sent; each call is recorded and printed.
package StringTable.Impl.analytics.StringTable.common;

import android.app.Activity;
import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsService {
    private static final AnalyticsService INSTANCE = new AnalyticsService();
    public final List<String> calls = new ArrayList<>();

    public static AnalyticsService getInstance() {
        return INSTANCE;
    }

    private void record(String call) {
        calls.add(call);
        System.out.println("Analytics " + call);
    }

    public void init() {
        record("init()");
    }

    public void attachBaseContext(Application base) {
        record("attachBaseContext()");
    }

    public void onApplicationCreate() {
        record("onApplicationCreate()");
    }

    public void onCreate() {
        record("onCreate()");
    }

    public void onDestroy() {
        record("onDestroy()");
    }

    public void onPause(Activity activity) {
        record("onPause(" + activity.getClass().getSimpleName() + ")");
    }

    public void onResume(Activity activity) {
        record("onResume(" + activity.getClass().getSimpleName() + ")");
    }

    public void trackEvent(String event, Map<String, Object> params) {
        record("trackEvent(" + event + ", " + params + ")");
    }

    public void trackLevel(int state, String level, String id) {
        record("trackLevel(" + state + ", " + level + ", " + id + ")");
    }

    public void setAccountId(String accountId) {
        record("setAccountId(" + accountId + ")");
    }

    public void setCommonParameters(Map<String, Object> parameters) {
        record("setCommonParameters(" + parameters + ")");
    }

    public void setCustomParameter(String parameter) {
        record("setCustomParameter(" + parameter + ")");
    }
}
