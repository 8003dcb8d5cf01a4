/*
 * Wraps a store and a list of events in a Runnable that, when run, logs the batch only when debug
 * logging is on and then hands the whole list to RemoteConfig.saveAll for that store.
 */
package com.xiaomi.onetrack.config;

import sdk.core.common.util.log.Logger2;

import java.util.ArrayList;

import shield.runtime.runtime.text.text.StringDecoder;

public class EventBatchTask implements Runnable {
    public final RemoteConfig store;
    public final ArrayList events;

    public EventBatchTask(RemoteConfig config, ArrayList events) {
        this.store = config;
        this.events = events;
    }

    @Override
    public void run() {
        if (Logger2.DEBUG) {
            Logger2.log(StringDecoder.decode(new byte[0], 116), StringDecoder.decode(new byte[0], 83) + events);
        }
        RemoteConfig.saveAll(store, events);
    }
}
