/*
 * Reserves space under each row in getItemOffsets and paints the same strips in onDraw, so the
 * line fills the gap left between rows. The line's thickness is worked out once from screen
 * density.
 */
package com.melvavex.QingTianZhu.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 dp light grey line below every row of a vertical list; with includeEdge the first row gets
 * one above it as well.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(Context context, boolean includeEdge) {
        this.includeEdge = includeEdge;
        // One dp in pixels, at least 1: density 2.75 gives 3 px.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the item at adapter position 0 gets the top strip, and only with includeEdge.
        int top = includeEdge && parent.getChildAdapterPosition(view) == 0 ? height : 0;
        outRect.set(0, top, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (includeEdge && parent.getChildAdapterPosition(child) == 0) {
                c.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
            }
            // The strip runs between the list's left and right padding, just below the child.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
        }
    }
}
