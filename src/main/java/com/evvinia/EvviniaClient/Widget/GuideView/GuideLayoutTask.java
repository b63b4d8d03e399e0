/*
 * Runs after showHint posts it: copies the highlight rect into showRect, then places the visible
 * hints above or below it by setting their top margins.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.graphics.RectF;
import android.view.View;

import com.evvinia.EvviniaClient.util.DensityUtil;

final class GuideLayoutTask implements Runnable {
	private final RectF rect;
	final GuideLayout layout;

	GuideLayoutTask(GuideLayout layout, RectF rect) {
		this.layout = layout;
		this.rect = rect;
	}

	@Override
	public final void run() {
		//通过指定的区域更新showRect，让onDraw方法生效
		rect.round(layout.showRect);
		
		// Heights come from the last layout; the hints are INVISIBLE, not GONE, so they still have
		// a size.
		int hintViewHeight = layout.defaultHint.getHeight();
		int topBlankHeight = layout.showRect.top;
		int bottomBlankHeight = layout.getHeight() - layout.showRect.top
				- layout.showRect.height();
		// tempHeight is the height of the whole hint block: defaultHint, plus firstHint or
		// secondHint for those styles.
		int tempHeight = hintViewHeight;

		layout.defaultHint.setVisibility(View.VISIBLE);
		boolean onTop = false;

		if (layout.style == GuideLayout.STYLE_FIRST) {

			layout.firstHint.setVisibility(View.VISIBLE);
			tempHeight += layout.firstHint.getHeight();

		} else if (layout.style == GuideLayout.STYLE_SECOND) {

			layout.secondHint.setVisibility(View.VISIBLE);
			tempHeight += layout.secondHint.getHeight();
			onTop = true;//特殊位置显示
		} else {
			//STYLE_DEFAULT 通过判断顶部空白区域的大小自动确定指导View的位置
			//顶部空白是否放得下指导图？
			if (layout.showRect.top > tempHeight) {
				onTop = true;
			}
		}

		// The gap is a quarter of the free space, capped at 20dp. For example, top 500 and block
		// 200 give 75; if 20dp is 60px, the top margin becomes 500-60-200=240.
		if (onTop) {
			// 计算下与屏幕上面间距
			int marginToScreenTop = topBlankHeight - tempHeight;
			//根据屏幕高度动态计算一个间隔值
			int minMargin = marginToScreenTop / 4;

			if (minMargin > DensityUtil.dpToPx(layout.getContext(), 20)) {//限制最大间隔
				minMargin = DensityUtil.dpToPx(layout.getContext(), 20);
			}
			//计算上边距值
			int hint2TopMargin = layout.showRect.top - minMargin - tempHeight;
			//设置上边距，控制提示图的位置
			GuideLayout.setTopMargin(layout.defaultHint, hint2TopMargin);
			//如果特殊样式二显示，还要进一步设置上边距
			if (layout.secondHint.getVisibility() == View.VISIBLE) {
				// Puts secondHint directly under defaultHint, so the block ends minMargin above
				// showRect.
				hint2TopMargin = hint2TopMargin + tempHeight - layout.secondHint.getHeight();
				GuideLayout.setTopMargin(layout.secondHint, hint2TopMargin);
			}

		} else {

			// 计算下与屏幕下面的间距
			int marginToScreenBottom = bottomBlankHeight - tempHeight;
			// 根据屏幕高度动态计算一个间隔值
			int minMargin = marginToScreenBottom / 4;
			if (minMargin > DensityUtil.dpToPx(layout.getContext(), 20)) {//限制最大间隔
				minMargin = DensityUtil.dpToPx(layout.getContext(), 20);
			}
			//同样计算上边距
			int hint2TopMargin = minMargin + layout.showRect.bottom;
			// Below the rect, firstHint comes first and defaultHint is pushed down by its height.
			if (layout.firstHint.getVisibility() == View.VISIBLE) {
				GuideLayout.setTopMargin(layout.firstHint, hint2TopMargin);
				hint2TopMargin = hint2TopMargin + layout.firstHint.getHeight();
			}
			GuideLayout.setTopMargin(layout.defaultHint, hint2TopMargin);
		}
	}
}
