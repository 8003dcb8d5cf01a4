/*
 * Shows a guide overlay on the root layout: a full-screen mask view under a guide view that is
 * inflated once and reused on later runs. The mask's touch listener, the check box and the cancel
 * and confirm buttons get helper listeners that receive this runnable. The cancel and confirm
 * listeners also get the mask, and the confirm listener also gets the check box. Finally a frame
 * animation starts and pending handler messages 1000 and 1012 are cleared.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import textcrypt.core.internal.decoder.impl.StringDecoder2;
import textcrypt.core.internal.decoder.impl.StringDecoder;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

public class ShowFloatGuideRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ShowFloatGuideRunnable(MiFloatManager m) {
        manager = m;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The guide view is kept in the manager, so only the first run inflates it and later runs
        // reuse that instance.
        if (MiFloatManager.getGuideView(manager) == null) {
            MiFloatManager.setGuideView(manager, LayoutInflater.from(MiFloatManager.getContext(manager))
                    .inflate(ResourceUtils.getLayoutId(MiFloatManager.getContext(manager),
                            StringDecoder2.decode(new byte[]{}, 239)),
                            null));
        }
        // A reused guide view may still be attached from an earlier run, and addView rejects a
        // child that already has a parent, so the view is detached first.
        FloatViewUtils.removeFromParent(MiFloatManager.getGuideView(manager));

        View smokingAreaMask = new View(MiFloatManager.getContext(manager));
        smokingAreaMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        smokingAreaMask.setBackgroundResource(ResourceUtils.getColorId(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 78)));

        smokingAreaMask.setOnTouchListener(new GuideMaskTouchListener(this));
        // The mask is added before the guide view so that the guide is drawn above it.
        MiFloatManager.getRootLayout(manager).addView(smokingAreaMask);
        MiFloatManager.getRootLayout(manager).addView(MiFloatManager.getGuideView(manager));

        final CheckBox cb = MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getId(MiFloatManager.getContext(manager),StringDecoder.decode(new byte[]{}, 25)));
        // Because the guide view is reused, the check box is reset to unchecked on every show.
        cb.setChecked(false);
        cb.setOnClickListener(new GuideCheckBoxClickListener(this));

        MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 196))).setOnClickListener(new GuideCancelClickListener(this, smokingAreaMask));

        MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getId(MiFloatManager.getContext(manager), StringDecoder.decode(new byte[]{}, 134))).setOnClickListener(new GuideConfirmClickListener(this, smokingAreaMask, cb));

        //开始动画
        ImageView imageView = MiFloatManager.getGuideView(manager).findViewById(ResourceUtils.getId(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 39)));
        imageView.setImageResource(ResourceUtils.getDrawableId(MiFloatManager.getContext(manager),
                StringDecoder2.decode(new byte[]{}, 206)));

        // The cast assumes the drawable resource is an animation list; any other drawable type
        // throws ClassCastException here.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        MiFloatManager.getHandler(manager).removeMessages(1000);
        MiFloatManager.getHandler(manager).removeMessages(1012);
    }
}
