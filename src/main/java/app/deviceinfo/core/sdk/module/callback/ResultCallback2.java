/*
 * Adds no methods of its own and inherits only AdApi's referrer-taking method.
 */
package app.deviceinfo.core.sdk.module.callback;

import app.deviceinfo.core.sdk.module.api.common.AdApi;

public interface ResultCallback2 extends AdApi {
}
