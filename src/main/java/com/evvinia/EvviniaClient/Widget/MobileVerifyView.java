/*
 * Inflates auth_layout into this LinearLayout, holding a phone-number field, a code field and a
 * request-code button, and exposes them through getters. startCountdown disables the button and
 * starts an SmsCountDownTimer given this view. initView is protected and runs from the
 * constructor, so a subclass can inflate a different layout and fill the same fields.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evvinia.EvviniaClient.R;

public class MobileVerifyView extends LinearLayout {

	protected Button reqCodeButton;
	protected EditText mobileEdit;
	protected EditText codeEdit;
	protected Context context;
	public MobileVerifyView(Context context) {
		// Delegating to the two-argument constructor makes both construction paths run initView.
		this(context, null);
	}

	public MobileVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void startCountdown() {
		reqCodeButton.setEnabled(false);
		new SmsCountDownTimer(this).start();
	}
	
	protected void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.auth_layout, this);
		this.context = context;
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		codeEdit = (EditText) findViewById(R.id.et_code);
		reqCodeButton = (Button) findViewById(R.id.btn_reqCode);
	}

	public Button getBtn_reqCode() {
		return reqCodeButton;
	}
	
	public EditText getEt_code() {
		return codeEdit;
	}
	
	public EditText getEt_mobile() {
		return mobileEdit;
	}
	
	/**
	 * Replaces any filters already on the field with a single length limit of num characters.
	 */
	public void setCodeMaxLength(int num) {
		InputFilter[] filters = {new InputFilter.LengthFilter(num)};
		codeEdit.setFilters(filters);
	}
	public void setMobileMaxLength(int num) {
		InputFilter[] filters = {new InputFilter.LengthFilter(num)};
		mobileEdit.setFilters(filters);
	}
	
}
