/*
 * Handles taps on the advance card list by asking the script for more records when the tapped row
 * has view type 1.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;
import android.widget.AdapterView;

/** 加载更多 事件监听器 */
final class AdvanceCardItemClickListener implements AdapterView.OnItemClickListener {

	final AdvanceCardController owner;

    AdvanceCardItemClickListener(AdvanceCardController controller) {
    	owner = controller;
    }
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int type = owner.transAdapter.getItemViewType(position);
		
		// Only view type 1 starts the request; taps on rows of any other type do nothing.
		if (1 == type) {
			AdvanceCardController.callScript("AdvanceCardIndex.reqMoreRecord", null);
		}
	}
		
}
