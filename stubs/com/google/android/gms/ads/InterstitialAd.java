/*
 * Stand-in for Google Mobile Ads (play-services-ads), which is not rebuilt here:
 * there is no ad server, so every load answers "no ad" by posting onAdFailedToLoad
 * to the main looper, and no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * This always reports no fill, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(3); // 3: no fill
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
