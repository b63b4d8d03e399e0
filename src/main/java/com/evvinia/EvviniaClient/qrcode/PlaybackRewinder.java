/*
 * Completion listener that seeks the finished player back to the start, so the same prepared beep
 * can play again.
 */
package com.evvinia.EvviniaClient.qrcode;

import android.media.MediaPlayer;

final class PlaybackRewinder implements MediaPlayer.OnCompletionListener {

    final MipcaCaptureController controller;

    PlaybackRewinder(MipcaCaptureController controller) {
        this.controller = controller;
    }

    public final void onCompletion(MediaPlayer mediaplayer) {
        mediaplayer.seekTo(0);
    }
}
