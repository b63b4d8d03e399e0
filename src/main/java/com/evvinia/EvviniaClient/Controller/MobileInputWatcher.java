/*
 * Rebuilds the grouped copy of the phone number in hintView after every edit.
 */
package com.evvinia.EvviniaClient.Controller;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入手机号时，在 hintView 中按 3-4-4 分段显示号码，便于核对。
 */
final class MobileInputWatcher implements TextWatcher {
	final MobileIndexController controller;

	MobileInputWatcher(MobileIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Spaces are stripped first, so a number that already has separators is not split twice.
		StringBuilder text = new StringBuilder(s.toString().replace(" ", ""));
		// The later split is inserted first, at index 7, so the insert at index 3 does not shift
		// it: 13812345678 becomes 1381234 5678, then 138 1234 5678. Five digits give 138 12.
		if (text.length() > 7) {
			text.insert(7, ' ');
		}
		if (text.length() > 3) {
			text.insert(3, ' ');
		}
		controller.hintView.setText(text);
	}
}
