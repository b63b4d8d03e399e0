/*
 * Page for setting the pay password. onCreate finishes when pageData is null; otherwise it
 * configures and registers two PassGuardEdit fields. onConfirm generates a new key through the
 * CipherKeyManager singleton and sets it on the first field. It then puts that field's output,
 * both fields' hash outputs, the length, the key and a match flag into one JSON object for the
 * PaypwdSetIndex.onConfirm script action.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.PaypwdSet;

import android.os.Bundle;
import android.view.View;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.security.CipherKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码页面。
 */
public class PaypwdSetIndexController extends BaseController{
	// 新支付密码输入框
	private PassGuardEdit payPwdEdit;
	// 确认新支付密码输入框
	private PassGuardEdit confirmPayPwdEdit;
	

	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_paypwd_set_index);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.title_PaypwdSetIndex);
	}

	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_PaypwdSetIndex);
	}

	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_PaypwdSetIndex);
	}
	
	/**
	 * 确定按钮点击事件，提交支付密码设置。
	 * @param view “确定”按钮
	 */
	public void onConfirm(View view){
		CipherKeyManager cipherKeyMgr = CipherKeyManager.getInstance();
		// The key is generated and set before any output is read, so each confirm works with a new
		// key; the confirm field is given no key and only its second output is read.
		cipherKeyMgr.generateKey();
		payPwdEdit.setCipherKey(cipherKeyMgr.cipherKey);
		String payPwd = payPwdEdit.getOutput1();
		String pwdhash = payPwdEdit.getOutput2();
		String confirmpwdhash = confirmPayPwdEdit.getOutput2();

		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("payPwd", payPwd);
			jsonObject.put("payPwd_md5_hash", pwdhash);
			jsonObject.put("confirmPayPwd_md5_hash", confirmpwdhash);
			jsonObject.put("payPwd_len", payPwdEdit.getOutput3());
			// The same key is sent along with the output it was set on.
			jsonObject.put("ciperKey", cipherKeyMgr.cipherKey);
			boolean ckMatch = payPwdEdit.checkMatch();
			// The boolean from checkMatch is sent as the string "true" or "false", not as a JSON
			// boolean.
			if(ckMatch){
				jsonObject.put("check", "true");
			}
			else{
				jsonObject.put("check", "false");
			}
		}catch(JSONException e){
			// On a JSONException the remaining puts are skipped and the script still gets the
			// partial object.
			e.printStackTrace();
		}
		callScript("PaypwdSetIndex.onConfirm", jsonObject);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Without page data the activity finishes before either field is assigned, so both stay
		// null.
		if(pageData == null){
			finish();
			return;
		}
		payPwdEdit = (PassGuardEdit)findViewById(R.id.etxt_loginNewPwd);
		// Six digits on the number pad, as the modify and reset pages take it. Quotes, tilde and
		// space are blocked as they are typed.
		payPwdEdit.setMaxLength(6);
		payPwdEdit.useNumberPad(true);
		// 连续相同字符的校验规则
		payPwdEdit.setMatchRegex("(.)\\1+");
		// 不允许输入单引号、双引号、波浪线和空格
		payPwdEdit.setInputRegex("[^'\"~ ]");
		// Each field is registered with this activity only after its limits and regexes are set.
		registerPassGuardEdit(this, payPwdEdit);

		confirmPayPwdEdit = (PassGuardEdit)findViewById(R.id.etxt_repeatloginNewPwd);
		// The confirm field has the same length cap and pad but neither regex.
		confirmPayPwdEdit.setMaxLength(6);
		confirmPayPwdEdit.useNumberPad(true);
		registerPassGuardEdit(this, confirmPayPwdEdit);
	}
}
