/*
 * Stand-in for the ads SDK's AdRequest (the SDK is not served): an empty request. Nothing is sent
 * anywhere.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /** Adds a test device id; the stand-in has no use for it. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
