/*
 * Gives the titled web page a reset-password header and a help label in the right slot, both taken
 * from string resources.
 */
package com.evvinia.EvviniaClient.Controller.Member.LoginpwdRetrieved;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.TitledWebPageController;

public class LoginPwdResetVerifyController extends TitledWebPageController {

	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_resetpwd);
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.strright_help);
	}
}
