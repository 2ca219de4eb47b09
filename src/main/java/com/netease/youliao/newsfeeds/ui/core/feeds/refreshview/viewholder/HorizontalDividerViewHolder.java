/*
 * Row holder that shows only a one-pixel horizontal line layout. It binds no data and wires no
 * views, so refresh and inflate are empty.
 */
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.R;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;

/**
 * 横向分割线viewholder
 */
public class HorizontalDividerViewHolder extends TRecyclerViewHolder {

    /**
     * Non-final static layout id; the raw TRecyclerViewHolder type lets this row take items of any
     * data type.
     */
    public static int resId = R.layout.nnf_view_horizontal_line_1px_black_alpha8;

    public HorizontalDividerViewHolder(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    @Override
    public void refresh(TAdapterItem data) {

    }

    @Override
    public void inflate() {

    }


}
