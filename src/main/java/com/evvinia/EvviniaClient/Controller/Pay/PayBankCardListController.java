/*
 * Shows the user's bank cards for payment in a list that the script fills. Each time the page
 * shows, it calls PayCardList.onShow. The script answers with a reloadTableview command whose
 * array replaces dataList, and a BankCardRefreshTask posted to handler then refreshes the list. An
 * add-card footer is inflated below the list, and addBankCard asks the script to start adding a
 * card.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**支付银行卡列表*/

public class PayBankCardListController extends BaseController {
    private ListView listView;

    /**
     * Read from the page data's cardAction. It is package-private like dataList and adapter, since
     * this controller is handed to BankCardItemClickListener, BankCardRefreshTask and
     * BankCardAdapter.
     */
    String cardAction;
    List dataList;
    BankCardAdapter adapter;
    AdapterView.OnItemClickListener itemClickListener = new BankCardItemClickListener(this);
	
	@Override
	protected final View findViewByTag(String tagName) {
		// Maps "tableview" to the list so script commands can target it; a null tag gives null.
		return tagName == null ? null 
				: "tableview".equals(tagName) ? listView 
				: super.findViewByTag(tagName);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_paycardlist);
	}
	
	@Override
	protected final void handleCommand(View sender, String command, Object data) {
		if (command == null ) return;
		// Only a reload aimed at this list is handled here; every other command goes to the base
		// class. dataList is then pointed at a new list parsed from the array, and the refresh is
		// handed to handler as a task.
		if ("reloadTableview".equals(command) && listView.equals((ListView)sender)) {
			dataList.clear();
			dataList = JsonListParser.toList((JSONArray)data);
			handler.post(new BankCardRefreshTask(this));
		} else {
			super.handleCommand(sender, command, data);
		}
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getHeaderText() {
		return getString(R.string.strheader_paycard);
	}

	@Override
	protected final String getRightText() {
		return null;
	}
	
	@Override
	protected final void onPageShow() {
		callScript("PayCardList.onShow", null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so it already holds false while the base class creates the
		// page.
		isLoading = false;
		super.onCreate(savedInstanceState);
		if (pageData == null) {
			this.finish();
		} else {
			titleView.setText(pageData.optString("title"));
			JSONObject data = pageData.optJSONObject("data");
			cardAction = data.optString("cardAction");
			dataList = new ArrayList();
			listView = (ListView) findViewById(R.id.paycardlist_listview);
			LinearLayout ll_container = (LinearLayout)findViewById(R.id.mylayout);			
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout footer = new LinearLayout(this);
			footer.setLayoutParams(param);
			LayoutInflater.from(this).inflate(R.layout.view_bankcard_addfooter, footer);
			ll_container.addView(footer);
			//适配数据
			adapter = new BankCardAdapter(this, this);
			adapter.setItems(dataList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(itemClickListener);
		}
	}
	/**增加银行卡*/
	public void addBankCard(View view) {
		callScript("PayCardList.onAddCard", null);
	}
}
