/*
 * Shows the shop-join page: a fixed layout with its own title string, no subtitle and no right
 * button, while onCreate adds nothing to the base class setup.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.os.Bundle;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;

//商家入驻控制器
public class ShopInController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_setup_shopin_main);
	}

	@Override
	protected final String getTitleText() {
		return this.getString(R.string.setup_shop_join);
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
	}

}
