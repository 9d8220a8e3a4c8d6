/*
 * Drives Ui through three showAOP calls and four showAOP1 calls, advancing the main looper's clock
 * between them so posted SDK callbacks and Ui's delayed steps run.
 */
package com.brasaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * How an app uses Ui, with Robolectric as the host: run it by `mvn -q test -Dtest=UiExample`.
 * The stand-in SDKs print which ad each call showed. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UiExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ui ui = new Ui(activity);
        waitSeconds(1);
        for (int call = 1; call <= 3; call++) {
            System.out.println("showAOP() #" + call);
            ui.showAOP();
            waitSeconds(7);
        }
        for (int call = 1; call <= 4; call++) {
            System.out.println("showAOP1() #" + call);
            ui.showAOP1();
            waitSeconds(7);
        }
    }

    private static void waitSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
