/*
 * Login password change page built on PasswordEditController. It configures the inherited new and
 * confirm fields and sets requestAction to the LoginpwdModifiedIndex confirm action. hideErrorTip
 * is overridden so it writes a password notice into the tip view.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.LoginpwdModified;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.PasswordEditController;

/**
 * 修改登录密码页面。
 */
public class LoginpwdModifiedIndexController extends PasswordEditController{
	@Override
	protected final String getTitleText(){
		return getString(R.string.title_LoginpwdModifiedIndex);
	}
	
	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_LoginpwdModifiedIndex);
	}
	
	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_LoginpwdModifiedIndex);
	}

	@Override
	protected final void initViews(){
		// Both fields are capped at 20 characters; only the new field gets the repeat-character
		// match regex.
		newPwdEdit.setMaxLength(20);
		// 连续相同字符的校验规则
		newPwdEdit.setMatchRegex("(.)\\1+");
		// 不允许输入单引号、双引号、波浪线和空格
		newPwdEdit.setInputRegex("[^'\"~ ]");
		newPwdEdit.setHint(R.string.paypwd_modified_index_et_newPayPwd_hint);
		confirmPwdEdit.setMaxLength(20);
		// The confirm field blocks the same characters as the new field but has no match regex.
		confirmPwdEdit.setInputRegex("[^'\"~ ]");
	}
	
	@Override
	protected final void initData(){
		requestAction = "LoginpwdModifiedIndex.onConfirm";
	}

	@Override
	protected final void hideErrorTip(){
		// Instead of emptying the tip view, this puts the notice text back.
		errorTipView.setText(R.string.notice_aboutpwd);
	}
}
