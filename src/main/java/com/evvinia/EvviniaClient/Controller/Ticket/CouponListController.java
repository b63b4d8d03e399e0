/*
 * Lists the user's coupons in three segments: 0 unused, 1 used and 2 expired, each with its own
 * list. Choosing a segment sets segmentIndex, restyles the adapter and asks the script side for
 * that segment's coupons. The replies arrive in handleCommand. "list" replaces the current
 * segment's items, "addList" appends to them, and "hasMore" toggles the load-more footer. Both
 * list events end in loadItems, which posts a CouponListRefresher to push the list into the
 * adapter.
 */
package com.evvinia.EvviniaClient.Controller.Ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.ProductAdapter;
import com.evvinia.EvviniaClient.util.DensityUtil;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListController extends BaseController {
	// model
	private List unusedList, usedList, expiredList;
	private boolean hasMoreFlags[] = new boolean[3];
	/**
	 * -1 until a segment is chosen; currentList returns null while it matches no case.
	 */
	private int segmentIndex = -1;

	private View selectedSegmentView = null;

	/* componets */
	private ListView listView;
	ProductAdapter adapter;
	boolean hasHeader = true;
	private AdapterView.OnItemClickListener itemClickListener = new CouponListItemClickListener(this);

	/**
	 * Appends the parsed "list" array to the list of the segment selected now, then posts the
	 * adapter update through the handler instead of calling the adapter directly.
	 */
	private void loadItems(JSONObject params) {
		JSONArray loadedList = params.optJSONArray("list");
		List currentList = currentList();
		currentList.addAll(JsonListParser.toList(loadedList));
		handler.post(new CouponListRefresher(this, currentList));
	}

	final List currentList() {
		List currentList = null;
		switch (segmentIndex) {
		case 0:
			currentList = unusedList;
			break;
		case 1:
			currentList = usedList;
			break;
		case 2:
			currentList = expiredList;
			break;
		}
		return currentList;
	}

	final JSONObject buildRequestParams() {
		JSONObject params = new JSONObject();
		try {
			// Maps segment to status code: 0 → "1", 1 → "2", 2 → "5". For segment 1 the params are
			// {"couponStatus":"2","segControlIndex":"1"}. Both values are sent as strings.
			params.put("couponStatus", "" + (segmentIndex == 2 ? 5 : (segmentIndex == 1 ? 2 : 1)));
			params.put("segControlIndex", "" + segmentIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.coupon_list);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.my_voucher);
	}

	@Override
	protected final String getSubtitle() {
		return getString(R.string.telephone_tip);
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.category);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = false;
		super.onCreate(savedInstanceState);

		/* model init */
		unusedList = new ArrayList();
		usedList = new ArrayList();
		expiredList = new ArrayList();
		/* component init */
		listView = (ListView) findViewById(R.id.table);
		adapter = new ProductAdapter(this);
		if (hasHeader) {
			View header = LayoutInflater.from(this).inflate(R.layout.coupon_list_header, null);
			listView.addHeaderView(header);
			// Selecting the first segment here sets segmentIndex before the adapter is given
			// currentList(). The adapter already exists, so its style is set as well.
			onSegmentChanged(findViewById(R.id.segment1));
		}
		adapter.setItems(currentList());
		listView.setAdapter(adapter);

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
		// Gives the list an 11dp side margin on left and right, keeping the top and bottom margins
		// it already has.
		int margin = DensityUtil.dpToPx(this, 11.0F);
		lp.setMargins(margin, lp.topMargin, margin, lp.bottomMargin);
		listView.setLayoutParams(lp);
		listView.setOnItemClickListener(itemClickListener);
	}

	public void onSegmentChanged(View v) {
		// The segment view's tag must be a numeric string ("0", "1" or "2") matching a list index;
		// anything else makes parseInt throw.
		int segIndex = Integer.parseInt((String) v.getTag());
		v.setSelected(true);
		if (selectedSegmentView != null) {
			selectedSegmentView.setSelected(false);
		}
		selectedSegmentView = v;
		segmentIndex = segIndex;
		if (adapter != null) {
			adapter.setStyle(segIndex);
		}
		callScript("window.Controller.TicketCard.reqCardList", buildRequestParams());
	}

	@Override
	protected final View findViewByTag(String viewName) {
		if (viewName == null) {
			return null;
		} else if ("table".equals(viewName)) {
			return listView;
		} else if ("loadMoreCell".equals(viewName)) {
			// The load-more cell resolves to the list view itself, the same as "table".
			return listView;
		} else {
			return super.findViewByTag(viewName);
		}
	}

	@Override
	protected final void handleCommand(View from, String event, Object arg) {
		if (event == null) {
			return;
		} else if ("hasMore".equals(event)) {
			JSONObject data = (JSONObject) arg;
			boolean hasMore = Boolean.parseBoolean(data.optString("loadMoreEnable"));
			adapter.setShowFooter(hasMore);
			// Remembers the footer state for the segment that is selected when the reply arrives.
			hasMoreFlags[segmentIndex] = adapter.isShowFooter();
		} else if ("addList".equals(event)) {
			loadItems((JSONObject) arg);
		} else if ("list".equals(event)) {
			// A full "list" reply replaces the segment's items, while "addList" keeps them and
			// appends.
			currentList().clear();
			loadItems((JSONObject) arg);
		} else if ("responseError".equals(event)) {
			adapter.loadFooterText();
			adapter.notifyDataSetChanged();
		} else {
			super.handleCommand(from, event, arg);
		}
	}

}
