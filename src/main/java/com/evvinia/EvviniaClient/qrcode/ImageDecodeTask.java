/*
 * Decodes the picture at the controller's photoPath on a worker thread. An unreadable picture gets
 * a toast posted to the UI thread. A found code beeps, has its text passed through decodeGb2312,
 * and finishes the controller with that text.
 */
package com.evvinia.EvviniaClient.qrcode;

import android.widget.Toast;

import com.google.zxing.Result;

final class ImageDecodeTask implements Runnable {

   final MipcaCaptureController controller;

    ImageDecodeTask(MipcaCaptureController controller) {
        this.controller = controller;
    }

    public final void run() {
        Result result = controller.decodeImage(controller.photoPath);//子线程的decodeImage
        if (result == null) {
            controller.runOnUiThread(() -> Toast.makeText(controller.getApplicationContext(), "图片格式有误",Toast.LENGTH_SHORT).show());
        } else {
        	controller.playBeepAndVibrate();
            String msg = controller.decodeGb2312(result.toString());
            controller.finishWithResult(msg);

        }
           
    }
}
