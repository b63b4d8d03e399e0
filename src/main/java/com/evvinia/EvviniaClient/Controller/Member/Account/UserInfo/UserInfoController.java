/*
 * User info page that shows the data.nextForm array from pageData as a read-only list of string
 * pairs. It returns null for its controller and script names and finishes at once when pageData is
 * null.
 */
package com.evvinia.EvviniaClient.Controller.Member.Account.UserInfo;

import android.os.Bundle;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.StringPairAdapter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import org.json.JSONArray;

import java.util.List;

/**
 * 用户信息页面。
 */
public class UserInfoController extends BaseController{
	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_user_info_controller);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.title_UserInfo);
	}

	@Override
	protected final String getControllerName(){
		return null;
	}

	@Override
	protected final String getControllerJSName(){
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(pageData == null){
			finish();
			return;
		}
		
		ListView infoView = (ListView)findViewById(R.id.list_userInfo);
		// The list is disabled because it only displays values and does not respond to taps.
		infoView.setEnabled(false);
		
		// optJSONObject returns null when there is no data object, and the chained call then
		// throws; a missing nextForm passes null to toList.
		JSONArray jsonArray = pageData.optJSONObject("data").optJSONArray("nextForm");
		List infoList = JsonListParser.toList(jsonArray);
		infoView.setAdapter(new StringPairAdapter(this, infoList));
	}
}
