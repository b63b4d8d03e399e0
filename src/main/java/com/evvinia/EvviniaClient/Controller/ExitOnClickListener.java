package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * Creates an instance of listener for the exit dialog's positive button
	 * according to the specified controller.
	 * 
	 * @param controller
	 *            The controller which handles the result of clicking the
	 *            positive button of the exit dialog.
	 */
	ExitOnClickListener(DistributeIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		controller.setResult(50);
		controller.finish();
	}
}
