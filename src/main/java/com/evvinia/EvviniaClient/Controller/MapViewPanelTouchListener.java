/*
 * Consumes touches on the bottom panel's background.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * 底部面板吃掉落在空白处的触摸，不让它传到下面的地图。
 */
final class MapViewPanelTouchListener implements View.OnTouchListener {
	final MapViewController owner;

	MapViewPanelTouchListener(MapViewController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Returning true marks each touch as handled, so it is not passed on to the map
		// underneath.
		return true;
	}
}
