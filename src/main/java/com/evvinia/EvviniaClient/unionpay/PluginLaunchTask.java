/*
 * Starts the payment plugin with the controller's tn and mode, and logs the returned code.
 */
package com.evvinia.EvviniaClient.unionpay;

import android.util.Log;

final class PluginLaunchTask implements Runnable {

    final UnionPayController controller;

    PluginLaunchTask(UnionPayController controller) {
        this.controller = controller;
    }

    public final void run() {
        int ret = com.c.a_2.a(controller, controller.tn, controller.mode);
        // Return codes 2 and -1 hand off to PluginFailureTask on a new thread; every code is
        // logged afterwards.
        if (ret == 2 || ret == -1) {//插件未安装
            Log.e("EvviniaController", " plugin not found or need upgrade!!!");
            new Thread(new PluginFailureTask(this)).start();
        }
        Log.e("EvviniaController", String.valueOf(ret));
    }
}
