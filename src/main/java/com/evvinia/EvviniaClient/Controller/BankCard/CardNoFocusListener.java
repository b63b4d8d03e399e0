package com.evvinia.EvviniaClient.Controller.BankCard;

import android.view.View;

final class CardNoFocusListener implements View.OnFocusChangeListener {
	/**
	 * The adding bank card controller where an edit field with a card number
	 * may have a focus change event.
	 */
	final AddBankController controller;

	/**
	 * Creates a bank card number editor focus listener assigned to the specified
	 * controller.
	 * 
	 * @param controller
	 *            The controller where its field of bank card number may have an
	 *            editing action.
	 */
	CardNoFocusListener(AddBankController controller) {
		this.controller = controller;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (v == controller.cardNoEdit && !hasFocus) {
			AddBankController.checkCardBin(controller.cardNoEdit.getText().toString());
		}
	}
}
