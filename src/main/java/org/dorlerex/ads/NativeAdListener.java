/*
 * Logs native ad loading: each load success, and each failure with its error code, goes to the
 * logger after the AdListener superclass handles the callback.
 */
package org.dorlerex.ads;

import com.google.android.gms.ads.AdListener;

import org.dorlerex.Logger;

final class NativeAdListener extends AdListener {

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Logger.log(null, "NativeAd: onAdLoaded()");
    }

    @Override
    public final void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.log(null, "NativeAd: onAdFailedToLoad(), errorcode: " + errorCode);
    }

    /**
     * These three overrides only call the superclass and add no logging.
     */
    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void c() {
        super.c();
    }

    @Override
    public final void d() {
        super.d();
    }

}
