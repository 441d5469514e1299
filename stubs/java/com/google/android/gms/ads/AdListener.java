/*
 * Stand-in for the ads SDK's AdListener (the SDK is not served): the callbacks do nothing.
 * b(), c() and d() are its other three ad events.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
