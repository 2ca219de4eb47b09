package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.BaseCalendarCardView;
import com.haibin.calendarview.Calendar;
import com.melvavex.QingTianZhu.R;

//自定义pick时的样式，其中 mCurDayTextPaint与mSchemeTextPaint是自带的样式
public class ColorfulCalendarCardView extends BaseCalendarCardView {
    private Paint redPaint = new Paint();
    private Paint grayPaint = new Paint();
    private int dotRadius;

    public ColorfulCalendarCardView(Context context) {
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
        // Integer division runs before the multiply: mItemWidth 100 and mItemHeight 90 give 90 / 5 * 2 = 36.
        dotRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme
     */
    @Override
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred half of mItemWidth right of x and half of mItemHeight below y.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, dotRadius, mSelectedPaint);
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, dotRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                     boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = y - mItemHeight / 8;
        if (hasScheme) {
            // isCurrentDay() takes precedence over isCurrentMonth() when choosing the text paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            // Colors are resolved from resources on every draw of a scheme day.
            redPaint.setColor(ContextCompat.getColor(getContext(), R.color.error_red));
            grayPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            // A value of getScheme() outside these three cases draws no marker. A null value throws from
            // the string switch.
            switch (calendar.getScheme()){
                case "已还":
                    canvas.drawCircle(x+mItemWidth/2, y + mItemHeight -5, 10, grayPaint);
                    break;
                case "待还":
                    canvas.drawCircle(x+mItemWidth/2, y + mItemHeight -5, 10, redPaint);
                    break;
                case "都有":
                    // Two 10 px dots with centres 14 px apart overlap by 6 px. Gray is drawn
                    // first, so red covers the overlap.
                    canvas.drawCircle(x+mItemWidth/2 + 7, y + mItemHeight -5, 10, grayPaint);
                    canvas.drawCircle(x+mItemWidth/2 - 7, y + mItemHeight -5, 10, redPaint);
                    break;
            }
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
