/*
 * Collects the password and its confirmation for a new account and passes them to the registration
 * script. onCreate binds two password fields; the login field gets a length limit and character
 * rules, while the confirm field gets only the length limit. confirmRegister makes a key and sends
 * the user name from the page data together with the fields' outputs. The submit button follows
 * the agreement checkbox, and showAgreement sends the agreement text from the app's assets to the
 * script.
 */
package com.evvinia.EvviniaClient.Controller.Member.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.security.CipherKeyManager;
import com.evvinia.EvviniaClient.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDetailsController extends BaseController {
	private PassGuardEdit loginPwdEdit;
	private PassGuardEdit confirmPwdEdit;
	private CheckBox agreeCheckBox;
	private Button submitButton;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_register_details);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_register);
	}

	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_first_regist);
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.strright_agreement);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no page data the activity finishes and no fields are bound, so the click handlers
		// below depend on the else branch having run.
		if (pageData == null) {
			this.finish();
		} else {
			agreeCheckBox = (CheckBox) findViewById(R.id.registerdetails_CeckBox);
			submitButton = (Button)findViewById(R.id.registerdetails_submit);
			loginPwdEdit = (PassGuardEdit) findViewById(R.id.loginPwdInput);
			confirmPwdEdit = (PassGuardEdit) findViewById(R.id.confirmPwdInput);
			// 密码初始化
			loginPwdEdit.setMaxLength(20);
			loginPwdEdit.setMatchRegex("(.)\\1+");
			loginPwdEdit.setInputRegex("[^'\"~ ]");
			confirmPwdEdit.setMaxLength(20);
			registerPassGuardEdit(this, loginPwdEdit);
			registerPassGuardEdit(this, confirmPwdEdit);
		}
	}
	
	/** 确认注册 */
	public void confirmRegister(View view) {
		// The user name comes from the page data given at creation, not from a field on this
		// screen.
		JSONObject data = pageData.optJSONObject("data");
		String userName = data.optString("userName");
		//密钥
		CipherKeyManager cm = CipherKeyManager.getInstance();
		// A new key is generated on every submit and sent as ciperKey next to the outputs.
		cm.generateKey();
		String ciperKey = cm.cipherKey;
		// Only the login field's secret is sent, encrypted with the key; the confirm field gives its
		// digest, which the script compares with the login field's.
		loginPwdEdit.setCipherKey(ciperKey);
		
		String loginPwd = loginPwdEdit.getOutput1();
		// 密码md5摘要
		String loginPwd_md5_hash = loginPwdEdit.getOutput2();
		
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("userName", userName);
			jsonObj.put("ciperKey", ciperKey);
			jsonObj.put("pwd", loginPwd);
			jsonObj.put("pwd_md5_hash", loginPwd_md5_hash);
			jsonObj.put("confirmPwd_md5_hash", confirmPwdEdit.getOutput2());
			jsonObj.put("loginPwd_len", loginPwdEdit.getOutput3());
			// Only the login field's match result is sent, as the text "true" or "false".
			jsonObj.put("checkPwd",( loginPwdEdit.checkMatch() ? "true" : "false" ));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("RegisterDetails.confirmRegister", jsonObj);
	}
	
	/** 是否注册协议 */
	public void onclickCheckbox(View view) {
		// Submit stays enabled only while the agreement box is ticked.
		if (agreeCheckBox.isChecked()) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}
	
	/** 显示注册协议 */
	public void showAgreement(View view) {
		//读取注册协议
		String agreement = FileUtil.readAssetFile(
				this, "files/registerAgreement.txt");
		JSONObject jsonObj = new JSONObject();
		try {
			// The whole asset text is sent under agreement, which is the same key
			// AgreementController reads from its page data.
			jsonObj.put("agreement", agreement);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("RegisterDetails.showAgreement", jsonObj);
	}

}
