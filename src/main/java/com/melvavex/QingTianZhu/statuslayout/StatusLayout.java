/*
 * Declares the calls for swapping a view with its no-network, empty, error or loading state, and
 * for wiring a retry click.
 */
package com.melvavex.QingTianZhu.statuslayout;

import android.support.annotation.IdRes;
import android.view.View;

/**
 * 状态布局接口
 */
public interface StatusLayout {
    void showContent();

    void showNoNetwork();

    void setRetryListener(@IdRes int retryViewId, View.OnClickListener onClickListener);

    View findView(@IdRes int resId);

    void showEmpty();

    void showError();

    void showLoading();
}
