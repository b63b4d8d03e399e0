/*
 * Runnable posted by the record list that binds its records list to the adapter again and redraws
 * the rows.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

final class RecordListRefreshTask implements Runnable {
	@Override
	public final void run() {
		controller.adapter.setItems(controller.records);
		controller.adapter.notifyDataSetChanged();
	}

	RecordListRefreshTask(ECardRecordListController controller) {
		this.controller = controller;
	}

	final ECardRecordListController controller;
	
}
