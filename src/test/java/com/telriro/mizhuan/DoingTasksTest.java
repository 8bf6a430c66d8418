package com.telriro.mizhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.mizhuan.Activity.DaTingAcitivty;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.UserDetailActivity;
import com.telriro.mizhuan.Activity.WanChengPingZhengListActivity;
import com.telriro.mizhuan.View.CommomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Model;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoingTasksTest extends TaskScreens {

    @Test
    public void taskDetailShowsTheTaskAndOpensTheRules() {
        String pub = newUser("13800000001", "123456");
        String rid = publish(pub, "下载体验APP", "2.00", "10");

        DaTingAcitivty hall = launch(DaTingAcitivty.class, null);
        waitFor(() -> text(hall).contains("下载体验APP"));
        tapRow(hall, "下载体验APP");
        Intent fromRow = nextStarted(hall);
        assertEquals(rid, fromRow.getStringExtra("id"));

        RenWuDetailActivity a = launch(RenWuDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.taskapp.example/index.php/index/index/task?id=" + rid)));
        waitFor(() -> text(a).contains("下载体验APP"));
        String s = text(a);
        for (String want : new String[]{"￥2.00", "下载注册 | 项目下载体验APP", "支持设备：安卓  苹果", "上传截图", "一天"}) {
            assertTrue(want + " in " + s, s.contains(want));
        }
        assertEquals("10", ((TextView) a.findViewById(R.id.tv_sysl)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_wcsl)).getText().toString());

        tap(a.findViewById(R.id.SimpleDraweeView));
        Intent publisher = nextStarted(a);
        assertEquals(UserDetailActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(pub, publisher.getStringExtra("id"));

        tap(popupView(R.id.btn_jiedan_rule));
        assertRulesPage(nextStarted(a), "接单规则", "type=9");
        tap(popupView(R.id.btn_submit));
        tap(a.findViewById(R.id.rl_more));
        tap(popupView(R.id.tv_MZSM));
        assertRulesPage(nextStarted(a), "免责声明", "type=10");
    }

    @Test
    public void takeATaskAndHandInProof() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        String rid = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        loginAs(taker);

        RenWuDetailActivity a = openTask(rid);
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> button(a).equals("提交验证"));
        assertEquals("报名成功", lastToast());

        tap(a.findViewById(R.id.tv_submit));
        assertEquals("第1步需要提交验证图，请上传后再提交！", lastToast());

        tap(step(a, 0).findViewById(R.id.btn_add_screenshot));
        pick(a);
        waitFor(() -> step(a, 0).findViewById(R.id.add_sim).isShown());
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("第2步需按要求输入相应内容！", lastToast());

        type(step(a, 1).findViewById(R.id.et_edit), "13900000009");
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> button(a).equals("待审核"));
        assertEquals("提交成功，等待审核", lastToast());

        Model.Taking k = server.takings.get(0);
        assertEquals("2", k.state);
        assertTrue(k.detail, k.detail.contains("\"sjjtContentBack\":\"uploads/1.jpg\"") && k.detail.contains("13900000009"));
        assertEquals("审核中", button(openTask(rid)));

        loginAs(pub);
        WanChengPingZhengListActivity review = launch(WanChengPingZhengListActivity.class,
                new Intent().putExtra("id", rid).putExtra("state", "2"));
        waitFor(() -> text(review).contains("用户100002（UID:100002）"));
        assertTrue(text(review).contains("审核中"));
    }

    private void assertRulesPage(Intent i, String title, String page) {
        assertEquals(DanYeDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(title, i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").endsWith("getart?" + page));
    }
}

/** Screen helpers shared by the task job tests. */
abstract class TaskScreens extends JobTest {

    static final String SHOT_AND_INFO = "[{\"itemType\":\"5\",\"sjjtContent\":\"上传关注截图\",\"sjjtPic\":\"\"},"
            + "{\"itemType\":\"6\",\"sjxxcontent\":\"填写手机号\"}]";

    /** uid tops up and publishes a task (24h to hand in, 24h to review) with these steps; returns its id. */
    protected String publishSteps(String uid, String title, String buzhou) {
        server.call("zhifu", map("uid", uid, "type", "5", "money", "1000"));
        server.call("fabu", map("uid", uid, "classid", "1", "xiangmu", "项目" + title, "title", title, "shuoming", "说明",
                "jiedan", "24", "shenhe", "24", "type", "1", "repeatnum", "0", "shebei", "1", "price", "1.50", "num", "10",
                "buzhou", buzhou));
        return server.tasks.get(server.tasks.size() - 1).id;
    }

    /** Opens the task detail as a task row does and waits for it. */
    protected RenWuDetailActivity openTask(String rid) {
        RenWuDetailActivity a = launch(RenWuDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> !button(a).isEmpty());
        return a;
    }

    static String button(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_submit)).getText().toString();
    }

    /** Row i of the task's step list. */
    static View step(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_renwu);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** A view of the popup shown last (popups attach once the window is, so idle first). */
    static View popupView(int id) {
        idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView().findViewById(id);
    }

    /** The last dialog of that kind still showing. */
    static <T extends Dialog> T dialog(Class<T> cls) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) return cls.cast(shown.get(i));
        }
        throw new AssertionError("no " + cls.getSimpleName() + " showing");
    }

    /** Taps 确认 on the confirm dialog that is showing. */
    static void confirm() {
        tap(dialog(CommomDialog.class).findViewById(R.id.submit));
    }

    /** Taps the list row that shows text. */
    static void tapRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Plays the picture picker's part for the picker the activity just started. */
    static void pick(Activity a) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker started", started);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, pickedImage());
    }

    static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
