package com.evvinia.EvviniaClient.Controller.BankCard;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONObject;

final class CardContextMenuCreator implements
		View.OnCreateContextMenuListener {
	/**
	 * The enclosing controller.
	 */
	final PayeeCardListController controller;

	/**
	 * Creates an instance of context menu creator by the specified controller.
	 * 
	 * @param controller
	 *            The controller whose card list the context menu refers to.
	 */
	CardContextMenuCreator(PayeeCardListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		controller.selectedPosition = position;
		JSONObject selectedCard = (JSONObject) controller.cards
				.get(controller.selectedPosition);
		String cardNo = selectedCard.optString("cardNo");
		MenuItem deleteItem = menu.add(0, 1, 0,
				controller.getString(R.string.ca_deleteItem)
						+ cardNo.substring(cardNo.length() - 4));
		deleteItem.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		menu.add(0, 0, 0, R.string.ca_addItem);
	}
}
