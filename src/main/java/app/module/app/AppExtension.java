package app.module.app;

import android.app.Application;

/** An extension that the module loader names in its asset files: reInit when the app attaches, init when it starts. */
public abstract class AppExtension {
    public boolean initialized;

    public boolean reInitialized;

    public abstract void init(Application application);

    public abstract void reInit(Application application);
}
