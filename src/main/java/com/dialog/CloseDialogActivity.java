/*
 * Shows a centred, full-width dialog-style activity whose own way to close is a click on its one
 * registered view. onCreate applies the SDK orientation (except on API 26) and creation hook
 * before building the layout. Back presses and unhandled touches are swallowed.
 */
package com.dialog;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fy.ayck.mi.R;

import core.sdk.base.base.config.SdkConfig;

public class CloseDialogActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nlv) {
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(SdkConfig.getInstance().getOrientation());
        }
        SdkConfig.getInstance().onActivityCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s9u);
        findViewById(R.id.nlv).setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width but is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Returning false without calling super skips Activity's default handling, which can finish
     * the activity on a touch outside the window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
