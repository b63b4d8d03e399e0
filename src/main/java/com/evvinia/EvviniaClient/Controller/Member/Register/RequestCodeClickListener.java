/*
 * Handles the request-code button on the phone step. It reads the mobile number from the
 * controller's field and sends it under mobile to the RegisterPhone.reqCode script through the
 * static callScript.
 */
package com.evvinia.EvviniaClient.Controller.Member.Register;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestCodeClickListener implements View.OnClickListener{
	final RegisterPhoneController phoneController;
	RequestCodeClickListener(RegisterPhoneController phone) {
		phoneController = phone;
	}
	
	@Override
	public final void onClick(View v) {
		String phone = phoneController.mobileEdit.getText().toString();	
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("mobile", phone);			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RegisterPhoneController.callScript("RegisterPhone.reqCode", jsonObj);
	}

}
