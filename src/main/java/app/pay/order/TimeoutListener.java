package app.pay.order;

/** Told by the StatusChecker when it stops: its flag was set, or its runs are used up. */
public interface TimeoutListener {
    void onTimeout();
}
