/*
 * Scans QR codes either live from the camera preview or from a picture picked in the gallery, and
 * returns the text to the caller. onResume opens the camera at once if the preview surface already
 * exists; otherwise surfaceCreated does so once the surface appears. initCamera then creates the
 * CaptureActivityHandler, which delivers hits to handleDecode, and onPause tears that handler down
 * and closes the camera so each resume starts fresh. For pictures, onPhoto launches a chooser, and
 * onActivityResult stores the chosen file path in photoPath and starts ImageDecodeTask, which
 * reads that field on its own thread. Both routes end in playBeepAndVibrate and finishWithResult.
 */
package com.evvinia.EvviniaClient.qrcode;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.R;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.BitmapLuminanceSource;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.decoding.UriPathUtils;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

public class MipcaCaptureController extends BaseController implements
		SurfaceHolder.Callback {

	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private CaptureActivityHandler captureHandler;
	String photoPath;
	private Bitmap scanBitmap;
	/**
	 * Rewinds the beep after each play, so the one prepared player can be started again on later
	 * scans.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new PlaybackRewinder(this);

	protected final void initLayout() {
		setContentView(R.layout.activity_capture);
	}

	/**
	 * Hands the text back under the extra key "recode" with result code 28 rather than RESULT_OK,
	 * so the caller must check for 28; the activity then closes.
	 */
	final void finishWithResult(String result) {
		Intent resultIntent = new Intent();
		
		resultIntent.putExtra("recode", result);

		this.setResult(28, resultIntent);

		this.finish();
	}

	public final ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Null until initCamera has opened the camera, and null again after onPause.
	 */
	public final Handler getHandler() {
		return captureHandler;
	}

	public final void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * Called for each camera decode. Any hit counts as activity for the inactivity timer and beeps
	 * even when its text is empty; an empty text only shows a toast and leaves scanning open.
	 */
	public final void handleDecode(Result result) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();

		String value = result.getText();

		if (value.equals("")) {

			Toast.makeText(this, "扫码失败!", Toast.LENGTH_SHORT).show();
		} else {
			this.finishWithResult(value);
		}

	}

	/**
	 * If the camera driver cannot be opened, it returns without creating the handler, so no frames
	 * are decoded until a later resume succeeds. An existing handler is kept.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// CameraManager must be initialised here, before onResume or surfaceCreated calls
		// CameraManager.get().
		CameraManager.init(getApplication());
		viewfinderView = ((ViewfinderView) findViewById(R.id.viewfinder_view));
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a confirmed pick is handled; a cancelled chooser does nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// picture chosen in onPhoto
			case 234:
				String path = "";
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, proj, null, null, null);

				// The MediaStore data column gives the file path. When it is null, the path comes
				// from the uri itself: through UriPathUtils for content uris, or directly for file
				// uris, while any other scheme leaves it null. If the cursor has no row, photoPath
				// keeps its earlier value.
				if (cursor.moveToFirst()) {
					path = cursor.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					if (path == null) {
						uri = data.getData();

						if ("content".equalsIgnoreCase(uri.getScheme())) {
							path = UriPathUtils.getPath(this.getApplicationContext(), uri);
						} else if ("file".equalsIgnoreCase(uri.getScheme())) {
							path = uri.getPath();
						}

					}

					this.photoPath = path;

				}

				// The cursor is closed before the worker starts. decodeImage treats a null or
				// empty photoPath as no result, so the worker then shows the format toast.
				cursor.close();
				// ImageDecodeTask calls decodeImage on a worker thread
				new Thread(new ImageDecodeTask(this)).start();
				break;

			}

		}

	}

	public void onPhoto(View view) {
		Intent intent = new Intent();

		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 234 is the one matched in onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "选择二维码图片"),
				234);

	}

	public void onQRCode(View view) {

	}

	/**
	 * Runs on the ImageDecodeTask thread. It returns null for an empty path, for a file
	 * BitmapFactory cannot decode, and for a picture where the QR reader finds no valid code; the
	 * reader's exceptions are only logged.
	 */
	protected final Result decodeImage(String photoPath) {

		Result result = null;

		if (TextUtils.isEmpty(photoPath)) {
			return result;
		}

		Hashtable hints = new Hashtable();

		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;// 第一次读，不加载到内存

		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// loaded.
		scanBitmap = BitmapFactory.decodeFile(photoPath, options);

		options.inJustDecodeBounds = false;

		// Requests a scale-down to about 200 pixels high. A 1000-pixel-high photo gives 5, so
		// roughly 200 rows are decoded. A photo under 200 pixels high gives 0, which is raised to
		// 1 so the photo loads at full size.
		int sampleSize = (int) (options.outHeight / (float) 200);

		if (sampleSize <= 0)
			sampleSize = 1;

		options.inSampleSize = sampleSize;// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds

		// 设为false

		scanBitmap = BitmapFactory.decodeFile(photoPath, options);
		// A file that is no picture has no code.
		if (scanBitmap == null) {
			return result;
		}

		BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);// 这里构造的是对图片的解析

		BinaryBitmap bitmap = new BinaryBitmap(
				new HybridBinarizer(source));

		com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

		try {

			result = reader.decode(bitmap, hints);

		} catch (NotFoundException e) {

			e.printStackTrace();

		} catch (ChecksumException e) {

			e.printStackTrace();

		} catch (FormatException e) {

			e.printStackTrace();

		}

		return result;

	}

	/**
	 * Treats text whose characters all fit in ISO-8859-1 as raw bytes: it re-encodes them as
	 * ISO-8859-1 and reads those bytes as GB2312. Text with any character outside ISO-8859-1 is
	 * returned unchanged, and an unsupported charset gives the empty string.
	 */
	static String decodeGb2312(String metaMessage) {
		String msgCharSet = metaMessage;

		try {
			Charset metaCharSet = Charset.forName("ISO-8859-1");
			if (metaCharSet.newEncoder().canEncode(metaMessage)) {
				msgCharSet = new String(metaMessage.getBytes("ISO-8859-1"),
						"GB2312");
			}
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			msgCharSet = "";
		}

		return msgCharSet;
	}

	/**
	 * The handler is stopped and dropped before the camera closes, so initCamera builds a new one
	 * on the next resume.
	 */
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	protected void onDestroy() {
		inactivityTimer.cancel();
		inactivityTimer.executor.shutdown();

		super.onDestroy();
	}

	@Override
	protected final String getControllerJSName() {
		return null;
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.title_Check);
	}

	@Override
	protected final String getControllerName() {
		return getString(R.string.controllerName_Check);
	}

	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceholder = surfaceView.getHolder();
		// If the surface survived the pause, the camera is reopened now; otherwise the activity
		// waits for surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceholder);
		} else {
			surfaceholder.addCallback(this);
			surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		// The beep is on only when the ringer mode is normal, so silent and vibrate modes scan
		// without sound.
		playBeep = true;
		AudioManager audiomanager = (AudioManager) getSystemService(AUDIO_SERVICE);
		int ringerMode = audiomanager.getRingerMode();
		if (ringerMode != AudioManager.RINGER_MODE_NORMAL)
			playBeep = false;
		// The player is built once and kept across resumes, and it plays the raw beep resource at
		// a tenth of full volume. If the resource cannot be set or prepared, mediaPlayer stays
		// null and playBeepAndVibrate skips the sound.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor assetfiledescriptor = getResources()
					.openRawResourceFd(R.raw.beep);

			try {
				mediaPlayer.setDataSource(
						assetfiledescriptor.getFileDescriptor(),
						assetfiledescriptor.getStartOffset(),
						assetfiledescriptor.getLength());
				assetfiledescriptor.close();
				mediaPlayer.setVolume(0.1F, 0.1F);
				mediaPlayer.prepare();
			} catch (IOException ioe) {
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	/**
	 * The hasSurface flag keeps a repeated callback from opening the camera twice, and lets
	 * onResume open the camera directly after a pause.
	 */
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceholder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		hasSurface = false;
	}

	/**
	 * Shared by the camera path and by ImageDecodeTask, which calls it from its worker thread; the
	 * vibration lasts 200 ms.
	 */
	final void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null)
			mediaPlayer.start();
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}
}
