/*
 * Pay password change page on PasswordEditController. It puts the old, new and confirm fields on
 * the number pad, caps the new and confirm fields at six characters, and sets requestAction to the
 * PaypwdModifiedIndex confirm action.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdModified;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.PasswordEditController;

/**
 * 修改支付密码页面。
 */
public class PaypwdModifiedIndexController extends PasswordEditController{
	@Override
	protected final String getTitleText(){
		return getString(R.string.title_PaypwdModifiedIndex);
	}
	
	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_PaypwdModifiedIndex);
	}
	
	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_PaypwdModifiedIndex);
	}
	
	@Override
	protected final void initViews(){
		// The old field only switches to the number pad; no length cap or regex is set on it here.
		oldPwdEdit.useNumberPad(true);
		// 连续相同字符的校验规则
		newPwdEdit.setMatchRegex("(.)\\1+");
		newPwdEdit.setMaxLength(6);
		newPwdEdit.useNumberPad(true);
		newPwdEdit.setHint(R.string.paypwd_modified_index_et_payPwd_hint);
		// The confirm field mirrors the new field's cap and pad but not its match regex.
		confirmPwdEdit.setMaxLength(6);
		confirmPwdEdit.useNumberPad(true);
	}
	
	@Override
	protected final void initData(){
		requestAction = "PaypwdModifiedIndex.onConfirm";
	}
}
