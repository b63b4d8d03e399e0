/*
 * Stops the loading dialog's animation, then cancels the dialog, swallowing any exception that
 * cancel throws.
 */
package com.evvinia.EvviniaClient.Widget;

final class DialogCancelTask implements Runnable {
	final DialogWatcherTask watcher;

	DialogCancelTask(DialogWatcherTask watcher) {
		this.watcher = watcher;
	}

	@Override
	public final void run() {
		watcher.dialog.stopAnimation();
		try {
			watcher.dialog.dialog.cancel();
		} catch (Exception ignore) {
		}
	}
}
