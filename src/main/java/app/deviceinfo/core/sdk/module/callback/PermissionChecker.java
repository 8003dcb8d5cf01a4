/*
 * Exposes an int state, takes a URL, takes a StateListener, and has three no-argument calls.
 */
package app.deviceinfo.core.sdk.module.callback;

import app.deviceinfo.core.sdk.module.api.StateListener;

public interface PermissionChecker {
    int getState();

    void config(String url);

    void load();

    void saveVersion();

    void update(StateListener listener);

    void client();
}
