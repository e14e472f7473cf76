package com.sun.jnlp;

import java.net.URL;
import java.net.URLClassLoader;

/*
 * The class loader that an application's code is loaded by.
 */
public class JNLPClassLoader extends URLClassLoader {

    public JNLPClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }
}
