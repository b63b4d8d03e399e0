/*
 * Login page. onCreate finds the user name field and a PassGuardEdit password field capped at 20,
 * registers the password field, and turns the inherited right button into a link to registration.
 * onLogin sets a newly generated key on the password field, reads its outputs, and sends the name,
 * password output, key, length and a stored-gesture flag to LoginIndex.onLogin. findViewByTag and
 * handleCommand let name-based commands reach the two fields, and onDestroy tells the script the
 * page is being left.
 */
package com.evvinia.EvviniaClient.Controller.Member;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.security.CipherKeyManager;
import com.evvinia.EvviniaClient.util.KeyFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面。
 */
public class LoginController extends BaseController{
	// 用户名输入框
	private EditText userNameEdit;
	// 密码键盘输入框
	private PassGuardEdit passwordEdit;
	
	@Override
	protected final View findViewByTag(String viewName){
		View view = null;
		// Only the two tag names resolve. Unlike AccountIndexController, other names are not
		// passed to the base class and give null.
		if(viewName != null){
			if("tf_userName".equals(viewName)){
				view = userNameEdit;
			}else if("tf_pwd".equals(viewName)){
				view = passwordEdit;
			}
		}
		return view;		
	}
	
	@Override
	protected final void handleCommand(View view, String actionName, Object params){
		// A null action is dropped and never reaches the base handler.
		if(actionName != null){
			// A clear aimed at one of the two fields empties it and returns; a clear for any other
			// view, and every other action, falls through to the base handler.
			if("clear".equals(actionName)){
				if(userNameEdit.equals(view)){
					userNameEdit.setText("");
					return;
				}
				// The password field is emptied through its own clear method rather than through
				// setText.
				if(passwordEdit.equals(view)){
					passwordEdit.clear();
					return;
				}
			}
			super.handleCommand(view, actionName, params);
		}
	}

	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_login_controller);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.title_Login);
	}

	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_Login);
	}

	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_Login);
	}
	
	/**
	 * 前往找回登录密码。
	 * @param view “找回登录密码”按钮
	 */
	public void gotoLoginRetrievedIndex(View view){
		callScript("LoginIndex.toFindLoginPwd", null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		userNameEdit = (EditText)findViewById(R.id.etxt_userId);
		passwordEdit = (PassGuardEdit)findViewById(R.id.etxt_passWord);
		passwordEdit.setMaxLength(20);
		registerPassGuardEdit(this, passwordEdit);
		
		// rightButton is inherited; here it is shown, given the register label and wired to
		// RegisterNavListener.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(R.string.rightButton_Login));
		rightButton.setOnClickListener(new RegisterNavListener(this));
	}
	
	/**
	 * 页面销毁时发出离开登录页的动作。
	 */
	@Override
	protected void onDestroy(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("isBack", true);
		}catch(JSONException e){
			e.printStackTrace();
		}
		// The script is called before super.onDestroy, while the activity is still being torn
		// down.
		callScript("LoginIndex.onLeaveLoginPage", jsonObject);
		super.onDestroy();
	}
	
	/**
	 * 登录按钮点击事件，提交登录。
	 * @param view “登录”按钮
	 */
	public void onLogin(View view){
		String userName = userNameEdit.getText().toString();
		CipherKeyManager cipherKeyMgr = CipherKeyManager.getInstance();
		// A new key is generated for each login and set before getOutput1, so the output and the
		// key sent with it belong together.
		cipherKeyMgr.generateKey();
		passwordEdit.setCipherKey(cipherKeyMgr.cipherKey);
		String password = passwordEdit.getOutput1();
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("userName", userName);
			jsonObject.put("pwd", password);
			jsonObject.put("ciperKey", cipherKeyMgr.cipherKey);
			jsonObject.put("len", passwordEdit.getOutput3());
			String userEmail = userNameEdit.getText().toString();
			// The flag is "1" when a value is stored under gesture_pwd plus the entered name, so
			// the name "abc" checks gesture_pwdabc; otherwise it is "0".
			if (KeyFormatter.readString(getBaseContext(), "gesture_pwd" + userEmail) != null) {
				jsonObject.put("gesPwdStatus", "1");
			} else {
				jsonObject.put("gesPwdStatus", "0");
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		callScript("LoginIndex.onLogin", jsonObject);
	}
}
