package app.sdk.bridge;

public class TimeSync$2$1_ implements Runnable {
  public final TimeSync$2 this$1;
  
  public TimeSync$2$1_(TimeSync$2 paramTimeSync$2) {
    this.this$1 = paramTimeSync$2;
  }
  
  @Override
  public void run() {
    TimeSync.checkUpdate(this.this$1.this$0, this.this$1.val$activity);
  }
}
