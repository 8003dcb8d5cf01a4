package app.core.pay.core;

import com.dorvebex.GameEvent;

import org.greenrobot.eventbus.EventBus;

import app.pay.order.config.ConfigProvider;
import app.pay.order.pay.PayLimitManager;
import sdk.common.shared.util.text.StringCodec;
import sdk.common.shared.util.text.StringDecoder;
import sdk.core.common.util.log.Logger2;

/**
 * The pay host's order handler: it asks the anti-addiction pay limit before an order is paid (isReady),
 * counts each answered order in it and sends the answer to the game activity (onResult).
 */
public class AdHandler implements AdRequest.ResultListener {
    private final PayLimitManager limit = new PayLimitManager();
    private String name;

    /** Names the handler; the pay limit keeps its counts under this name. */
    public void setName(String name) {
        this.name = name;
        limit.init(name);
    }

    /** True when the pay limit blocks an order of this price (fen). */
    public boolean isReady(int price) {
        try {
            return limit.tryConsume(price);
        } catch (NumberFormatException e) {
            // no age is stored for the player: the limit can't be worked out, so the order stays blocked
            Logger2.w(String.valueOf(name), "pay limit: " + e);
            return true;
        }
    }

    @Override
    public void onResult(ConfigProvider order) {
        limit.processOrder(order);
        String event;
        if (order.getResultCode() == 0) {
            event = StringDecoder.decode(new byte[]{}, 196);
        } else if (order.getResultCode() == 2) {
            event = StringCodec.decode(new byte[]{}, 45);
        } else {
            event = StringCodec.decode(new byte[]{}, 226);
        }
        EventBus.getDefault().post(new GameEvent(11, event, order.getAmount(), order.getDescription(), order.getOrderNo()));
    }
}
