/*
 * Lists record groups and opens one when tapped, by sending its details to the Home.showMyHide
 * script.
 */
package com.evvinia.EvviniaClient.Controller.Member.TransactionRecord;

import android.view.View;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Controller.HomeController;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordGroupController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_record_group);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.strtitle_recordgroup);
	}

	@Override
	protected final String getHeaderText() {
		return null;
	}

	@Override
	protected final String getRightText() {
		return null;
	}
	
	/** 进入记录 */
	public void gotoRecord(View view) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("appId", HomeController.getSpecTag(view));
			// The tapped view's tag must be a String. A tag ending in the public-account tag text
			// gives platform "00"; any other tag gives "01".
			if (((String)view.getTag()).endsWith(getString(R.string.h5_tag_publicaccount))) {
				jsonObj.put("platform", "00");
			} else {
				jsonObj.put("platform", "01");
			}
			// mobile is sent as a JSON boolean true, not as text.
			jsonObj.put("mobile", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("Home.showMyHide", jsonObj);
	}


}
