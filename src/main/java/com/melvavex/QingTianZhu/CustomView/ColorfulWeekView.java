/*
 * Draws one row of the calendar library's week view: a circle behind selected or scheme-marked
 * days, the day number, and small gray or red markers that depend on the day's scheme string.
 * onPreviewHook sets dotRadius before the draw callbacks use it. Only x varies per cell; every
 * vertical position is measured from the top of the row.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.Calendar;
import com.melvavex.QingTianZhu.R;

//自定义周日期的视图
public class ColorfulWeekView extends WeekView {
    /**
     * onDrawText sets the colours from resources on every call; the constructor sets only fill,
     * alignment and anti-aliasing.
     */
    private Paint redPaint = new Paint();
    private Paint grayPaint = new Paint();
    private int dotRadius;

    public ColorfulWeekView(Context context) {
        super(context);
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);

        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onPreviewHook() {
        // Same integer arithmetic as the month card: mItemWidth 100 and mItemHeight 90 give 36.
        dotRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Centred in the cell, half of mItemWidth right of x and half the row height down.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, dotRadius, mSelectedPaint);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, dotRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine comes from the base class and serves directly as the row-relative
        // baseline.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = -mItemHeight/8;
        if (hasScheme) {
            // On scheme days isCurrentDay picks mCurDayTextPaint, and every other day uses
            // mSchemeTextPaint, since both remaining branches name it.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
            redPaint.setColor(ContextCompat.getColor(getContext(), R.color.error_red));
            grayPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            // Same markers as the month card, placed 5 px above mItemHeight. Values outside the three cases
            // draw nothing, and null throws.
            switch (calendar.getScheme()){
                case "已还":
                    canvas.drawCircle(x+mItemWidth/2, mItemHeight -5, 10, grayPaint);
                    break;
                case "待还":
                    canvas.drawCircle(x+mItemWidth/2, mItemHeight  -5, 10, redPaint);
                    break;
                case "都有":
                    // In the two-colour case the markers sit 7 px left and right of the cell
                    // centre, so the two 10 px circles overlap.
                    canvas.drawCircle(x+mItemWidth/2 + 7, mItemHeight -5, 10, grayPaint);
                    canvas.drawCircle(x+mItemWidth/2 - 7, mItemHeight -5, 10, redPaint);
                    break;
            }
        } else {
            // Days without a scheme use mCurDayTextPaint when isCurrentDay() is true and mCurMonthTextPaint otherwise.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }
}
