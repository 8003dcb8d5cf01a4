/*
 * Declares no members, so implementing it adds only this type to a class.
 */
package app.deviceinfo.core.sdk.module.callback;

public interface ResultListener {
}
