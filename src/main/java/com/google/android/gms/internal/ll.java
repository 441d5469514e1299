package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdRequestParcel;

/**
 * Calls a() on the adapter with the wrapped d.b, the request, the listener and d.g; a
 * RemoteException is logged and followed by d.a(0).
 */
final class ll implements Runnable {
    private zzkc d;
    private zzha a;
    private AdRequestParcel b;
    private zzkg c;

    ll(zzkc mediator, zzha adapter, AdRequestParcel adRequest, zzkg listener) {
        this.d = mediator;
        this.a = adapter;
        this.b = adRequest;
        this.c = listener;
    }

    @Override
    public final void run() {
        try {
            this.a.a(com.google.android.gms.dynamic.zze.a(this.d.b), this.b, null, this.c, this.d.g);
        } catch (RemoteException e) {
            String valueOf = String.valueOf(this.d.f);
            // Both branches produce the same text; String.valueOf above turns a null d.f into
            // "null".
            zzkx.c(valueOf.length() != 0 ? "Fail to initialize adapter ".concat(valueOf) : new String("Fail to initialize adapter "), e);
            this.d.a(0);
        }
    }
}
