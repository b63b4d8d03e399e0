/*
 * Runs a bank card payment that needs an SMS code and, for some cards, an expiry date and CVV2.
 * onCreate fills in the bank name and card number from the page data, binds the code-request
 * button, and hides the date row unless cardTag is 2. onConfirm sends the code, card tag, expiry
 * and CVV2 to the AuthenticPay.onPay script. A hint dialog explains CVV2 and is closed when the
 * activity is destroyed.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Widget.PayVerifyView;
import com.evvinia.EvviniaClient.util.FileStorage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**银行卡支付鉴权支付的方法*/

public class AuthenticPayController extends BaseController {

	/**
	 * Card type taken from the page data; optInt gives 0 when the key is missing, which hides the
	 * date row.
	 */
	private int cardTag;
	private PayVerifyView mobileVerifyView;
	private EditText expiredMonthEdit,expiredYearEdit, cvv2Edit;
	/**cvv2提示信息框*/
	private Dialog cvv2Dialog;

	@Override
	protected final View findViewByTag(String tagName) {
		// Exposes the verify group under "mobileVerifyView" so script commands can find it by tag;
		// other tags go to the base class.
		return tagName == null ? null 
				: "mobileVerifyView".equals(tagName) ? mobileVerifyView 
				: super.findViewByTag(tagName);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_authentic_pay);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_bankcardpay);
	}
	
	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_paycommit);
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
			JSONObject data = pageData.optJSONObject("data");
			/* 卡号 */
			String acctNo = data.optString("cardNo");
			/* 卡名 */
			String bankName = data.optString("bankName");
			Map<String, String> bankNames = FileStorage.readMap(this, "BankInfo");
			// The bank name is replaced only when the stored map holds a name for it.
			if (bankNames != null && bankNames.get(bankName) != null) {
				bankName = bankNames.get(bankName);
			}
			TextView textView_bankname = (TextView)findViewById(R.id.bankcardPay_bankname);
			textView_bankname.setText(bankName);
			TextView textView_cardnum = (TextView)findViewById(R.id.bankcardPay_cardnum);
			textView_cardnum.setText(acctNo);
			mobileVerifyView = (PayVerifyView)findViewById(R.id.cardverify_code);
			mobileVerifyView.getBtn_reqCode().setOnClickListener(new AuthenticPayReqCodeListener(this));
			String mobile = data.optString("mobile");
			// optString never returns null, so this branch always runs and can set empty text when
			// the key is missing.
			if (mobile != null) {
				mobileVerifyView.getTvMobile().setText(mobile);
			}
			/*卡日月*/
			RelativeLayout rl_cardDate = (RelativeLayout)findViewById(R.id.authenticpay_rl_carddate);
			cardTag = data.optInt("cardTag");
			expiredYearEdit = (EditText)findViewById(R.id.authenticpay_et_year);
			expiredMonthEdit = (EditText)findViewById(R.id.authenticpay_et_month);
			cvv2Edit = (EditText)findViewById(R.id.authenticpay_et_cvv2);	
			// Only cardTag 2 keeps the expiry row visible; for example, cardTag 1 hides it.
			// onConfirm still reads all three fields, so a hidden row sends whatever text they
			// hold.
			if (cardTag != 2) {
				rl_cardDate.setVisibility(View.GONE);
			} 
			/*cvv2提示信息框*/
			cvv2Dialog = new Dialog(this, R.style.SendBindDialog);
			cvv2Dialog.setContentView(R.layout.view_whatcvv2);
			// Tapping outside the hint closes it.
			cvv2Dialog.setCanceledOnTouchOutside(true);
		}
	}
	
	/**  快捷支付*/ 
	public void onConfirm(View view) {
		JSONObject jsonObj = new JSONObject();
		try {
			/* 短信验证码 */
			String code = mobileVerifyView.getEt_code().getText().toString();
			jsonObj.put("authCode", code);
			jsonObj.put("cardTag", cardTag);
			jsonObj.put("expiredMon", expiredMonthEdit.getText().toString());
			jsonObj.put("expiredYear", expiredYearEdit.getText().toString());
			jsonObj.put("cvv2", cvv2Edit.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("AuthenticPay.onPay", jsonObj);
	}
	
	/** The method called when cvv2 info tips clicked.*/
	public void onWhatCvv2(View view) {
		// The check keeps show from being called again on a dialog that is already open.
		if (!cvv2Dialog.isShowing()) {
			cvv2Dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog's window from outliving the activity. The null check
		// covers a run of onCreate that finished before the dialog was built.
		if (cvv2Dialog != null) {
			cvv2Dialog.dismiss();
		}
		super.onDestroy();
	}
}
