// Stand-in for the Unity Ads SDK, which no registry reached here serves: only what Ui uses.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Every placement turns ready once the main looper runs after initialize; show() logs the placement. */
public final class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError {}

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean ready;

    private UnityAds() {}

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> ready = true);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        // The placement id is ignored here, whereas Unity Ads tracks readiness per placement.
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "showing " + placementId);
        for (IUnityAdsListener listener : listeners) {
            // This starts and finishes synchronously, whereas real playback finishes later.
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
