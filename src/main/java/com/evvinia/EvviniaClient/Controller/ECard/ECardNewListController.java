/*
 * Shows the user's cards in a ListView backed by MerchantAdapter, with the list contents supplied
 * by script events. onCreate creates the shared items list, binds it to the adapter, attaches
 * NewListItemClickListener and then requests the list. Results arrive in handleCommand: "list"
 * replaces the items, "addList" appends a page, "hasMore" toggles the footer, and "loadMoreError"
 * resets its text. Each load posts a NewListRefreshTask to handler to redraw the list.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.MerchantAdapter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ECardNewListController extends BaseController {

	MerchantAdapter adapter;
	List items;
	private ListView listView;
	/**
	 * Created at construction, so it holds this controller before onCreate has set the adapter and
	 * items it later reads.
	 */
	private AdapterView.OnItemClickListener itemClickListener =
			new NewListItemClickListener(this);
	
	/**
	 * Both tags resolve to the same ListView.
	 */
	@Override
	protected final View findViewByTag(String tag) {
		if (tag == null) {
			return null;
		} else if ("table".equals(tag)) {
			return listView;
		} else if ("loadMoreCell".equals(tag)) {
			return listView;

		} else {
			return super.findViewByTag(tag);
		}
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_ecard_new_list);
	}
	
	/**
	 * Appends the parsed "list" array to the items and posts the redraw, so the adapter is
	 * refreshed on handler's thread.
	 */
	private void loadItems(JSONObject data) {
		JSONArray array = data.optJSONArray("list");
		items.addAll(JsonListParser.toList(array));
		handler.post(new NewListRefreshTask(this));
	}
	
	@Override
	protected final void handleCommand(View target, String event, Object data) {
		if(null == event) {
			;
		}else if ("hasMore".equals(event)) {
			// Any text other than "true", ignoring case, hides the footer.
			boolean show = Boolean.parseBoolean(data.toString());
			adapter.setShowFooter(show);
		} else if ("addList".equals(event)) {
			loadItems((JSONObject) data);
		} else if("list".equals(event)) {
			// Clearing first makes "list" replace the contents, while "addList" keeps earlier
			// pages.
			items.clear();
			loadItems((JSONObject) data);
		} else if ("loadMoreError".equals(event)) {
			adapter.loadFooterText();
			adapter.notifyDataSetChanged();
		}else {
			super.handleCommand(target, event, data);
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.title_ecard_manage);
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.btn_add_ecard);
	}

	@Override
	protected final String getSubtitle() {
		return getString(R.string.prompt_ecard);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = true;
		
		super.onCreate(savedInstanceState);
		// Created before the adapter and before the request, because replies to the request write
		// into this same list.
		items = new ArrayList();

		listView = (ListView) findViewById(R.id.listView);
		adapter = new MerchantAdapter(this);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// The request is made last, so the list view and adapter already exist when replies
		// arrive.
		callScript("window.Controller.ECard.reqCardList", null);
	}
	

}
