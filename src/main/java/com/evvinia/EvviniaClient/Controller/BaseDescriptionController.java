/*
 * Shows a titled text page built from the page data. The title comes from its title field; the
 * body comes from data.content or, when that is empty, from an asset text file named by data.file.
 * hasBanner is read in onCreate before the base setup, and it chooses between a
 * logo-and-background style and a plain full-width panel.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.FileUtil;

import org.json.JSONObject;

public class BaseDescriptionController extends BaseController {

	/**
	 * Read at the start of onCreate and never set in this class, so a subclass has to set it
	 * before then.
	 */
	protected boolean hasBanner;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.orgs_base_index);
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected String getLeftButtonText() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (hasBanner) {
			showHeader = false;
		}
		super.onCreate(savedInstanceState);
		// The screen cannot show anything without page data, so it closes at once.
		if (pageData == null) {
			finish();
			return;
		}
		View orgInfoLayout = findViewById(R.id.BILinearLayoutOrgInfo);
		if (hasBanner) {
			View logoLayout = findViewById(R.id.BILinearLayoutOrgLogoInfo);
			logoLayout.setVisibility(View.VISIBLE);

			findViewById(R.id.BILinearLayoutBackground).setBackgroundResource(
					R.drawable.sky);
			orgInfoLayout.setBackgroundResource(R.drawable.white_stroke_rect);
		} else {
			// 没有logo图片时，去掉orgInfoLayout的左、右margin
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) orgInfoLayout
					.getLayoutParams();
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
			orgInfoLayout.setLayoutParams(layoutParams);
		}

		titleView.setText(pageData.optString("title"));
		JSONObject descriptionInfo = pageData.optJSONObject("data");
		String description = descriptionInfo.optString("content");
		// For example, an empty content with file set to terms loads files/terms.txt. With neither
		// field present, the text view is given an empty string.
		if ("".equals(description)) {
			String file_name = descriptionInfo.optString("file", null);
			if (file_name != null) {
				description = FileUtil.readAssetFile(this, "files/" + file_name + ".txt");
			}
		}
		TextView descriptionTextView = ((TextView) findViewById(R.id.BITextViewDescription));
		descriptionTextView.setText(description);
	}

}
