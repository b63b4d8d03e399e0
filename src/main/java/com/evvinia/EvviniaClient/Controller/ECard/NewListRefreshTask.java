/*
 * Runnable posted by the card list that binds its items list to the adapter again and redraws the
 * rows.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

final class NewListRefreshTask implements Runnable {
	NewListRefreshTask(ECardNewListController controller) {
		this.controller = controller;
	}
	@Override
	public final void run() {
		controller.adapter.setItems(controller.items);
		controller.adapter.notifyDataSetChanged();
	}

	final ECardNewListController controller;
	
}
