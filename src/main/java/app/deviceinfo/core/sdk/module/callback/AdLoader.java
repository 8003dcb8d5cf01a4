/*
 * Declares two no-argument methods and one that takes a notify flag.
 */
package app.deviceinfo.core.sdk.module.callback;

public interface AdLoader {
    void config();

    void saveVersion();

    void client(boolean notify);
}
