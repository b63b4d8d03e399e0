/*
 * Lets the user change a card's password by passing the entries to a script function. onCreate
 * stores the card identifiers from the page data and looks up the three input fields. onConfirm
 * reads the inputs when it is called and sends them with their lengths and the identifiers. The
 * Java side does not compare or validate the entries, and onConfirm depends on onCreate having set
 * the fields.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONException;
import org.json.JSONObject;

public class ECardModifyPwdController extends BaseController {

	private String customId;
	private String brandId;
	private String openBrh;
	
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_ecard_modifypwd);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.ecard_title_modify_pwd);
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.ecard_submit);
	}

	@Override
	protected final String getSubtitle() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = true;
		super.onCreate(savedInstanceState);
		// The card identifiers come from the page data's "data", so the screen cannot work without page data.
		if (pageData == null) {
			finish();
			return;
		}
		
		// Requires the page data to contain a "data" object.
		JSONObject data = pageData.optJSONObject("data");
		customId = data.optString("customId");
		brandId = data.optString("brandId");
		openBrh = data.optString("openBrh");

		oldPwdInput = (EditText) findViewById(R.id.editText_oldPwd);
		newPwdInput = (EditText) findViewById(R.id.editText_newPwd);
		confirmPwdInput = (EditText) findViewById(R.id.editText_confirmPwd);
	}
	
	public void onConfirm(View v) {
		JSONObject data = new JSONObject();
		try {
			data.put("oldPwd", oldPwdInput.getText().toString());
			data.put("newPwd", newPwdInput.getText().toString());
			data.put("confirmPwd", confirmPwdInput.getText().toString());
			// Both lengths are counted in chars of the raw text, with no trimming, so spaces
			// count.
			data.put("oldPwd_len", oldPwdInput.getText().toString().length());
			data.put("pwd_len", newPwdInput.getText().toString().length());
			// The key here is "custId", while the detail screen sends the same value as
			// "customId".
			data.put("custId", customId);
			data.put("brandId", brandId);
			data.put("openBrh", openBrh);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("window.Controller.ECard.onConfirmModifyPwd", data);
	}

}
