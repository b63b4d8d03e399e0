/*
 * Full-screen guide overlay that paints a mask everywhere except showRect and stacks up to three
 * hint images around that hole. showHint records the style and image, hides all hints, then posts
 * a GuideLayoutTask. That task fills showRect and sets the hints' top margins once their heights
 * are known. onDraw then clips showRect out of the mask.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvinia.EvviniaClient.R;

/**
 * 指导View的整体布局 继承RelativeLayout，支持动态设置相对关系
 */
public class GuideLayout extends RelativeLayout {

	public static int STYLE_DEFAULT = 0;
	public static int STYLE_FIRST = 1;
	/**
	 * STYLE_SECOND is 2; GuideLayoutTask compares each style with ==, not as a bit flag.
	 */
	public static int STYLE_SECOND = STYLE_FIRST << 1;

	/**
	 * 用于记录当前布局中的显示指导内容的View
	 */
	ImageView defaultHint;
	ImageView firstHint;
	ImageView secondHint;

	/**
	 * 用于记录Hint显示的样式：STYLE_FIRST、STYLE_SECOND、STYLE_DEFAULT（自动获取空白位置）
	 */
	int style = STYLE_DEFAULT;

	/**
	 * 用来记录程序主界面中需要高亮显示的Rect区域，但实际该区域会被渲染成透明
	 */
	Rect showRect;

	public GuideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A RelativeLayout skips onDraw unless this is cleared, so the mask would never be
		// painted.
		setWillNotDraw(false);
		// The rect stays empty until the first GuideLayoutTask runs, so at first the mask covers
		// the whole view.
		showRect = new Rect(0, 0, 0, 0);
		LayoutInflater.from(context).inflate(R.layout.dlg_guide_view, this);

		defaultHint = (ImageView) findViewById(R.id.hint2_image_view);
		firstHint = (ImageView) findViewById(R.id.hint3_image_view);
		secondHint = (ImageView) findViewById(R.id.hint1_image_view);

		defaultHint.setVisibility(View.INVISIBLE);
		firstHint.setVisibility(View.INVISIBLE);
		secondHint.setVisibility(View.INVISIBLE);
	}

	/**
	 * 用于动态设置某个View距离顶部的间隔
	 * 
	 * @param view
	 * @param margin
	 */
	static void setTopMargin(View view, int margin) {
		// The cast assumes the parent gives MarginLayoutParams; only the top margin changes.
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		margins.setMargins(margins.leftMargin, margin, margins.rightMargin,
				margins.bottomMargin);
		view.setLayoutParams(margins);
	}

	/**
	 * 指导View显示的方式
	 * 
	 * @param showRect
	 * @param resId
	 * @param style
	 */
	public final void showHint(RectF showRect, int resId, int style) {
		this.style = style;// 先记录样式
		defaultHint.setImageResource(resId);// 给最通用的指导View设置圖片
		defaultHint.setVisibility(View.INVISIBLE);//先隐藏，计算高度后在适当时候显示
		//两个特殊样式的指导不是默认显示
		firstHint.setVisibility(View.INVISIBLE);
		secondHint.setVisibility(View.INVISIBLE);
		
		post(new GuideLayoutTask(this, showRect));
	}

	@Override
	/**
	 * 绘制布局，在需要高亮的区域之外绘制蒙板颜色
	 */
	public void onDraw(Canvas canvas) {
		// DIFFERENCE removes showRect from the clip, so drawColor leaves that area transparent.
		canvas.clipRect(this.showRect, Region.Op.DIFFERENCE);
		canvas.drawColor(getResources().getColor(R.color.transparent_bg));
		super.onDraw(canvas);
	}
	
	public void setShowRect(Rect showRect) {
		this.showRect = showRect;
	}

}
