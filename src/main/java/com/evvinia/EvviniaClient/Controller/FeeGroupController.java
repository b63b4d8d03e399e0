/*
 * Shows a menu of fee payment entries with no title-bar buttons. Each of its six click handlers
 * opens one target screen through openController, passing only that screen's class. All the
 * handlers take a View and ignore it, so any of them can serve as a click handler.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.Ufee.BroadbandbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.ElecbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.MobileLocalbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.TVbillController;
import com.evvinia.EvviniaClient.Controller.Ufee.WaterbillController;

public class FeeGroupController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.feegroup_index);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.UFeeGroupTitle);
	}

	@Override
	protected final String getLeftButtonText() {
		return null;
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	/**
	 * The raw Class local variables are why each handler carries the rawtypes suppression.
	 */
	@SuppressWarnings("rawtypes")
	public void gotoBroadbandbill(View v) {
		Class cls = BroadbandbillController.class;
		openController(cls);
	}

	@SuppressWarnings("rawtypes")
	public void gotoElecbill(View v) {
		Class cls = ElecbillController.class;
		openController(cls);
	}

	@SuppressWarnings("rawtypes")
	public void gotoMobile(View v) {
		// The only target here that comes from this controller's own package rather than the Ufee
		// package.
		Class cls = MobileIndexController.class;
		openController(cls);
	}

	@SuppressWarnings("rawtypes")
	public void gotoMobileLocal(View v) {
		Class cls = MobileLocalbillController.class;
		openController(cls);
	}

	@SuppressWarnings("rawtypes")
	public void gotoTVbill(View v) {
		Class cls = TVbillController.class;
		openController(cls);
	}

	@SuppressWarnings("rawtypes")
	public void gotoWaterbill(View v) {
		Class cls = WaterbillController.class;
		openController(cls);
	}
}
