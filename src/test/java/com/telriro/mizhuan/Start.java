/*
 * Launches the launcher activity under Robolectric and prints the text of its window and of any
 * dialog still showing, asserting nothing.
 */
package com.telriro.mizhuan;

import android.app.Dialog;
import android.content.Intent;

import com.telriro.mizhuan.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The README's start: Android starts App, then the launcher MainActivity; prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telriro.mizhuan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // 100 passes of 30 ms give background work about three seconds to post its results to the
        // main looper before the screen is read.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        // Prints null when the mizhuan.api property is unset.
        System.out.println("API: " + System.getProperty("mizhuan.api"));
        System.out.println(JobTest.screenText(main.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs that have since been dismissed, so only the ones
            // still showing are printed.
            if (d.isShowing()) System.out.println("[对话框]\n" + JobTest.screenText(d.getWindow().getDecorView()));
        }
    }
}
