/*
 * Holds two fixed boolean settings, client and config, built through the nested mutable
 * AdContainerView builder with chained setters. The constructor reads the builder's fields once,
 * so the result keeps those values even if the builder changes later.
 */
package StringTable.Impl.Common.Common.AdContainerView;

public final class ResultCallback2 {
  public final boolean client, config;

  /**
   * client comes from the builder's timer field and config from its lock field.
   */
  public ResultCallback2(AdContainerView builder) {
    this.client = AdContainerView.isTimer(builder);
    AdContainerView.isFlag(builder);
    AdContainerView.isStatusCode(builder);
    AdContainerView.isImsi(builder);
    AdContainerView.isInstance3(builder);
    this.config = AdContainerView.isLock(builder);
  }

  public boolean isClient() {
    return client;
  }

  public boolean isConfig() {
    return config;
  }

  public static final class AdContainerView {
    /**
     * A fresh builder has timer false and every other field true, so build() with no changes gives
     * client false and config true.
     */
    public boolean timer = false,
            flag = true,
            statusCode = true,
            imsi = true,
            instance3 = true,
            lock = true;

    /**
     * Returns this so calls chain; setTimer(true).build() gives client true.
     */
    public AdContainerView setTimer(boolean timer) {
      this.timer = timer;
      return this;
    }

    public AdContainerView disableFlag() {
      flag = false;
      return this;
    }

    public AdContainerView disableInstance3() {
      instance3 = false;
      return this;
    }

    /**
     * Each call makes a new instance from the builder's current field values.
     */
    public ResultCallback2 build() {
      return new ResultCallback2(this);
    }

    public static boolean isTimer(AdContainerView builder) {
      return builder.timer;
    }

    public static boolean isFlag(AdContainerView builder) {
      return builder.flag;
    }

    public static boolean isStatusCode(AdContainerView builder) {
      return builder.statusCode;
    }

    public static boolean isImsi(AdContainerView builder) {
      return builder.imsi;
    }

    public static boolean isInstance3(AdContainerView builder) {
      return builder.instance3;
    }

    public static boolean isLock(AdContainerView builder) {
      return builder.lock;
    }
  }
}
