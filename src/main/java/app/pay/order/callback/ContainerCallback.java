/*
 * Contract for a callback that is invoked with a BridgeView and its matching BridgeInfo.
 */
package app.pay.order.callback;

import app.pay.order.bridge.BridgeInfo;
import app.pay.order.bridge.BridgeView;

public interface ContainerCallback {
    void invoke(BridgeView db, BridgeInfo moduleInfo);
}
