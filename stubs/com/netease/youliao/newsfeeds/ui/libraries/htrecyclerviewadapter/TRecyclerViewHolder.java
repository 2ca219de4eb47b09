/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.htrecyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of a typed list: {@link #inflate()} wires its view once, {@link #refresh} shows an item. */
public abstract class TRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    protected View view;

    public TRecyclerViewHolder(View itemView, Context context, RecyclerView recyclerView) {
        super(itemView);
        this.view = itemView;
        inflate();
    }

    public abstract void inflate();

    public abstract void refresh(TAdapterItem<T> data);
}
