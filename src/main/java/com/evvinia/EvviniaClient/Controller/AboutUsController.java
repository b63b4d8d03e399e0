/*
 * Drives the about screen. It sets the layout and header texts, shows the app version from the
 * shared bridge's system info on a button, and passes each of its three button actions to a named
 * script function with no arguments.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;

public class AboutUsController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.aboutus_index);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.ELMenuAbout);
	}

	@Override
	protected final String getLeftButtonText() {
		return getString(R.string.ELBack);
	}

	@Override
	protected final String getRightButtonText() {
		return null;
	}

	/**
	 * The version check runs entirely in script. This method sends no data and returns at once,
	 * without waiting for any reply.
	 */
	public void onCheckVersion(View v) {
		callScript("SetupIndex.reqVerifyVer", null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing version key gives an empty string rather than null, so formatting the label
		// never fails on it.
		String version = JsBridge.getInstance().systemInfo.optString("version");
		String verInfo = getString(R.string.AMSAIDVersion, version);
		// 软件版本号
		((Button) findViewById(R.id.AMSAButtonSoftwareInfo)).setText(verInfo);
	}

	public void onUserService(View v) {
		callScript("SetupIndex.presentClientService", null);
	}

	public void onVersionInfo(View v) {
		callScript("SetupIndex.presentVersionInfo", null);
	}
}
