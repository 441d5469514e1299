/*
 * Stand-in for the ads SDK's NativeExpressAdView (the SDK is not served): an empty view that keeps
 * the request and listener handed to it. It loads no ad and calls no server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class NativeExpressAdView extends FrameLayout {
    private AdRequest request;
    private AdListener listener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request to load. */
    public void loadAd(AdRequest adRequest) {
        this.request = adRequest;
    }

    /** Takes the listener for the ad's events. */
    public void setAdListener(AdListener adListener) {
        this.listener = adListener;
    }

    public AdRequest getRequest() {
        return request;
    }

    public AdListener getListener() {
        return listener;
    }
}
