package com.evvinia.EvviniaClient.Widget;

import android.view.View;

/**
 * The close button runs the dialog's cantTask on its handler; when no task is set the click does
 * nothing.
 */
final class DialogCancelClickListener implements View.OnClickListener {
	final LoadingDialog dialog;

	DialogCancelClickListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		if (dialog.cantTask != null)
			dialog.handler.post(dialog.cantTask);
	}
}
