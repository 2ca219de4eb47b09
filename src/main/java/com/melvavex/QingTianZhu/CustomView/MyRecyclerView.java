/*
 * A RecyclerView that ignores the height limit from its parent and measures itself tall enough for
 * all its items, taking the full height of its content instead of scrolling inside a bounded
 * height.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //高度以AT_MOST加一个极大值来测量，使RecyclerView按全部内容展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits
        // without touching the mode bits; the width spec passes through unchanged.
        super.onMeasure(widthSpec, expandSpec);
    }
}
