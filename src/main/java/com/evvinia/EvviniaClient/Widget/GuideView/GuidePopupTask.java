/*
 * Builds the guide popup from dlg_guide_container with a transparent background and wrap-content
 * size, then shows it below the anchor view.
 */
package com.evvinia.EvviniaClient.Widget.GuideView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.DensityUtil;

final class GuidePopupTask implements Runnable {
	final GuideManager manager;
	
	GuidePopupTask(GuideManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {

		manager.popupWindow = new PopupWindow(manager.context);
		LayoutInflater inflater = LayoutInflater.from(manager.context);
		View content = inflater.inflate(R.layout.dlg_guide_container, null);
		manager.popupWindow.setContentView(content);
		manager.popupWindow.setBackgroundDrawable(manager.context
				.getResources().getDrawable(android.R.color.transparent));
		manager.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		manager.popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		// Style 0 shows and hides the popup without animation.
		manager.popupWindow.setAnimationStyle(0);
		// The interceptor sees touches first and dismisses the popup on any one of them.
		manager.popupWindow
				.setTouchInterceptor(new GuidePopupDismissListener(this));
		manager.popupWindow.setFocusable(true);
		// The dp offsets become pixels here; -115dp moves the popup left of the anchor's left
		// edge.
		manager.popupWindow.showAsDropDown(manager.anchorView,
				DensityUtil.dpToPx(manager.context, manager.xOffset),
				DensityUtil.dpToPx(manager.context, manager.yOffset));
	}
}
