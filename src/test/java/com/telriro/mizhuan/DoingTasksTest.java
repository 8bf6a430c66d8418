/*
 * Exercises the task screens under Robolectric against the in-process stub server that JobTest
 * starts fresh for each test. A test first builds users, tasks and takings by calling server
 * endpoints directly. It then launches an activity, taps and types into its views, and checks
 * screen text, toasts, started intents and the server's stored records. TaskScreens holds the
 * shared helpers: server-side publishing, taking and handing in for the two-step SHOT_AND_INFO
 * layout, and lookups for step rows, popups, dialogs and text. Network answers arrive on other
 * threads, so most checks follow a waitFor on the text they expect.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.telriro.mizhuan.Activity.ChuLiYiJianActivity;
import com.telriro.mizhuan.Activity.DaTingAcitivty;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.EditRenWuDetailActivity;
import com.telriro.mizhuan.Activity.JuBaoActivity;
import com.telriro.mizhuan.Activity.JuBaoWeiQuanListActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.UserDetailActivity;
import com.telriro.mizhuan.Activity.WanChengPingZhengListActivity;
import com.telriro.mizhuan.Activity.WoDeJieDanListActivity;
import com.telriro.mizhuan.View.CommomDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Model;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoingTasksTest extends TaskScreens {

    /**
     * The hall row must hand the task id to the detail as the "id" extra. The detail is then
     * opened from a web link whose id query parameter carries the same task, and it must load from
     * that alone.
     */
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
        // The price "2.00" given to publish shows as ￥2.00. The device line reflects shebei "1"
        // from publish. 一天 comes from the 24-hour jiedan and shenhe limits.
        for (String want : new String[]{"￥2.00", "下载注册 | 项目下载体验APP", "支持设备：安卓  苹果", "上传截图", "一天"}) {
            assertTrue(want + " in " + s, s.contains(want));
        }
        // tv_sysl shows the remaining places, all 10 of num "10" since nobody has taken the task.
        // tv_wcsl shows the completed count, 0.
        assertEquals("10", ((TextView) a.findViewById(R.id.tv_sysl)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_wcsl)).getText().toString());

        tap(a.findViewById(R.id.SimpleDraweeView));
        Intent publisher = nextStarted(a);
        assertEquals(UserDetailActivity.class.getName(), publisher.getComponent().getClassName());
        assertEquals(pub, publisher.getStringExtra("id"));

        // Nothing is tapped before this, so a popup holding btn_jiedan_rule is already showing
        // once the detail has launched. popupView idles first so that popup is attached.
        tap(popupView(R.id.btn_jiedan_rule));
        assertRulesPage(nextStarted(a), "接单规则", "type=9");
        // btn_submit in the same popup is tapped before the more menu under rl_more is opened for
        // the disclaimer page.
        tap(popupView(R.id.btn_submit));
        tap(a.findViewById(R.id.rl_more));
        tap(popupView(R.id.tv_MZSM));
        assertRulesPage(nextStarted(a), "免责声明", "type=10");
    }

    /**
     * Covers the taker's path on the detail screen: signing up, being refused while proof is
     * missing, then handing in and seeing the review state on both sides.
     */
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
        // Toasts number steps from 1, while step() counts rows from 0, so row 0 is "第1步" here.
        assertEquals("第1步需要提交验证图，请上传后再提交！", lastToast());

        // The info is typed before the picture is picked. The later check on row 1 shows the
        // upload's redraw kept the typed text.
        type(step(a, 1).findViewById(R.id.et_edit), "13900000009");
        pick(a, step(a, 0).findViewById(R.id.btn_add_screenshot));
        waitFor(() -> step(a, 0).findViewById(R.id.add_sim).isShown());
        assertEquals("13900000009", ((TextView) step(a, 1).findViewById(R.id.et_edit)).getText().toString());
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> button(a).equals("待审核"));
        assertEquals("提交成功，等待审核", lastToast());

        Model.Taking k = server.takings.get(0);
        assertEquals("2", k.state);
        // The stub numbers uploads, so the first upload on this fresh server is stored as
        // uploads/1.jpg inside the detail JSON.
        assertTrue(k.detail, k.detail.contains("\"sjjtContentBack\":\"uploads/1.jpg\"") && k.detail.contains("13900000009"));
        // The same server state "2" reads 待审核 on the screen that just submitted and 审核中 when the
        // task is opened again.
        assertEquals("审核中", button(openTask(rid)));

        loginAs(pub);
        // The publisher's proof list is filtered by the state passed in the extras, "2" here, and
        // shows the taker's handed-in proof.
        WanChengPingZhengListActivity review = launch(WanChengPingZhengListActivity.class,
                new Intent().putExtra("id", rid).putExtra("state", "2"));
        waitFor(() -> text(review).contains("用户100002（UID:100002）"));
        assertTrue(text(review).contains("审核中"));
    }

    @Test
    public void myTakenTasksByStateCancelAndHandInAgain() {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        // drop is taken first, so its taking is takings.get(0). That is why the abandon check
        // further down reads index 0.
        String keep = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        String drop = publishSteps(pub, "下载试玩", SHOT_AND_INFO);
        take(taker, drop);
        String jid = take(taker, keep);
        handIn(taker, keep, "13900000009");
        // shenhetong with type "2" rejects the taking, and content is the reason the taker will
        // see under the rejected tab.
        server.call("shenhetong", map("uid", pub, "jid", jid, "type", "2", "content", "手机号不对"));
        loginAs(taker);

        WoDeJieDanListActivity list = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(list).contains("下载试玩") && text(list).contains("关注公众号"));
        // The tv_WTJ tab must list only takings not yet handed in, so the handed-in and rejected
        // keep task drops out.
        tap(list.findViewById(R.id.tv_WTJ));
        waitFor(() -> text(list).contains("下载试玩") && !text(list).contains("关注公众号"));
        tap(find(list.getWindow().getDecorView(), "放弃"));
        confirm();
        waitFor(() -> !text(list).contains("下载试玩"));
        assertEquals("已放弃该任务", lastToast());
        assertEquals("5", server.takings.get(0).state);

        tap(list.findViewById(R.id.tv_WTG));
        waitFor(() -> text(list).contains("手机号不对"));
        tap(find(list.getWindow().getDecorView(), "修改"));
        // 修改 starts the detail through an intent. The test launches that intent itself so the
        // detail gets the same extras.
        RenWuDetailActivity a = launch(RenWuDetailActivity.class, nextStarted(list));
        waitFor(() -> button(a).equals("重新提交"));
        TextView info = step(a, 1).findViewById(R.id.et_edit);
        assertEquals("13900000009", info.getText().toString());
        // The resubmit screen comes back filled with the earlier answer and screenshot, so only
        // the info is changed before submitting.
        assertTrue(step(a, 0).findViewById(R.id.add_sim).isShown());
        type(info, "13900000010");
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> button(a).equals("待审核"));
        assertEquals("2", server.taking(jid).state);
        assertTrue(server.taking(jid).detail.contains("13900000010"));
    }

    /**
     * With 12 takings, the first page fills 10 rows; rows() leaves out the footer.
     */
    @Test
    public void myTakenTasksPageFailedOfflineLoadsAgainOnline() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        for (int i = 1; i <= 12; i++) take(taker, publishSteps(pub, "任务" + i, SHOT_AND_INFO));
        loginAs(taker);

        WoDeJieDanListActivity list = launch(WoDeJieDanListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_msg_list_list);
        waitFor(() -> rows(rv) == 10);
        // Scrolling to the end while the server is down makes the next-page request fail. The list
        // must keep its 10 rows and toast the error.
        server.stop();
        scrollToEnd(rv);
        waitFor(() -> lastToast().equals("服务器开小差了，请稍后再试"));
        assertEquals(10, rows(rv));

        // restartServer gives a new port and updates the api property, so later requests reach the
        // restarted server.
        restartServer();
        // Scrolling up a little first makes the next scrollToEnd a fresh arrival at the end, which
        // asks for the page again.
        rv.scrollBy(0, -50);
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);
        scrollToEnd(rv);
        // Rows run newest first, so 任务1, the first published, ends the list. The "\n" added by
        // screenText keeps 任务10 to 任务12 from matching.
        assertTrue(screenText(rv).contains("任务1\n"));
    }

    @Test
    public void reportWithAPictureIsListedAndShowsItsHandling() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        // A rejected taking is needed here because its row offers the 举报 button used below.
        String rid = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        String jid = take(taker, rid);
        handIn(taker, rid, "13900000009");
        server.call("shenhetong", map("uid", pub, "jid", jid, "type", "2", "content", "手机号不对"));
        loginAs(taker);

        WoDeJieDanListActivity list = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(list).contains("手机号不对"));
        tap(find(list.getWindow().getDecorView(), "举报"));
        JuBaoActivity report = launch(JuBaoActivity.class, nextStarted(list));
        tap(report.findViewById(R.id.btn_submit));
        // Submitting with an empty description is refused before anything is sent.
        assertEquals("请详细描述举报内容", lastToast());
        RecyclerView pics = report.findViewById(R.id.recycler);
        pick(report, pics.getChildAt(0));
        waitFor(() -> lastToast().equals("上传成功"));
        // another picture instead: only it is uploaded
        tap(pics.getChildAt(0).findViewById(R.id.iv_del));
        // lastToast already reads 上传成功 from the first upload, so the toast count is taken here.
        // Waiting for it to grow ensures the second upload's toast is the one checked.
        int toasts = ShadowToast.shownToastCount();
        pick(report, pics.getChildAt(0));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("上传成功", lastToast());
        type(report.findViewById(R.id.et_content), "手机号是对的，发布者乱驳回");
        tap(report.findViewById(R.id.btn_submit));
        waitFor(report::isFinishing);
        assertEquals("举报成功，请等待平台处理", lastToast());
        Model.Report r = server.reports.get(0);
        assertEquals(pub, r.fuid);
        assertEquals(jid, r.jid);
        // The deleted first picture was uploads/1.jpg. Only the replacement, the second upload, is
        // stored with the report.
        assertEquals("uploads/2.jpg", r.pic);

        JuBaoWeiQuanListActivity mine = launch(JuBaoWeiQuanListActivity.class, null);
        waitFor(() -> text(mine).contains("手机号是对的，发布者乱驳回"));
        assertTrue(text(mine).contains("关注公众号") && text(mine).contains("待处理"));
        // The handling is recorded on the server after the list has loaded. The result screen must
        // therefore fetch it when opened, not take it from the list.
        server.handleReport(r.id, "已核实，凭证有效");
        tapRow(mine, "手机号是对的");
        ChuLiYiJianActivity result = launch(ChuLiYiJianActivity.class, nextStarted(mine));
        waitFor(() -> text(result).contains("已核实，凭证有效"));
        assertTrue(text(result).contains("已处理") && text(result).contains("关注公众号"));
        assertTrue(result.findViewById(R.id.sdv_pic).isShown());

        loginAs(pub);
        JuBaoWeiQuanListActivity onMe = launch(JuBaoWeiQuanListActivity.class, null);
        // The first answer must fill the list before the tv_wbjb tab is tapped, or that late
        // answer could replace the tab's list.
        waitForFirstList(onMe);
        tap(onMe.findViewById(R.id.tv_wbjb));
        waitFor(() -> text(onMe).contains("手机号是对的，发布者乱驳回") && text(onMe).contains("已处理"));
    }

    /**
     * Walks through the rules the detail enforces on taking: login, own task, pause, place count
     * and repeat limits.
     */
    @Test
    public void takingFollowsLoginTaskStateCountsAndRepeats() {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        String once = publishSteps(pub, "关注公众号", SHOT_AND_INFO);

        // No loginAs has run yet, so the detail is opened as a guest. Tapping must lead to
        // LoginActivity and create no taking.
        RenWuDetailActivity guest = openTask(once);
        tap(guest.findViewById(R.id.tv_submit));
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
        assertTrue(server.takings.isEmpty());

        loginAs(pub);
        RenWuDetailActivity own = openTask(once);
        assertEquals("悬赏中", button(own));
        assertFalse(own.findViewById(R.id.tv_submit).isClickable());

        // After zanting with type "1", a sign-up is refused with the paused toast. The type "2"
        // call further on lets the later take go through.
        server.call("zanting", map("uid", pub, "rid", once, "type", "1"));
        loginAs(taker);
        RenWuDetailActivity paused = openTask(once);
        tap(paused.findViewById(R.id.tv_submit));
        waitFor(() -> lastToast().equals("任务已暂停或已下架"));
        assertEquals("立即报名", button(paused));
        server.call("zanting", map("uid", pub, "rid", once, "type", "2"));

        String jid = take(taker, once);
        handIn(taker, once, "13900000009");
        server.call("shenhetong", map("uid", pub, "jid", jid, "type", "1"));
        assertEquals("已完成", button(openTask(once)));

        // Type "3" with repeatnum "2" lets one user complete the task twice. The button must read
        // 立即报名 before each of the two rounds and 已完成 after the second approval.
        String twice = publishTask(pub, "试玩游戏", "3", "2", "5", SHOT_AND_INFO);
        RenWuDetailActivity multi = openTask(twice);
        assertTrue(text(multi).contains("可做2次，不限天数"));
        for (int i = 0; i < 2; i++) {
            assertEquals("立即报名", button(openTask(twice)));
            String j = take(taker, twice);
            handIn(taker, twice, "1390000000" + i);
            server.call("shenhetong", map("uid", pub, "jid", j, "type", "1"));
        }
        assertEquals("已完成", button(openTask(twice)));

        // Type "2" with repeatnum "3" shows as once a day for 3 days. After one approved taking,
        // the button reads 已完成.
        String daily = publishTask(pub, "每日签到", "2", "3", "5", SHOT_AND_INFO);
        assertTrue(text(openTask(daily)).contains("每天1次，可做3天"));
        String d = take(taker, daily);
        handIn(taker, daily, "13900000009");
        server.call("shenhetong", map("uid", pub, "jid", d, "type", "1"));
        assertEquals("已完成", button(openTask(daily)));

        // twice has 5 places. The taker's 2 approved takings plus these 3 new takings use them
        // all: 5 − 2 − 3 = 0 remaining.
        String first = take(newUser("13800000003", "123456"), twice);
        take(newUser("13800000004", "123456"), twice);
        take(newUser("13800000005", "123456"), twice);
        loginAs(newUser("13800000006", "123456"));
        RenWuDetailActivity late = openTask(twice);
        assertEquals("0", ((TextView) late.findViewById(R.id.tv_sysl)).getText().toString());
        tap(late.findViewById(R.id.tv_submit));
        waitFor(() -> lastToast().equals("任务名额已满"));
        // Cancelling one of the three open takings with quxiao frees a place, so the count goes
        // from 0 to 1.
        server.call("quxiao", map("uid", server.taking(first).uid, "jid", first));
        assertEquals("1", ((TextView) openTask(twice).findViewById(R.id.tv_sysl)).getText().toString());
    }

    /**
     * Moves server timestamps back in time to check both 24-hour limits, without waiting on the
     * clock.
     */
    @Test
    public void timeLimitsVoidLateHandInsAndApproveLateReviews() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        String rid = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        loginAs(taker);
        RenWuDetailActivity a = openTask(rid);
        assertEquals("一天", ((TextView) a.findViewById(R.id.tv_zdsj)).getText().toString());
        assertEquals("一天", ((TextView) a.findViewById(R.id.tv_shsj)).getText().toString());
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> button(a).equals("提交验证"));
        WoDeJieDanListActivity mine = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(mine).contains("请在24小时提交"));

        Model.Taking k = server.takings.get(0);
        // Moving addtime back 25 hours puts the sign-up one hour past the 24-hour hand-in limit
        // set by publishTask.
        k.addtime -= 25 * HOUR;
        pick(a, step(a, 0).findViewById(R.id.btn_add_screenshot));
        waitFor(() -> step(a, 0).findViewById(R.id.add_sim).isShown());
        type(step(a, 1).findViewById(R.id.et_edit), "13900000009");
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> lastToast().equals("已超过提交时限，该报名已作废"));
        // The late hand-in voids the taking as state "6". Its place returns (10 again), and the
        // user may sign up anew.
        assertEquals("6", k.state);
        assertEquals("10", ((TextView) openTask(rid).findViewById(R.id.tv_sysl)).getText().toString());
        assertEquals("立即报名", button(openTask(rid)));
        WoDeJieDanListActivity voided = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(voided).contains("已失效"));

        String jid = take(taker, rid);
        handIn(taker, rid, "13900000009");
        // Moving yztime back 25 hours puts the hand-in past the 24-hour review limit. By the next
        // request it counts as approved: state "3", and the taker's money grows by the 1.50 price.
        server.taking(jid).yztime -= 25 * HOUR;
        assertEquals("已完成", button(openTask(rid)));
        assertEquals("3", server.taking(jid).state);
        assertEquals("1.50", server.user(taker).money.toPlainString());
    }

    @Test
    public void stepsAreRefusedUntilTakenAndEveryProofStepIsChecked() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        // substring(1) drops the leading "[" of SHOT_AND_INFO so its two steps join this array.
        // That makes 6 rows: the screenshot at row 4 ("第5步") and the info at row 5 ("第6步").
        String rid = publishSteps(pub, "注册应用", "[{\"itemType\":\"1\",\"srwzContent\":\"打开官网\",\"srwzUrl\":\"http://www.example.com/app\"},"
                + "{\"itemType\":\"2\",\"twsmContent\":\"按图操作\",\"twsmPic\":\"uploads/demo.jpg\"},"
                + "{\"itemType\":\"3\",\"cewmContent\":\"扫码下载\",\"cewmPic\":\"uploads/qr.jpg\"},"
                + "{\"itemType\":\"4\",\"fzsjContent\":\"填写邀请码\",\"fzsjShuju\":\"ABC123\"},"
                + SHOT_AND_INFO.substring(1));
        loginAs(taker);
        RenWuDetailActivity a = openTask(rid);
        String s = text(a);
        for (String want : new String[]{"打开官网", "按图操作", "扫码下载", "填写邀请码", "ABC123", "上传关注截图", "填写手机号"}) {
            assertTrue(want, s.contains(want));
        }
        // Before sign-up, the link step only toasts. No activity may be started.
        tap(step(a, 0).findViewById(R.id.tv_open_link));
        assertEquals("请报名后再操作", lastToast());
        assertNull(nextStarted(a));

        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> button(a).equals("提交验证"));
        tap(step(a, 0).findViewById(R.id.tv_open_link));
        assertEquals("http://www.example.com/app", nextStarted(a).getStringExtra("url"));
        // tv_edit on the copy-data step (row 3) puts fzsjShuju on the clipboard.
        tap(step(a, 3).findViewById(R.id.tv_edit));
        assertEquals("ABC123", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        tap(a.findViewById(R.id.tv_submit));
        // The screenshot is checked before the info: with both missing, only the step-5 complaint
        // appears.
        assertEquals("第5步需要提交验证图，请上传后再提交！", lastToast());
        pick(a, step(a, 4).findViewById(R.id.btn_add_screenshot));
        waitFor(() -> step(a, 4).findViewById(R.id.add_sim).isShown());
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("第6步需按要求输入相应内容！", lastToast());
        type(step(a, 5).findViewById(R.id.et_edit), "13900000009");
        // Closing the picture with img_close_cewm clears the proof again, so the step-5 complaint
        // returns.
        tap(step(a, 4).findViewById(R.id.img_close_cewm));
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("第5步需要提交验证图，请上传后再提交！", lastToast());
        pick(a, step(a, 4).findViewById(R.id.btn_add_screenshot));
        waitFor(() -> step(a, 4).findViewById(R.id.add_sim).isShown());
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> button(a).equals("待审核"));
        assertTrue(server.takings.get(0).detail.contains("\"sjxxcontent\":\"填写手机号\",\"sjxxcontentBack\":\"13900000009\""));
    }

    @Test
    public void eachStepKeepsItsOwnAnswerWhenTheRowsAreRedrawn() throws Exception {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        StringBuilder steps = new StringBuilder("[");
        for (int i = 1; i <= 6; i++) steps.append("{\"itemType\":\"6\",\"sjxxcontent\":\"填写第").append(i).append("项\"},");
        // substring(1, indexOf("},") + 1) keeps only the screenshot object of SHOT_AND_INFO. That
        // gives 7 rows: info rows 0 to 5 and the screenshot at row 6.
        String rid = publishSteps(pub, "填写资料", steps + SHOT_AND_INFO.substring(1, SHOT_AND_INFO.indexOf("},") + 1) + "]");
        take(taker, rid);
        loginAs(taker);
        // EditRenWuDetailActivity is opened for the taker's own taking. Its button reads 上传凭证 once
        // loaded.
        EditRenWuDetailActivity a = launch(EditRenWuDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> button(a).equals("上传凭证"));
        type(step(a, 2).findViewById(R.id.et_edit), "甲");
        // the upload redraws every row, and the rows' views are handed out again
        pick(a, step(a, 6).findViewById(R.id.add_sim));
        waitFor(() -> lastToast().equals("上传成功"));
        // After the upload's redraw, row 0 must stay empty and row 2 keep 甲. Answers must follow
        // the step's position, not the reused view.
        assertEquals("", ((TextView) step(a, 0).findViewById(R.id.et_edit)).getText().toString());
        assertEquals("甲", ((TextView) step(a, 2).findViewById(R.id.et_edit)).getText().toString());
        type(step(a, 0).findViewById(R.id.et_edit), "乙");
        tap(a.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> "2".equals(server.takings.get(0).state));
        JsonArray sent = JsonParser.parseString(server.takings.get(0).detail).getAsJsonArray();
        // The sent detail JSON keeps the same order as the rows, so index 0 and index 2 hold the
        // two typed answers.
        assertEquals("乙", sent.get(0).getAsJsonObject().get("sjxxcontentBack").getAsString());
        assertEquals("甲", sent.get(2).getAsJsonObject().get("sjxxcontentBack").getAsString());
    }

    @Test
    public void savingTheQrCodeSaysSoWhenStorageCannotTakeIt() throws Exception {
        String pub = newUser("13800000001", "123456");
        String rid = publishSteps(pub, "扫码下载", "[{\"itemType\":\"3\",\"cewmContent\":\"扫码下载\",\"cewmPic\":\"uploads/qr.jpg\"},"
                + SHOT_AND_INFO.substring(1));
        loginAs(pub);
        EditRenWuDetailActivity a = launch(EditRenWuDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> text(a).contains("保存二维码"));
        // a file stands where the picture folder would go, so the picture cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zzp_sale").createNewFile());
        tap(step(a, 0).findViewById(R.id.tv_edit));
        // idleFor advances the main looper's clock by 200 ms, so work posted up to then runs
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("保存失败!", lastToast());
    }

    @Test
    public void abandonedTakingsReadAbandonedFurtherDownTheList() {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        loginAs(taker);
        for (int i = 0; i < 10; i++) {
            String rid = publishSteps(pub, "任务" + i, SHOT_AND_INFO);
            String jid = take(taker, rid);
            // The first 4 takings are cancelled with quxiao type "1" and the other 6 handed in, so
            // the oldest rows are the abandoned ones.
            if (i < 4) server.call("quxiao", map("uid", taker, "jid", jid, "type", "1"));
            else handIn(taker, rid, "13900000009");
        }
        WoDeJieDanListActivity list = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(list).contains("任务9"));
        RecyclerView rv = list.findViewById(R.id.rv_msg_list_list);
        // 40 scrolls of 60 px, 2400 px in all, reach the bottom of the list, where rows have been
        // recycled from the newer ones above.
        for (int i = 0; i < 40; i++) {
            rv.scrollBy(0, 60);
            idle();
        }
        View title = find(list.getWindow().getDecorView(), "任务0");
        while (!(title.getParent() instanceof RecyclerView)) title = (View) title.getParent();
        assertEquals("已放弃", ((TextView) title.findViewById(R.id.tv_give)).getText().toString());
    }

    /**
     * Checks that a rules link opens DanYeDetailsActivity with the given title and a url ending in
     * getart?type=N.
     */
    private void assertRulesPage(Intent i, String title, String page) {
        assertEquals(DanYeDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(title, i.getStringExtra("title"));
        assertTrue(i.getStringExtra("url").endsWith("getart?" + page));
    }
}

