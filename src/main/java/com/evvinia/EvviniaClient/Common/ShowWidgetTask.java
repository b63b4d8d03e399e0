package com.evvinia.EvviniaClient.Common;

import android.content.Context;

import com.evvinia.EvviniaClient.Widget.LoadingDialog;

import org.json.JSONObject;

/**
 * Shows a loading dialog and runs the network request for json and responseId while the dialog
 * is on screen.
 */
final class ShowWidgetTask implements Runnable {

    private final JSONObject json;

    private final String responseId;

    final JsBridge host;

    ShowWidgetTask( final JsBridge host, final JSONObject json, final String responseId) {
        this.host = host;
        this.json = json;
        this.responseId = responseId;
    }

    @Override
    public void run() {
        final Context context = this.host.context;
        // The callback keeps a reference to this task so it can reach the host when it later sends
        // the request.
        final WidgetCallbackTask callback = new WidgetCallbackTask(this, this.json, this.responseId);
        // A new dialog is created on every run and replaces the host's previous reference.
        this.host.loadingDialog = new LoadingDialog(context);
        this.host.loadingDialog.setImageDrawable(this.host.drawable);
        // The request runs only through the dialog, so it starts when the dialog shows it.
        this.host.loadingDialog.showWhileExecuting(callback);
    }
}
