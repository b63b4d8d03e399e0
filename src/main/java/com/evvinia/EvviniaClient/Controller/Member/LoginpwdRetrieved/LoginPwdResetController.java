/*
 * Sets up the reset-password screen and hands the new password to a script function named by the
 * page data. onCreate reads nextFunc from the page data and configures the password field.
 * onSubmit makes a fresh key, sets it on that field, reads the field's outputs and passes them
 * with the key to that function.
 */
package com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved;

import android.os.Bundle;
import android.view.View;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.security.CipherKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPwdResetController extends BaseController {
	/**
	 * Script function name read from the page data's nextFunc; onSubmit calls it.
	 */
	private String nextFuncName;
	protected PassGuardEdit passwordEdit;

	@Override
	protected final void initLayout() {
		
		setContentView(R.layout.activity_resetpwd);
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getHeaderText() {
		return null;
	}

	@Override
	protected final String getRightText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		if (pageData == null) {
			this.finish();
		} else {
			// This title is overwritten a few lines below by the string resource, so the resource
			// text is what the user sees.
			titleView.setText(pageData.optString("title"));
			JSONObject data = pageData.optJSONObject("data");
			nextFuncName = data.optString("nextFunc");
			
			/*密码初始化*/
            passwordEdit = (PassGuardEdit)findViewById(R.id.et_newPwd);
            titleView.setText(getString(R.string.strtitle_resetpwd));
            passwordEdit.setMaxLength(20);
            // The pattern matches one character followed by repeats of itself, such as "aa"; the
            // field's match result is sent as "check" on submit.
            passwordEdit.setMatchRegex("(.)\\1+");
            // The pattern matches any single character except a single quote, double quote, tilde
            // or space.
            passwordEdit.setInputRegex("[^'\"~ ]");
            passwordEdit.setHint(R.string.strhint_loginpwd);
            registerPassGuardEdit(this, passwordEdit);
		}
	}
	
	public void onSubmit(View view) {
		
		/*密钥*/
		CipherKeyManager cm = CipherKeyManager.getInstance();
		// A new key is made on each submit and set on the field before any output is read. The
		// same key text is sent as ciperKey, so the script gets it alongside the outputs.
		cm.generateKey();
		passwordEdit.setCipherKey(cm.cipherKey);
		String pwd = passwordEdit.getOutput1();
		String pwd_md5_hash = passwordEdit.getOutput2();
		
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("pwd", pwd);
			jsonObj.put("pwd_md5_hash", pwd_md5_hash);
			jsonObj.put("pwd_len", passwordEdit.getOutput3());
			jsonObj.put("ciperKey", cm.cipherKey);
			// The match result is sent as the text "true" or "false", not as a JSON boolean.
			jsonObj.put("check", ( passwordEdit.checkMatch() ? "true" : "false" ));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript(nextFuncName, jsonObj);
	}


}
