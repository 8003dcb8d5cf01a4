package app.startup.core.common.startup.model;

/** What waits for the startup initializers. */
public interface StartupListener {
    void onFinish();
}
