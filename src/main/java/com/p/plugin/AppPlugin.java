package com.p.plugin;

import android.app.Application;
import android.content.Context;

/** An application-level plugin that the pay host loads by class name from the plugin configs. */
public interface AppPlugin {
    void attach(Application app, Context base);

    void create(Application app);

    boolean isDisabled();

    int getId();
}
