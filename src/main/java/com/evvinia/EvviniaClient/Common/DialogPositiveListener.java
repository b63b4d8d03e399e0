package com.evvinia.EvviniaClient.Common;

import android.content.DialogInterface;

/**
 * Click handler for the affirmative button of a dialog raised by JsBridge. It forwards the
 * dialog's response id with a true flag so the bridge can tell which button was pressed.
 */
final class DialogPositiveListener implements DialogInterface.OnClickListener {

    private final String responseId;

    final JsBridge host;

    DialogPositiveListener( final JsBridge host, final String responseId) {
        this.host = host;
        this.responseId = responseId;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which) {
        // The true flag marks the positive choice. DialogNegativeListener sends the same id with
        // false.
        this.host.sendAlertResult(this.responseId, true);
    }
}
