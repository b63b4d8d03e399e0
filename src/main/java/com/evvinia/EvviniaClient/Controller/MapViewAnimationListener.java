/*
 * Acts when the bottom panel's collapse or expand animation ends: it clears the animation from the
 * panel, then sets the panel's bottom margin for its new state.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.animation.Animation;

/**
 * 面板收起/展开动画结束后，按新状态设置底部边距并清除动画。
 */
final class MapViewAnimationListener implements Animation.AnimationListener {
	final MapViewController owner;

	MapViewAnimationListener(MapViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Clearing the animation first leaves the margin set below as the only thing placing the
		// panel.
		owner.bottomPanel.clearAnimation();
		MapViewController.updatePanelMargin(owner);
	}
}
