package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.c;
import com.melvavex.QingTianZhu.R;

//自定义周日期的视图
public class ColorfulWeekView extends WeekView {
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
    protected void b() {
        // Same integer arithmetic as the month card: k 100 and j 90 give 36.
        dotRadius = Math.min(k, j) / 5 * 2;
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x, boolean hasScheme) {
        // Same layout as the month card, with the row top taken as y = 0.
        canvas.drawCircle(x + k / 2, j / 2, dotRadius, h);
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x) {
        canvas.drawCircle(x + k / 2, j / 2, dotRadius, e_3);
    }

    @Override
    protected void a(Canvas canvas, c calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = l;
        int cx = x + k / 2;
        int cy = -j/8;
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? g : calendar.d() ? f : f);
            redPaint.setColor(ContextCompat.getColor(getContext(), R.color.error_red));
            grayPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            // Same markers as the month card, placed 5 px above j. Values outside the three cases
            // draw nothing, and null throws.
            switch (calendar.g()){
                case "已还":
                    canvas.drawCircle(x+k/2, j -5, 10, grayPaint);
                    break;
                case "待还":
                    canvas.drawCircle(x+k/2, j  -5, 10, redPaint);
                    break;
                case "都有":
                    canvas.drawCircle(x+k/2 + 7, j -5, 10, grayPaint);
                    canvas.drawCircle(x+k/2 - 7, j -5, 10, redPaint);
                    break;
            }
        } else {
            // Days without a scheme use g when e() is true and a otherwise.
            canvas.drawText(String.valueOf(calendar.c()), cx, baselineY,
                    calendar.e() ? g : calendar.d() ? a : a);
        }
    }
}
