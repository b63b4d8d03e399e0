/*
 * Connects focus changes on the card number field to AdvanceCardController.validateCardId, so the
 * check runs when the user leaves the field.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;

/**
 * 卡号输入框失去焦点时校验卡号。
 */
final class CardIdFocusListener implements View.OnFocusChangeListener {
	final AdvanceCardController controller;

	CardIdFocusListener(AdvanceCardController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Only losing focus triggers the check; gaining focus does nothing.
		if (!hasFocus) {
			controller.validateCardId();
		}
	}
}
