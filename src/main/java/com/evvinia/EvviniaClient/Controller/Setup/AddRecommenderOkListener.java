/*
 * Click handler for the OK button of the empty-name prompt; it holds the controller and leaves
 * closing the dialog to the platform.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.content.DialogInterface;

 final class AddRecommenderOkListener implements DialogInterface.OnClickListener {
	final AddRecommenderController controller;
	
	AddRecommenderOkListener(AddRecommenderController recommenderController){
		controller = recommenderController;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}	
}
