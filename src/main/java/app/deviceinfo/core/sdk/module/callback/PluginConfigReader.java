/*
 * Declares three boolean-returning methods, one taking a debug flag, a package name and an APK
 * path.
 */
package app.deviceinfo.core.sdk.module.callback;

public interface PluginConfigReader {
    boolean config();

    boolean load(String version);

    boolean saveVersion(boolean isDebug, String pkgName, String apkPath);

    void client();
}
