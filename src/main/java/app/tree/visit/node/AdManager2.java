package app.tree.visit.node;

import app.tree.visit.task.AdTask;

/**
 * 抽象类AdManager2，表示广告管理器的抽象类。
 *
 */
public abstract class AdManager2 extends AdContainerView {

    /**
     * 抽象方法initialize，表示初始化广告请求。
     * @param adRequest 广告请求对象
     */
    public abstract void initialize(AdTask adRequest);

    /**
     * 抽象方法loadAd，表示加载广告请求。
     * @param adRequest 广告请求对象
     */
    public abstract void loadAd(AdTask adRequest);

    /**
     * 抽象方法showAd，表示显示广告请求。
     * @param adRequest 广告请求对象
     */
    public abstract void showAd(AdTask adRequest);
    
    /**
     * 抽象方法hideAd，表示隐藏广告请求。
     * @param adRequest 广告请求对象
     */
    public abstract void hideAd(AdTask adRequest);

    /**
     * 抽象方法destroyAd，表示销毁广告请求。
     * @param adRequest 广告请求对象
     */
    public abstract void destroyAd(AdTask adRequest);
}
