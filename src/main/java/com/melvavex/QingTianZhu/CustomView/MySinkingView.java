/*
 * Draws a circular progress gauge over its FrameLayout children: a thin ring, a thicker
 * sweep-gradient ring and, while the status is RUNNING, a tiled wave bitmap clipped to a disc with
 * a centred label. start stores the values and triggers a redraw. Each RUNNING draw advances the
 * wave offset and schedules another draw 20 ms later, so the animation runs until reset or
 * setStatus leaves RUNNING. reset also recycles the bitmaps, so the next RUNNING draw reloads
 * them.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.melvavex.QingTianZhu.R;

public class MySinkingView extends FrameLayout {
    public  enum SinkingStatus{
        RUNNING,//运行
        NONE//空
    };
    private static final int DEFAULT_COLOR = 0xFFFE6056;//默认文字颜色
    private static final int DEFAULT_TEXT_SIZE = 40;
    private static final int COLOR_RED = 230;
    private static final int COLOR_GREEN = 85;
    private static final int COLOR_BLUE = 35;
    private static final int ALPHA_FAINT = 30;//透明度淡
    private static final int ALPHA_OPAQUE = 255;//透明度 不透明
    /**
     * Sweep gradient stops with no positions given, so they are evenly spaced: the colour at full
     * opacity, then twice at alpha 30, making the outer ring fade around the circle.
     */
    private static int gradientColors[] = {Color.argb(ALPHA_OPAQUE, COLOR_RED, COLOR_GREEN, COLOR_BLUE //透明度，R,G,B
    ), Color.argb(ALPHA_FAINT, COLOR_RED, COLOR_GREEN, COLOR_BLUE
    ), Color.argb(ALPHA_FAINT, COLOR_RED, COLOR_GREEN, COLOR_BLUE
    ),
    };

    private Paint paint = new Paint();
    private Bitmap waveBitmap;
    /**
     * Pixels added to waveOffset on each frame.
     */
    private int waveSpeed = 15;//波浪
    /**
     * Number of wave tiles drawn per frame; computed once, when the wave bitmap is built.
     */
    private int waveCount = 0;
    private float waveOffset;
    private Bitmap sourceBitmap;
    private SinkingStatus status = SinkingStatus.NONE;
    /**
     * Read as a fraction of the height: the wave's top edge is drawn at (1 - progress) times the
     * height, so 1 fills the disc and 0 leaves it empty.
     */
    private float progress;//进度百分比
    private String label;//百分比
    /**
     * When nonzero, the label is drawn without its own % and is followed by "+", this value and
     * "%" in the smaller percentSize.
     */
    private double percentChange;
    private int textColor = DEFAULT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int percentSize = 25;
    private int strokeWidth = 1;//画笔宽度 边框宽度
    private Paint strokePaint = new Paint();//画笔  边框画笔
    /**
     * Calling getContext() in a field initializer works here because super(...) has already run
     * when initializers execute.
     */
    private int strokeColor = ContextCompat.getColor(getContext(), R.color.jy_ff5c5c);//边框颜色

    public MySinkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Uses postInvalidate, so it may be called from a thread other than the UI thread.
     */
    public void start(float progress, String label, double percent) {
        status = SinkingStatus.RUNNING;
        this.progress = progress;
        this.label = label;
        this.percentChange = percent;
        postInvalidate();
    }


    /**
     * Leaving RUNNING stops the redraw loop after the current frame, but unlike reset it keeps the
     * wave bitmap.
     */
    public void setStatus(SinkingStatus status) {
        this.status = status;
    }


    public void reset() {
        status = SinkingStatus.NONE;
        if (waveBitmap != null) {
            waveBitmap.recycle();
            waveBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {//绘制背景
        super.dispatchDraw(canvas);
        //画圆
        int center = getWidth(); //view的宽度
        // Subtracting half the stroke keeps the ring inside the view; with strokeWidth 1, integer
        // division makes 1 / 2 zero, so the radius is width / 2.
        int radius = getWidth() / 2 - strokeWidth / 2; //圆环的半径
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE); //设置空心
        strokePaint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        strokePaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, strokePaint); //画出圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);  //消除锯齿
        paint.setShader(new SweepGradient(center / 2, getHeight() / 2, gradientColors, null));
        paint.setColor(Color.rgb(33, 211, 39));
        canvas.drawCircle(center / 2, getHeight() / 2, center / 2 - 8, paint);
        paint.setShader(null);
        Path path = new Path();
        // 剪切为圆形
        canvas.save();
        path.reset();
        canvas.clipPath(path);
        path.addCircle(center / 2, getHeight() / 2, center / 2 - 13, Path.Direction.CCW);
        // Replaces the earlier clip with a disc 13 pixels inside the edge. The gradient ring,
        // radius width / 2 - 8 with stroke 10, spans 3 to 13 pixels inside the edge, so the wave
        // and text sit just inside it.
        canvas.clipPath(path, Region.Op.REPLACE);

        if (status == SinkingStatus.RUNNING) {
            if (waveBitmap == null) {
                sourceBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wave2);
                // Keeps the resource's own width but stretches it to the view's height; the source
                // is recycled only when scaling produced a separate bitmap.
                waveBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), getHeight(), false);
                if (waveBitmap != sourceBitmap) sourceBitmap.recycle();
                sourceBitmap = null;
                // The division is integer: width 300 with a 120-pixel tile gives 2, ceil(2.5) is
                // 3, plus 1 makes 4 tiles, enough to cover the width while the first tile starts
                // one tile left of zero.
                waveCount = (int) Math.ceil((getWidth() / waveBitmap.getWidth()) + 0.5f) + 1;
            }
            for (int i = 0; i < waveCount; i++) {
                // Tile i starts at (i - 1) tile widths plus waveOffset; with progress 0.4 and
                // height 200 the wave's top is at y 120.
                canvas.drawBitmap(waveBitmap, (i - 1) * waveBitmap.getWidth() + waveOffset, (1.f - progress) * getHeight(), null);
            }
            String percentStr;
            String percentChangeStr = "";
            if (this.percentChange != 0) {
                percentStr = this.label;
                percentChangeStr = "+" + this.percentChange + "%";
            } else percentStr = this.label + "%";
            float width;
            float widthChange;
            //计算实际width
            paint.setTextSize(textSize);
            //测量具体字符串所占用的具体距离
            width = paint.measureText(percentStr);
            paint.setTextSize(percentSize);
            widthChange = paint.measureText(percentChangeStr);
            // Label and suffix are centred as one run: with centre 300, width 80 and widthChange
            // 40, the label starts at x 110 and the suffix at 190.
            float new_percent = (center - width - widthChange) / 2;
            float new_percent_change;
            new_percent_change = width+(center - width - widthChange) / 2;

            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            // Baseline at half the height plus half the text size, which centres the text only
            // approximately.
            canvas.drawText(percentStr, new_percent, getHeight() / 2 + textSize / 2, paint);
            Log.e("状态：", width + "\t" + widthChange + "\t  " + new_percent + "\t" + new_percent_change);
            paint.setColor(textColor);
            paint.setTextSize(percentSize);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(percentChangeStr, new_percent_change, getHeight() / 2 + percentSize / 2, paint);
            waveOffset += waveSpeed;
            // Wrapping after one tile width keeps the offset below one tile, matching the extra
            // tile drawn to the left of zero.
            if (waveOffset >= waveBitmap.getWidth()) {
                waveOffset = 0;
            }
            // Schedules the next frame; this is the only thing that keeps the animation going.
            postInvalidateDelayed(20);
        }
        // Pairs with canvas.save() above, so the circular clip does not affect later drawing.
        canvas.restore();


    }
}
