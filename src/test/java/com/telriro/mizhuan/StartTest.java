/*
 * Seeds the test server with a user, a task published by that user and an addzhiding call for that
 * task, then launches the launcher activity and waits until the task title appears on screen.
 */
package com.telriro.mizhuan;

import android.content.Intent;

import com.telriro.mizhuan.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class StartTest extends JobTest {
    @Test
    public void launcherShowsRecommendedTaskFromServer() {
        String uid = newUser("13800000001", "123456");
        String rid = publish(uid, "下载体验APP", "2.00", "10");
        server.call("addzhiding", map("uid", uid, "rid", rid, "type", "3", "hours", "2", "money", "4"));

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telriro.mizhuan");
        // Fails before launching if Robolectric's application is not App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity main = launch(MainActivity.class, launcher);
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("下载体验APP"));
    }
}
