package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.BaseCalendarCardView;
import com.haibin.calendarview.c;
import com.melvavex.QingTianZhu.R;

//自定义pick时的样式，其中 g与f是自带的样式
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
    protected void b() {
        // Integer division runs before the multiply: k 100 and j 90 give 90 / 5 * 2 = 36.
        dotRadius = Math.min(k, j) / 5 * 2;
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme
     */
    @Override
    protected void a(Canvas canvas, c calendar, int x, int y, boolean hasScheme) {
        // Centred half of k right of x and half of j below y.
        canvas.drawCircle(x + k / 2, y + j / 2, dotRadius, h);
    }

    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    @Override
    protected void a(Canvas canvas, c calendar, int x, int y) {
        canvas.drawCircle(x + k / 2, y + j / 2, dotRadius, e_3);
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x, int y, boolean hasScheme,
                     boolean isSelected) {
        float baselineY = y + l;
        int cx = x + k / 2;
        int cy = y - j / 8;
        if (hasScheme) {
            // e() takes precedence over d() when choosing the text paint.
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? g : calendar.d() ? f : b);
            // Colors are resolved from resources on every draw of a scheme day.
            redPaint.setColor(ContextCompat.getColor(getContext(), R.color.error_red));
            grayPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            // A value of g() outside these three cases draws no marker. A null value throws from
            // the string switch.
            switch (calendar.g()){
                case "已还":
                    canvas.drawCircle(x+k/2, y + j -5, 10, grayPaint);
                    break;
                case "待还":
                    canvas.drawCircle(x+k/2, y + j -5, 10, redPaint);
                    break;
                case "都有":
                    // Two 10 px dots with centres 14 px apart overlap by 6 px. Gray is drawn
                    // first, so red covers the overlap.
                    canvas.drawCircle(x+k/2 + 7, y + j -5, 10, grayPaint);
                    canvas.drawCircle(x+k/2 - 7, y + j -5, 10, redPaint);
                    break;
            }
        } else {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? g : calendar.d() ? a : b);
        }
    }
}
