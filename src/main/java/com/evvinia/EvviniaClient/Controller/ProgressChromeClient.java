package com.evvinia.EvviniaClient.Controller;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * Creates a progress update listener assigned to the specified controller.
	 * 
	 * @param controller
	 *            The controller whose UIs will be updated according to progress
	 *            changes.
	 */
	ProgressChromeClient(DistributeIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		controller.progressBar.setProgress(newProgress);
		if (newProgress == 100)
			controller.progressBar.setVisibility(View.GONE);
	}
}
