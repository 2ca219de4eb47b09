/*
 * Part of the replacement of BaseRecyclerViewAdapterHelper 2.x (no registry serves it): the item
 * click listener added to a RecyclerView.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with {@code recyclerView.addOnItemTouchListener(..)}; the adapter's rows hand it their
 * clicks (a tap or {@code performClick()} on a row), with the item's position.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
