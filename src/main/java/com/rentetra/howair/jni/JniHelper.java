/*
 * Exposes three static native methods that return strings; native-lib is loaded once, when the
 * class is initialized.
 */
package com.rentetra.howair.jni;

import androidx.annotation.Keep;

@Keep
public class JniHelper {

    static {
        System.loadLibrary("native-lib");
    }

    public native static String stringFromJNI();

    public native static String airVisualApi();

    public native static String baseURL();
}
