/*
 * Handles the outcome of a Xiaomi payment by turning the SDK's finish code into a remark and
 * result code on the order, then handing the order back through XiaomiPlugin.onPayResult. A code
 * of -102 can instead start a login flow followed by a new payment attempt, with the retry flag
 * cleared so that path runs at most once per chain.
 */
package com.talletra;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.AdContainerView;
import sdk.core.common.util.log.Logger2;
import app.pay.order.config.ConfigProvider;

public class PayProcessCallback implements OnPayProcessListener {

    final private MiBuyInfo buyInfo;
    final private Activity activity;
    final private ConfigProvider payOrder;
    /**
     * When true, a -102 code starts a relogin followed by a payment retry.
     */
    final private boolean retryLogin;
    final private XiaomiPlugin outer;

    public PayProcessCallback(XiaomiPlugin outer, ConfigProvider payOrder, boolean retryLogin, Activity activity, MiBuyInfo buyInfo) {
        this.outer = outer;
        this.payOrder = payOrder;
        this.retryLogin = retryLogin;
        this.activity = activity;
        this.buyInfo = buyInfo;
    }

    @Override
    public void finishPayProcess(int code) {
        Logger2.log(AdContainerView.decode(new byte[]{}, 150), AdContainerView.decode(new byte[]{}, 43) + code);
        switch (code) {
            // Both codes map to result code 2, which is separate from the failure code 1 used in
            // the other branches.
            case -18004:
            case -12:
                payOrder.setRemark(AdContainerView.decode(new byte[]{}, 186));
                payOrder.setResultCode(2);
                outer.onPayResult(payOrder);
                break;
            case -102:
                // With retryLogin false, this case sets no result and does not call onPayResult.
                if (retryLogin) {
                    XiaomiPlugin.startLoginFlow(outer, activity, new XiaomiPlugin.ResultListener() {
                        @Override
                        public void onSuccess(String userName) {
                            // Passing false means a second -102 from this retry will not start
                            // another login.
                            XiaomiPlugin.startPay(outer, activity, payOrder, buyInfo, false);
                        }

                        @Override
                        public void onError(int ret, String userName) {
                            payOrder.setRemark(AdContainerView.decode(new byte[]{}, 254));
                            payOrder.setResultCode(1);
                            outer.onPayResult(payOrder);
                        }
                    });
                }
                break;
            // Only success also reports the payment, keyed by the order number, and only after the
            // result has been delivered.
            case 0:
                payOrder.setRemark(AdContainerView.decode(new byte[]{}, 54));
                payOrder.setResultCode(0);
                outer.onPayResult(payOrder);
                XiaomiPlugin.reportPayment(outer, payOrder.getOrderNo(), StringDecoder.decode(new byte[]{}, 231), true);
                break;
            // Any other code, including unlisted negative ones, is treated as failure with result
            // code 1.
            default:
                payOrder.setRemark(AdContainerView.decode(new byte[]{}, 11));
                payOrder.setResultCode(1);
                outer.onPayResult(payOrder);
                break;
        }
    }
}
