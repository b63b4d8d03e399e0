package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

final class GoBackOnClickListener implements DialogInterface.OnClickListener {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * Creates an instance of listener assigned to the specified controller.
	 * 
	 * @param controller
	 *            The controller whose WebView is going to go back.
	 */
	GoBackOnClickListener(DistributeIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		controller.webView.goBack();
	}
}
