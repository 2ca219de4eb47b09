package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A pie chart: each ValuePair is a slice whose angle is its share of the sum of all pairs' angle
 * values, painted in the colour held in its count. Slices start at the top and go clockwise.
 */
public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ArrayList<ValuePair> data = new ArrayList<>();

    public PieChartView(Context context) {
        super(context);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ArrayList<ValuePair> data) {
        this.data = data == null ? new ArrayList<ValuePair>() : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double sum = 0;
        for (ValuePair pair : data) {
            sum += Math.max(0, pair.angle);
        }
        if (sum <= 0) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (ValuePair pair : data) {
            float sweep = (float) (360 * Math.max(0, pair.angle) / sum);
            paint.setColor(pair.count);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
