package com.evvinia.EvviniaClient.qrcode;

import android.media.MediaPlayer;

final class PlaybackRewinder implements MediaPlayer.OnCompletionListener {

    final MipcaCaptureController a;

    PlaybackRewinder(MipcaCaptureController mipcacapturecontroller) {
        a = mipcacapturecontroller;
    }

    public final void onCompletion(MediaPlayer mediaplayer) {
        mediaplayer.seekTo(0);
    }
}
