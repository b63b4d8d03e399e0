/*
 * A MobileVerifyView that inflates auth_layout2 and shows the phone number in a TextView instead
 * of an editable field. Its initView override runs from the parent constructor, so mobileEdit
 * stays null and getEt_mobile and setMobileMaxLength cannot be used on it.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

public class PayVerifyView extends MobileVerifyView {

	/**
	 * This field must stay without an initializer: initView assigns it during the super
	 * constructor, and a field initializer would run afterwards and overwrite it.
	 */
	protected TextView tvMobile;
	
	public PayVerifyView(Context context) {
		super(context);
	}

	public PayVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.auth_layout2, this);
		this.context = context;
		tvMobile = (TextView) findViewById(R.id.tv_mobile);
		codeEdit = (EditText) findViewById(R.id.et_code);
		reqCodeButton = (Button) findViewById(R.id.btn_reqCode);
	}

	public TextView getTvMobile() {
		return tvMobile;
	}
	
	public void setTvMobile(TextView tvMobile) {
		this.tvMobile = tvMobile;
	}
	
}
