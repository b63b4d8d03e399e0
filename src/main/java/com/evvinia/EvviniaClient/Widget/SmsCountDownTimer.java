/*
 * Counts down 60 seconds in one-second ticks, showing the remaining seconds on the request-code
 * button. When it finishes, it shows retry text and re-enables the button.
 */
package com.evvinia.EvviniaClient.Widget;

import android.os.CountDownTimer;

import com.evvinia.EvviniaClient.R;

final class SmsCountDownTimer extends CountDownTimer {
	final MobileVerifyView verifyView;

	public SmsCountDownTimer(MobileVerifyView verifyView) {
		super(60000L, 1000L);
		this.verifyView = verifyView;
	}

	@Override
	public final void onFinish() {
		verifyView.reqCodeButton.setText(verifyView.context.getString(R.string.re_get_msg));
		verifyView.reqCodeButton.setEnabled(true);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// For example, 59400 ms left shows 59 followed by the suffix text; integer division drops
		// the fraction.
		verifyView.reqCodeButton.setText(millisUntilFinished / 1000L + verifyView.context.getString(R.string.second_re_get_msg));
	}
	
}
