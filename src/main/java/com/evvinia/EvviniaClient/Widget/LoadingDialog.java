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

    LoadingDialog dialog;
    Handler handler;
    Runnable cantTask;
    private Looper looper;

    /**
     * Counts nested showWhileExecuting calls; only the first shows the dialog and starts the
     * worker thread, which the later ones' tasks are queued on; onStop resets it to zero.
     */
    private int showCount;

    public LoadingDialog(Context paramContext) {
        super(paramContext, R.style.Widget_LoadingDialog);
        this.context = paramContext;
        dialog = this;
        // Cancel and dismiss work is posted to this shared handler rather than run on the worker
        // thread.
        handler = JsBridge.getInstance().handler;
        setCanceledOnTouchOutside(false);
        // Back and outside touches cannot dismiss the dialog; onBackPressed runs cantTask instead,
        // and only while the close button is visible.
        setCancelable(false);
        setContentView(R.layout.dlg_progress);
        progressBar = ((ProgressBar) findViewById(R.id.progressBar));
        imageView = ((ImageView) findViewById(R.id.logoImageView));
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

    /**
     * The image is forced to 45 dp square; a null drawable switches to the progress bar, and any
     * non-null drawable must be an AnimationDrawable or the cast fails.
     */
    public final void setImageDrawable(Drawable paramDrawable) {
        if (dialog.isShowing()) {
            stopAnimation();
        }
        ViewGroup.LayoutParams localLayoutParams = imageView.getLayoutParams();
        localLayoutParams.width = DensityUtil.dpToPx(context, 45.0F);
        localLayoutParams.height = DensityUtil.dpToPx(context, 45.0F);
        imageView.setBackgroundDrawable(paramDrawable);
        animation = ((AnimationDrawable) imageView.getBackground());
        if (paramDrawable == null) {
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
     * Runs the task on a new background thread and then queues a watcher on the same looper, so
     * the dialog is cancelled only after the task returns.
     */
    public final void showWhileExecuting(Runnable paramRunnable) {
        showCount++;
        if (showCount > 1) {
            new Handler(looper).post(paramRunnable);
            return;
        }
        show();
        HandlerThread localHandlerThread = new HandlerThread("showWhileExecuting");
        localHandlerThread.start();
        looper = localHandlerThread.getLooper();
        Handler localHandler = new Handler(looper);
        localHandler.post(paramRunnable);
        localHandler.post(new DialogWatcherTask(this));
    }

    @Override
    public final void onBackPressed() {
        if ((closeButton.getVisibility() == View.VISIBLE) && (cantTask != null)) {
            handler.post(cantTask);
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
    public final void onWindowFocusChanged(boolean paramBoolean) {
        // The animation runs only while the window has focus.
        if (paramBoolean) {
            startAnimation();
        } else {
            stopAnimation();
        }
        super.onWindowFocusChanged(paramBoolean);
    }
}
