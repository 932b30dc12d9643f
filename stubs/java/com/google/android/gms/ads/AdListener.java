// Stand-in for Google Mobile Ads' listener, an ad service that is not rebuilt: does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
