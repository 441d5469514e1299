/*
 * Runnable that loads one ad: with nativeAd true it passes rootView and adViewId to
 * AdUtils.loadNativeAd; otherwise it builds an AdRequest and loads it into adView.
 */
package org.belvavan.extractor.ui;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.dorlerex.ads.AdUtils;

final class AdLoader implements Runnable {
	private boolean nativeAd;
	private String testDeviceId;
	private View rootView;
	private int adViewId;
	private View adView;
	
	AdLoader(ConvertTab tab, boolean nativeAd, View rootView, int adViewId, String testDeviceId, View adView) {
		this.nativeAd = nativeAd;
		this.rootView = rootView;
		this.adViewId = adViewId;
		this.testDeviceId = testDeviceId;
		this.adView = adView;
	}
	
	@Override
	public void run() {
		if(nativeAd) AdUtils.loadNativeAd(rootView, adViewId, null);
		else {
			AdRequest.Builder adBuilder = new AdRequest.Builder();
			// A null id adds no test device, so the request carries no test device.
			if(testDeviceId != null) adBuilder.addTestDevice(testDeviceId);
			final AdRequest adRequest = adBuilder.build();
			// On this path adView must be an AdView, or the cast throws.
			AdView view = (AdView)adView;
			view.loadAd(adRequest);
		}
	}
}
