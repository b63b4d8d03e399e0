package com.evvinia.EvviniaClient.Common;

/**
 * Runnable that loads a URL into the WebManager's WebView. It is posted by WelcomeLoadTask to the
 * handler's thread.
 */
final class LoadUrlTask implements Runnable {

    private final String url;

    final WelcomeLoadTask parent;

    LoadUrlTask( final WelcomeLoadTask parent, final String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void run() {
        this.parent.manager.webView.loadUrl(this.url);
    }
}
