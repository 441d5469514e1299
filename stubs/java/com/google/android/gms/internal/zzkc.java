/*
 * Stand-in for the ads SDK's mediation holder (the SDK is not served), named by ll: b the
 * context, f the adapter's name, g its id; a(int) reports a failure, which the stand-in ignores.
 */
package com.google.android.gms.internal;

public class zzkc {
    public Object b;
    public String f;
    public String g;

    public void a(int code) {
    }
}
