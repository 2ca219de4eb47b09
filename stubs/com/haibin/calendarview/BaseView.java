/*
 * Part of the replacement of huanghaibin's CalendarView (an early 2017 release of
 * com.haibin:calendarview, which no registry serves): what the month and week views share.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Days laid out seven to a row, each drawn through the subclass's hooks with the paints and sizes
 * kept here; a tap on a day is handed to the {@link CalendarView}.
 */
abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    List<Calendar> mItems = new ArrayList<>();
    int mCurrentItem = -1;
    CalendarView mParent;

    BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint(mCurMonthTextPaint, 0xFF333333, density);
        textPaint(mOtherMonthTextPaint, 0xFFBBBBBB, density);
        textPaint(mSchemeTextPaint, 0xFF333333, density);
        textPaint(mCurDayTextPaint, 0xFFE53935, density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFCFE3FF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(Color.WHITE);
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    private static void textPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(15 * density);
    }

    int lineCount() {
        return (mItems.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), lineCount() * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int d = 0; d < mItems.size(); d++) {
            Calendar calendar = mItems.get(d);
            int x = (d % 7) * mItemWidth;
            int y = (d / 7) * mItemHeight;
            boolean isSelected = d == mCurrentItem;
            boolean hasScheme = calendar.hasScheme();
            if (isSelected) {
                drawSelected(canvas, calendar, x, y, hasScheme);
            } else if (hasScheme) {
                mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : Color.WHITE);
                drawScheme(canvas, calendar, x, y);
            }
            drawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    abstract void drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Runs before each drawing, once the item sizes are known. */
    protected void onPreviewHook() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemWidth = getWidth() / 7;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && itemWidth > 0) {
            int column = Math.min(6, (int) (event.getX() / itemWidth));
            int index = (int) (event.getY() / mItemHeight) * 7 + column;
            if (index >= 0 && index < mItems.size() && mParent != null) mParent.onDayClicked(mItems.get(index));
        }
        return true;
    }
}
