/*
 * Shows an existing recommender: onCreate copies the recName string from the page's data object
 * into the recommender field.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.os.Bundle;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

import org.json.JSONObject;

//推荐人控制器
public class RecommenderController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_setup_recommender);
	}

	@Override
	protected final String getTitleText() {
		// Shares its title string with AddRecommenderController.
		return getString(R.string.str_Setup_addRecomm);
	}

	@Override
	protected final String getSubtitleText() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the page data carries a "data" object; without it this line throws.
		JSONObject data = this.pageData.optJSONObject("data");
		EditText recommender = (EditText) findViewById(R.id.recommender);
		// optString gives an empty string when recName is absent, so the field then shows empty
		// text rather than its layout text.
		recommender.setText(data.optString("recName"));
	}
}
