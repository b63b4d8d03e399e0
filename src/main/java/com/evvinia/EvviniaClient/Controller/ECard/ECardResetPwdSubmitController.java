package com.evvinia.EvviniaClient.Controller.ECard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password entry step of the reset flow. Both the title and the JS function to call next come from
 * the page data.
 */
public class ECardResetPwdSubmitController extends BaseController {

	private String nextFunc;
	protected EditText pwdInput;
	protected EditText confirmPwdInput;
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_ecard_resetpwd_submit);
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.btn_confirm);
	}

	@Override
	protected final String getSubtitle() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (pageData == null) {
			finish();
			return;
		}
		
		pwdInput = (EditText) findViewById(R.id.editText_pwd);
		confirmPwdInput = (EditText) findViewById(R.id.editText_confirmPwd);
		// Requires the page data to contain a "data" object. nextFunc is read from it.
		titleView.setText(pageData.optString("title"));
		nextFunc = pageData.optJSONObject("data").optString("nextFunc");
	}
	
	public void onSubmit(View view) {
		JSONObject json = new JSONObject();
		try {
			// The Editable objects are put directly, not converted with toString first.
			json.put("pwd", pwdInput.getText());
			json.put("confirmPwd", confirmPwdInput.getText());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Calls whatever function the previous step named in nextFunc.
		callScript(nextFunc, json);
	}

}
