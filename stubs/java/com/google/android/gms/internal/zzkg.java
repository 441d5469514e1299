/*
 * Stand-in for the ads SDK's mediation listener (the SDK is not served), named by ll.
 */
package com.google.android.gms.internal;

public interface zzkg {
}
