/*
 * Runs on the view's Timer thread to clear the gesture selection, then asks the view to redraw.
 */
package com.evvinia.EvviniaClient.GestureLock;

import java.util.TimerTask;

final class GestureResetTask extends TimerTask {
	final GestureLockView view;

	GestureResetTask(GestureLockView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.clearSelection();
		this.view.postInvalidate();
	}
}
