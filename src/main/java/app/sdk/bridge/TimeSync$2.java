package app.sdk.bridge;

import android.app.Activity;

import app.device.store.PowerListener;
import app.sdk.core.core.state.Impl;
import app.sdk.core.util.common.TaskRunner;

public class TimeSync$2 implements PowerListener {
  public final TimeSync this$0;
  
  public final Activity val$activity;
  
  public TimeSync$2(TimeSync paramTimeSync, Activity paramActivity) {
    this.this$0 = paramTimeSync;
    this.val$activity = paramActivity;
  }
  
  @Override
  public void onError() {
    // Only levels 1 and 4 allow a retry; any other level closes the app.
    if ((Impl.getPowerState().getLevel() != 1) && (Impl.getPowerState().getLevel() != 4)) {
      this.val$activity.finish();
      System.exit(0);
      return;
    } 
    TaskRunner.postDelayed(new TimeSync$2$1(this), 100L);
  }
  
  @Override
  public void onResume() {
    this.this$0.resetState();
    TaskRunner.postDelayed(new TimeSync$2$1(this), 100L);
  }
}
