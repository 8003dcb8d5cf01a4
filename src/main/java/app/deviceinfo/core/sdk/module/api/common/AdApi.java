/*
 * Declares one method taking a referrer string, which several callback interfaces inherit.
 */
package app.deviceinfo.core.sdk.module.api.common;

public interface AdApi {

    void client(String referrer);
}
