/*
 * Reserves room for a divider after each row in getItemOffsets and draws the drawable into that
 * room in onDraw. Both use the same hasDivider test and size, so the drawn divider and the gap
 * always agree. The orientation given at construction picks which edge and which intrinsic
 * dimension are used.
 */
package com.melvavex.QingTianZhu.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable between the rows of a list, below each row (VERTICAL) or to its right
 * (HORIZONTAL); the last row's divider can be left out.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;
    private boolean showLastDivider = true;

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        divider = new ColorDrawable(0xFFEEEEEE);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    private int size() {
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A ColorDrawable, like the default divider, has no intrinsic size, so it falls back to 1
        // px.
        return size > 0 ? size : 1;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no divider. With
        // showLastDivider off and 5 items, positions 0 to 3 get one and position 4 does not.
        return position != RecyclerView.NO_POSITION && (showLastDivider || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An empty rect clears any offset left from an earlier pass.
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider spans the list between its paddings, just below the child (or right
                // of it when horizontal), matching the offset reserved above.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size());
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
