package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged sideways under a fixed centre mark. Its values run from min to max
 * in steps of step: a tick for every step, a longer one with its value for every tenth. A drag
 * reports each new value to the OnValueChangeListener and its start and end to the
 * OnMoveListener; setValue and setSelectorValue move the ruler without reporting.
 */
public class RulerView extends View {
    private float min;
    private float max;
    private float step = 1;
    private float value;
    /** The value under the centre mark while dragging, between steps. */
    private float position;
    private float lastX;
    private final float spacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener valueListener;
    private OnMoveListener moveListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(10);
        tickPaint.setColor(0xFF999999);
        tickPaint.setStrokeWidth(dp(1));
        markPaint.setColor(0xFF2E7CF6);
        markPaint.setStrokeWidth(dp(3));
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Sets the selected value, the range and the step between two values. */
    public void setValue(float selectorValue, float minValue, float maxValue, float perValue) {
        min = minValue;
        max = Math.max(minValue, maxValue);
        step = perValue > 0 ? perValue : 1;
        setSelectorValue(selectorValue);
    }

    /** Moves the ruler to the step nearest the given value, within the range. */
    public void setSelectorValue(float selectorValue) {
        value = snap(selectorValue);
        position = value;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    private int lastIndex() {
        return (int) Math.floor((max - min) / step);
    }

    private float snap(float v) {
        int index = Math.round((v - min) / step);
        return min + Math.max(0, Math.min(lastIndex(), index)) * step;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (moveListener != null) moveListener.onMove(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position -= (event.getX() - lastX) / spacing * step;
                position = Math.max(min, Math.min(min + lastIndex() * step, position));
                lastX = event.getX();
                float snapped = snap(position);
                if (snapped != value) {
                    value = snapped;
                    if (valueListener != null) valueListener.onValueChange((int) value);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                position = value;
                invalidate();
                if (moveListener != null) moveListener.onMove(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        float half = centerX / spacing;
        float at = (position - min) / step;
        int first = Math.max(0, (int) Math.floor(at - half));
        int last = Math.min(lastIndex(), (int) Math.ceil(at + half));
        for (int i = first; i <= last; i++) {
            float x = centerX + (i - at) * spacing;
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.45f : 0.25f), tickPaint);
            if (major) {
                canvas.drawText(String.valueOf((int) (min + i * step)), x, height * 0.45f + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        canvas.drawLine(0, 0, getWidth(), 0, tickPaint);
        canvas.drawLine(centerX, 0, centerX, height * 0.55f, markPaint);
    }

    /** Gets the value a drag has reached. */
    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    /** Gets true when a drag starts and false when it ends. */
    public interface OnMoveListener {
        void onMove(boolean isStart);
    }
}
