package app.core.pay.core;

import app.core.pay.channel.ChannelResult;
import app.pay.order.config.ConfigProvider;

/** Makes a paid order of the host from an order that a pay channel reports again. */
public class OrderConverter {
    public static ConfigProvider convert(ChannelResult result) {
        ConfigProvider order = new ConfigProvider();
        order.setOrderNo(result.getAdId());
        order.setAmount(result.getAmount());
        order.setDescription(result.getExtra());
        order.setResultCode(0);
        return order;
    }
}
