package app.core.pay.channel;

/** A paid order that a pay channel reports again (a lost order): its order number, amount and extra. */
public interface ChannelResult {
    String getAdId();

    int getAmount();

    String getExtra();
}
