/*
 * Runs the phone step of registration, where the user enters a mobile number and an SMS code in a
 * MobileVerifyView. The request-code button sends the number to a script through
 * RequestCodeClickListener, and the agreement checkbox drives the next button through
 * RegisterPhoneCheckListener. showNext sends the number and the code to RegisterPhone.showNext.
 * nextButton and mobileEdit are package-private so those two listener classes can reach them.
 */
package com.evvinia.EvviniaClient.Controller.Member.Register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Widget.MobileVerifyView;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPhoneController extends BaseController {
	private CheckBox agreeCheckBox;
	Button nextButton;
	/** 验证群组*/
	private MobileVerifyView mobileVerifyView;
	EditText mobileEdit;
	private EditText codeEdit;
	
	@Override
	protected final View findViewByTag(String tagName) {
		// A null tag gives null, "mobileVerifyView" gives the verify group, and any other tag is
		// looked up by the base class.
		return tagName == null ? null : ("mobileVerifyView".equals(tagName)? mobileVerifyView : super.findViewByTag(tagName));
	}
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_regist_phone);
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_register_phone);
	}
	
	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_regist_verify);
	}
	
	@Override
	protected final String getRightText() {
		return getString(R.string.strright_phone_agreement);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//app注册协议初始化
		nextButton = (Button)findViewById(R.id.mobile_next);
		mobileVerifyView = (MobileVerifyView)findViewById(R.id.mobile_code);
		mobileEdit = mobileVerifyView.getEt_mobile();
		codeEdit = mobileVerifyView.getEt_code();
		mobileEdit.setHint(getString(R.string.strhint_mobile));
		agreeCheckBox = (CheckBox) findViewById(R.id.registerphone_CeckBox);
		// The listener reacts only to later changes, so the explicit call below sets the button to
		// match the box's starting state.
		agreeCheckBox.setOnCheckedChangeListener(new RegisterPhoneCheckListener(this));
		mobileVerifyView.getBtn_reqCode().setOnClickListener(new RequestCodeClickListener(this));
		onclickCheckbox();
	}
	
	public void onclickCheckbox() {
		if (agreeCheckBox.isChecked()) {
			nextButton.setEnabled(true);
			nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn));
		} else {
			nextButton.setEnabled(false);
			nextButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn_line));
		}
	}

    /** 获取下一页 */
	public void showNext(View view) {
        // Both values are sent exactly as typed; nothing here trims or checks them.
        String userName = mobileEdit.getText().toString();
        String code = codeEdit.getText().toString();
		JSONObject jsonObj = new JSONObject();
		try {
            jsonObj.put("mobile", userName);
            jsonObj.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("RegisterPhone.showNext", jsonObj);
	}

}
