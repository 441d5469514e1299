/*
 * Stand-in for the ads SDK's mediation adapter (the SDK is not served), named by ll.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

public interface zzha {
    void a(Object context, AdRequestParcel request, String adUnit, zzkg listener, String adapterId)
            throws RemoteException;
}
