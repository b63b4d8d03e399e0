/*
 * Connects focus changes on the secure password field to AdvanceCardController.validatePassword,
 * so the check runs when the user leaves the field.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;

/**
 * 密码控件失去焦点时校验密码。
 */
final class PasswordFocusListener implements View.OnFocusChangeListener {
	final AdvanceCardController controller;

	PasswordFocusListener(AdvanceCardController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Only losing focus triggers the check; gaining focus does nothing.
		if (!hasFocus) {
			controller.validatePassword();
		}
	}
}
