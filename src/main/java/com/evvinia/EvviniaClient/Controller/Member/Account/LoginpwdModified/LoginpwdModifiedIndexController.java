package com.evvinia.EvviniaClient.Controller.Member.Account.LoginpwdModified;

import com.evvinia.EvviniaClient.Controller.PasswordEditController;

/**
 * 修改登录密码页面。
 */
public class LoginpwdModifiedIndexController extends PasswordEditController{
	@Override
	protected final String getTitleText(){
		return getString(2131231032);
	}
	
	@Override
	protected final String getSubtitle(){
		return getString(2131231080);
	}
	
	@Override
	protected final String getFooter(){
		return getString(2131231132);
	}

	@Override
	protected final void initViews(){
		// New login password: at most 20 characters.
		newPwdEdit.setMaxLength(20);
		// 连续相同字符的校验规则
		newPwdEdit.setMatchRegex("(.)\\1+");
		// 不允许输入单引号、双引号、波浪线和空格
		newPwdEdit.setInputRegex("[^'\"~ ]");
		newPwdEdit.setHint(2131231243);
		confirmPwdEdit.setMaxLength(20);
		// The confirm field has the same input filter but no repeat rule.
		confirmPwdEdit.setInputRegex("[^'\"~ ]");
	}
	
	@Override
	protected final void initData(){
		requestAction = "LoginpwdModifiedIndex.onConfirm";
	}

	@Override
	protected final void hideErrorTip(){
		// Resets the tip text instead of hiding the view.
		errorTipView.setText(2131230724);
	}
}
