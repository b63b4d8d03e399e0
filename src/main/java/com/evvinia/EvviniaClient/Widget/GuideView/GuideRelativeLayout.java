/*
 * Paints a semi-transparent speech bubble behind its children: a rounded rectangle filling the
 * lower five sixths, plus an upward pointer near the right edge.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 绘制半透明气泡背景的布局 继承RelativeLayout
 */
public class GuideRelativeLayout extends RelativeLayout {

    /**
     * 用来记录布局的长宽
     */
    private int width;
    private int height;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 画气泡图标的 path
     */
    private Path path;

    /**
     * 画气泡的矩形框
     */
    private RectF rect;

    /**
     * 蒙板的透明度
     */
    private final int maskAlpha = 150;

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public GuideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        rect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(
                android.R.color.background_dark));
        paint.setStyle(Paint.Style.FILL);
        // Alpha 150 of 255 keeps the dark fill see-through.
        paint.setAlpha(maskAlpha);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        width = this.getWidth();
        height = this.getHeight();

        // For a 600x300 layout the body spans y 50 to 300 with radii 30 and 15 from integer
        // division. The pointer runs from (480,50) up to (510,0) and back to (540,50).
        int bubbleTop = height / 6;
        rect.set(0, bubbleTop, width, height);

        // The bubble is painted in onDraw, so children, which are drawn later, sit on top of it.
        canvas.drawRoundRect(rect, width / 20, height / 20, paint);
        path.reset();
        path.moveTo(width * 16 / 20, height / 6);
        path.lineTo(width * 17 / 20, 0);
        path.lineTo(width * 18 / 20, height / 6);
        path.close();
        canvas.drawPath(path, paint);

        super.onDraw(canvas);
    }
}
