/*
 * Pay password reset page on PasswordSubmitController that only configures the inherited fields:
 * six characters and the number pad for both, with the repeat-character match on the new field
 * alone.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.PasswordSubmitController;

/**
 * 重置支付密码界面。
 */
public class PayPwdResetController extends PasswordSubmitController{
	@Override
	protected final void initViews(){
		newPwdEdit.setMaxLength(6);
		newPwdEdit.setMatchRegex("(.)\\1+");
		newPwdEdit.useNumberPad(true);
		newPwdEdit.setHint(R.string.paypwd_retrieved_reset_et_payPwd_hint);
		confirmPwdEdit.setMaxLength(6);
		confirmPwdEdit.useNumberPad(true);
	}
}
