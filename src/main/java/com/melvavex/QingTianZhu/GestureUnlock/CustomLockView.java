/*
 * Turns touches into an ordered list of dot indices and draws it. onTouchEvent adds each dot the
 * finger enters to drawn, onDraw paints the dots and the lines joining them in that order, and
 * ACTION_UP hands a copy of the list to finishDrawing, which compares it with gestureCode and
 * calls the listener. Dot positions are worked out from the view's current size on every call, so
 * a new layout needs no reset.
 */
package com.melvavex.QingTianZhu.GestureUnlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3×3 pattern lock. Dots are numbered 0..8 row by row. When a drawing ends, a drawing that
 * differs from the remembered code (the first drawing of 4 or more points, or one set with
 * setGestureCode) is reported as a mismatch; any other drawing is handed to onComplete.
 */
public class CustomLockView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> drawn = new ArrayList<>();
    private OnCompleteListener listener;
    /**
     * Null until setGestureCode is called or a long first drawing is recorded; finishDrawing only
     * fills it while it is null.
     */
    private int[] gestureCode;
    private boolean show = true;
    private float touchX, touchY;

    public interface OnCompleteListener {
        void onComplete(int[] result);

        void onMismatch();
    }

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.rgb(0x2E, 0x7C, 0xF6));
        linePaint.setStrokeWidth(8);
    }

    /** Whether the drawn track stays on screen after the finger lifts. */
    public void setShow(boolean show) {
        this.show = show;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** The code that later drawings must match. */
    public void setGestureCode(int[] gestureCode) {
        this.gestureCode = gestureCode;
    }

    /**
     * Side of one square cell of the grid, fitted to the shorter side of the view: in a 300×450
     * view each cell is 100 px and the grid covers the top 300 px.
     */
    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return cell() * (dot % 3 + 0.5f);
    }

    private float centerY(int dot) {
        return cell() * (dot / 3 + 0.5f);
    }

    /**
     * A touch counts for a dot within a quarter cell of its centre, a wider circle than the
     * sixth-cell dot that is drawn. With 100 px cells, a touch at (170,150) is 20 px from dot 4's
     * centre (150,150) and returns 4; a touch between dots returns -1.
     */
    private int dotAt(float x, float y) {
        float radius = cell() / 4;
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius) return dot;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            // DOWN has no break: it empties the previous drawing and falls through, so the dot
            // under the first touch is added like any move.
            case MotionEvent.ACTION_DOWN:
                drawn.clear();
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(touchX, touchY);
                // The contains check keeps each dot at most once, so crossing a dot again leaves
                // the order unchanged.
                if (dot >= 0 && !drawn.contains(dot)) drawn.add(dot);
                break;
            case MotionEvent.ACTION_UP:
                finishDrawing();
                break;
        }
        invalidate();
        return true;
    }

    private void finishDrawing() {
        int[] result = new int[drawn.size()];
        for (int i = 0; i < result.length; i++) result[i] = drawn.get(i);
        // With show off, the track is cleared before the invalidate in onTouchEvent, so it
        // vanishes as the finger lifts; result already holds its own copy.
        if (!show) drawn.clear();
        // A drawing that touched no dot reports nothing.
        if (listener == null || result.length == 0) return;
        // Only drawings of four or more dots are compared; a shorter one skips this check and the
        // next and goes to onComplete without being remembered. Arrays.equals checks both length
        // and order.
        if (result.length >= 4 && gestureCode != null && !Arrays.equals(gestureCode, result)) {
            listener.onMismatch();
            return;
        }
        // A first drawing of 0,1,2,5 becomes the code, and later long drawings must repeat exactly
        // 0,1,2,5.
        if (result.length >= 4 && gestureCode == null) gestureCode = result;
        listener.onComplete(result);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int dot = 0; dot < 9; dot++) {
            // Dots in the drawing take the line colour; the rest are light grey.
            dotPaint.setColor(drawn.contains(dot) ? linePaint.getColor() : Color.LTGRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), cell() / 6, dotPaint);
        }
        for (int i = 1; i < drawn.size(); i++) {
            canvas.drawLine(centerX(drawn.get(i - 1)), centerY(drawn.get(i - 1)), centerX(drawn.get(i)), centerY(drawn.get(i)), linePaint);
        }
    }
}
