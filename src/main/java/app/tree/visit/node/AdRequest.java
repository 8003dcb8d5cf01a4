/*
 * Abstract request contract: subclasses supply prepare, fetch, configure and bind, and inherit
 * AdContainerView's setState, which always throws.
 */
package app.tree.visit.node;

import app.tree.visit.task.AdHandler;
import app.tree.visit.task.AdTask;

// 请求广告
public abstract class AdRequest extends AdContainerView {
    /**
     * Left unassigned here, so it stays null until set.
     */
    public AdApi adApi;

    public abstract void prepare();

    public abstract void fetch(AdTask adRequest);

    public abstract void configure(String topic, String script, String huf, String request);

    // 绑定
    public abstract void bind(AdTask div, AdHandler youtube);
}
