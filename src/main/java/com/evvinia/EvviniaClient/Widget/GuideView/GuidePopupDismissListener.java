/*
 * Touch interceptor for the guide popup: any touch dismisses the popup and is consumed by
 * returning true.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸弹出框时关闭指导
 */
final class GuidePopupDismissListener implements View.OnTouchListener {
	final GuidePopupTask task;

	GuidePopupDismissListener(GuidePopupTask task) {
		this.task = task;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		task.manager.popupWindow.dismiss();
		return true;
	}
}
