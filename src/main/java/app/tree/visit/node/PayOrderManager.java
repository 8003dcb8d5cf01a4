package app.tree.visit.node;

import app.tree.visit.task.AdTask;

/**
 * 抽象类PayOrderManager，表示支付订单管理器的抽象类。
 */
public abstract class PayOrderManager extends AdContainerView {

    /**
     * 抽象方法submit，表示提交支付订单请求。
     * @param adRequest 广告请求对象
     */
    public abstract void submit(AdTask adRequest);

    /**
     * 抽象方法confirm，表示确认支付订单请求。
     * @param adRequest 广告请求对象
     */
    public abstract void confirm(AdTask adRequest);

    /**
     * 抽象方法refund，表示退款请求。
     * @param adRequest 广告请求对象
     */
    public abstract void refund(AdTask adRequest);
}
