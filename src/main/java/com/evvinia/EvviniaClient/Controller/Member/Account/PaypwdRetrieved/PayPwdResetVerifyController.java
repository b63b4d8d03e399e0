/*
 * Pay password reset verification page on TitledWebPageController that supplies only its
 * controller and script names from string resources. Layout and title are inherited.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.TitledWebPageController;

/**
 * 支付密码重置验证界面。
 */
public class PayPwdResetVerifyController extends TitledWebPageController{
	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_PayPwdResetVerify);
	}
	
	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_PayPwdResetVerify);
	}
}
