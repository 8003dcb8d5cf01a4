package app.startup.core.common.startup.api;

import android.app.Application;
import android.content.Context;

import app.startup.core.common.startup.model.StartupListener;

/** The startup service: it runs the startup initializers and tells the item when they are done. */
public interface StartupService {
    void load(StartupListener item);

    void attachApplication(Application application);

    void initialize(Context application);
}
