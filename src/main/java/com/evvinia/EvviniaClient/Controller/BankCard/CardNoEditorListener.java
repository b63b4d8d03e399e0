package com.evvinia.EvviniaClient.Controller.BankCard;

import android.view.KeyEvent;
import android.widget.TextView;

final class CardNoEditorListener implements TextView.OnEditorActionListener {
	/**
	 * The enclosing controller.
	 */
	final AddBankController controller;
	
	/**
	 * Creates a bank card number editor action listener assigned to the
	 * specified controller.
	 * 
	 * @param controller
	 *            The controller where an edit field with a card number may have
	 *            editing action.
	 */
	CardNoEditorListener(AddBankController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String currentInput = v.getText().toString();
		if (currentInput.length() == 0)
			return false;
		if (v == controller.cardNoEdit) {
			AddBankController.checkCardBin(controller.cardNoEdit.getText().toString());
		} else if (v == controller.expiryMonthEdit) {
		}
		return false;
	}
}
