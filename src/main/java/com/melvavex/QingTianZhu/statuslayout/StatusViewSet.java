package com.melvavex.QingTianZhu.statuslayout;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * 多状态布局
 *      内容
 *      无网络状态
 *      空状态
 *      错误状态
 *      加载中状态
 */
public abstract class StatusViewSet {
    /**
     * 得到内容视图
     */
    @NonNull
    public abstract View getContentView();

    /**
     * 得到空视图
     */
    @NonNull
    public abstract View getEmptyView();

    /**
     * 得到无网络视图
     */
    @NonNull
    public abstract View getNoNetworkView();

    /**
     * 得到错误视图
     */
    @NonNull
    public abstract View getErrorView();

    /**
     * 得到加载视图
     */
    @NonNull
    public abstract View getLoadingView();

    /**
     * 得到重试视图
     */
    @NonNull
    public abstract View getRetryView();

}
