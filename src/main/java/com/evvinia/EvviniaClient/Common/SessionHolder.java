/*
 * Holds one process-wide session string in a static field, null until setSession is called.
 */
package com.evvinia.EvviniaClient.Common;

public final class SessionHolder {
    private static String session;

    public static String getSession() {
        return session;
    }

    public static void setSession( final String session) {
        SessionHolder.session = session;
    }

    static {
        SessionHolder.session = null;
    }
}
