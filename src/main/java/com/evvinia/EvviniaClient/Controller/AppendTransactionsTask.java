/*
 * Puts the controller's current transactions into its adapter and tells the adapter to redraw, in
 * one Runnable step.
 */
package com.evvinia.EvviniaClient.Controller;

final class AppendTransactionsTask implements Runnable {
	final AdvanceCardController controller;

	AppendTransactionsTask(AdvanceCardController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.transAdapter.setItems(controller.transactions);
		controller.transAdapter.notifyDataSetChanged();
	}
}
