/*
 * Copies the payment plugin APK from the app's assets into the cache directory and starts its
 * install; installAssist is also called by the home screen's dialog.
 */
package com.evvinia.EvviniaClient.Controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvinia.assist.AssistLauncher;
import com.evvinia.assist.InstallListener;

import java.io.File;

/**
 * "请安装通联支付插件"对话框的"确定"：像 AssistLauncher 一样从 assets 取出插件 APK 并安装。
 */
final class InstallPluginDialogListener implements DialogInterface.OnClickListener {
	final DistributeIndexController controller;

	InstallPluginDialogListener(DistributeIndexController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		installAssist(controller);
	}

	static void installAssist(Activity activity) {
		// The cache directory belongs to the app alone, so the copy is made readable by all below;
		// this lets the separate installer process open it.
		String path = activity.getCacheDir().getAbsolutePath() + "/APPayAssistEx.apk";
		// When copyAsset returns false, nothing is installed and a failure dialog is shown
		// instead.
		if (AssistLauncher.copyAsset(activity, "APPayAssistEx.apk", path)) {
			new File(path).setReadable(true, false);
			// Runs InstallListener's positive-button path directly, without a dialog object.
			new InstallListener(path, activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
		} else {
			new AlertDialog.Builder(activity).setMessage("通联支付插件安装失败").setPositiveButton("确定", null).show();
		}
	}
}
