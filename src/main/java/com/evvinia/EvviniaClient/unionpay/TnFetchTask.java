/*
 * Fetches the transaction number for the controller's order over HTTP and, once tn is set, posts
 * the plugin launch to the controller's handler.
 */
package com.evvinia.EvviniaClient.unionpay;

import com.evvinia.EvviniaClient.util.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class TnFetchTask implements Runnable {

    final UnionPayController controller;

    TnFetchTask(UnionPayController controller) {
        this.controller = controller;
    }

    public final void run() {
        // Cleared first, so a failure before the body is read leaves tn null and the launch is
        // skipped.
        controller.tn = null;
        try {
            // The tn of this order, from the server of the app's setting.
            URL u = new URL(ConfigUtil.getConfigValue(controller, "server_url") + "sim/gettn?order=" + controller.order);
            URLConnection connection = u.openConnection();
            // A connection attempt waits up to 120000 ms, two minutes; no read timeout is set.
            connection.setConnectTimeout(120000);
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            // Copies the response one byte at a time until read returns -1 at the end of the
            // stream.
            do {
                int b = is.read();
                if (b == -1)
                    break;
                s.write(b);
            } while (true);
            // The whole body, decoded with the platform default charset, becomes the tn; an empty
            // body gives "", which still launches the plugin.
            controller.tn = s.toString();
            is.close();
            s.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (controller.tn != null)
            controller.handler.post(controller.launchPluginTask);
    }
}
