/*
 * Runnable that puts the shared static MiFloatManager.mFloatView into the given manager's
 * container when the network is available, sending page-view events as it does. With no network it
 * sends a different page-view event and leaves the view where it is. Each instance reads the
 * container through MiFloatManager.getContainer, so the manager decides where the view goes.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.NetworkUtils;

import stringguard.runtime.core.decoder.impl.StringDecoder2;
import stringguard.runtime.core.decoder.impl.StringDecoder;

public class ShowFloatViewTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public ShowFloatViewTask(MiFloatManager floatManager) {
        this.floatManager = floatManager;
    }

    @Override
    public void run() {
        // The task does nothing here when PatchProxy.proxy reports the call as supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
            // Network availability is checked with the container's Context, so the container must
            // already exist when this task runs.
            if (NetworkUtils.isAvailable(MiFloatManager.getContainer(this.floatManager).getContext())) {
                // The view is detached first because Android's addView throws
                // IllegalStateException for a child that still has a parent, such as a container
                // used earlier.
                FloatViewUtils.detachFromParent(MiFloatManager.mFloatView);

                // This extra event is sent only when the container's Context is a NativeActivity.
                if (MiFloatManager.getContainer(this.floatManager).getContext() instanceof NativeActivity) {
                    DataCollectFactory.getInstance().trackPV(
                            new OneTrackEventBean.Builder()
                                    .curpageName(StringDecoder2.decode(new byte[]{}, 84))
                                    .curpageEventName(StringDecoder2.decode(new byte[]{}, 63))
                                    .curpageEventId(StringDecoder2.decode(new byte[]{}, 143))
                                    .build());
                }

                DataCollectFactory.getInstance()
                        .trackPV(new OneTrackEventBean.Builder()
                                .curpageName(StringDecoder.decode(new byte[]{}, 180))
                                .curpageEventName(StringDecoder2.decode(new byte[]{}, 51))
                                .curpageEventId(StringDecoder2.decode(new byte[]{}, 127))
                                .build());
                MiFloatManager.getContainer(this.floatManager).addView(MiFloatManager.mFloatView);
                // Returning here keeps the no-network event below from being sent after a
                // successful add.
                return;
            }

            DataCollectFactory.getInstance()
                    .trackPV(new OneTrackEventBean.Builder()
                            .curpageName(StringDecoder.decode(new byte[]{}, 227))
                            .curpageEventName(StringDecoder.decode(new byte[]{}, 194))
                            .curpageEventId(StringDecoder.decode(new byte[]{}, 128))
                            .build());
        }
    }
}
