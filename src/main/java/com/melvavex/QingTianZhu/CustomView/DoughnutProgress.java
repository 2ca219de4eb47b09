/*
 * Draws a looping spinner: a ring whose SweepGradient fades from solid to faint orange, with a
 * solid dot at the bright end, turned 2 degrees per frame. A thread started from each constructor
 * posts an invalidate every 10 ms, and onDetachedFromWindow interrupts it to end the loop. All
 * geometry scales from radius, half the smaller side, which is recomputed at the start of each
 * onDraw.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

//使用SweepGradient绘制动态圆环（贪吃蛇）
public class DoughnutProgress extends View {
    private static final int DEFAULT_SIZE = 400;

    /**
     * Shared by every instance: full alpha at angle 0, fading to alpha 30 by 180 degrees and
     * staying faint up to 360.
     */
    private static int[] gradientColors = new int[]{Color.argb(255,230,85,35),  Color.argb(30,230,85,35),
            Color.argb(30,230,85,35)};
    private float viewWidth;
    private float viewHeight;
    private float radius;

    private static final int RED = 230, GREEN = 85, BLUE = 35;
    private static final int FAINT_ALPHA = 30;
    private static final int FULL_ALPHA = 255;
    private static final float OUTER_RADIUS_RATIO = 0.65f;
    private static final float RING_WIDTH_RATIO = 0.12f;
    private static final float INNER_RADIUS_RATIO = 0.9f;
    private static final float EXTRA_OFFSET = 5.0f;

    private Paint paint = new Paint();

    /**
     * Degrees, advanced only inside onDraw, so the spin speed follows the actual draw rate.
     */
    private float rotation = 0.0f;

    // 每 10ms 触发一次重绘，驱动圆环旋转
    private Thread animationThread = new Thread() {
        @Override
        public void run() {
            while (true) {
                try {
                    // An interrupt that arrives between sleeps leaves the flag set, so the next
                    // sleep throws at once and the loop still ends.
                    sleep(10);
                } catch (InterruptedException e) {
                    // Interrupted when the view leaves its window: the animation ends with it.
                    return;
                }
                postInvalidate();
            }
        }
    };

    public DoughnutProgress(Context context){
        super(context);
        startAnimation();
    }
    public DoughnutProgress(Context context, AttributeSet attrs){
        super(context, attrs);
        startAnimation();
    }
    public DoughnutProgress(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        startAnimation();
    }
    private void startAnimation(){
        animationThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repaint loop so that a detached view is not redrawn for ever.
        animationThread.interrupt();
        super.onDetachedFromWindow();
    }

    private void updateSize(){
        viewWidth = getWidth();
        viewHeight = getHeight();
        radius = Math.min(viewWidth, viewHeight)/2;
    }
    private void resetPaint(){
        paint.reset();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateSize();
        canvas.translate(viewWidth/2, viewHeight/2);

        // A negative angle turns the canvas counter-clockwise; the update below applies from the
        // next frame on.
        canvas.rotate(-rotation, 0, 0);
        // The angle goes 0, 2, ..., 360, then back to 0 on the following frame, about 181 frames
        // per turn.
        if(rotation>=360.0f){
            rotation -= 360.0f;
        }else{
            rotation += 2.0f;
        }

        // For a 400 by 400 view: radius 200, stroke width 24 and ring radius 130, with the dot of
        // radius 12 at (130, 0).
        final float width = radius*RING_WIDTH_RATIO;
        final RectF oval = new RectF(-radius*OUTER_RADIUS_RATIO, -radius*OUTER_RADIUS_RATIO, radius*OUTER_RADIUS_RATIO, radius*OUTER_RADIUS_RATIO);

        resetPaint();
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);

        paint.setShader(new SweepGradient(0, 0, gradientColors, null));
        canvas.drawArc(oval, 0, 360, false, paint);

        resetPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(FULL_ALPHA,RED,GREEN,BLUE));
        // Placed at angle 0, where the gradient is solid, so the dot caps the bright end of the
        // ring.
        canvas.drawCircle(radius*OUTER_RADIUS_RATIO, 0, width/2, paint);
    }
    private float mapPosition(float x) {
        // Raises x to at least the ring's outer edge, 71 for radius 100; values past 109 are
        // shifted down by 38, and 0.6 is added at the end.
        if (x < radius * OUTER_RADIUS_RATIO + radius * RING_WIDTH_RATIO / 2) {
            x = radius * OUTER_RADIUS_RATIO + radius * RING_WIDTH_RATIO / 2;
        }
        float innerRange = radius * INNER_RADIUS_RATIO + radius * 0.25f - radius * RING_WIDTH_RATIO / 2;
        if (x > innerRange) {
            x = x - innerRange + radius * RING_WIDTH_RATIO / 2 + radius * OUTER_RADIUS_RATIO;
        }
        return 0.6f + x;
    }
    private int alphaAt(float x) {
        // The fraction of the way from the ring's outer edge out to radius: for radius 100, x 85.5
        // gives 0.5 and alpha 15, and from radius outward the alpha is 0.
        float raw = (x - radius * OUTER_RADIUS_RATIO - radius * RING_WIDTH_RATIO / 2)
                / (radius - radius * OUTER_RADIUS_RATIO - radius * RING_WIDTH_RATIO / 2);
        if (raw >= 1.0f) {
            return 0;
        }
        return (int) (FAINT_ALPHA * (1.0f - raw));
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the given size, AT_MOST takes the smaller of 400 and the limit, and
        // UNSPECIFIED takes 400; each axis is measured separately, so the view need not be square.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(DEFAULT_SIZE, size);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                result = DEFAULT_SIZE;
                break;
        }
        return result;
    }

}
