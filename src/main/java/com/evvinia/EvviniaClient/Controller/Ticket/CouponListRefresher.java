/*
 * Posted through the handler; sets the given list on the adapter and notifies it so the list view
 * redraws.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import java.util.List;

final class CouponListRefresher implements Runnable {
	final CouponListController controller;
	private final List list;

	CouponListRefresher(CouponListController couponListController, List list) {
		controller = couponListController;
		this.list = list;
	}

	public final void run() {
		controller.adapter.setItems(list);
		controller.adapter.notifyDataSetChanged();
	}
}
