/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading and
 * load-failed views, and gives no view id for the load-end state.
 */
package com.melvavex.QingTianZhu.CustomView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.melvavex.QingTianZhu.R;

public class LoadingMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.loading_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loading_More_View;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.fl_Load_Fail_View;
    }
    @Override
    protected int getLoadEndViewId() {
        // Returns 0, so no view in the layout is named for the load-end state.
        return 0;
    }
}
