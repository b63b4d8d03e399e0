/*
 * Click handler for the confirmation dialog's back button; the dialog closes on the click, leaving
 * the typed name in the field to edit.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.content.DialogInterface;

 final class BackToEditListener implements DialogInterface.OnClickListener {
	final AddRecommenderController controller;	
	
	BackToEditListener(AddRecommenderController recommenderController){
		controller = recommenderController;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}	
}
