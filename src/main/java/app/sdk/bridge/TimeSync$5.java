package app.sdk.bridge;

import android.app.Activity;

import app.sdk.core.core.state.Impl.StatusListener;
import com.dorvebex.MainThreadRunner;

public class TimeSync$5 implements StatusListener {
  public final TimeSync this$0;
  
  public final Activity val$activity;
  
  public TimeSync$5(TimeSync paramTimeSync, Activity paramActivity) {
    this.this$0 = paramTimeSync;
    this.val$activity = paramActivity;
  }
  
  @Override
  public void onStatus(int paramInt) {
    MainThreadRunner.post(new TimeSync$5$1(this));
  }
}
