/*
 * Draws a circular progress indicator. onDraw derives a centre and radius from the view width,
 * then paints in order an outer shadowed ring, the percentage or sold-out label, a gradient
 * progress arc and an inner glow ring. The constructor fills colours, sizes, max and text options
 * from styled attributes. applyProgress and setProgress then change the progress and sold-out
 * state, swap the colour set and request a redraw. Progress and max are changed through
 * synchronized methods and read again on every draw.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.melvavex.QingTianZhu.R;

/**
 * 自定义带文字的圆形进度条
 */
public class RoundProgressBar extends View {

    private Paint paint;
    BlurMaskFilter blurMaskFilter;
    BlurMaskFilter innerBlurMaskFilter;
    private Paint shadowPaint;
    private Paint blurPaint;
    private int cricleColor;//画圆环的背景
    private int cricleProgressColor;//画圆环的进度
    private int textColor;//进度文字颜色
    private float soldOutTextSize;//"售罄"
    private float textSize;//进度文字大小
    private int roundWidth;//圆环的宽度
    private int max;//最大进度
    /**
     * Starts at 70 until applyProgress or setProgress replaces it, so a bar that was never set
     * draws a 252 degree arc with the default max of 100.
     */
    private int progress = 70;//当前进度
    private int shadowColor;
    /**
     * The styled attribute in the constructor replaces this default. Half of it is the outer
     * ring's stroke, and it also sets how far each ring sits inside the view edge.
     */
    private int strokeWidth = 8;
    private boolean showText;//是否显示进度百分比
    private int textStyle;//进度样式
    public static final int STROKE = 1;
    public static final int FILL = 0;
    private boolean soldOut;//是否以售罄
    private Paint textPaint;
    private Paint progressPaint;
    /**
     * Colours of the radial gradient on the progress arc; applyProgress replaces this array with a
     * three-colour set for the current sold-out state.
     */
    private int[] gradientColors = {Color.parseColor("#F6C770"), Color.RED};

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        // Attributes are read by position in the RoundProgressBar styleable, so each index must
        // match that declaration's order; recycle is called only after the last read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(0, Color.RED);
        cricleProgressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        shadowColor = mTypedArray.getColor(4, Color.GREEN);
        textSize = mTypedArray.getDimension(5, 15.0F);
        soldOutTextSize = mTypedArray.getDimension(6, 13.0F);
        roundWidth = mTypedArray.getDimensionPixelOffset(2, 10);
        max = mTypedArray.getInteger(8, 100);
        showText = mTypedArray.getBoolean(9, true);
        strokeWidth = mTypedArray.getDimensionPixelOffset(7, 8);
        textStyle = mTypedArray.getInt(10, 0);
        mTypedArray.recycle();
        // Both filters use a blur radius of 100; the SOLID one is applied to the glow ring and to
        // the progress arc.
        blurMaskFilter = new BlurMaskFilter(100, BlurMaskFilter.Blur.SOLID);
        innerBlurMaskFilter = new BlurMaskFilter(100, BlurMaskFilter.Blur.INNER);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    /**
     * 绘制外圈的阴影
     *
     * @param canvas 绘制内容的画布
     */
    public void drawShadow(Canvas canvas, int Point, int radius) {
        shadowPaint.setColor(shadowColor);
        // Shadow of radius 30, offset 5 right and 2 down, drawn around the thin stroke of this
        // ring.
        shadowPaint.setShadowLayer(30, 5, 2, Color.GREEN);
        // 设置空心
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(strokeWidth / 2);
        canvas.drawCircle(Point, Point, radius, shadowPaint);
    }


    /**
     * 绘制外圈发光
     *
     * @param canvas
     */
    public void drawGlow(Canvas canvas, int Point, int radius) {
        blurPaint.setColor(shadowColor);
        blurPaint.setMaskFilter(blurMaskFilter);
        blurPaint.setShadowLayer(5.0f, 3.0f, 3.0f, Color.MAGENTA);
        // 设置空心
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(strokeWidth / 2);
        canvas.drawCircle(Point, Point, radius, blurPaint);
    }

