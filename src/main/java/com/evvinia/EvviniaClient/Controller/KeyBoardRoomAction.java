package com.evvinia.EvviniaClient.Controller;

import android.graphics.Rect;
import android.view.View;

import cn.evvinia.passguard.KeyBoardAction;
import cn.evvinia.passguard.PassGuardEdit;

/**
 * Keeps a secure password field in sight while its key pad shows: the page makes room for the pad
 * under it, and gives the room back when the pad hides.
 */
final class KeyBoardRoomAction implements KeyBoardAction, Runnable {
	final BaseController controller;
	final PassGuardEdit edit;
	final boolean show;

	KeyBoardRoomAction(BaseController controller, PassGuardEdit edit, boolean show) {
		this.controller = controller;
		this.edit = edit;
		this.show = show;
	}

	@Override
	public void onAction() {
		// The pad's height is known once it has been laid out.
		controller.handler.post(this);
	}

	@Override
	public void run() {
		View page = controller.findViewById(android.R.id.content);
		// Bottom padding of the pad's height lifts the page above it; 0 gives the room back.
		page.setPadding(0, 0, 0, show ? edit.getKeyBoardHeight() : 0);
		if (show) {
			// The rectangle is in the field's own coordinates, so scrolling parents bring the
			// whole field into view.
			edit.requestRectangleOnScreen(new Rect(0, 0, edit.getWidth(), edit.getHeight()));
		}
	}
}
