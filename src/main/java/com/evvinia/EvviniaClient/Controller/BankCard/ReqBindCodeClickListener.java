package com.evvinia.EvviniaClient.Controller.BankCard;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class ReqBindCodeClickListener implements View.OnClickListener {
	/**
	 * The controller of this layer.
	 */
	final AddBankController controller;

	/**
	 * Creates a listener to compose and send a request to bind bank card to the
	 * background.
	 * 
	 * @param controller
	 *            The controller as well as the view which contains the
	 *            component where a verification code of bank card will be
	 *            requested and inputed.
	 */
	ReqBindCodeClickListener(AddBankController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		JSONObject params = new JSONObject();

		try {
			params.put("bankName", controller.bankNameView.getText().toString());
			params.put("cardNo", controller.cardNoEdit.getText().toString());
			params.put("name", controller.nameEdit.getText().toString());
			params.put("idType", controller.idTypeSpinner.getSelectedItem());
			params.put("id", controller.idNoEdit.getText().toString());
			params.put("cardTag", controller.cardTag);
			params.put("expiredMon", controller.expiryMonthEdit.getText()
					.toString());
			params.put("expiredYear", controller.expiryYearEdit.getText()
					.toString());
			params.put("cvv2", controller.cvv2Edit.getText().toString());
			params.put("mobile", controller.mobileVerifyView.getEt_mobile()
					.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AddBankController.callScript("AddCard.onReqBindCode", params);
	}
}
