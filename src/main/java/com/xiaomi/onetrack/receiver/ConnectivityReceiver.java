/*
 * Broadcast receiver that reacts to two specific intent actions by logging which one arrived; it
 * ignores other actions and changes no state.
 */
package com.xiaomi.onetrack.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sdk.core.common.util.log.Logger2;

import strdecoder.support.support.internal.internal.StringDecoder;
import strdecoder.support.support.internal.internal.AltStringDecoder;

public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AltStringDecoder.decode(new byte[]{}, 208)) || action.equals(StringDecoder.decode(new byte[]{}, 197))) {
            // The message is picked by comparing the action against a further string; a matched
            // action that is not equal to it logs the other message.
            Logger2.log(StringDecoder.decode(new byte[]{}, 30), action.equals(AltStringDecoder.decode(new byte[]{}, 217)) ? AltStringDecoder.decode(new byte[]{}, 95) : StringDecoder.decode(new byte[]{}, 170));
        }
    }
}
