/*
 * Dialog click listener that starts a view intent for an APK file, so the system installer can
 * install it.
 */
package com.evvinia.assist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 对话框"确定"：打开系统安装程序安装指定的 APK。
 */
public final class InstallListener implements DialogInterface.OnClickListener {
	private final String apkPath;
	private final Activity activity;

	public InstallListener(String apkPath, Activity activity) {
		this.apkPath = apkPath;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type routes this view intent to the package installer, and the path becomes
		// a file: uri.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// Started from the stored activity, so the installer opens over that page.
		activity.startActivity(intent);
	}
}
