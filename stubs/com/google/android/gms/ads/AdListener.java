// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only what Ui uses.
package com.google.android.gms.ads;

/** The interstitial's callbacks; subclasses override the ones they need. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}
}
