/*
 * Handles the confirm button of the home screen's dialog by running
 * InstallPluginDialogListener.installAssist, with the home controller as the activity.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

/**
 * 首页"请安装支付插件"对话框的"确定"：安装插件，同 InstallPluginDialogListener。
 */
final class PluginInstallClickListener implements DialogInterface.OnClickListener {
	final HomeController controller;

	PluginInstallClickListener(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InstallPluginDialogListener.installAssist(controller);
	}
}
