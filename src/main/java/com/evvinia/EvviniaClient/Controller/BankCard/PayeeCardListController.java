package com.evvinia.EvviniaClient.Controller.BankCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.CardAdapter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayeeCardListController extends BaseController {
	/**
	 * The list view used for showing a card name list.
	 */
	private ListView listView;
	/**
	 * The list of JSON maps in which each one has an ID and a card number.
	 */
	List cards;

	/**
	 * The offset of a card whose item is currently selected in the ListView which
	 * contains the <code>cards</code> as its data set.
	 */
	int selectedPosition;

	/**
	 * 用在清单列表上的卡适配器。
	 * 
	 * @see #cards
	 */
	CardAdapter cardListAdapter;
	
	/**
	 * Replaces the outdated array of card information with the refreshed data
	 * set and then updates the GUI.
	 * 
	 * @param newCardList
	 *            The new list of card JSON objects.
	 */
	private void updateCards(List newCardList) {
		handler.post(new RefreshCardsRunnable(this, newCardList));
	}
	
	/**
	 * Retrieves a component given its name as a string.
	 * 
	 * @param componentId
	 *            The name of the component to be retrieved.
	 * @return The view which is named by the given string, or
	 *         <code>null</code> if the name is <code>null</code>.
	 */
	@Override
	protected final View findViewByTag(String componentId) {
		if (componentId == null)
			return null;
		if ("tableview".equals(componentId))
			return listView;
		return super.findViewByTag(componentId);
	}
	
	/**
	 * Sets the content view of this activity to the specified layout resource
	 * ID.
	 */
	@Override
	protected final void initLayout() {
		setContentView(R.layout.card_view_v3);
	}

	/**
	 * Sets a property of one component.
	 * 
	 * @param targetView
	 *            The GUI component which is about to be assigned some value.
	 * @param attributeName
	 *            The property of the components to be set, which is formatted
	 *            as a string denoted by some corresponding keyword.
	 * @param value
	 *            The value to be assigned to the attribute, which can be a
	 *            normal string or a JSON object/array depending on what it
	 *            stands for.
	 */
	@Override
	protected final void handleCommand(View targetView, String attributeName,
			Object value) {
		if (attributeName == null)
			return;

		if ("reloadTableview".equals(attributeName)) {
			if (listView.equals((ListView) targetView)) {
				cards.clear();
				List newCards = JsonListParser.toList((JSONArray) value);
				updateCards(newCards);
				return;
			}
		}
		if ("finishDelete".equals(attributeName)){
			cards.remove(selectedPosition);
			updateCards(cards);
		}else 
			super.handleCommand(targetView, attributeName, value);
	}

	/**
	 * Requests the page where a new bank card can be added.
	 */
	public void addBankCard(View button) {
		callScript("PayeeCardList.addCard", null);
	}
	

	/**
	 * 获得卡列表窗口的标题。
	 * 
	 * @return 卡列表窗口的标题。
	 */
	@Override
	protected final String getTitleText() {
		return getString(R.string.ca_PayeeCardTitle);
	}

	/**
	 * 获得卡列表窗口的左按钮提示文本。
	 * 
	 * @returns 卡列表窗口的左按钮提示文本。
	 */
	@Override
	protected final String getLeftText() {
		return getString(R.string.back);
	}

	/**
	 * 获得卡列表窗口的右按钮提示文本。
	 * 
	 * @return 卡列表窗口的右按钮显示文本。
	 */
	@Override
	protected final String getRightText() {
		return getString(R.string.add);
	}
	/**
	 * Requests the bank card list.
	 */
	@Override
	protected final void reloadData() {
		callScript("PayeeCardList.reqBankCardList", null);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			JSONObject params = new JSONObject();
			try {
				JSONObject selectedCard = (JSONObject) cards
						.get(selectedPosition);
				params.put("cardId", selectedCard.optString("cardId"));
				params.put("cardNo", selectedCard.optString("cardNo"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callScript("PayeeCardList.deletaCard", params);
		} else if (item.getItemId() == 0) {
			addBankCard(null);
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		autoInit = false;
		super.onCreate(savedInstanceState);
		cards = new ArrayList();
		
		listView = (ListView) findViewById(R.id.tableview);
		
		LinearLayout headerContainer = (LinearLayout) findViewById(R.id.tableview_header_v3);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout addCardHeader = new LinearLayout(this);
		addCardHeader.setLayoutParams(lp);
		LayoutInflater.from(this).inflate(R.layout.csh, addCardHeader);
		headerContainer.addView(addCardHeader);
		
		cardListAdapter = new CardAdapter(this);
		cardListAdapter.setItems(cards);
		listView.setAdapter(cardListAdapter);
		listView.setOnCreateContextMenuListener(new CardContextMenuCreator(this));
	}
}
