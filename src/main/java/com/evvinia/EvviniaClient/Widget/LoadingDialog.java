/*
 * Modal loading dialog that shows a frame animation or a progress bar, with a message and a close
 * button. showWhileExecuting shows it and runs a task on a new HandlerThread, then queues a
 * DialogWatcherTask that cancels the dialog through the shared handler if it is still showing. The
 * close button and back key post cancelTask, when one is set, to that handler. onStop quits the
 * worker looper and resets the nesting count, and window focus starts or stops the animation.
 */
package com.evvinia.EvviniaClient.Widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.DensityUtil;

/**
 * 简单的自定义对话框，用于显示动画提示
 */
public final class LoadingDialog extends Dialog {
    private Context context;
    private AnimationDrawable animation;
    private ImageView imageView;
    private ImageButton closeButton;
    private TextView textView;
    private ProgressBar progressBar;

    /**
     * Self reference read by DialogWatcherTask and DialogCancelTask.
     */
    LoadingDialog dialog;
    /**
     * Handler taken from the JsBridge singleton; cancelTask and DialogCancelTask are posted to it.
     */
    Handler handler;
    /**
     * Set from outside; while it is null, the close button and back key do nothing.
     */
    Runnable cancelTask;
    private Looper looper;

    /**
     * Counts nested showWhileExecuting calls; only the first shows the dialog and starts the
     * worker thread, which the later ones' tasks are queued on; onStop resets it to zero.
     */
    private int showCount;

    public LoadingDialog(Context context) {
        super(context, R.style.Widget_LoadingDialog);
        this.context = context;
        dialog = this;
        handler = JsBridge.getInstance().handler;
        setCanceledOnTouchOutside(false);
        // Back and outside touches cannot dismiss the dialog; onBackPressed runs cancelTask instead,
        // and only while the close button is visible.
        setCancelable(false);
        setContentView(R.layout.dlg_progress);
        progressBar = ((ProgressBar) findViewById(R.id.progressBar));
        imageView = ((ImageView) findViewById(R.id.logoImageView));
        // The logo's background must be an AnimationDrawable for this cast.
        animation = ((AnimationDrawable) imageView.getBackground());
        textView = ((TextView) findViewById(R.id.messageTextView));
        closeButton = ((ImageButton) findViewById(R.id.button_close));
        closeButton.setOnClickListener(new DialogCancelClickListener(this));
    }

    final void stopAnimation() {
        if ((imageView != null) && (imageView.getVisibility() == View.VISIBLE)
                && (animation != null) && (animation.isRunning())) {
            animation.stop();
        }
    }

    private void startAnimation() {
        if ((imageView != null) && (imageView.getVisibility() == View.VISIBLE)
                && (animation != null) && (!animation.isRunning())) {
            animation.start();
        }
    }

    public final void setImageDrawable(Drawable drawable) {
        if (dialog.isShowing()) {
            stopAnimation();
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Both sides are fixed at 45dp before the new background is set.
        layoutParams.width = DensityUtil.dpToPx(context, 45.0F);
        layoutParams.height = DensityUtil.dpToPx(context, 45.0F);
        imageView.setBackgroundDrawable(drawable);
        // The drawable must be null or an AnimationDrawable for this cast.
        animation = ((AnimationDrawable) imageView.getBackground());
        // With no drawable, the progress bar replaces the image.
        if (drawable == null) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (dialog.isShowing()) {
                startAnimation();
            }
        }
    }

    /**
     * For example, a first call shows the dialog and queues the task, then the watcher. A second
     * call before onStop queues its task after that watcher on the same looper.
     */
    public final void showWhileExecuting(Runnable task) {
        showCount++;
        if (showCount > 1) {
            new Handler(looper).post(task);
            return;
        }
        show();
        HandlerThread workerThread = new HandlerThread("showWhileExecuting");
        workerThread.start();
        // getLooper blocks until the new thread has prepared its looper.
        looper = workerThread.getLooper();
        Handler workerHandler = new Handler(looper);
        workerHandler.post(task);
        workerHandler.post(new DialogWatcherTask(this));
    }

    @Override
    public final void onBackPressed() {
        if ((closeButton.getVisibility() == View.VISIBLE) && (cancelTask != null)) {
            handler.post(cancelTask);
        }
    }

    @Override
    protected final void onStop() {
        // Quitting the looper ends the worker thread this dialog started, once the tasks queued on
        // it have run.
        if (looper != null) looper.quitSafely();
        showCount = 0;
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The animation runs only while the dialog window has focus.
        if (hasFocus) {
            startAnimation();
        } else {
            stopAnimation();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
