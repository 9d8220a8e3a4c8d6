// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only what Ui uses.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Loads at once and answers on the main looper; show() logs its unit id, rewards and is closed right away. */
public class RewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        main.post(callback::onRewardedAdLoaded);
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        Log.i("RewardedAd", "showing " + adUnitId);
        callback.onRewardedAdOpened();
        // This rewards at once on every show, whereas the real SDK rewards only after the user
        // finishes watching.
        callback.onUserEarnedReward(new RewardItem() {});
        main.post(callback::onRewardedAdClosed);
    }
}