/** Screen helpers shared by the task job tests. */
abstract class TaskScreens extends JobTest {

    /**
     * Tests slice this string by position, so it must keep starting with "[" and end its first
     * object with "},".
     */
    static final String SHOT_AND_INFO = "[{\"itemType\":\"5\",\"sjjtContent\":\"上传关注截图\",\"sjjtPic\":\"\"},"
            + "{\"itemType\":\"6\",\"sjxxcontent\":\"填写手机号\"}]";

    /**
     * Milliseconds in an hour, used to shift the server's addtime and yztime back.
     */
    static final long HOUR = 3600000L;

    /** uid tops up and publishes a single task of 10 places at 1.50 with these steps; returns its id. */
    protected String publishSteps(String uid, String title, String buzhou) {
        return publishTask(uid, title, "1", "0", "10", buzhou);
    }

    /** uid tops up and publishes a task (24h to hand in, 24h to review); returns its id. */
    protected String publishTask(String uid, String title, String type, String repeatnum, String num, String buzhou) {
        // A 1000 top-up before every publish keeps the balance above price × places, for example
        // 1.50 × 10 = 15.
        server.call("zhifu", map("uid", uid, "type", "5", "money", "1000"));
        server.call("fabu", map("uid", uid, "classid", "1", "xiangmu", "项目" + title, "title", title, "shuoming", "说明",
                "jiedan", "24", "shenhe", "24", "type", type, "repeatnum", repeatnum, "shebei", "1", "price", "1.50", "num", num,
                "buzhou", buzhou));
        // The new task is read as the last in server.tasks, the one this fabu call added.
        return server.tasks.get(server.tasks.size() - 1).id;
    }

