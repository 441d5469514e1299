/*
 * Stand-in for the ads SDK's object wrapper (the SDK is not served), named by
 * com.google.android.gms.internal.ll: it hands the object back as it is.
 */
package com.google.android.gms.dynamic;

public final class zze {
    public static Object a(Object object) {
        return object;
    }
}
