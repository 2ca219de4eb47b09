/*
 * List row built from nnf_item_history_tips whose reload button posts an auto-refresh event to the
 * default EventBus. refresh ignores its Integer data, so the row looks the same for every item,
 * and inflate wires the button on the holder's view.
 */
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.youliao.newsfeeds.ui.R;
import com.netease.youliao.newsfeeds.ui.eventbus.OnAutoRefreshEvent;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TAdapterItem;
import com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter.TRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史新闻标记viewholder
 */
public class HistoryDividerViewHolder extends TRecyclerViewHolder<Integer> {

    /**
     * Public static layout id for this row; because it is not final, any code can reassign it.
     */
    public static int resId = R.layout.nnf_item_history_tips;

    public HistoryDividerViewHolder(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView, context, recyclerView);
    }

    @Override
    public void refresh(TAdapterItem<Integer> data) {

    }

    @Override
    public void inflate() {
        view.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only hands a new OnAutoRefreshEvent to EventBus.getDefault().post. This holder does no
                // reloading itself.
                EventBus.getDefault().post(new OnAutoRefreshEvent());
            }
        });
    }


}
