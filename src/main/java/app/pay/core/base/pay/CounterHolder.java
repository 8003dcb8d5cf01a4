package app.pay.core.base.pay;

import app.pay.core.base.pay.order.Counter;

/** The paid-amount counter that a pay channel may share with the pay limit; none is set in this app. */
public class CounterHolder {
    public static Counter counter;
}
