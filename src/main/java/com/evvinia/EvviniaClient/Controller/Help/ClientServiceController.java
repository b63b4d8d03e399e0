/*
 * Customer service page that returns null for its controller and script names and turns taps on
 * its text views into a browser launch or a phone dial through the JsBridge singleton.
 */
package com.evvinia.EvviniaClient.Controller.Help;

import android.view.View;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.BaseController;

/**
 * 客服服务页面。
 */
public class ClientServiceController extends BaseController{

	/**
	 * The layout holds the link and phone views.
	 */
	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_client_service_controller);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.setup_user_service_text);
	}

	@Override
	protected final String getControllerName(){
		return null;
	}

	@Override
	protected final String getControllerJSName(){
		return null;
	}
	
	/**
	 * 打开链接到浏览器。
	 * @param view 链接文本
	 */
	public void onOpenUrl(View view){
		// Takes the second space-separated token, so the text "Web abc" opens "abc"; text with no
		// space gives a one-element array, and index 1 then throws.
		String url = ((TextView)view).getText().toString().split(" ")[1];
		JsBridge.getInstance().openBrowser(url);
	}
	
	/**
	 * 拨打电话。
	 * @param view 电话号码文本
	 */
	public void onPhoneCall(View view){
		// The full text is passed to dialPhone without any parsing.
		String phoneNumber = ((TextView)view).getText().toString();
		JsBridge.getInstance().dialPhone(phoneNumber);
	}
}
