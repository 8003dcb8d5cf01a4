package app.core.pay.channel;

/** A pay channel's state for a recovered order: ready when the channel has the order as paid. */
public interface ChannelStatus {
    boolean isReady();
}