    /** uid takes task rid through the server; returns the taking id. */
    protected String take(String uid, String rid) {
        // state "1" is the sign-up. If the call adds no taking, the id returned is an earlier
        // taking's.
        server.call("userjd", map("uid", uid, "rid", rid, "state", "1"));
        return server.takings.get(server.takings.size() - 1).id;
    }

    /** uid hands in a screenshot and info for a SHOT_AND_INFO task through the server. */
    protected void handIn(String uid, String rid, String info) {
        // info is spliced into the JSON unescaped, so it must contain no quote or backslash.
        server.call("userjd", map("uid", uid, "rid", rid, "state", "2", "detail",
                "[{\"itemType\":\"5\",\"sjjtContent\":\"上传关注截图\",\"sjjtContentBack\":\"uploads/shot.jpg\"},"
                        + "{\"itemType\":\"6\",\"sjxxcontent\":\"填写手机号\",\"sjxxcontentBack\":\"" + info + "\"}]"));
    }

    /** Opens the task detail as a task row does and waits for it (the button shows 立即报名 before the task loads). */
    protected RenWuDetailActivity openTask(String rid) {
        RenWuDetailActivity a = launch(RenWuDetailActivity.class, new Intent().putExtra("id", rid));
        // tv_zdsj stays empty until the task's answer has filled the screen.
        waitFor(() -> !((TextView) a.findViewById(R.id.tv_zdsj)).getText().toString().isEmpty());
        return a;
    }

