package com.mining.app.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvinia.EvviniaClient.qrcode.MipcaCaptureController;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Main-thread side of scanning: starts the preview and the decode thread, asks for a frame, and
 * hands a decoded result to the activity or asks for the next frame (also after a result the
 * activity did not take).
 */
public final class CaptureActivityHandler extends Handler {

	/**
	 * DECODE and QUIT go to the decode thread; DECODE_SUCCEEDED and DECODE_FAILED come back to
	 * this handler.
	 */
	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int QUIT = 4;

	private final MipcaCaptureController activity;
	private final DecodeThread decodeThread;
	private boolean scanning;

	public CaptureActivityHandler(MipcaCaptureController activity, Vector formats, String charset) {
		// Bound to the main looper, so handleDecode and drawViewfinder run on the UI thread
		// whichever thread builds this handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread = new DecodeThread(this, formats, charset);
		decodeThread.start();
		scanning = true;
		// The preview must already be running, because requestPreviewFrame is ignored while not
		// previewing.
		CameraManager.get().startPreview();
		requestFrame();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			scanning = false;
			activity.handleDecode((Result) message.obj);
			// A result the page did not take (a code without text): scanning goes on.
			if (!activity.isFinishing()) {
				scanning = true;
				requestFrame();
			}
			break;
		case DECODE_FAILED:
			// A frame is requested only while scanning, so a failure arriving after
			// quitSynchronously requests nothing.
			if (scanning) requestFrame();
			break;
		}
	}

	private void requestFrame() {
		// getHandler blocks until the decode thread's looper is ready.
		CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		activity.drawViewfinder();
	}

	public void quitSynchronously() {
		// Cleared first, so a message still queued cannot request a new frame.
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.getHandler().obtainMessage(QUIT).sendToTarget();
		try {
			// Waits at most half a second. A decode still running may post one more message after
			// this.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// go on
		}
		// Drops results posted before the thread quit, so none of them reaches a page that is
		// closing.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
