package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdRetrieved;

import com.evvinia.EvviniaClient.Controller.TitledWebPageController;

/**
 * 支付密码重置验证界面。
 */
public class PayPwdResetVerifyController extends TitledWebPageController{
	@Override
	protected final String getSubtitle(){
		return getString(2131231112);
	}
	
	@Override
	protected final String getFooter(){
		return getString(2131231162);
	}
}
