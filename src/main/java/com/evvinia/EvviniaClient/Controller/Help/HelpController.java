/*
 * Help page that shows questions and answers. onCreate attaches a QuestionAnswerAdapter to the
 * list, reads a help text asset and passes it to the HelpIndex.getQAList script action.
 * updateList, the override that takes a JSONArray, loads that array into the adapter. Row taps go
 * to HelpItemClickListener, which reads the package-visible adapter field.
 */
package com.evvinia.EvviniaClient.Controller.Help;

import android.os.Bundle;
import android.widget.ListView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.QuestionAnswerAdapter;
import com.evvinia.EvviniaClient.util.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助页面。
 */
public class HelpController extends BaseController{
	// 问题和答案列表适配器
	QuestionAnswerAdapter adapter;

	@Override
	protected final void initLayout(){
		setContentView(R.layout.activity_help_controller);
	}

	@Override
	protected final String getTitleText(){
		return getString(R.string.title_Help);
	}

	@Override
	protected final String getControllerName(){
		return getString(R.string.controllerName_Help);
	}

	@Override
	protected final String getControllerJSName(){
		return getString(R.string.controllerJSName_Help);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ListView listView = (ListView)findViewById(R.id.list_qaList);
		// The adapter is created and attached before the script call below, so updateList has a
		// target whenever it runs.
		adapter = new QuestionAnswerAdapter(this);
		listView.setAdapter(adapter);
		// show/hide answer
		listView.setOnItemClickListener(new HelpItemClickListener(this));

		// The whole file is read as one string and sent to the script under the key helpContent.
		String helpContent = FileUtil.readAssetFile(this, "files/helpContent.txt");
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("helpContent", helpContent);
		}catch(JSONException e){
			// If the put fails, the trace is printed and the script is still called with the empty
			// object.
			e.printStackTrace();
		}
		callScript("HelpIndex.getQAList", jsonObject);
	}
	
	/**
	 * 设置问题列表数据。
	 * @param qaList 问题和答案列表
	 */
	@Override
	public final void updateList(JSONArray qaList){
		adapter.loadData(qaList);
	}
}
