package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

import com.evvinia.EvviniaClient.R;

/**
 * 校验失败对话框的"重试"：密码有误（ret2 不为 0）时清空密码重新输入，否则回到卡号输入。
 */
final class SegmentDialogListener implements DialogInterface.OnClickListener {
	final AdvanceCardController controller;
	final int ret2;

	SegmentDialogListener(AdvanceCardController controller, int ret2) {
		this.controller = controller;
		this.ret2 = ret2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (ret2 != 0) {
			controller.passwordEdit.clear();
			controller.passwordEdit.requestFocus();
		} else {
			controller.findViewById(R.id.AdvanceEditTextCardId).requestFocus();
		}
	}
}
