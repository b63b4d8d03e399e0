/*
 * Reset-password page that keeps all of TitledWebPageController's behaviour and only supplies its
 * own right-hand header text.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.TitledWebPageController;

public class ECardResetPwdController extends TitledWebPageController {

	@Override
	protected final String getRightText() {
		return getString(R.string.prompt_reset_ecard_pwd_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
