/*
 * Draws a square progress widget from the outside in: a thin track circle, a gradient arc for
 * progress out of maxProgress, a wave-filled disc, and two dots at the arc's moving end. onDraw
 * takes half the width as the centre and steps each layer's radius inward by circleWidth, innerGap
 * and outerStrokeWidth. The wave texture is baked once into a bitmap by initWaveShader, from
 * onSizeChanged or from setWaveColors once the view has a size, and wrapped in a BitmapShader.
 * drawWave then only moves that texture with shaderMatrix according to the ratio fields. Progress
 * changes either at once through setProgress or through a ValueAnimator in setProgressAnimated;
 * both cancel a running animator and invalidate.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.melvavex.QingTianZhu.R;

public class CircleProgressBar extends View {
///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public enum  ShapeType{
        CIRCLE,SQUARE
    }

    /**
     * These wave colours are only initial values; the constructor replaces both through
     * setWaveColors.
     */
    public static final int DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    public static final int DEFAULT_BACK_WAVE_COLOR = Color.parseColor("#3CFFFFFF");
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;
    /**
     * drawWave divides the current wave-length and amplitude ratios by their defaults, so the
     * defaults give a matrix scale of 1; initWaveShader bakes the texture with the defaults only.
     */
    private static final float DEFAULT_WAVE_SHIFT_RATIO = 0f;
    private static final float DEFAULT_WATER_LEVEL_RATIO = 0.50f;
    private static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0f;
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    /**
     * 圆环背景颜色
     */
    private int ringColor;
    /**
     * 圆环的宽度
     */
    private int circleWidth;

    /**
     * Progress is a float so the animator can write fractional values; drawing divides it by
     * maxProgress, which has no setter here, so the arc makes a full turn at 100.
     */
    private int maxProgress = 100;
    private float progress = 0;

    /**
     * The constructor overwrites this 10 with the attribute value, or 6 when the attribute is
     * absent.
     */
    private int pointRadius = 10;

    /**
     * 圆环的画笔
     */
    private Paint progressPaint;
    private Paint textPaint;//绘制百分比text
    private Paint grayDotPaint;
    private Paint whiteDotPaint;

    /**
     * 进度条的背景画笔
     */
    private Paint trackPaint;
    /**
     * The constructor overwrites both of these; onDraw subtracts them to step the arc and wave
     * radii inward from the track.
     */
    private int outerStrokeWidth = 3;
    private int innerGap = 1;//进度条内外间隙
    /**
     * Colours for the arc's LinearGradient; setColorArray keeps at least two, because
     * LinearGradient rejects fewer.
     */
    private int[] gradientColors = {Color.parseColor("#FF7E67"), Color.parseColor("#FFD762")};

    private int padding = 15;//内区间距（包括水波纹）
    private int offset = 0;

    private float waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;   //默认波形长度/view's width
    private float waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;     //波形的x轴位移，数值为0-1
    private float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;      //默认波形振幅/view's hight
    private float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;   //设置波形高度
    /**
     * amplitude, waterLevel, waveWidth and angularFrequency are set in initWaveShader from the
     * view size; drawWave reads waterLevel again as its vertical scale pivot.
     */
    private float amplitude;                                     //波形振幅
    private float waterLevel;                                    //水位线
    private float waveWidth;                                     //波形宽度
    private double angularFrequency;                             //波形角速度
    /**
     * Null until the view has a size, and drawWave draws no wave while it is null.
     */
    private BitmapShader waveShader;                             //波形渲染器

    private int frontWaveColor = DEFAULT_FRONT_WAVE_COLOR;       //前面波形颜色
    private int backWaveColor = DEFAULT_BACK_WAVE_COLOR;         //后面波形颜色
    private ShapeType shapeType = DEFAULT_SHAPE_TYPE;            //边框形状
    private Paint wavePaint;                                      //画波形界面的画笔
    private Paint borderPaint;                                    //渲染边框

    /**
     * Reused on every frame, so drawWave resets it with setScale before adding the translation.
     */
    private Matrix shaderMatrix;
    private boolean showWave = true;
    /**
     * Kept so that a later progress change can cancel a running animation before it overwrites
     * progress.
     */
    private ValueAnimator progressAnimator;
    private float progressSweep;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the CircleProgressBar styleable array; the second
        // argument of each call applies when that attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        ringColor = typedArray.getColor(3, Color.LTGRAY);
        circleWidth = typedArray.getDimensionPixelOffset(0, 6);

        pointRadius = typedArray.getDimensionPixelOffset(2, 6);

        outerStrokeWidth = typedArray.getDimensionPixelOffset(5, 6);
        innerGap = typedArray.getDimensionPixelOffset(4, 1);

        int defaultProgress = typedArray.getInteger(1, 0);
        progress = defaultProgress;

        typedArray.recycle();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);  //防抖动
        progressPaint.setStrokeWidth(circleWidth);  //设置画笔宽度

        grayDotPaint = new Paint();
        grayDotPaint.setAntiAlias(true);
        grayDotPaint.setDither(true);  //防抖动
        grayDotPaint.setStrokeWidth(circleWidth);  //设置画笔宽度

        whiteDotPaint = new Paint();
        whiteDotPaint.setAntiAlias(true);
        whiteDotPaint.setDither(true);  //防抖动
        whiteDotPaint.setStrokeWidth(circleWidth);  //设置画笔宽度

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);  //防抖动

        trackPaint = new Paint(); // 进度条背景
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);  //防抖动
        trackPaint.setStrokeWidth(circleWidth);  //设置画笔宽度

        shaderMatrix = new Matrix();  //波纹用
        wavePaint = new Paint();  //波纹用
        wavePaint.setAntiAlias(true);
        // The view has no size yet, so this call only stores the colours; onSizeChanged builds the
        // shader from them later.
        setWaveColors(Color.parseColor("#70FB8B7F"), Color.parseColor("#9cFB8B7F"));
        // A stroke width of 0 makes borderPaint draw a one-pixel hairline.
        setBorder(0, Color.parseColor("#44FFFFFF"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller of the two offered sizes whatever the mode, e.g. 400 by 300
        // gives 300 by 300, so getWidth()/2 serves as the centre on both axes.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height)); //设置高,宽
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with width 300, circleWidth 6, innerGap 1 and outerStrokeWidth 6: track radius
        // 147, arc radius 140, wave and dot radius 137.
        int centre = getWidth() / 2; //获取圆心的x坐标
        int radius = centre - circleWidth / 2; //半径
        // Layers are drawn back to front, so each later layer paints over the earlier ones.
        drawTrack(canvas,centre,radius);
        drawProgressArc(canvas, centre, radius-innerGap-outerStrokeWidth);
        drawWave(canvas, centre,radius-innerGap-outerStrokeWidth-circleWidth/2);
        drawGrayDot(canvas, centre, radius-innerGap-outerStrokeWidth-circleWidth/2);
        drawWhiteDot(canvas, centre, radius-innerGap-outerStrokeWidth-circleWidth/2);
    }

    public void drawTrack(Canvas canvas, int centre, int radius){
        trackPaint.setColor(Color.parseColor("#FFE5E6"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(outerStrokeWidth);

        trackPaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, trackPaint);
    }
    public void drawWave(Canvas canvas, int centre, int radius){
        if (showWave && waveShader != null) {
            if (wavePaint.getShader() == null) {
                wavePaint.setShader(waveShader);
            }

            // The scale is 1 on both axes while the ratios equal their defaults; pivoting
            // vertically on waterLevel keeps the baked water line in place while the amplitude
            // stretches.
            shaderMatrix.setScale(waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO, amplitudeRatio / DEFAULT_AMPLITUDE_RATIO, 0, waterLevel);
            // The baked water line sits at half the height, so shifting by (0.5 - waterLevelRatio)
            // * height moves it to the requested level, e.g. 0.7 on height 300 lifts it 60 px; the
            // horizontal shift wraps because the shader repeats in x.
            shaderMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            waveShader.setLocalMatrix(shaderMatrix);

            // With this fixed 12 the check always passes, so the border ring is drawn every frame
            // at radius (width - 12) / 2 - 1 with borderPaint.
            final float borderWidth = 12.0F;
            if (borderWidth > 0) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - borderWidth) / 2f - 1.0F, borderPaint);
            }
            // The shader fills this disc, so the wave shows only inside the inner radius.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
        } else {
            // Clearing the shader lets the branch above attach it again once the wave is shown.
            wavePaint.setShader(null);
        }


    }
    private void drawProgressArc(Canvas canvas, int centre,int radius) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // The shader is cleared first so the background ring is drawn in flat ringColor instead of
        // the previous frame's gradient.
        progressPaint.setShader(null);
        progressPaint.setStyle(Paint.Style.STROKE);  //设置空心，描边，Paint.FILL是实心
        //圆形背景
        progressPaint.setColor(ringColor);
        canvas.drawCircle(centre, centre, radius - paddingLeft, progressPaint);
        //圆角扇形进度条
        RectF oval = new RectF();
        // Each side is inset by its own padding, so unequal paddings turn the arc into an oval.
        oval.left = (centre - radius) + paddingLeft;  //左上角x
        oval.top = centre - radius + paddingTop; //左上角y
        oval.right = centre + radius - paddingRight;//右下角x
        oval.bottom = centre + radius - paddingBottom;//右下角y
        //设置渐变效果
        Shader mShader = new LinearGradient(circleWidth, circleWidth,
                getMeasuredWidth()- circleWidth, getMeasuredHeight() -circleWidth , gradientColors,
                null, Shader.TileMode.REPEAT);
        // The gradient runs diagonally across the measured box inset by circleWidth; it is rebuilt
        // on every draw, so a change from setColorArray shows on the next frame.
        progressPaint.setShader(mShader);
        progressPaint.setShadowLayer(10, 0, 0, Color.RED);//阴影层宽度，xy轴方向偏移，阴影颜色
        progressPaint.setColor(ringColor);
        // Round caps extend both ends of the arc by half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);  //end cap - 末端
        // A negative sweep draws counter-clockwise: progress 25 of 100 gives -90, so the arc runs
        // from -75 to -165 degrees.
        progressSweep = (-progress * 360) / maxProgress * 1f ;
        canvas.drawArc(oval, -75, progressSweep, false, progressPaint);

    }
    private void drawGrayDot(Canvas canvas, int centre, int radius) {
        grayDotPaint.setAntiAlias(true);
        grayDotPaint.setDither(true);
        grayDotPaint.setStyle(Paint.Style.FILL);
        grayDotPaint.setColor(Color.GRAY);
        // The angle is measured clockwise from 12 o'clock, where the arc's start at -75 canvas
        // degrees lies at 15 degrees, hence 375 = 360 + 15; progress 25 of 100 gives 285 degrees,
        // the arc's end at -165.
        float radians = (float)Math.abs(((-progress * 360) / maxProgress * 1f + 375 )*Math.PI/180);//度转弧度
        // Because the angle counts from the top, sine gives the x offset and cosine the upward y
        // offset.
        float pointX = (float)Math.abs(radius*Math.sin(radians) + centre);
        float pointY = (float)Math.abs(centre - radius*Math.cos(radians));
        canvas.drawCircle(pointX, pointY, pointRadius, grayDotPaint);
    }
    private void drawWhiteDot(Canvas canvas, int centre, int radius) {
        whiteDotPaint.setAntiAlias(true);
        whiteDotPaint.setDither(true);
        whiteDotPaint.setStyle(Paint.Style.FILL);
        whiteDotPaint.setColor(Color.WHITE);
        float radians = (float) Math.abs(((-progress * 360) / maxProgress * 1f + 375) * Math.PI / 180);//度转弧度
        float pointX = (float) Math.abs(radius * Math.sin(radians) + centre);
        float pointY = (float) Math.abs(centre - radius * Math.cos(radians));
        // Drawn after the gray dot at the same point and radius, so it covers that dot.
        canvas.drawCircle(pointX, pointY, pointRadius, whiteDotPaint);
    }
    private void drawPercentText(Canvas canvas, int centre, int radius) {
        // Percent with one decimal, e.g. progress 37.5 of 100 gives 37.5%; String.format uses the
        // default locale, so the separator may be a comma.
        String progressStr = String.format("%.1f",progress*100/maxProgress*1f)+"%";
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(30);
        textPaint.setStrokeWidth(0);
        Rect textRect = new Rect();
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), textRect);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        // Centres the text box vertically on centre: with top -28 and bottom 7 the baseline is
        // centre + 35/2 - 7 = centre + 10, using integer division.
        int baseLine = centre + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        canvas.drawText(progressStr, centre, baseLine, textPaint);
    }

    //实现的set方法
    public void setCircleWidth(int circleWidth) {
        // The argument is taken in dp and stored in pixels, e.g. 4 at density 2 gives 8; onDraw
        // uses the new value for every radius.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, getResources().getDisplayMetrics());
        progressPaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }
    public void setColorArray(int[] colorArray) {
        // A single colour is doubled because LinearGradient needs at least two; any other array is
        // kept by reference.
        if (colorArray.length == 1) {
            this.gradientColors = new int[]{colorArray[0], colorArray[0]};
        } else {
            this.gradientColors = colorArray;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Scaled by maxProgress / 100 in integer arithmetic, then clamped to 0..100; with
        // maxProgress 100 the value passes through unchanged.
        int newProgress = progress * maxProgress/100;
        if (newProgress < 0) newProgress = 0;
        if (newProgress > 100) newProgress = 100;
        // Cancelling first stops a running animation from writing its values over this one.
        if (progressAnimator != null) progressAnimator.cancel();
        this.progress = newProgress;
        invalidate();
    }
    public void setProgressAnimated(int progress, boolean burst) {
        int newProgress = progress * maxProgress/100;
        if (newProgress < 0) newProgress = 0;
        if (newProgress > 100) newProgress = 100;
        if (burst) {
            if (progressAnimator != null) progressAnimator.cancel();
            // Starts from the current progress, even a mid-animation value, so a new target
            // continues from where the last one stopped.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.progress*1f, newProgress*1f);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    CircleProgressBar.this.progress = (float)animation.getAnimatedValue();
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(1000);
            valueAnimator.start();
            progressAnimator = valueAnimator;
        } else {
            // Passes the raw argument on; setProgress scales and clamps it the same way.
            setProgress(progress);
        }

    }

    /**
     * 设置波浪外面的边框
     *
     * @param borderWidth 宽度
     * @param borderColor 边框颜色
     */
    public void setBorder(int borderWidth, int borderColor) {
        // Created on the first call, which is the constructor's; later calls only change colour
        // and width.
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    /**
     * 设置波浪的颜色 ，
     *
     * @param frontWaveColor 前面波的颜色
     * @param backWaveColor  后面波的颜色
     */
    public void setWaveColors(int frontWaveColor, int backWaveColor) {
        this.frontWaveColor = frontWaveColor;
        this.backWaveColor = backWaveColor;

        // Before layout the colours are only stored, and onSizeChanged bakes them later.
        if (getWidth() > 0 && getHeight() > 0) {
            waveShader = null;
            initWaveShader();

            invalidate();
        }
    }

    /**
     * 设置边框形状
     *
     * @param shapeType 圆形：ShapeType.CIRCLE    正方形：ShapeType.SQUARE
     */
    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;

        invalidate();
    }

    /**
     * onSizeChanged中设置波浪的渲染器
     * 绘制波浪
     * 第一个画的是前面的波浪，第二个才是后面的波浪
     */
    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        super.onSizeChanged(w, h, old_w, old_h);
        // Rebuilt on every size change because the baked bitmap has the view's pixel size.
        initWaveShader();
    }

    private void initWaveShader() {
        // One sine period spans the full width: width 300 gives about 0.0209 rad per pixel, and
        // height 300 gives amplitude 15 and a water line at 150.
        angularFrequency = 2 * Math.PI / DEFAULT_WAVE_LENGTH_RATIO / getWidth();
        amplitude = getHeight() * DEFAULT_AMPLITUDE_RATIO;
        waterLevel = getHeight() * DEFAULT_WATER_LEVEL_RATIO;
        waveWidth = getWidth();

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // A local paint for baking; the field of the same name receives the finished shader at the
        // end.
        Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(2);
        wavePaint.setAntiAlias(true);
        // 波纹
        final int wl = getWidth() + 1;
        // One extra column and row so that the lines reach the bitmap's right and bottom edges.
        final int wh = getHeight() + 1;
        float[] waveY = new float[wl];

        wavePaint.setColor(frontWaveColor);
        // Each column gets a vertical line from the sine curve down to the bottom, filling the
        // water body; the curve heights are saved for the second pass.
        for (int beginX = 0; beginX < wl; beginX++) {
            double wx = beginX * angularFrequency;
            float beginY = (float) (waterLevel + amplitude * Math.sin(wx));
            canvas.drawLine(beginX, beginY, beginX, wh, wavePaint);
            waveY[beginX] = beginY;
        }


        wavePaint.setColor(backWaveColor);
        // A quarter of the width, which is a quarter period: width 300 gives 75, so the back wave
        // at column x uses the front height at (x + 75) mod 301.
        final int wl2 = (int) (waveWidth  / DEFAULT_WAVE_LENGTH_RATIO / 4);
        for (int beginX = 0; beginX < wl; beginX++) {
            // The back wave is painted over the front wave, so where they overlap the back colour
            // is on top.
            canvas.drawLine(beginX, waveY[(beginX + wl2) % wl], beginX, wh, wavePaint);
        }
        // REPEAT in x lets drawWave's horizontal shift wrap around; CLAMP in y repeats the edge
        // rows when the water level moves.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        this.wavePaint.setShader(waveShader);
    }
    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * 设置波纹位移，就是沿X轴位移
     *
     * @param waveShiftRatio x轴位移，数值为0-1
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        // This setter and the other ratio setters below redraw only when the value actually
        // changes.
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    /**
     * 设置整个气泡的高度，填充时就是气泡升高的效果
     *
     * @param waterLevelRatio 0-1 默认为 0.5f
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        // Values above 0.5 raise the water in drawWave, and values below 0.5 lower it.
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    /**
     * 设置振幅
     *
     * @param amplitudeRatio 振幅/view's hight 默认为 0.05f
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        // drawWave stretches the baked wave vertically by this ratio over 0.05, so 0.1 doubles the
        // swing.
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    /**
     * 设置波形长度
     *
     * @param waveLengthRatio 波形宽度/view's width
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        // There is no invalidate here, so the new ratio shows on the next redraw, where drawWave
        // scales horizontally by it.
        this.waveLengthRatio = waveLengthRatio;
    }
    public boolean isShowWave() {
        return showWave;
    }
    public void setShowWave(boolean showWave) {
        // Also no invalidate; drawWave clears or reattaches the shader on the next draw.
        this.showWave = showWave;
    }

}
