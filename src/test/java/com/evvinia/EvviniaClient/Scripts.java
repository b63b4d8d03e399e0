package com.evvinia.EvviniaClient;

import com.evvinia.EvviniaClient.Common.WebManager;

import host.AppHost;

/** Tests' access to the hidden page: run a script as the app's own calls do, read a value. */
public final class Scripts {

    /** Runs the script in the hidden page, as the app's own script calls run, and follows the app. */
    public static void run(String script) {
        // The app is followed afterwards, so the pages the script opens are on top when run
        // returns.
        WebManager.getInstance().callJs(script);
        AppHost.follow();
    }

    /** The value of an expression in the hidden page. */
    public static String eval(String expression) {
        String[] value = new String[1];
        // value[0] holds what the callback has set by the time this returns; it stays null if the
        // callback has not run.
        WebManager.getInstance().webView.evaluateJavascript(expression, v -> value[0] = v);
        return value[0];
    }

    /** Follows the app until the page's window.reply reads as expected. */
    public static void awaitReply(String expected) {
        // The expression is read afresh on each check of the wait.
        AppHost.await(() -> expected.equals(eval("String(window.reply)")));
    }
}
