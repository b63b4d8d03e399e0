/*
 * Shows a card's consumption records in a ListView with a fixed header row, using
 * ConsumeRecordAdapter. onCreate reads the card identifiers from the page data, builds a date
 * range from DateUtils.getStartDate of today up to today, and asks the script for the records.
 * Replies come through handleCommand with the same events as the card list: "list" replaces the
 * records, "addList" appends, and "hasMore" and "loadMoreError" drive the footer. Redraws are
 * posted to handler as RecordListRefreshTask, and RecordListItemClickListener requests further
 * pages from the footer row.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.ConsumeRecordAdapter;
import com.evvinia.EvviniaClient.util.DateUtils;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECardRecordListController extends BaseController {
	
	ConsumeRecordAdapter adapter;
	List records;
	private ListView listView;
	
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
		setContentView(R.layout.controller_ecard_record_list);
	}
	
	/**
	 * Appends the parsed "list" array and posts the redraw rather than notifying the adapter
	 * directly.
	 */
	private void loadRecords(JSONObject data) {
		JSONArray array = data.optJSONArray("list");
		records.addAll(JsonListParser.toList(array));
		handler.post(new RecordListRefreshTask(this));
	}
	
	@Override
	protected final void handleCommand(View target, String event, Object data) {
		if(null == event) {
			;
		}else if ("hasMore".equals(event)) {
			boolean show = Boolean.parseBoolean(data.toString());
			adapter.setShowFooter(show);
		} else if ("addList".equals(event)) {
			loadRecords((JSONObject) data);
		} else if("list".equals(event)) {
			// Clearing first makes "list" a full replacement, while "addList" adds a page after
			// the existing rows.
			records.clear();
			loadRecords((JSONObject) data);
		} else if ("loadMoreError".equals(event)) {
			adapter.loadFooterText();
			adapter.notifyDataSetChanged();
		}else {
			super.handleCommand(target, event, data);
		}
	}
	
	@Override
	protected final String getTitleText() {
		return getString(R.string.title_ecard_history);
	}
	
	@Override
	protected final String getRightText() {
		return getString(R.string.btn_modify_ecard_pwd);
	}
	
	@Override
	protected final String getSubtitle() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = true;
		
		super.onCreate(savedInstanceState);
		// The card identifiers come from the page data, so without it there is nothing to query.
		if (pageData == null) {
			finish();
			return;
		}

		records = new ArrayList();
		
		listView = (ListView) findViewById(R.id.listView);
		View header = LayoutInflater.from(this).inflate(R.layout.view_table_header_ecardcomsumerecord, null);
		
		// The header is added before setAdapter, as older ListView versions require; ListView item
		// positions then count the header row too.
		listView.addHeaderView(header);
		adapter = new ConsumeRecordAdapter(this);
		
		adapter.setItems(records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecordListItemClickListener(this));
		
		// Requires the page data to contain a "data" object.
		JSONObject data = pageData.optJSONObject("data");
		String customId = data.optString("customId");
		String brandId = data.optString("brandId");
		String openBrh = data.optString("openBrh");
		// Both dates are formatted as eight digits, year then month then day, using the device's
		// default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		
		Date current = new Date();
		String endDate = format.format(current);
		String beginDate = format.format(DateUtils.getStartDate(current));
		
		JSONObject json = new JSONObject();
		try {
			// The request uses the key "custId" for the value stored as "customId".
			json.put("custId", customId);
			json.put("brandId", brandId);
			json.put("openBrh", openBrh);
			json.put("beginDate", beginDate);
			json.put("endDate", endDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("window.Controller.ECard.reqECardRecordList", json);
	}
	
}
