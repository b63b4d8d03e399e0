/*
 * Click listener for the login page's right button that starts RegisterPhoneController on the UI
 * thread through the JsBridge singleton, with null as its second argument.
 */
package com.evvinia.EvviniaClient.Controller.Member;

import android.view.View;

import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.Member.Register.RegisterPhoneController;

/**
 * 注册点击事件。
 */
final class RegisterNavListener implements View.OnClickListener {
	final LoginController controller;
		
	RegisterNavListener(LoginController controller){
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view){
		JsBridge.getInstance().startPageOnUiThread(RegisterPhoneController.class, null);
	}
}
