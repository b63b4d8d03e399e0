/*
 * Account page whose menu handlers each send one AccountIndex script action with null parameters.
 * onCreate finishes at once when pageData is null. Otherwise it stores the three pay-password
 * buttons and asks the script to set their visibility. findViewByTag maps three tag names to those
 * fields and passes any other name to the base class, so lookups by name reach these buttons.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

/**
 * 账户页面。
 */
public class AccountIndexController extends BaseController{
	// 设置支付密码按钮
	private LinearLayout setPayPwdBtn;
	// 修改支付密码按钮
	private LinearLayout modifyPayPwdBtn;
	// 找回支付密码按钮
	private LinearLayout retrievePayPwdBtn;
	
	@Override
	protected final View findViewByTag(String viewName){
		View view = null;
		// A null name returns null without asking the base class.
		if(viewName != null){
			// Names are matched exactly with equals; "btn_setPayPwd" gives setPayPwdBtn, which is
			// still null if onCreate returned early.
			if("btn_setPayPwd".equals(viewName))
				view = setPayPwdBtn;
			else if("btn_modifyPayPwd".equals(viewName))
				view = modifyPayPwdBtn;
			else if("btn_retrievePayPwd".equals(viewName))
				view = retrievePayPwdBtn;
			else
				view = super.findViewByTag(viewName);
		}
		return view;
	}

	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_account_index);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.title_AccountIndex);
	}

	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_AccountIndex);
	}

	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_AccountIndex);
	}
	
	/**
	 * 前往修改登录密码。
	 * @param view “修改登录密码”菜单选项
	 */
	public void modifyLoginpwd(View view){
		// The view argument is ignored, and the action name alone decides what the script does.
		callScript("AccountIndex.modifyLoginpwd", null);
	}
	
	/**
	 * 前往修改支付密码。
	 * @param view “修改支付密码”菜单选项
	 */
	public void modifyPaypwd(View view){
		callScript("AccountIndex.modifyPaypwd", null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Without page data the activity finishes and returns before any view is looked up, and
		// the visibility action is never sent.
		if(pageData == null){
			finish();
			return;
		}
		
		setPayPwdBtn = (LinearLayout)findViewById(R.id.btn_setPayPwd);
		modifyPayPwdBtn = (LinearLayout)findViewById(R.id.btn_modifyPayPwd);
		// All three buttons are assigned before the action below, so findViewByTag can return
		// them by name.
		retrievePayPwdBtn = (LinearLayout)findViewById(R.id.btn_retrievePayPwd);

		// 根据页面数据控制支付密码相关按钮的隐藏/显示
		callScript("AccountIndex.setPayBtnHidden", null);
	}
	
	/**
	 * 前往找回支付密码。
	 * @param view “找回支付密码”菜单选项
	 */
	public void retrievePaypwd(View view){
		callScript("AccountIndex.retrievePaypwd", null);
	}
	
	/**
	 * 前往设置支付密码。
	 * @param view “设置支付密码”菜单选项
	 */
	public void setPaypwd(View view){
		callScript("AccountIndex.setPaypwd", null);
	}
	
	/**
	 * 前往查看用户信息。
	 * @param view “用户信息”菜单选项
	 */
	public void showUserInfo(View view){
		callScript("AccountIndex.showUserInfo", null);
	}
}
