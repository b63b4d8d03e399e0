/*
 * Handles taps on the record list. Only a row whose adapter view type is 1 does anything, and it
 * asks the script for more records.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.view.View;
import android.widget.AdapterView;

final class RecordListItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (1 == controller.adapter.getItemViewType(position)) {
			ECardRecordListController.callScript("window.Controller.ECard.reqMoreRecord", null);
		}
	}

	RecordListItemClickListener(ECardRecordListController controller) {
		this.controller = controller;
	}

	final ECardRecordListController controller;
	
}
