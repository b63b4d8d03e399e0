/*
 * Click handler for a dialog's negative button: it reports the stored response id to
 * JsBridge.sendAlertResult with false, the counterpart of DialogPositiveListener's true.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.DialogInterface;

final class DialogNegativeListener implements DialogInterface.OnClickListener {

    private final String responseId;

    final JsBridge host;

    DialogNegativeListener( final JsBridge host, final String responseId) {
        this.host = host;
        this.responseId = responseId;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int which) {
        this.host.sendAlertResult(this.responseId, false);
    }
}
