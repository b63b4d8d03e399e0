/*
 * Keeps the phone-registration next button in step with the agreement checkbox. Checking it
 * enables the button with the blue_btn background, and unchecking disables it with blue_btn_line.
 * It mirrors the controller's onclickCheckbox, using the package-private nextButton.
 */
package com.evvinia.EvviniaClient.Controller.Member.Register;

import android.widget.CompoundButton;

import com.evvinia.EvviniaClient.R;

final class RegisterPhoneCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterPhoneController phoneController;
	RegisterPhoneCheckListener(RegisterPhoneController phone) {
		phoneController = phone;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			phoneController.nextButton.setEnabled(true);
			phoneController.nextButton.setBackgroundDrawable(phoneController.getResources().getDrawable(R.drawable.blue_btn));
		} else {
			phoneController.nextButton.setEnabled(false);
			phoneController.nextButton.setBackgroundDrawable(phoneController.getResources().getDrawable(R.drawable.blue_btn_line));
		}
	}
}
