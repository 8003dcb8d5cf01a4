package app.core.core;

import sdk.core.common.util.log.Logger2;

/** Records each paid order (amount in yuan, order number, pay type) in the app's log. */
public class PayService {
    private static final PayService INSTANCE = new PayService();

    public static PayService getInstance() {
        return INSTANCE;
    }

    public void pay(float amount, String orderId, int payType) {
        Logger2.i("PayService", "paid " + amount + " order " + orderId + " type " + payType);
    }
}
