package app.sdk.bridge;

public class TimeSync$5$1 implements Runnable {
  public final TimeSync$5 this$1;
  
  public TimeSync$5$1(TimeSync$5 paramTimeSync$5) {
    this.this$1 = paramTimeSync$5;
  }
  
  @Override
  public void run() {
    TimeSync.handleStatus(this.this$1.this$0, this.this$1.val$activity);
  }
}