    /**
     * 画进度弧度
     *
     * @param canvas
     */
    public void drawProgressArc(Canvas canvas, int Point, int radius) {
        progressPaint.setMaskFilter(blurMaskFilter);
        progressPaint.setStrokeWidth(roundWidth); //设置圆弧宽度和圆环宽度一样
        progressPaint.setColor(cricleProgressColor);
        RectF oval = new RectF(Point - radius, Point - radius, Point + radius, Point + radius); //圆环的外接矩形区域( 包含了圆环宽度在内 )
        progressPaint.setStyle(Paint.Style.STROKE);
        // The gradient is centred on the ring and changes with distance from the centre, so the
        // colour varies across the stroke width rather than along the arc.
        RadialGradient shader = new RadialGradient(Point, Point, radius, gradientColors, null, Shader.TileMode.REPEAT);
        progressPaint.setShader(shader);
        // The sweep uses integer math and starts at angle 0, the three o'clock position: progress
        // 70 with max 100 gives 25200 / 100 = 252 degrees. max must be positive, as setMax
        // enforces.
        canvas.drawArc(oval, 0, 360 * progress / max, false, progressPaint);  //根据进度画圆弧
    }

    /**
     * 显示进度
     *
     * @param canvas
     */
    public void drawText(Canvas canvas, int centerX, int centerY) {
        textPaint.setStrokeWidth(0);
        // 设置画笔的颜色
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The cast truncates: progress 2 of max 3 gives 66, not 67.
        int percent = (int) (((float) progress / (float) max) * 100);
        if (soldOut) {
            // 设置文字字号大小
            textPaint.setTextSize(soldOutTextSize);
            // 文字的宽度
            float textWidth = textPaint.measureText("售罄");
            // A label is drawn only when showText is on and textStyle is FILL (0). The x value
            // centres it horizontally, and the baseline is shifted down by half the font size so
            // the text sits near mid-height.
            if (showText && textStyle == 0) {
                canvas.drawText("售罄", centerX - textWidth/2, centerX + soldOutTextSize/2, textPaint);
            }
        } else {
            // 设置文字字号大小
            textPaint.setTextSize(textSize);
            String percentString = percent + "%";
            // 文字的宽度
            float textWidth = textPaint.measureText(percentString);
            if (showText && textStyle == 0) {
                canvas.drawText(percentString, centerX - textWidth/2, centerX + textSize/2, textPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is read, and the centre serves as both x and y, so the rings fit a square
        // view; a width of 200 gives a centre of 100.
        int centre = getWidth() / 2;
        // Pulling the radius in by half the stroke keeps the outer stroke inside the view:
        // strokeWidth 8 gives a radius of 96.
        int radius = centre - strokeWidth / 2;
        drawShadow(canvas, centre, radius);
        drawText(canvas, centre, radius);
        // The arc sits inside the shadow ring by a quarter stroke plus half the arc width: 96 - 2
        // - 5 = 89 with roundWidth 10.
        drawProgressArc(canvas, centre, radius - strokeWidth / 4 - roundWidth / 2);
        // The glow ring sits inside the arc: 96 - 10 - 4 = 82 with the same values. Where they
        // overlap, later draws cover earlier ones.
        drawGlow(canvas, centre, radius - roundWidth - strokeWidth / 2);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is rejected because drawing divides by max.
        if (max <= 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     *
     * @param progress
     */
    public synchronized void applyProgress(int progress, boolean soldOut) {
        // Only values above max are clamped; a negative progress is stored as given.
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        this.soldOut = soldOut;
        if (this.soldOut) {
            // Sold-out forces progress to 100, which fills the whole ring when max is 100.
            this.progress = 100;
            gradientColors = new int[]{Color.parseColor("#E0BFBFBF"), Color.parseColor("#a0D2D2D2"), Color.parseColor("#E0BFBFBF")};
            // The colour fields are overwritten on every call, so values set through
            // setCricleProgressColor or setTextColor last only until the next applyProgress or
            // setProgress.
            shadowColor = ContextCompat.getColor(getContext(), R.color.jy_d4d4d4);
            cricleProgressColor = ContextCompat.getColor(getContext(), R.color.jy_cecece);
            textColor = ContextCompat.getColor(getContext(), R.color.jy_8b8b8b);
        } else {
            gradientColors = new int[]{Color.parseColor("#F6C770"), Color.parseColor("#F0a368"), Color.parseColor("#F6C770")};
            shadowColor = ContextCompat.getColor(getContext(), R.color.jy_f7ca74);
            cricleProgressColor = ContextCompat.getColor(getContext(), R.color.jy_f6c770);
            textColor = ContextCompat.getColor(getContext(), R.color.jy_fe6056);
        }
        // Requests a redraw so that onDraw uses the new progress and colours.
        invalidate();
    }


    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {

        // Keeps the current sold-out state, so only the progress value changes.
        applyProgress(progress, soldOut);
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        // The setters below store the value without invalidating, so a change appears only on the
        // next redraw.
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
    }
}
