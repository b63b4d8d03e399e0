/*
 * Delivers one camera preview frame to the handler that asked for it, together with the preview
 * size. It then drops the handler, so later frames are ignored until the next request.
 */
package com.mining.app.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/** Passes one preview frame to the handler that asked for it. */
final class PreviewCallback implements Camera.PreviewCallback {

	private Handler handler;
	private int message;

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler target = handler;
		if (target == null) return;
		// Cleared before sending, so a second callback for the same request returns early.
		handler = null;
		Camera.Size size = camera.getParameters().getPreviewSize();
		// arg1 and arg2 carry the width and height read from the camera's current preview
		// parameters.
		target.obtainMessage(message, size.width, size.height, data).sendToTarget();
	}
}
