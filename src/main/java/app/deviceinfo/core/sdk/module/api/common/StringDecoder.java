/*
 * Declares no members, unlike the callback package's interface of the same name, which has a
 * method.
 */
package app.deviceinfo.core.sdk.module.api.common;

public interface StringDecoder {
}
