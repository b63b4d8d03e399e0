/*
 * Drives the scanner under Robolectric through AppHost's activity stack. A scan opens
 * MipcaCaptureController, from Home's scan button or from a page's scan link. The code then
 * reaches it either as an NV21 camera preview frame or as a PNG in the media store, returned as
 * the gallery's result. Both images come from a QR code that ZXing's encoder builds and code()
 * centres on a bit matrix. A success is checked by the URL, with "&appversion=1.1" appended, that
 * the page below loads. A failure is checked by its toast and by the scanner staying on top.
 */
package com.evvinia.EvviniaClient.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Scripts;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.mining.app.zxing.camera.CameraManager;

import host.AppHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Scanning a QR code with the camera or from a gallery picture. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    private static final String URL = "http://portal.example/shop?id=7";

    /**
     * Filled by the create listener set in beep(), in the order the app creates players; the
     * camera test reads the first one as the beep.
     */
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    /**
     * Runs before each test. Every data source gets a default MediaInfo, so any source the app
     * sets on a player has media info to play from.
     */
    @Before
    public void beep() {
        // the host's media player plays the beep as the device's would
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void cameraFrameWithCodeLoadsItsUrlOnHome() throws Exception {
        Activity home = AppHost.launch();
        home.findViewById(R.id.btnHomeScan).performClick();
        MipcaCaptureController capture = (MipcaCaptureController) AppHost.follow();
        assertTrue(AppHost.texts(capture).contains("扫一扫"));
        // The preview callback receives a 640x480 frame of the URL's code, as the camera would
        // deliver it.
        shadowOf(openCamera(capture)).invokePreviewCallback(frame(URL));
        awaitPortal(home, URL + "&appversion=1.1");
        assertTrue(players.get(0).isPlaying());
        // 200 is the vibration time, in milliseconds, that the Vibrator shadow recorded.
        assertEquals(200, shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void galleryPictureWithCodeLoadsItsUrlOnHome() throws Exception {
        Activity home = AppHost.launch();
        WebView portal = (WebView) home.findViewById(R.id.uiWebView);
        MipcaCaptureController capture = tapSwip(portal);
        choosePicture(capture, code(URL, 300, 400));
        awaitPortal(home, URL + "&appversion=1.1");
    }

    @Test
    public void scansWithoutTextKeepTheScannerOpen() throws Exception {
        AppHost.launch();
        Scripts.run("Scene.show('PublicWebView', {url: 'http://portal.example/x'})");
        WebView page = (WebView) AppHost.top().findViewById(R.id.appurlWebView);
        MipcaCaptureController capture = tapSwip(page);

        // Bytes that are not an image, and then a blank 300x400 picture, must each end in the
        // format toast.
        chooseFile(capture, "no picture".getBytes());
        AppHost.await(() -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the first toast, so the next await can only pass on a toast from the blank
        // picture.
        ShadowToast.reset();
        choosePicture(capture, new BitMatrix(300, 400));
        AppHost.await(() -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        // Each failed decoding ends its thread.
        AppHost.await(() -> Thread.getAllStackTraces().values().stream().noneMatch(trace -> Arrays.stream(trace)
                .anyMatch(frame -> frame.getClassName().equals(ImageDecodeTask.class.getName()))));

        Camera camera = openCamera(capture);
        // Empty text still encodes to a code. Scanning it gives the failure toast, and the scanner
        // must stay on top.
        shadowOf(camera).invokePreviewCallback(frame(""));
        AppHost.await(() -> "扫码失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(capture, AppHost.top());

        // The scanner reads on: the next code's text loads in the public web page.
        shadowOf(camera).invokePreviewCallback(frame(URL));
        AppHost.await(() -> AppHost.top() != capture);
        // The URL is read from the page that opened the scanner, not from Home.
        assertEquals(URL + "&appversion=1.1", shadowOf(page).getLastLoadedUrl());
    }

    /** Taps the page's scan link; its action runs 300 ms later. */
    private static MipcaCaptureController tapSwip(WebView page) {
        // The scan link goes to the page's WebViewClient as a navigation would. Idling the main
        // looper for 300 ms lets the delayed action start the scanner.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "allinpayclient://portal?action=swip");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return (MipcaCaptureController) AppHost.follow();
    }

    /** The surface appears, as on a device, and the scanner opens the camera on it. */
    private static Camera openCamera(MipcaCaptureController capture) throws Exception {
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        // Reflection reads the private camera field of the CameraManager instance, to reach the
        // Camera that surfaceCreated opened.
        Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(CameraManager.get());
    }

    /** Taps the album button; the gallery answers with a PNG of the modules, kept in the media store. */
    private static void choosePicture(MipcaCaptureController capture, BitMatrix modules) throws Exception {
        int[] pixels = new int[modules.getWidth() * modules.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i is column i % width and row i / width; with width 300, i = 301 is (1, 1).
            // Set modules become opaque black, the rest opaque white.
            pixels[i] = modules.get(i % modules.getWidth(), i / modules.getWidth()) ? 0xff000000 : 0xffffffff;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, modules.getWidth(), modules.getHeight(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, png);
        chooseFile(capture, png.toByteArray());
    }

    /** Taps the album button; the gallery answers with a file of the content, kept in the media store. */
    private static void chooseFile(MipcaCaptureController capture, byte[] content) throws Exception {
        // The chooser targets another app, so follow() leaves it in AppHost.external. The
        // GET_CONTENT request travels inside it as EXTRA_INTENT.
        capture.onPhoto(null);
        AppHost.follow();
        Intent chooser = AppHost.external.get(AppHost.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "qr.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The inserted row's DATA column gives a file path. Writing the content there, parent
        // directories first, makes the URI resolve to these bytes.
        Uri uri = capture.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        try (Cursor row = capture.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content);
            }
        }
        // The chooser intent is passed as the request, with the picture's URI as the result data.
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** An NV21 preview frame of the camera's preview size showing the QR code of text. */
    private static byte[] frame(String text) {
        BitMatrix code = code(text, 640, 480);
        // An NV21 frame holds a 640*480 = 307200-byte luma plane plus 153600 bytes of interleaved
        // chroma, 460800 in all. The fill of 128 makes the chroma neutral, and the loop then sets
        // only the luma: 0 for dark modules, 255 for light ones.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < 640 * 480; i++) {
            frame[i] = (byte) (code.get(i % 640, i / 640) ? 0 : 255);
        }
        return frame;
    }

    /** The QR code of text (empty text allowed), centred on a width x height matrix. */
    private static BitMatrix code(String text, int width, int height) {
        try {
            ByteMatrix modules = Encoder.encode(text, ErrorCorrectionLevel.L).getMatrix();
            int n = modules.getWidth();
            // The scale keeps at least four modules of margin on each side of the shorter
            // dimension. For example, a 21-module code on 640x480 gets 480 / 29 = 16 px per
            // module, so 336 px wide, with left = (640 - 336) / 2 = 152 and top = (480 - 336) / 2
            // = 72.
            int scale = Math.min(width, height) / (n + 8);
            int left = (width - n * scale) / 2;
            int top = (height - n * scale) / 2;
            BitMatrix code = new BitMatrix(width, height);
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    if (modules.get(x, y) == 1) {
                        code.setRegion(left + x * scale, top + y * scale, scale, scale);
                    }
                }
            }
            return code;
        } catch (Exception e) {
            // Encoding throws checked exceptions, so they are wrapped to fail the test.
            throw new AssertionError(e);
        }
    }

    private static void awaitPortal(Activity home, String url) {
        WebView portal = (WebView) home.findViewById(R.id.uiWebView);
        // Waits until Home is back on top.
        AppHost.await(() -> AppHost.top() == home);
        // Then runs 50 ms of the main looper, so a load posted with a delay has run before the
        // last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(url, shadowOf(portal).getLastLoadedUrl());
    }
}
