/*
 * Stand-in for Google Mobile Ads (play-services-ads), which is not rebuilt here:
 * the callbacks of an ad load, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
