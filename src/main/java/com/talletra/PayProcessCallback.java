package com.talletra;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.AdContainerView;
import sdk.channel.core.util.log.Logger2;
import sdk.channel.pay.model.ConfigProvider;

public class PayProcessCallback implements OnPayProcessListener {

    final private MiBuyInfo buyInfo;
    final private Activity activity;
    final private ConfigProvider payOrder;
    final private boolean retryLogin;
    final private PaySdkManager outer;

    public PayProcessCallback(PaySdkManager outer, ConfigProvider payOrder, boolean retryLogin, Activity activity, MiBuyInfo buyInfo) {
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
            case -18004:
            case -12:
                payOrder.setMessage(AdContainerView.decode(new byte[]{}, 186));
                payOrder.setCode(2);
                outer.notifyPayResult(payOrder);
                break;
            case -102:
                if (retryLogin) {
                    PaySdkManager.requestRetry(outer, activity, new PaySdkManager.RetryListener() {
                        @Override
                        public void onRetryPay(String userName) {
                            PaySdkManager.startPay(outer, activity, payOrder, buyInfo, false);
                        }

                        @Override
                        public void onPayFailed(int ret, String userName) {
                            payOrder.setMessage(AdContainerView.decode(new byte[]{}, 254));
                            payOrder.setCode(1);
                            outer.notifyPayResult(payOrder);
                        }
                    });
                }
                break;
            case 0:
                payOrder.setMessage(AdContainerView.decode(new byte[]{}, 54));
                payOrder.setCode(0);
                outer.notifyPayResult(payOrder);
                PaySdkManager.reportPayResult(outer, payOrder.getId(), StringDecoder.decode(new byte[]{}, 231), true);
                break;
            default:
                payOrder.setMessage(AdContainerView.decode(new byte[]{}, 11));
                payOrder.setCode(1);
                outer.notifyPayResult(payOrder);
                break;
        }
    }
}
