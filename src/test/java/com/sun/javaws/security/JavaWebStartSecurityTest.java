/*
 * Checks event-queue access for code whose proxy class a JNLPClassLoader defines: it is refused in
 * the main AppContext and, while registered, in the security-dialog context, and allowed there
 * once unregistered.
 */
package com.sun.javaws.security;

import static org.junit.Assert.*;

import com.sun.jnlp.JNLPClassLoader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import sun.awt.AppContext;
import sun.awt.SunToolkit;

/*
 * The app is JNLP code: a JNLPClassLoader defines its proxy class.
 */
public class JavaWebStartSecurityTest {

    SecurityManager security = new JavaWebStartSecurity();

    /**
     * With a null parent, the proxy class belongs to the JNLP loader, so each run call puts that
     * loader's class on the stack during the check.
     */
    Runnable app = (Runnable) Proxy.newProxyInstance(new JNLPClassLoader(new URL[0], null),
            new Class<?>[] {Runnable.class}, (proxy, method, args) -> {
                security.checkAwtEventQueueAccess();
                return null;
            });

    @Test
    public void checksJnlpCodeInTheMainAppContext() {
        assertThrows(SecurityException.class, app::run);
        // Test code alone passes in the main context.
        security.checkAwtEventQueueAccess();
    }

    @Test
    public void checksJnlpCodeInTheSecurityDialogContextWhileRegistered() throws Exception {
        AppContext.getAppContext(); // makes the main one first
        // A thread in its own ThreadGroup gets a separate AppContext, and get() rethrows any
        // assertion failure from it.
        CompletableFuture.runAsync(() -> {
            SunToolkit.createNewAppContext();
            Thread.currentThread().setContextClassLoader(app.getClass().getClassLoader());
            JavaWebStartSecurity.addSecurityDialogContext();
            assertThrows(SecurityException.class, app::run);
            // JNLP code found as the context class loader
            assertThrows(SecurityException.class, security::checkAwtEventQueueAccess);
            JavaWebStartSecurity.removeSecurityDialogContext();
            // After unregistering, the same JNLP call no longer throws.
            app.run();
        }, task -> new Thread(new ThreadGroup("dialog"), task).start()).get();
    }
}
