package app.pay.order;

/** Told by the status checker (AdContainerView) when it stops: its flag was set, or its runs are used up. */
public interface AdApi {
    void onTimeout();
}
