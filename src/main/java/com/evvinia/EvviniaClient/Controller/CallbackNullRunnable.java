package com.evvinia.EvviniaClient.Controller;

final class CallbackNullRunnable implements Runnable {
	/**
	 * The enclosing controller.
	 */
	final DistributeIndexController controller;

	/**
	 * Creates an instance of callback runnable assigned to the specified
	 * controller.
	 * 
	 * @param controller
	 *            The controller which run this callback runnable.
	 */
	CallbackNullRunnable(DistributeIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		DistributeIndexController.callScript(controller.exitAction, null);
	}
}
