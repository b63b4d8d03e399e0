package com.evvinia.EvviniaClient.Controller;

import android.view.View;

/**
 * Loads a URL, with the app version, in the controller's web view and shows the progress bar; run
 * it where views may be changed.
 */
final class AppUrlLoader implements Runnable {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * The URL which is loaded in the runnable.
	 */
	private final String url;

	/**
	 * Creates a callback task to load the specified URL.
	 * 
	 * @param url
	 *            The URL which is loaded, with the app version, in the Web view when the
	 *            task is running.
	 */
	AppUrlLoader(DistributeIndexController controller, String url) {
		this.controller = controller;
		this.url = url;
	}

	@Override
	public final void run() {
		DistributeIndexController.loadUrlWithVersion(controller.webView, url);
		controller.progressBar.setVisibility(View.VISIBLE);
	}
}
