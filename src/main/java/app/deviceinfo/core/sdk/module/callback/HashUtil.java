/*
 * Adds to AdApi's referrer method one that takes an Activity, two ints and an Intent.
 */
package app.deviceinfo.core.sdk.module.callback;

import android.app.Activity;
import android.content.Intent;

import app.deviceinfo.core.sdk.module.api.common.AdApi;

public interface HashUtil extends AdApi {

    void config(Activity activity, int subId, int normal, Intent data);
}
