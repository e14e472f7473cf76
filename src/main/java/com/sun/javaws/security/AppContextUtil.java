/*
 * Records which AWT AppContext a security dialog runs in and tells whether the calling thread's
 * AppContext is the main one or that recorded one.
 */
package com.sun.javaws.security;

import sun.awt.AppContext;

/*
 * The main AWT AppContext, and the one of a security dialog.
 */
class AppContextUtil {

    /**
     * Volatile, so a context registered on one thread is seen by checks on others.
     */
    private static volatile AppContext securityAppContext;

    static void addSecurityDialogContext() {
        securityAppContext = AppContext.getAppContext();
    }

    static void removeSecurityDialogContext() {
        securityAppContext = null;
    }

    static boolean isMainAppContext() {
        return AppContext.isMainContext(AppContext.getAppContext());
    }

    static boolean isSecurityAppContext() {
        // False whenever no dialog context is registered.
        return securityAppContext != null && securityAppContext == AppContext.getAppContext();
    }
}