    static String button(Activity a) {
        // The bottom button's text is what the tests read as the task's state for the current
        // user.
        return ((TextView) a.findViewById(R.id.tv_submit)).getText().toString();
    }

    /** Row i of the task's step list. */
    static View step(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_renwu);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so asking for an
        // off-screen row throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** A view of the popup shown last (popups attach once the window is, so idle first). */
    static View popupView(int id) {
        idle();
        // Robolectric records the latest popup on the application shadow, whichever activity
        // showed it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        return p.getContentView().findViewById(id);
    }

    /** Whether the popup shown last holds a view with this id. */
    static boolean popupShows(int id) {
        // Unlike popupView, this does not idle, so it reports the popup as things stand now.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
    }

    /** The last dialog of that kind still showing. */
    static <T extends Dialog> T dialog(Class<T> cls) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back and skips dismissed ones, so a closed dialog of the
        // same class is never returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) return cls.cast(shown.get(i));
        }
        throw new AssertionError("no " + cls.getSimpleName() + " showing");
    }

    /** Taps 确认 on the confirm dialog that is showing. */
    static void confirm() {
        // submit is the confirm button of CommomDialog. Tapping it goes on to the action the
        // dialog was asking about.
        tap(dialog(CommomDialog.class).findViewById(R.id.submit));
    }

    /** Taps the list row that shows text. */
    static void tapRow(Activity a, String text) {
        tapRow(a.getWindow().getDecorView(), text);
    }

    static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    /** Picks text in the selector dialog that is showing. */
    static void choose(String text) {
        // Whichever Dialog showed last and is still open is taken as the selector.
        tapRow(dialog(Dialog.class).getWindow().getDecorView(), text);
    }

    static View find(View v, String text) {
        // A hidden view ends the search in its whole subtree, so text under a GONE or INVISIBLE
        // parent is never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching is by substring and the first hit in child order wins, so "任务1" would also
        // match 任务10.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a button that opens the picture picker and plays the picker's part (the picker ignores taps 0.8s apart). */
    static void pick(Activity a, View button) throws Exception {
        Thread.sleep(800);
        tap(button);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The tap must have started the picker for a result with CHOOSE_REQUEST. Otherwise the
        // result below would go unclaimed.
        assertEquals("picker not started", PictureConfig.CHOOSE_REQUEST, started.requestCode);
        // The result is delivered as RESULT_OK carrying the freshly made 8 × 8 PNG from
        // pickedImage.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, pickedImage());
    }

    static void idle() {
        // Runs the main looper's queued work that is due, without advancing its clock.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
