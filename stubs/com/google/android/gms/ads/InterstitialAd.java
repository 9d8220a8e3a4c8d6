// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only what Ui uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Loads at once and answers on the main looper; show() logs its unit id and is closed right away. */
public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This always reports loaded on the next looper turn, whereas the real SDK fetches
        // remotely and can fail.
        main.post(() -> listener.onAdLoaded());
    }

    public void show() {
        Log.i("InterstitialAd", "showing " + adUnitId);
        listener.onAdOpened();
        main.post(() -> listener.onAdClosed());
    }
}
