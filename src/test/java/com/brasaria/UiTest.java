package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UiTest {

    private Activity activity;
    private Ui ui;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ui = new Ui(activity);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<ShadowLog.LogItem> shown(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    /**
     * Ui may pick either AdMob format, so both tags count as one AdMob show.
     */
    private static int adMobShown() {
        return shown("InterstitialAd").size() + shown("RewardedAd").size();
    }

    @Test
    public void aShowBeforeTheLoadsAnswerOpensNothingAndTheNextOneOpensAnAdMobAd() {
        // Nothing has run on the looper yet, so no load has answered and Unity is not ready: this
        // call shows nothing and opens no dialog.
        ui.showAOP();
        idle(7000);
        assertEquals(0, adMobShown() + shown("UnityAds").size());
        assertNull(ShadowDialog.getLatestDialog());

        ui.showAOP();
        idle(7000);
        assertEquals(1, adMobShown());
        assertEquals(0, shown("UnityAds").size());
    }

    @Test
    public void showAOPGoesRoundUnityThenAdMobBehindTheDialogThenUnityVideo() {
        // Runs the posted load answers and Unity's ready step without moving the clock.
        idle(0);
        ui.showAOP();
        assertEquals(1, shown("UnityAds").size());
        assertNull(ShadowDialog.getLatestDialog());
        idle(7000);

        // The dialog goes up at once, the ad opens 1200 ms later (none at 1199, one at 1200), and
        // the dialog closes at 1600 ms.
        ui.showAOP();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLoading && dialog.isShowing());
        idle(1199);
        assertEquals(0, adMobShown());
        idle(1);
        assertEquals(1, adMobShown());
        idle(399);
        assertTrue(dialog.isShowing());
        idle(1);
        assertFalse(dialog.isShowing());
        idle(7000);

        ui.showAOP();
        assertEquals(2, shown("UnityAds").size());
        assertEquals("showing video", shown("UnityAds").get(1).msg);
        idle(7000);

        // A fourth call goes to Unity again and raises no dialog, so the latest dialog is still
        // the one from the second call.
        ui.showAOP();
        assertEquals(3, shown("UnityAds").size());
        assertEquals(1, adMobShown());
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // After rapid calls only the newest dialog still shows, and seven seconds later it is
        // closed too.
        ui.showAOP();
        Dialog first = ShadowDialog.getLatestDialog();
        ui.showAOP();
        ui.showAOP();
        ui.showAOP();
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(7000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAOP1ShowsOneAdACallAndAdMobOnlyBehindTheDialog() {
        idle(0);
        // Each call is sorted by whether it raised a new dialog, and forty calls are enough for
        // the closing checks to expect every ad kind at least once.
        for (int call = 1; call <= 40; call++) {
            int adMob = adMobShown(), unity = shown("UnityAds").size();
            Dialog before = ShadowDialog.getLatestDialog();
            ui.showAOP1();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog call must show exactly one AdMob ad and no Unity ad. Any other call must
            // show exactly one Unity ad.
            boolean behindDialog = dialog != before;
            assertTrue(!behindDialog || dialog instanceof DialogLoading && dialog.isShowing());
            idle(7000);
            assertEquals(behindDialog ? adMob + 1 : adMob, adMobShown());
            assertEquals(behindDialog ? unity : unity + 1, shown("UnityAds").size());
            assertFalse(dialog != null && dialog.isShowing());
        }
        assertFalse(shown("InterstitialAd").isEmpty());
        assertFalse(shown("RewardedAd").isEmpty());
        assertFalse(shown("UnityAds").isEmpty());
    }

    @Test
    public void createAndLoadRewardedAdGivesAnAdOfThatUnit() {
        // The stub logs the unit id it was built with, so the message ties the ad to the requested
        // unit. idle(0) lets the posted load answer run before show.
        RewardedAd ad = ui.createAndLoadRewardedAd("unit-42");
        idle(0);
        ad.show(activity, new RewardedAdCallback() {});
        assertEquals("showing unit-42", shown("RewardedAd").get(0).msg);
    }
}
