/*
 * Treats a scroll as vertical when its Y distance exceeds its X distance; ties and mostly
 * horizontal moves return false.
 */
package com.evvinia.EvviniaClient.Widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final VerticalScrollView scrollView;

	VerticalScrollGestureListener(VerticalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onScroll(MotionEvent down,
			MotionEvent move, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
