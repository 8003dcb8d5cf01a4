package app.startup.core.common.startup.api;

import android.app.Application;
import android.content.Context;

import app.startup.core.common.startup.model.AdItem;

/** The startup service: it runs the startup initializers and tells the item when they are done. */
public interface HttpClientBuilder {
    void load(AdItem item);

    void attachApplication(Application application);

    void initialize(Context application);
}
