/*
 * Submits the confirmed recommender name: the click builds a JSON object holding recName, passes
 * it to the script function RecommenderIndex.add through callScript, and then hides the soft
 * keyboard using the input field's window token.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

 final class RecommenderSubmitListener implements DialogInterface.OnClickListener {
	final AddRecommenderController controller;
	private final String recName;
	
	RecommenderSubmitListener(AddRecommenderController controller, String recName){
		this.controller = controller;
		this.recName = recName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		JSONObject params = new JSONObject();
		try {			
			params.put("recName", recName);
		} catch (JSONException e) {
			// A failed put is only logged, so the script is still called, with an empty object.
			e.printStackTrace();
		}
		AddRecommenderController.callScript("RecommenderIndex.add", params);
		InputMethodManager imm = (InputMethodManager) controller.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(controller.recommenderInput.getWindowToken() , 0);
	}	
}
