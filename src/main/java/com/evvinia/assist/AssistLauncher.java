/*
 * Launches a separate payment-assist activity by implicit intent with the caller's payment data
 * and mode, after comparing the plugin APK bundled in assets with the installed package. launch
 * copies that asset to the cache directory and compares version codes. If the package is missing
 * or older, a dialog lets InstallListener use the cached APK path instead of launching.
 */
package com.evvinia.assist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssistLauncher {
    // return value
    // 0: successful
    // -1: caller's Activity or assist Data is NULL.
    // -2: install dialog shown instead of starting APPayAssistEx.

    public static int launch(final Activity activity, final String assistData, final String mode) {
        // Starts at -2 so both early returns after an install dialog report -2.
        int nRet = -2;

        if (activity == null || assistData == null) {
            nRet = -1;
        } else {
            Intent intent = new Intent("intent.evvinia.appayassistex");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("payData", assistData);
            intent.putExtra("mode", mode);

            String apkPath = activity.getCacheDir().getAbsolutePath();
            apkPath += "/APPayAssistEx";
            apkPath += ".apk";

            if (copyAsset(activity, "APPayAssistEx.apk", apkPath)) {
                // Gives other users read access to the copied APK; start() does not wait for
                // chmod, and an IOException is only logged.
                String[] CHMOD_COMMAND_FORMAT = { "chmod", "644", apkPath };
                ProcessBuilder processBuilder = new ProcessBuilder(
                        CHMOD_COMMAND_FORMAT);
                try {
                    processBuilder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                PackageManager manager = activity.getPackageManager();
                PackageInfo packageInfo = manager.getPackageArchiveInfo(
                        apkPath, PackageManager.GET_ACTIVITIES);
                int cachelibversion = packageInfo.versionCode;
                int installedversion = 0;
                try {
                    PackageInfo packageinfo = activity.getApplicationContext()
                            .getPackageManager().getPackageInfo("com.evvinia.appayassistex", 0);
                    installedversion = packageinfo.versionCode;

                    // Example: installed version 3 and bundled version 5 shows the update dialog
                    // and returns -2; an equal or newer installed version launches.
                    if (installedversion < cachelibversion) {
                        showInstallDialog(activity, "发现新版本通联支付插件，是否安装？", apkPath);
                        return nRet;
                    }
                    // The caller's onActivityResult receives the result under request code 1356.
                    activity.startActivityForResult(intent, 1356);
                } catch (Exception e) {
                    showInstallDialog(activity, "尚未安装通联支付插件，是否安装？", apkPath);
                    return nRet;
                }
            } else {
                try {
                    // With no copied APK there is nothing to install, so only a launch is tried.
                    activity.startActivityForResult(intent, 1356);
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("通联支付插件安装失败").setPositiveButton("确定",
                            null);
                    builder.show();

                }
            }
            // Also reached after the failed launch in the else branch, so 0 means a launch was
            // attempted.
            nRet = 0;
        }
        return nRet;
    }

    /**
     * Copies an asset to a file in 1024-byte chunks, returning true only when the whole copy
     * succeeds.
     */
    public static boolean copyAsset(Context context, String assetFilePath,
                                     String destinationFilePath) {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(assetFilePath);
            File outFile = new File(destinationFilePath);
            outFile.createNewFile();
            // FileOutputStream truncates an existing file, so an earlier copy is overwritten.
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Confirming passes the APK path and activity to InstallListener; cancelling just dismisses
     * the dialog.
     */
    private static void showInstallDialog(final Activity activity, String info, final String installPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(info).setPositiveButton("确定", new InstallListener(installPath, activity)).setNegativeButton("取消", null);
        builder.show();
    }
}
