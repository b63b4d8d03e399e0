/*
 * Runs a looper thread that decodes camera frames with ZXing. The main side gets this thread's
 * handler through getHandler and sends DECODE messages that carry the frame bytes, width and
 * height. Each frame gets one DECODE_SUCCEEDED message with the Result, or one DECODE_FAILED
 * message, on resultHandler. A QUIT message stops the looper and ends the thread.
 */
package com.mining.app.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/** Decodes preview frames off the main thread (QR codes unless other formats are given). */
final class DecodeThread extends Thread {

	/**
	 * Receives exactly one outcome message for every frame decoded.
	 */
	private final Handler resultHandler;
	private final MultiFormatReader reader = new MultiFormatReader();
	/**
	 * Released once the looper handler exists, so getHandler blocks until run has set it up.
	 */
	private final CountDownLatch ready = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(Handler resultHandler, Vector formats, String charset) {
		this.resultHandler = resultHandler;
		Hashtable hints = new Hashtable();
		// A null or empty format list falls back to QR codes only.
		if (formats == null || formats.isEmpty()) {
			formats = new Vector();
			formats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		// The character set hint is added only when one is given.
		if (charset != null) hints.put(DecodeHintType.CHARACTER_SET, charset);
		reader.setHints(hints);
	}

	Handler getHandler() {
		try {
			// Blocks the caller until the handler is created; if the wait is interrupted, it
			// returns the field as it is, possibly still null.
			ready.await();
		} catch (InterruptedException e) {
			// go on
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new Handler(Looper.myLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == CaptureActivityHandler.DECODE) {
					// arg1 and arg2 hold the frame width and height that the preview callback
					// sent.
					decode((byte[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == CaptureActivityHandler.QUIT) {
					Looper.myLooper().quit();
				}
			}
		};
		// Counted down only after the handler field is assigned, so a caller that was waiting sees
		// it set.
		ready.countDown();
		Looper.loop();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The whole frame is the crop window, with no horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			// decodeWithState reuses the hints set in the constructor, without setting them again
			// for each frame.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// nothing found in this frame
		} finally {
			// Reset after every attempt, whether or not a code was found, so no reader state
			// carries over to the next frame.
			reader.reset();
		}
		if (result != null) {
			resultHandler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			resultHandler.obtainMessage(CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
