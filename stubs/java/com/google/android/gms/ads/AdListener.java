/*
 * Stand-in for the ads SDK's AdListener (the SDK is not served): the callbacks do nothing.
 * a() loaded, a(int) failed to load, b() closed, c() left the application, d() opened.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
