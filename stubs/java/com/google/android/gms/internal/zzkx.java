/*
 * Stand-in for the ads SDK's log (the SDK is not served), named by ll.
 */
package com.google.android.gms.internal;

import android.util.Log;

public final class zzkx {
    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
