package com.telriro.mizhuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Server;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the server replacement runs in-process and the app talks to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = new Server(0).start();
        System.setProperty("mizhuan.api", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("mizhuan.api");
    }

    /** The network comes back: the stopped server starts again (on a new port) with its data. */
    protected void restartServer() throws IOException {
        server.start();
        System.setProperty("mizhuan.api", server.url());
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads). */
    protected void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Registers a phone account through the server's own endpoints; returns its uid. */
    protected String newUser(String phone, String password) {
        return register(phone, password, "");
    }

    /** Registers phone through the invite of inviter (register with pid, as the invite page does); returns its uid. */
    protected String invited(String phone, String inviter) {
        return register(phone, "123456", inviter);
    }

    private String register(String phone, String password, String pid) {
        server.call("duanxin", map("phone", phone, "type", "1"));
        server.call("register", map("telphone", phone, "code", server.sms(phone), "password", password, "event", "register", "pid", pid));
        return server.userByPhone(phone).id;
    }

    /** taker signs up for rid, hands in a screenshot, and the publisher approves it. */
    protected void approved(String taker, String rid) {
        server.call("userjd", map("uid", taker, "rid", rid, "state", "1"));
        server.call("userjd", map("uid", taker, "rid", rid, "state", "2",
                "detail", "[{\"itemType\":\"5\",\"sjjtContent\":\"上传截图\",\"sjjtContentBack\":\"uploads/x.jpg\"}]"));
        String jid = server.takings.get(server.takings.size() - 1).id;
        server.call("shenhetong", map("uid", server.task(rid).uid, "jid", jid, "type", "1"));
    }

    /** Pulls the list down inside its JRefreshLayout and lets go. */
    protected static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 100, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Data rows of a SakuraRecycleView list (its adapter adds one footer row). */
    protected static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;
    }

    /** Waits until the first answer has filled a's list, as a user waits out the loading dialog before tapping a tab. */
    protected void waitForFirstList(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_msg_list_list);
        waitFor(() -> rv.getAdapter() != null);
    }

    protected static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /** uid tops up its reward balance and publishes a task with one screenshot step; returns the task id. */
    protected String publish(String uid, String title, String price, String num) {
        server.call("zhifu", map("uid", uid, "type", "5", "money", "1000"));
        server.call("fabu", map("uid", uid, "classid", "1", "xiangmu", "项目" + title, "title", title, "shuoming", "说明",
                "jiedan", "24", "shenhe", "24", "type", "1", "repeatnum", "0", "shebei", "1", "price", price, "num", num,
                "buzhou", "[{\"itemType\":\"5\",\"sjjtContent\":\"上传截图\",\"sjjtPic\":\"\"}]"));
        return server.tasks.get(server.tasks.size() - 1).id;
    }

    /** Logs uid in as LoginActivity would after a successful login. */
    protected void loginAs(String uid) {
        App.context.setUserInfo(uid, server.user(uid).username, server.user(uid).headpic);
    }

    protected static void type(View editText, String text) {
        ((TextView) editText).setText(text);
    }

    protected static void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** What PictureSelector hands back after the user picked one small image the test made. */
    protected static Intent pickedImage() throws IOException {
        File f = File.createTempFile("pick", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setMimeType("image/png");
        List<LocalMedia> list = new ArrayList<>();
        list.add(m);
        return PictureSelector.putIntentResult(list);
    }

    protected static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** All texts shown under root (visible views only), for "the screen shows" checks. */
    protected static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
