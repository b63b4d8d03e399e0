package com.evvinia.EvviniaClient.Controller;

import android.view.View;

final class EvalScriptRunnable implements Runnable {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * The script which is called to execute in the runnable.
	 */
	private final String script;

	/**
	 * Creates a callback task to run the specified script.
	 * 
	 * @param script
	 *            The script which is passed to a Web script evaluator when the
	 *            task is running.
	 */
	EvalScriptRunnable(DistributeIndexController controller, String script) {
		this.controller = controller;
		this.script = script;
	}

	@Override
	public final void run() {
		DistributeIndexController.loadUrlWithVersion(controller.webView, script);
		controller.progressBar.setVisibility(View.VISIBLE);
	}
}
