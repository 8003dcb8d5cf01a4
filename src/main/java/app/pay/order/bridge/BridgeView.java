package app.pay.order.bridge;

/** Argument type of ContainerCallback.invoke; no member of it is called. */
public class BridgeView {
}
