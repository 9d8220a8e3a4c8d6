/*
 * Shows full-screen ads from AdMob (interstitial and rewarded) and Unity Ads inside a single
 * Activity. The constructor starts both networks on the UI thread and begins loading. Callers then
 * use showAOP, which rotates through a three-call cycle, or showAOP1, which picks a network at
 * random. Load and close callbacks keep two readiness flags that the show paths check before
 * falling back to Unity. Showing an AdMob ad puts up a loading dialog and starts the ad 1200 ms
 * later, and each exception is swallowed.
 */
package com.brasaria;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class Ui {

    /**
     * Set once in the constructor and used for every runOnUiThread call, dialog, ad instance and
     * ad show.
     */
    private Activity mAct;
    /**
     * One interstitial is created and then reloaded after each close or failed show attempt, never
     * recreated.
     */
    private InterstitialAd popup = null;
    /**
     * Replaced by a fresh instance from createAndLoadRewardedAd after each close or when it is not
     * ready to show.
     */
    private RewardedAd videoAd;
    /**
     * Both flags start false, so calls made before the first load finishes take the Unity
     * fallback; the ad callbacks write them and the show paths read them.
     */
    private boolean isVideoLoaded = false , isInterLoaded = false;
    /**
     * Null until the first showDia; afterwards it holds the most recently built dialog.
     */
    DialogLoading diLoading;


    /**
     * initAOP only posts its work to the UI thread, so no ad is loaded when the constructor
     * returns.
     */
    public Ui(Activity act){
        try {
            mAct=act;
            initAOP();
        }catch (Exception e){}
    }

    /**
     * Work runs on the UI thread because the Activity-bound ad objects and their listeners are set
     * up there.
     */
    private void initAOP(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(mAct);

                    // The null check keeps repeated initialisation from replacing the interstitial
                    // and its listener.
                    if(popup == null) {
                        popup = new InterstitialAd(mAct);
                        popup.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                        popup.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                isInterLoaded = false;
                                popup.loadAd(new AdRequest.Builder().build());
                                hideDia();
                                super.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                isInterLoaded = false;
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                isInterLoaded = false;
                                super.onAdLeftApplication();
                            }

                            @Override
                            public void onAdOpened() {
                                isInterLoaded = false;
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdLoaded() {
                                isInterLoaded = true;
                                super.onAdLoaded();
                            }
                        });
                    }
                    popup.loadAd(new AdRequest.Builder().build());

                    videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");

                    //unity
                    UnityAds.initialize(mAct, "YOUR_UNITY_GAME_ID", false);
                    // These callbacks do nothing; Unity readiness is polled per placement through
                    // UnityAds.isReady instead.
                    UnityAds.addListener(new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(String placementId) {
                        }

                        @Override
                        public void onUnityAdsStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                        }

                    });

                }catch (Exception e){
                }
            }});
    }

    /**
     * Counter for showAOP's cycle, taking values 1, 2 and 3 before it returns to 0. For example,
     * calls four and five repeat the behaviour of calls one and two.
     */
    int count=0;
    public void showAOP(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The increment runs inside the posted runnable, so the cycle follows the
                    // order in which the UI thread executes calls.
                    count++;
                    if(count==1){
                        Random ra=new Random();
                        if (ra.nextBoolean()){
                            // One of two Unity placements is chosen with equal odds, and the
                            // interstitial path is used when the chosen placement is not ready.
                            if(UnityAds.isReady("rewardedVideo"))
                                UnityAds.show(mAct, "rewardedVideo");
                            else showPopup();
                        }else{
                            if(UnityAds.isReady("video"))
                                UnityAds.show(mAct, "video");
                            else showPopup();
                        }
                    }

                    // The second call picks the interstitial or the rewarded ad with equal odds;
                    // each of these paths has its own Unity fallback.
                    if(count==2){
                        Random ra=new Random();
                        if (ra.nextBoolean()){
                            showPopup();
                        }else{
                            showVideoAd();
                        }
                    }

                    if(count==3){
                        // The counter resets before the show, so an exception thrown by
                        // UnityAds.show still restarts the cycle at 1.
                        count=0;
                        if(UnityAds.isReady("video"))
                            UnityAds.show(mAct, "video");
                        else showPopup();
                    }

                }catch (Exception e){}
            }});
    }

    /**
     * When the interstitial is ready, a dialog covers the 1200 ms gap before the ad opens, and the
     * 5000 ms timer removes the dialog if onAdClosed never runs. Because hideDia adds its own 400
     * ms, that dismissal lands about 5400 ms after the call.
     */
    private void showPopup(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isInterLoaded){
                        showDia();
                        // Handlers created here bind to the main looper because this code already
                        // runs on the UI thread.
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                popup.show();
                            }
                        }, 1200);

                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                hideDia();
                            }
                        }, 5000);

                    }else {
                        // If neither network is ready, nothing is shown. A new interstitial is
                        // still requested so that a later call can succeed.
                        if(UnityAds.isReady("video"))
                            UnityAds.show(mAct, "video");

                        popup.loadAd(new AdRequest.Builder().build());
                    }
                }catch (Exception e){}
            }});
    }

    /**
     * Same flow as showPopup, but the fallback timer for the dialog is 6000 ms.
     */
    private void showVideoAd() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isVideoLoaded) {
                        showDia();
                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                // Every callback clears the flag, but only a close reloads the
                                // rewarded ad and removes the dialog.
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        isVideoLoaded = false;
                                        videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                                        hideDia();
                                    }

                                    @Override
                                    public void onUserEarnedReward(RewardItem reward) {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(int errorCode) {
                                        isVideoLoaded = false;
                                    }
                                };
                                // videoAd is read when the delay fires, 1200 ms after the
                                // readiness check.
                                videoAd.show(mAct, adCallback);
                            }
                        }, 1200);

                        new Handler().postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                hideDia();
                            }
                        }, 6000);


                    } else {
                        if (UnityAds.isReady("video"))
                            UnityAds.show(mAct, "video");


                        // A fresh instance replaces videoAd here, so the old instance's load
                        // callback no longer matches it and cannot set the flag.
                        videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                    }
                }catch (Exception e){}
            }});
    }




    /**
     * nextInt(4) returns 0 to 3. Value 2 chooses Unity (1 in 4), 3 chooses the rewarded ad (1 in
     * 4), and 0 or 1 reach the interstitial default (2 in 4).
     */
    public void showAOP1(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Random ra=new Random();
                    switch (ra.nextInt(4)){
                        case 2:
                            // Unlike showAOP, this case has no AdMob fallback, so nothing appears
                            // when the chosen Unity placement is not ready.
                            if (ra.nextBoolean()){
                                if(UnityAds.isReady("rewardedVideo"))
                                    UnityAds.show(mAct, "rewardedVideo");
                            }else{
                                if(UnityAds.isReady("video"))
                                    UnityAds.show(mAct, "video");
                            }
                            break;

                        case 3:
                            // This repeats showVideoAd's flow inline, with the same 1200 ms show
                            // delay and 6000 ms dialog timer.
                            if (isVideoLoaded) {
                                showDia();
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        RewardedAdCallback adCallback = new RewardedAdCallback() {
                                            @Override
                                            public void onRewardedAdOpened() {
                                                isVideoLoaded = false;
                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                isVideoLoaded = false;
                                                videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                                                hideDia();
                                            }

                                            @Override
                                            public void onUserEarnedReward(RewardItem reward) {
                                                isVideoLoaded = false;
                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(int errorCode) {
                                                isVideoLoaded = false;
                                            }
                                        };
                                        videoAd.show(mAct, adCallback);
                                    }
                                }, 1200);

                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        hideDia();
                                    }
                                }, 6000);


                            } else {
                                if (UnityAds.isReady("video"))
                                    UnityAds.show(mAct, "video");
                                videoAd = createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                            }

                            break;
                        default:
                            // This repeats showPopup's flow inline, with the 1200 ms show delay
                            // and 5000 ms dialog timer.
                            if(isInterLoaded){
                                showDia();
                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        popup.show();
                                    }
                                }, 1200);

                                new Handler().postDelayed(new Runnable(){
                                    @Override
                                    public void run() {
                                        hideDia();
                                    }
                                }, 5000);
                            }else {
                                if(UnityAds.isReady("video"))
                                    UnityAds.show(mAct, "video");
                                popup.loadAd(new AdRequest.Builder().build());
                            }
                            break;
                    }

                }catch (Exception e){}
            }});
    }

    /**
     * Every instance made here writes the same isVideoLoaded field, but only a load of the instance
     * held in videoAd sets it true.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        // The local is effectively final, so the load callback can compare this exact instance
        // with videoAd.
        RewardedAd rewardedAd = new RewardedAd(mAct,idReward);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardedAd == videoAd) isVideoLoaded=true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                isVideoLoaded=false;
                // Ad failed to load.
            }
        };
        // Loading is asynchronous, so the returned instance is not ready to show until
        // onRewardedAdLoaded runs.
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }


    /**
     * A new dialog is built on every call and replaces diLoading, which is dismissed first. hideDia
     * dismisses whatever diLoading refers to when its delay fires.
     */
    private void showDia(){
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (diLoading != null) diLoading.dismiss();
                    diLoading = new DialogLoading(mAct);
                    // With a transparent window background, only the dialog's own layout is drawn
                    // over the Activity.
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Because the dialog cannot be cancelled, the back key does not close it; only
                    // hideDia removes it.
                    diLoading.setCancelable(false);
                    diLoading.show();
                }});
        }catch (Exception e){}
    }

    /**
     * Both onAdClosed and the fallback timers call this, so one dialog can be dismissed twice; the
     * 400 ms delay keeps it visible briefly after the ad closes.
     */
    private void hideDia(){
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }});
        }catch (Exception e){}
    }

}
