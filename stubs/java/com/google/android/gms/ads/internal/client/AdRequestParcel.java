/*
 * Stand-in for the ads SDK's internal AdRequestParcel (the SDK is not served), named by
 * com.google.android.gms.internal.ll: an empty request.
 */
package com.google.android.gms.ads.internal.client;

public final class AdRequestParcel {
}
