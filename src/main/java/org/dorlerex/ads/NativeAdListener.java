package org.dorlerex.ads;

import com.google.android.gms.ads.AdListener;

import org.dorlerex.Logger;

/**
 * Only the two callbacks below add logging. The others just forward to the superclass.
 */
final class NativeAdListener extends AdListener {

    @Override
    public final void a() {
        super.a();
        Logger.log(null, "NativeAd: onAdLoaded()");
    }

    @Override
    public final void a(final int errorCode) {
        super.a(errorCode);
        Logger.log(null, "NativeAd: onAdFailedToLoad(), errorcode: " + errorCode);
    }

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
