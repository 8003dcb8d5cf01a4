package com.talletra;

import android.content.Context;

import java.util.HashMap;

/**
 * TEMPORARY (issue #4): lets XiaomiPlugin compile while com/n/analytics/AnalyticsTracker.java (issue #7) is out of
 * the build. When that one is in, delete this file and restore XiaomiPlugin's line
 * "import com.n.analytics.AnalyticsTracker;".
 */
class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    void event(Context context, String name) {
    }

    void event(Context context, String name, HashMap<String, String> params) {
    }
}
