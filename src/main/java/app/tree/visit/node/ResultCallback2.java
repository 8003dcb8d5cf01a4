package app.tree.visit.node;

import app.tree.visit.task.AdTask;

/**
 * 抽象类ResultCallback2，表示结果回调的抽象类。
 */
public abstract class ResultCallback2 extends AdContainerView {
    /**
     * 抽象方法onStart，表示开始处理。
     * @param adRequest 广告请求对象
     */
    public abstract void onStart(AdTask adRequest);

    /**
     * 抽象方法onSuccess，表示处理成功。
     * @param adRequest 广告请求对象
     */
    public abstract void onSuccess(AdTask adRequest);

    /**
     * 抽象方法onFailure，表示处理失败。
     * @param adRequest 广告请求对象
     */
    public abstract void onFailure(AdTask adRequest);

    /**
     * 抽象方法onCancel，表示取消处理。
     * @param adRequest 广告请求对象
     */
    public abstract void onCancel(AdTask adRequest);

    /**
     * 抽象方法onClick，表示点击事件。
     * @param adRequest 广告请求对象
     */
    public abstract void onClick(AdTask adRequest);
    
    /**
     * 抽象方法onClose，表示关闭事件。
     * @param adRequest 广告请求对象
     */
    public abstract void onClose(AdTask adRequest);
}
