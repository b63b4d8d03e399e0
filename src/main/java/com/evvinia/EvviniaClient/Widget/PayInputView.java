/*
 * Builds the payment input form. The constructor inflates pay_input_layout, finds every possible
 * field, then empties the first child container and keeps the fields only as references.
 * setInputMode adds the fields for one payment mode back into that container and hands each
 * PassGuardEdit among them to the controller. getInputDic walks the container's current children
 * and builds a JSON object holding a cipher key plus, for each field, its value and a Length
 * entry.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.security.CipherKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInputView extends LinearLayout {

	protected LinearLayout container;
	protected final String tag = "PayInputView";

	protected PassGuardEdit pinEdit;
	protected PassGuardEdit payPwd;
	protected PassGuardEdit eCardPwdEdit;
	protected EditText cardNoEdit;
	protected EditText tfMobile;
	protected EditText advanceCardNoEdit;
	protected PassGuardEdit advancePwdEdit;
	protected PayVerifyView mvCode;
	protected String accountNo;
	
	public PayInputView(Context context) {
		this(context, null);
	}

	public PayInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pay_input_layout, this);
		// The first child of the inflated layout is the container; all field lookups happen before
		// it is cleared.
		container = (LinearLayout) this.getChildAt(0);

		// Each password field uses the number pad and a 6-character limit.
		pinEdit = (PassGuardEdit) findViewById(R.id.et_pwd);
		pinEdit.useNumberPad(true);
		pinEdit.setMaxLength(6);
		
		payPwd = (PassGuardEdit) findViewById(R.id.et_payPwd);
		payPwd.useNumberPad(true);
		payPwd.setMaxLength(6);

		eCardPwdEdit = (PassGuardEdit) findViewById(R.id.et_ecardpwd);
		eCardPwdEdit.useNumberPad(true);
		eCardPwdEdit.setMaxLength(6);

		cardNoEdit = (EditText) findViewById(R.id.et_cardNo);
		tfMobile = (EditText) findViewById(R.id.et_tfMoblie);

		advanceCardNoEdit = (EditText) findViewById(R.id.advance_et_cardNo);
		advancePwdEdit = (PassGuardEdit) findViewById(R.id.advance_et_pwd);
		advancePwdEdit.useNumberPad(true);
		advancePwdEdit.setMaxLength(6);

		mvCode = (PayVerifyView)findViewById(R.id.mobile_verify);
		// After this, findViewById can no longer reach the fields, so they are kept only through
		// these references, and setInputMode alone decides which are shown.
		container.removeAllViews();
	}

	/**
	 * Clears only the four password fields; the card number, mobile and code fields keep their
	 * text.
	 */
	public final void clearAll() {
		pinEdit.clear();
		payPwd.clear();
		eCardPwdEdit.clear();
		advancePwdEdit.clear();
	}

	public final void setInputMode(int inputMode, BaseController viewController) {
		// Each call starts from an empty container; a mode with no case, such as 5, leaves it
		// empty.
		container.removeAllViews();
		switch (inputMode) {
		case 0://支付密码
			container.addView(payPwd);
			break;
		case 1://支付密码 + 短信验证码
			container.addView(payPwd);
			container.addView(mvCode);
			break;
		case 2://银行卡密码+短信验证码
			container.addView(pinEdit);
			container.addView(mvCode);
			break;
		case 3://支付密码+银行卡密码+短信验证码
			container.addView(payPwd);
			container.addView(pinEdit);
			container.addView(mvCode);
			break;
		case 4://电子卡卡密
			container.addView(eCardPwdEdit);
			break;
		case 6://银行卡号+预留手机号
			container.addView(cardNoEdit);
			container.addView(tfMobile);
			break;
		case 7://预授权，卡号+密码
			container.addView(advanceCardNoEdit);
			container.addView(advancePwdEdit);
			break;
		}

		
		// Only PassGuardEdit children of the chosen mode are registered; mode 3, for example,
		// registers payPwd and pinEdit.
		if (viewController != null) {
			for (int index = 0; index < container.getChildCount(); index++){
				View child = container.getChildAt(index);
				if (child instanceof PassGuardEdit) 
					viewController.registerPassGuardEdit(viewController, (PassGuardEdit)child);
			}
		}
	}
	public String getAccountNo() {
		return accountNo;
	}
	/**
	 * Entries follow the container order, and fields not shown are absent. Example: mode 1 gives
	 * ciperKey, payPwd, payPwdLength, authCode and authCodeLength.
	 */
	public JSONObject getInputDic() {
		CipherKeyManager kbManager = CipherKeyManager.getInstance();
		// A new key is generated on each call, and every password output read in this call follows
		// setCipherKey with the same key that is stored under ciperKey.
		kbManager.generateKey();
		JSONObject jdics = new JSONObject();
		try {

			jdics.put("ciperKey", kbManager.cipherKey);
			for (int i = 0; i < container.getChildCount(); i++) {
				View view = container.getChildAt(i);

				String key = "";
				String value = "";
				int leng = 0;
				if (view instanceof PassGuardEdit) {
					((PassGuardEdit) view).setCipherKey(kbManager.cipherKey);
				}
				if (view == payPwd) {
					key = "payPwd";
					value = ((PassGuardEdit) view).getOutput1();
					leng = ((PassGuardEdit) view).getOutput3();
				} else if (view == pinEdit) {
					key = "pin";
					// The bank-card PIN, the e-card password and the advance password are read
					// with getOutput4(accountNo), while payPwd uses getOutput1; accountNo should
					// therefore be set before this call in modes that show them.
					value = ((PassGuardEdit) view).getOutput4(accountNo);
					leng = ((PassGuardEdit) view).getOutput3();
				} else if (view == eCardPwdEdit) {
					key = "eCardPwd";
					value = ((PassGuardEdit) view).getOutput4(accountNo);
					leng = ((PassGuardEdit) view).getOutput3();
				} else if (view == cardNoEdit) {
					key = "cardNo";
					value = ((EditText) view).getText().toString();
					leng = value.length();
				} else if (view == tfMobile) {
					key = "mobile";
					value = ((EditText) view).getText().toString();
					leng = value.length();
				} else if (view == advanceCardNoEdit) {
					key = "advanceCardNo";
					value = ((EditText) view).getText().toString();
					leng = value.length();
				} else if (view == advancePwdEdit) {
					key = "advancePwd";
					value = ((PassGuardEdit) view).getOutput4(accountNo);
					leng = ((PassGuardEdit) view).getOutput3();
				} else if (view == mvCode) {
					key = "authCode";
					value = ((PayVerifyView) view).getEt_code().getText().toString();
					leng = value.length();
				}

				jdics.put(key, value);
				jdics.put(key + "Length", leng);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jdics;
	}

	public PayVerifyView getMvCode() {
		return mvCode;
	}

	public EditText getTfMobile() {
		return tfMobile;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	/**
	 * This replaces the reference only; setInputMode adds whatever mvCode holds at the time it
	 * runs.
	 */
	public void setMvCode(PayVerifyView mvCode) {
		this.mvCode = mvCode;
	}

	public void setTfMobile(EditText tfMobile) {
		this.tfMobile = tfMobile;
	}
	
}
