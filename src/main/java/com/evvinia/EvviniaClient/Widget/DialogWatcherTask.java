/*
 * Runs on the worker looper after the queued task; if the dialog is still showing, it posts a
 * DialogCancelTask to the dialog's handler to close it.
 */
package com.evvinia.EvviniaClient.Widget;

final class DialogWatcherTask implements Runnable {
	final LoadingDialog dialog;

	DialogWatcherTask(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		boolean showing = (dialog.dialog != null) && (dialog.dialog.isShowing());
		if (showing) {
			dialog.handler.post(new DialogCancelTask(this));
		}
	}
}
