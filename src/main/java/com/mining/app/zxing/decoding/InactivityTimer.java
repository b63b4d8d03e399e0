/*
 * Closes an activity on its UI thread when five minutes pass without a call to onActivity. Each
 * call cancels the pending countdown and schedules a new one on a single daemon scheduler thread.
 */
package com.mining.app.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Finishes the activity after five minutes without a scan. */
public final class InactivityTimer {

	/**
	 * Five minutes, written as 300 seconds.
	 */
	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
			new ThreadFactory() {
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable);
					// Daemon, so a pending countdown does not keep the process alive.
					thread.setDaemon(true);
					return thread;
				}
			});
	private final Activity activity;
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		// Cancelling first keeps at most one countdown pending.
		cancel();
		// Once the executor is shut down, no countdown is scheduled and the activity stays open.
		if (executor.isShutdown()) return;
		inactivityFuture = executor.schedule(new Runnable() {
			public void run() {
				// finish must run on the UI thread, so the task hands it over from the scheduler
				// thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.finish();
					}
				});
			}
		}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
	}

	public void cancel() {
		if (inactivityFuture != null) {
			// Passing true also interrupts the task if it has already started.
			inactivityFuture.cancel(true);
			inactivityFuture = null;
		}
	}
}
