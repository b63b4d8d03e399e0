package com.mining.app.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera on the preview surface and hands single preview frames to a handler.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final PreviewCallback previewCallback = new PreviewCallback();
	private Camera camera;
	private boolean previewing;

	/**
	 * Each call replaces the instance, so a camera still open in the old instance can no longer be
	 * reached through get().
	 */
	public static void init(Context context) {
		cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * The camera opens only once. A later call with another holder keeps the first surface.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open returns null when the device has no back-facing camera.
			if (camera == null) throw new IOException("no camera");
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			// Stopping the preview first also clears the one-shot callback and its handler before
			// the camera is released.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// The pending one-shot callback is cleared before stopping, so no frame is delivered
			// after the handler is dropped.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/** The next preview frame goes to handler as message (obj = NV21 data, arg1/arg2 = width/height). */
	public void requestPreviewFrame(Handler handler, int message) {
		// A request made before startPreview or after stopPreview is ignored and delivers nothing.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			// The callback is one-shot, so every frame has to be requested again.
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
