/*
 * Backs the settings home screen, whose click handlers either call script functions through
 * callScript or act locally. Three handlers send App.onOpen with the same parameters: a fixed
 * appId, platform, mobile flag and the current JsBridge position, differing only in the appId.
 * onClearBuf deletes the cache directory tree. onNongshangtong copies a bundled APK into the cache
 * directory and compares version codes to choose between offering an install and launching the
 * already installed app.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.AboutUsController;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.assist.InstallListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

//服务设置控制器
public class SetupHomeController extends BaseController {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_setup_index);
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.title_setup);
	}

	@Override
	protected final String getSubtitleText() {
		return getString(R.string.subtitle_setup);
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.title_about);
	}

	TextView cacheSizeText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cacheSizeText = (TextView) findViewById(R.id.setup_cachesize);
		// The right button (title_about) opens the about-us page.
		rightButton.setText(getRightButtonText());
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(v -> openController(AboutUsController.class));
	}

	public void onShopIn(View v) {
		openController(ShopInController.class);
	}

	public void onAboutUs(View v) {
		JSONObject params = new JSONObject();
		try {
			params.put("appId", "2015112710177");
			params.put("platform", "01");
			params.put("mobile", true);
			double lat = JsBridge.getInstance().latitude;
			double lon = JsBridge.getInstance().longitude;
			params.put("lat", lat);
			params.put("lon", lon);
			params.put("coortype", "bd09ll");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		callScript("App.onOpen", params);
	}

	public void onCheckVer(View v) {
		callScript("SetupIndex.reqVerifyVer", null);
	}

	public void onClearBuf(View v) {
		// The cache directory is removed with its contents; the byte count returned by
		// deleteRecursively is not used, and the toast appears whether or not every file could be
		// deleted.
		deleteRecursively(this.getCacheDir());
		File fw = new File(this.getFilesDir().getAbsolutePath() + "/webcache");
		fw.length();
		Toast.makeText(this, "清除成功", Toast.LENGTH_LONG).show();
	}

	public void onClientService(View v) {
		JSONObject params = new JSONObject();
		try {
			params.put("appId", "2015112710176");
			params.put("platform", "01");
			params.put("mobile", true);
			double lat = JsBridge.getInstance().latitude;
			double lon = JsBridge.getInstance().longitude;
			params.put("lat", lat);
			params.put("lon", lon);
			params.put("coortype", "bd09ll");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		callScript("App.onOpen", params);
	}

	public void onHelp(View v) {
		JSONObject params = new JSONObject();
		try {
			params.put("appId", "2015112710175");
			params.put("platform", "01");
			params.put("mobile", true);
			double lat = JsBridge.getInstance().latitude;
			double lon = JsBridge.getInstance().longitude;
			params.put("lat", lat);
			params.put("lon", lon);
			params.put("coortype", "bd09ll");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		callScript("App.onOpen", params);
	}

	public void onNongshangtong(View v) {
		PackageManager pm = this.getPackageManager();
		String packageName = "com.nachuan.zyva.vegetableagricola";

		Intent startIntent;

		try {
			// A null intent means the package is not installed or has no launcher activity; any
			// exception here is treated the same way.
			startIntent = pm.getLaunchIntentForPackage(packageName);
		} catch (Exception e) {
			startIntent = null;
			e.printStackTrace();
		}

		if (startIntent != null) {
			startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startIntent.addCategory("android.intent.category.LAUNCHER");
		}

		File fd = this.getCacheDir();
		String dir = fd.getAbsolutePath();
		String apkFilePath = dir + "/VegetableAgricola.apk";
		// The bundled APK is copied into the cache directory on every tap, overwriting any earlier
		// copy.
		if (copyAssetToFile(this, "VegetableAgricola.apk", apkFilePath)) {
			// 让安装程序能读取缓存目录中的安装包
			String[] cmd = { "chmod", "644", apkFilePath };
			ProcessBuilder pb = new ProcessBuilder(cmd);
			try {
				pb.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The archive's version code is read from the copied file so it can be compared with
			// the installed one.
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES);
			int newVersionCode = packageInfo.versionCode;

			PackageManager appPackageManager = this.getApplicationContext()
					.getPackageManager();
			try {
				// getPackageInfo throws when the package is not installed, which lands in the
				// catch below as the not-installed prompt; e.g. installed versionCode 3 against a
				// bundled 5 offers the update, while 5 against 5 just launches the app.
				PackageInfo installedInfo = appPackageManager.getPackageInfo(packageName, 0);
				if (installedInfo.versionCode < newVersionCode)
					showInstallPrompt(this, "发现新版本农商通，是否安装？", apkFilePath);
				else if (startIntent != null)
					startActivity(startIntent);
			} catch (Exception e) {
				showInstallPrompt(this, "尚未安装农商通，是否安装？", apkFilePath);
			}
		} else {
			// Without a copied APK the only option is to launch an installed copy; with no launch
			// intent either, the tap does nothing.
			if (startIntent != null) {
				try {
					startActivity(startIntent);
				} catch (Exception e) {
					new AlertDialog.Builder(this).setMessage("农商通安装失败")
							.setPositiveButton("确定", null).show();
				}
			}
		}
	}

	/**
	 * OK hands the APK path and the activity to InstallListener; Cancel has no listener and only
	 * closes the dialog.
	 */
	private static void showInstallPrompt(Activity activity, String tip,
			String fileName) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);

		alertDialogBuilder
				.setMessage(tip)
				.setPositiveButton("确定",
						new InstallListener(fileName, activity))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Returns true once the asset has been streamed into filePath in 1 KB chunks; any IOException,
	 * such as a missing asset, is logged and gives false.
	 */
	private static boolean copyAssetToFile(Context context, String assetsFileName,
			String filePath) {
		AssetManager assetsManager = context.getAssets();

		InputStream inputStream = null;

		try {
			inputStream = assetsManager.open(assetsFileName);
			File file = new File(filePath);
			// createNewFile does nothing if the file exists; the stream below truncates it either
			// way.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int count;
			while ((count = inputStream.read(buf)) > 0) {
				fos.write(buf, 0, count);
			}
			fos.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	 public void onRecommender(View v) {
		callScript("SetupIndex.addRecommender", null);
	}

	/**
	 * Deletes a file or directory tree depth-first and returns the bytes of what was deleted.
	 */
	private int deleteRecursively(File filePath) 
    { 
		int size = 0;
        if (filePath == null) 
            return 0; 
        try
        {
	        // Children go first because File.delete fails on a directory that still has entries.
	        if (filePath.isDirectory()) 
	        { 
	            File listFiles[] = filePath.listFiles(); 
	            
	            // listFiles returns null for a directory it cannot read; the resulting exception
	            // is caught below and returns the size counted so far.
	            int count = listFiles.length;
	            for (int i = 0; i < count; i++)         
	            { 
	            	size += deleteRecursively(listFiles[i]);
	            } 
	        }
	        
	        // The length is taken before deleting, since it reads 0 once the file is gone; e.g. a
	        // folder holding files of 100 and 200 bytes yields 300 plus whatever length reports
	        // for the folder itself.
	        long fileSize = filePath.length();
	        
            if (filePath.delete())
            	size += fileSize;
            
	        return size;
        } 
        catch(Exception e)
        {
        	e.printStackTrace();
        	return size;
        }
    } 
}
