package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved;

import com.evvinia.EvviniaClient.Controller.PasswordSubmitController;

/**
 * 重置支付密码界面。
 */
public class PayPwdResetController extends PasswordSubmitController{
	@Override
	protected final void initViews(){
		// Same rules as changing the pay password: 6 digits, number pad, no repeated runs on the
		// new field.
		newPwdEdit.setMaxLength(6);
		newPwdEdit.setMatchRegex("(.)\\1+");
		newPwdEdit.useNumberPad(true);
		newPwdEdit.setHint(2131230880);
		confirmPwdEdit.setMaxLength(6);
		confirmPwdEdit.useNumberPad(true);
	}
}
