package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

/**
 * Calls a() on the adapter with the wrapped mediator.b, the request, the listener and
 * mediator.g; a RemoteException is logged and followed by mediator.a(0).
 */
final class ll implements Runnable {
    private zzkc mediator;
    private zzha adapter;
    private AdRequestParcel adRequest;
    private zzkg listener;

    ll(zzkc mediator, zzha adapter, AdRequestParcel adRequest, zzkg listener) {
        this.mediator = mediator;
        this.adapter = adapter;
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            this.adapter.a(com.google.android.gms.dynamic.zze.a(this.mediator.b), this.adRequest, null, this.listener, this.mediator.g);
        } catch (RemoteException e) {
            String valueOf = String.valueOf(this.mediator.f);
            // Both branches produce the same text; String.valueOf above turns a null mediator.f into
            // "null".
            zzkx.c(valueOf.length() != 0 ? "Fail to initialize adapter ".concat(valueOf) : new String("Fail to initialize adapter "), e);
            this.mediator.a(0);
        }
    }
}
