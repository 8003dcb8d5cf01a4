/*
 * Declares one method that receives a title string, unlike the empty StringDecoder in api.common.
 */
package app.deviceinfo.core.sdk.module.callback;

public interface StringDecoder {

    void client(String title);
}
