package app.startup.service;

import android.content.Context;

/**
 * 初始化流程助手
 */
public abstract class ContextInitializer {

    /**
     * 是否初始化完成
     *
     * @param context application content
     * @return true初始化完成，false没有初始化完成
     */
    public abstract boolean isReady(Context context);

}
