package com.stats;

import sdk.core.common.util.log.Logger2;

/** Records the pay host's orders and started channels in the app's log. */
public class StatsReporter {
    public static void reportOrder(String order) {
        Logger2.i("StatsReporter", "order " + order);
    }

    public static void reportAdapter(int type, Object format) {
        Logger2.i("StatsReporter", "channel " + type + " " + format);
    }
}
