/*
 * Swaps an existing view in its parent for an inflated status layout that holds four state panels,
 * and swaps it back. The constructor records the parent and the original view's child index. Each
 * show call other than showContent hides all four panels, puts the status root in the original
 * view's slot with the same layout params, and then reveals one panel. showContent reverses this
 * by re-adding the original view at the same index and removing the status root.
 */
package com.melvavex.QingTianZhu.statuslayout;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvavex.QingTianZhu.R;

/**
 * 在原视图与状态视图之间切换
 */
class StatusLayoutHelper implements StatusLayout {
    private ViewGroup parentGroup;
    /**
     * Position of the original view in its parent at construction; it stays 0 if the view is not
     * found there, and every later swap reuses it even if the siblings change.
     */
    private int originIndex;
    private View noNetworkView, emptyView, errorView, loadingView;
    private View originView;
    private View statusRoot;

    private StatusLayoutHelper(int statusLayout, View originView) {
        // Inflated with the application context; the parent is passed only so that layout params
        // can be generated, and false keeps the root detached until a swap.
        statusRoot = LayoutInflater.from(originView.getContext().getApplicationContext()).
                inflate(statusLayout, (ViewGroup) originView.getParent(), false);
        noNetworkView = statusRoot.findViewById(R.id.noNetworkLayout);
        emptyView = statusRoot.findViewById(R.id.noDataLayout);
        errorView = statusRoot.findViewById(R.id.loadErrorLayout);
        loadingView = statusRoot.findViewById(R.id.loadingLayout);
        this.originView = originView;
        parentGroup = (ViewGroup) this.originView.getParent();
        // A view without a parent cannot be swapped, so creation fails early with
        // IllegalArgumentException.
        if (parentGroup == null) {
            throw new IllegalArgumentException("mOriginParent is null");
        }
        for (int i = 0; i < parentGroup.getChildCount(); i++) {
            if (this.originView == parentGroup.getChildAt(i)) {
                this.originIndex = i;
            }
        }
    }

    public static StatusLayoutHelper create(@LayoutRes int statusLayoutId, @NonNull View originView) {
        return new StatusLayoutHelper(statusLayoutId, originView);
    }

    /**
     * 切换状态view
     */
    private void swapToStatusView() {
        originView.setVisibility(View.GONE);
        statusRoot.setVisibility(View.VISIBLE);

        emptyView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // The status root is detached first because addView throws if the child already has a
        // parent, which lets repeated show calls move it back into place.
        ViewGroup vp = (ViewGroup) statusRoot.getParent();
        if (vp != null) {
            vp.removeView(statusRoot);
        }
        if (parentGroup != null) {
            parentGroup.removeView(originView);
            // Reusing the original view's layout params gives the status root the same size and
            // position rules in the parent.
            parentGroup.addView(statusRoot, originIndex, originView.getLayoutParams());
            statusRoot.requestLayout();
        }
    }

    @Override
    public void showContent() {
        originView.setVisibility(View.VISIBLE);
        statusRoot.setVisibility(View.GONE);
        // The original view is detached if it is still attached so it can be re-added at its
        // index; calling showContent twice therefore just reinserts it in place.
        ViewGroup vp = (ViewGroup) originView.getParent();
        if (vp != null) {
            vp.removeView(originView);
        }

        parentGroup.addView(originView, originIndex);
        parentGroup.removeView(statusRoot);
    }

    @Override
    public void showNoNetwork() {
        swapToStatusView();
        noNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRetryListener(@IdRes int retryViewId, View.OnClickListener onClickListener) {
        // Looks the retry view up inside the status root only, so the id must belong to the status
        // layout.
        View retryView = statusRoot.findViewById(retryViewId);
        retryView.setOnClickListener(onClickListener);
    }

    @Override
    public View findView(@IdRes int resId) {
        return statusRoot.findViewById(resId);
    }

    @Override
    public void showEmpty() {
        swapToStatusView();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        swapToStatusView();
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        swapToStatusView();
        loadingView.setVisibility(View.VISIBLE);
    }
}
