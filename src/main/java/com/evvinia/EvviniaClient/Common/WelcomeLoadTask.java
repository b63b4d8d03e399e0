/*
 * Loads a URL into the WebView and waits for the page script's answer, then opens the home screen
 * when that answer is welcome_init_end. run() clears the previous response, posts a LoadUrlTask to
 * the bridge's handler, and polls the responser every 50 ms with no timeout, so it returns only
 * once some response has arrived.
 */
package com.evvinia.EvviniaClient.Common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.ValueCallback;

import com.evvinia.EvviniaClient.Controller.HomeController;

final class WelcomeLoadTask implements Runnable {

    private final String url;

    private final ValueCallback callback;

    final WebManager manager;

    WelcomeLoadTask( final WebManager manager, final String url) {
        this.manager = manager;
        this.url = url;
        this.callback = null;
    }

    @Override
    public void run() {
        this.manager.responser.clearJsResponse();
        this.manager.responser.setJsCallBack(this.callback);
        JsBridge.getInstance().handler.post(new LoadUrlTask(this, this.url));
        // Wait until the page script has answered
        while (this.manager.responser.getJsResponse() == null) {
            try {
                Thread.sleep(50L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        final String response = this.manager.responser.getJsResponse();
        // Any other answer ends the task without navigating; the flags below reuse an existing
        // HomeController and clear the activities above it.
        if (response.equals("welcome_init_end")) {
            final JsBridge host = JsBridge.getInstance();
            final Intent intent = new Intent();
            intent.setClass(host.context, HomeController.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) host.context).startActivityForResult(intent, 0);
        }
    }
}
