package com.sun.javaws.security;

import com.sun.jnlp.JNLPClassLoader;

/*
 * Security manager for Java Web Start that restricts access to the AWT
 * event queue for code loaded by a JNLPClassLoader.
 */
public class JavaWebStartSecurity extends SecurityManager {

    public static void addSecurityDialogContext() {
        AppContextUtil.addSecurityDialogContext();
    }

    public static void removeSecurityDialogContext() {
        AppContextUtil.removeSecurityDialogContext();
    }

    /**
     * In any other AppContext, or when no JNLP loader is found, access is granted without the
     * inherited check.
     */
    public void checkAwtEventQueueAccess() {
        JNLPClassLoader loader = currentJNLPClassLoader();
        // Only JNLP code running in the main or the security dialog context is checked
        if (AppContextUtil.isMainAppContext()) {
            if (loader != null) {
                super.checkAwtEventQueueAccess();
            }
        } else if (AppContextUtil.isSecurityAppContext()) {
            if (loader != null) {
                super.checkAwtEventQueueAccess();
            }
        }
    }

    /**
     * Returns the currently executing JNLPClassLoader, or null if none.
     */
    private JNLPClassLoader currentJNLPClassLoader() {
        ClassLoader cl = currentClassLoader();
        if (cl instanceof JNLPClassLoader) {
            return (JNLPClassLoader) cl;
        }

        // getClassContext lists the innermost caller first, so the JNLP loader nearest the current
        // call wins.
        Class[] callers = getClassContext();
        for (int i = 0; i < callers.length; i++) {
            ClassLoader loader = callers[i].getClassLoader();
            if (loader instanceof JNLPClassLoader) {
                return (JNLPClassLoader) loader;
            }
        }

        // fall back to the thread's context class loader
        ClassLoader ccl = Thread.currentThread().getContextClassLoader();
        if (ccl instanceof JNLPClassLoader) {
            return (JNLPClassLoader) ccl;
        }

        return null;
    }
}
