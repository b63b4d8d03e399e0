/*
 * Puts focus back into the field that failed the check, according to the passwordCheck value it
 * was given.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

import com.evvinia.EvviniaClient.R;

/**
 * 校验失败对话框的"重试"：密码有误（passwordCheck 不为 0）时清空密码重新输入，否则回到卡号输入。
 */
final class RetryInputListener implements DialogInterface.OnClickListener {
	final AdvanceCardController controller;
	final int passwordCheck;

	RetryInputListener(AdvanceCardController controller, int passwordCheck) {
		this.controller = controller;
		this.passwordCheck = passwordCheck;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (passwordCheck != 0) {
			// The password is cleared before the field takes focus, so the user starts from an
			// empty field.
			controller.passwordEdit.clear();
			controller.passwordEdit.requestFocus();
		} else {
			// Focus goes to the card number field by its layout id.
			controller.findViewById(R.id.AdvanceEditTextCardId).requestFocus();
		}
	}
}
