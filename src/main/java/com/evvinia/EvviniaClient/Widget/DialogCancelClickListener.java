package com.evvinia.EvviniaClient.Widget;

import android.view.View;

/**
 * The close button runs the dialog's cancelTask on its handler; when no task is set the click does
 * nothing.
 */
final class DialogCancelClickListener implements View.OnClickListener {
	final LoadingDialog dialog;

	DialogCancelClickListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.cancelTask != null)
			dialog.handler.post(dialog.cancelTask);
	}
}
