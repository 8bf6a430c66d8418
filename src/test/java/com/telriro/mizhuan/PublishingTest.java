/*
 * Robolectric tests that drive the task-publishing and task-management screens against the
 * inherited stub `server`, then check both the UI text and the server's own records. Each test
 * first creates users with `newUser`, and often publishes, takes or hands in tasks straight
 * through server helpers, so only the screen under test is driven by taps. `loginAs` must come
 * before any screen that needs a signed-in user. The tests then launch each next activity from the
 * intent the previous one started, and poll with `waitFor` because replies arrive asynchronously.
 * Money is checked through `server.user(uid).xsmoney`, and toasts through `lastToast`, so the
 * order of actions matters.
 */
package com.telriro.mizhuan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.mizhuan.Activity.DaTingAcitivty;
import com.telriro.mizhuan.Activity.EditRenWuDetailActivity;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.RenWuYuLanActivity;
import com.telriro.mizhuan.Activity.WanChengPingZhengDetailActivity;
import com.telriro.mizhuan.Activity.WanChengPingZhengListActivity;
import com.telriro.mizhuan.Activity.WoDeJieDanListActivity;
import com.telriro.mizhuan.Activity.XuanShangDetailActivity;
import com.telriro.mizhuan.Activity.XuanShangGuanLiActivity;
import com.telriro.mizhuan.View.TaskStepDialog;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishingTest extends TaskScreens {

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void publishATaskFromHome() throws Exception {
        // A `zhifu` call of type 5 for 100 funds the reward balance. The later assertion 100.00 −
        // 14.40 = 85.60 shows this amount is the whole starting balance.
        String uid = newUser("13800000001", "123456");
        server.call("zhifu", map("uid", uid, "type", "5", "money", "100"));
        MainActivity main = launch(MainActivity.class, null);
        // The first tap comes while no one is logged in, so it must route to `LoginActivity` and
        // not to the publish form.
        tap(main.findViewById(R.id.img_edit));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        loginAs(uid);
        tap(main.findViewById(R.id.img_edit));
        FaBuRenWuActivity f = launch(FaBuRenWuActivity.class, nextStarted(main));
        // Waits for two loads: the category list, which contains a label with 下载注册, and the
        // fee-rate hint. Both must be present before the form can be filled or the fee text
        // compared.
        waitFor(() -> text(f).contains("下载注册") && f.tvHeji.getHint().toString().contains("%"));
        assertEquals("服务费、成交额20.0%(会员:10.0%)", f.tvHeji.getHint().toString());

        // Picking a category is what sets the minimum price and quantity hints checked next, so it
        // must happen before typing a price.
        tap(find(f.rvClassid, "体验试玩"));
        assertEquals("最低出价1.00元", f.etPrice.getHint().toString());
        assertEquals("最少5单", f.etShuliang.getHint().toString());
        tap(f.cbAndroid);
        type(f.etName, "星球大战手游");
        type(f.etNameDetail, "下载试玩到3级");
        type(f.etShuoming, "新用户下载注册，试玩到3级截图");
        tap(f.etJiedanTime);
        choose("两天");
        tap(f.etShenheTime);
        choose("一天");
        // The multi-time option has to be ticked before the repeat-count picker is used. The
        // server later stores the chosen 3 as `repeatnum`.
        tap(f.cbMulti);
        tap(f.etRepeatTime);
        choose("3");
        type(f.etPrice, "1.20");
        type(f.etShuliang, "10");
        addStep(f, R.id.tv_SRWZ, "打开下载页", "http://www.example.com/game");
        addStep(f, R.id.tv_TWSM, "按图注册", null);
        addStep(f, R.id.tv_CEWM, "扫码关注", null);
        addStep(f, R.id.tv_FZSJ, "填写邀请码", "XQ2024");
        addStep(f, R.id.tv_SJJT, "上传3级截图", null);
        addStep(f, R.id.tv_SJXX, "填写游戏昵称", null);
        assertTrue(text(f).contains("XQ2024"));
        // Advances the main-looper clock by seven seconds so that any delayed recalculation of the
        // total has run. Worked value: 1.20 × 10 = 12.00, plus the 20% non-member fee, gives 14.4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("14.4", f.tvHeji.getText().toString());
        tap(f.cbGuize);
        // The rules link opens a web page rather than a form. It passes a title and a URL ending
        // in `type=7`.
        tap(f.tvFabuGuize);
        Intent rules = nextStarted(f);
        assertEquals("发布规则", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").endsWith("getart?type=7"));

        tap(f.llYulan);
        RenWuYuLanActivity preview = launch(RenWuYuLanActivity.class, nextStarted(f));
        String p = text(preview);
        // The preview must echo every field and every step typed so far. This includes the
        // category joined with the game name, the device label for Android only, and each of the
        // six step texts.
        for (String want : new String[]{"下载试玩到3级", "体验试玩 | 星球大战手游", "￥1.20", "支持设备：安卓", "两天", "一天", "10",
                "打开下载页", "按图注册", "扫码关注", "XQ2024", "上传3级截图", "填写游戏昵称"}) {
            assertTrue(want + " in " + p, p.contains(want));
        }

        tap(f.tvSubmit);
        waitFor(f::isFinishing);
        assertEquals("发布成功", lastToast());
        // `tasks.get(0)` is the only task, since nothing was published before. `jiedan` 48 is the
        // 两天 choice stored in hours, and `shebei` 2 is what the Android-only tick produces.
        Model.Task t = server.tasks.get(0);
        assertEquals("3", t.type);
        assertEquals("3", t.repeatnum);
        assertEquals("48", t.jiedan);
        assertEquals("2", t.shebei);
        // 100.00 − (12.00 + 20% fee = 14.40) = 85.60. So the full total, fee included, is taken
        // from the reward balance when publishing.
        assertEquals("85.60", server.user(uid).xsmoney.toPlainString());

        DaTingAcitivty hall = launch(DaTingAcitivty.class, null);
        waitFor(() -> text(hall).contains("下载试玩到3级"));
        XuanShangGuanLiActivity mine = launch(XuanShangGuanLiActivity.class, null);
        // The management screen loads its first list before a tab is tapped. Tapping 进行中
        // (`tv_JXZ`) too early could race that first load.
        waitForFirstList(mine);
        tap(mine.findViewById(R.id.tv_JXZ));
        waitFor(() -> text(mine).contains("下载试玩到3级"));
        assertTrue(text(mine).contains("￥85.60"));
    }

    @Test
    public void manageMyTasks() {
        String uid = newUser("13800000001", "123456");
        // `publish` creates the task on the server directly, so the management screen starts with
        // one running task. The first tab shows nothing, and the header shows the balance of
        // ￥988.00.
        String rid = publish(uid, "关注公众号", "1.00", "10");
        loginAs(uid);
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.ll_XSGL));
        XuanShangGuanLiActivity list = launch(XuanShangGuanLiActivity.class, nextStarted(main));
        // Both texts are awaited: the empty-state text of the default tab and the balance loaded
        // separately.
        waitFor(() -> text(list).contains("你还没有相关任务") && text(list).contains("￥988.00"));
        tap(list.findViewById(R.id.tv_JXZ));
        waitFor(() -> text(list).contains("关注公众号"));

        tap(find(list.getWindow().getDecorView(), "置顶"));
        waitFor(() -> popupShows(R.id.submit_zd));
        tap(popupView(R.id.ll_time_zd));
        choose("3小时");
        // A three-hour top placement is priced at 3 in the popup before it is submitted.
        assertEquals("3", ((TextView) popupView(R.id.tv_money_zd)).getText().toString());
        tap(popupView(R.id.submit_zd));
        waitFor(() -> lastToast().equals("置顶成功"));
        tap(find(list.getWindow().getDecorView(), "推荐"));
        waitFor(() -> popupShows(R.id.submit_tj));
        tap(popupView(R.id.submit_tj));
        waitFor(() -> lastToast().equals("推荐成功"));
        tap(find(list.getWindow().getDecorView(), "刷新"));
        waitFor(() -> popupShows(R.id.submit_sx));
        assertEquals("0.50", ((TextView) popupView(R.id.tv_money_sx)).getText().toString());
        tap(popupView(R.id.submit_sx));
        waitFor(() -> lastToast().equals("刷新成功"));
        // 988.00 − 3 (top) − 0.50 (refresh) = 984.50, so the balance of 982.50 implies the
        // recommend step charged 2.00.
        assertEquals("982.50", server.user(uid).xsmoney.toPlainString());
        // The running tab is reloaded so the row is rebuilt with the top (`img_ding`) and
        // recommend (`img_tui`) badges. The null check covers the moment before the row exists.
        tap(list.findViewById(R.id.tv_JXZ));
        waitFor(() -> list.findViewById(R.id.img_ding) != null && list.findViewById(R.id.img_ding).isShown());
        assertTrue(list.findViewById(R.id.img_tui).isShown());

        tapRow(list, "关注公众号");
        XuanShangDetailActivity d = launch(XuanShangDetailActivity.class, nextStarted(list));
        waitFor(() -> text(d).contains("关注公众号"));
        // Pause and resume each need a confirm dialog. The detail screen swaps which of the two
        // buttons is shown, and the server state moves to 3 when paused and back to 1 when
        // resumed.
        tap(d.findViewById(R.id.btn_task_pause));
        confirm();
        waitFor(() -> d.findViewById(R.id.btn_task_shangjia).isShown());
        assertEquals("3", server.task(rid).state);
        // Checks that the paused task also shows up under the list's paused tab while the detail
        // screen stays open.
        tap(list.findViewById(R.id.tv_JZT));
        waitFor(() -> text(list).contains("关注公众号"));
        tap(d.findViewById(R.id.btn_task_shangjia));
        confirm();
        waitFor(() -> d.findViewById(R.id.btn_task_pause).isShown());
        assertEquals("1", server.task(rid).state);

        tap(d.findViewById(R.id.tv_add_price));
        waitFor(() -> popupShows(R.id.submit_add_price));
        type(popupView(R.id.et_final_price), "1.50");
        // Raising the price from 1.00 to 1.50 on the 10 remaining units costs 0.50 × 10 = 5, plus
        // the 20% fee = 6.
        assertEquals("6", ((TextView) popupView(R.id.tv_money_add_price)).getText().toString());
        tap(popupView(R.id.submit_add_price));
        waitFor(() -> lastToast().equals("追加成功"));
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_task_price)).getText().toString().equals("1.50"));
        tap(d.findViewById(R.id.tv_add_num));
        waitFor(() -> popupShows(R.id.submit_add_num));
        type(popupView(R.id.et_total_num), "15");
        // Raising the total from 10 to 15 at the new price costs 5 × 1.50 = 7.50, plus the 20% fee
        // = 9. The balance becomes 982.50 − 6 − 9 = 967.50.
        assertEquals("9", ((TextView) popupView(R.id.tv_money_add_num)).getText().toString());
        tap(popupView(R.id.submit_add_num));
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_task_lastnum)).getText().toString().equals("15"));
        assertEquals("967.50", server.user(uid).xsmoney.toPlainString());

        tap(d.findViewById(R.id.btn_task_xiajia));
        // Taking a running task down is refused locally with a toast, before any confirm dialog,
        // so the task has to be paused first.
        assertEquals("下架前请先暂停！", lastToast());
        tap(d.findViewById(R.id.btn_task_pause));
        confirm();
        waitFor(() -> d.findViewById(R.id.btn_task_shangjia).isShown());
        tap(d.findViewById(R.id.btn_task_xiajia));
        confirm();
        waitFor(() -> lastToast().equals("任务已下架"));
        assertEquals("5", server.task(rid).state);
        // Taking the task down refunds the 15 remaining units: 15 × 1.50 = 22.50, plus the 20% fee
        // = 27. Then 967.50 + 27 = 994.50.
        assertEquals("994.50", server.user(uid).xsmoney.toPlainString());
        tap(list.findViewById(R.id.tv_YGC));
        waitFor(() -> text(list).contains("复制发布"));
    }

    @Test
    public void aFailedTopOrRefreshClosesTheLoadingDialog() {
        String uid = newUser("13800000001", "123456");
        publish(uid, "关注公众号", "1.00", "10");
        loginAs(uid);
        XuanShangGuanLiActivity list = launch(XuanShangGuanLiActivity.class, null);
        waitForFirstList(list);
        tap(list.findViewById(R.id.tv_JXZ));
        waitFor(() -> text(list).contains("关注公众号"));
        tap(find(list.getWindow().getDecorView(), "置顶"));
        waitFor(() -> popupShows(R.id.submit_zd));
        // The server is stopped only after the popup is open, so the failure hits the submit
        // request itself and not the list load.
        server.stop();
        tap(popupView(R.id.submit_zd));
        waitFor(() -> lastToast().equals("服务器开小差了，请稍后再试"));
        // The loading dialog shown for the request must be dismissed on failure as well, not only
        // on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(popupView(R.id.cancel_zd));
        // The toast history is cleared because the second failure shows the same text. Without the
        // reset, the wait below would pass on the first toast.
        ShadowToast.reset();
        tap(find(list.getWindow().getDecorView(), "刷新"));
        waitFor(() -> lastToast().equals("服务器开小差了，请稍后再试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editAndPublishAgain() {
        String uid = newUser("13800000001", "123456");
        String rid = publish(uid, "关注公众号", "1.00", "10");
        // Rejecting the task on the server gives the 未通过 tab an entry with the reason 标题不清楚.
        server.rejectTask(rid, "标题不清楚");
        loginAs(uid);
        XuanShangGuanLiActivity list = launch(XuanShangGuanLiActivity.class, null);
        waitForFirstList(list);
        tap(list.findViewById(R.id.tv_WTG));
        waitFor(() -> text(list).contains("标题不清楚"));
        tap(find(list.getWindow().getDecorView(), "重新提交"));
        // 重新提交 starts the form for a result and marks it with `task_type` edit. The intent is
        // taken from the for-result queue, not from `nextStarted`.
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("edit", edit.intent.getStringExtra("task_type"));
        FaBuRenWuActivity f = launch(FaBuRenWuActivity.class, edit.intent);
        // The edit form is ready only once the stored title is filled in and the category's
        // minimum price hint, 0.50 here, is loaded.
        waitFor(() -> f.etNameDetail.getText().toString().equals("关注公众号") && f.etPrice.getHint().toString().equals("最低出价0.50元"));
        assertTrue(text(f).contains("上传截图"));
        type(f.etNameDetail, "关注公众号并截图");
        tap(f.cbGuize);
        tap(f.tvSubmit);
        waitFor(f::isFinishing);
        assertEquals("修改成功", lastToast());
        assertEquals("1", server.task(rid).state);
        assertEquals("关注公众号并截图", server.task(rid).title);
        // Resubmitting a rejected task puts it back to state 1 and does not change the balance,
        // which stays at the 988.00 left after the first publish.
        assertEquals("988.00", server.user(uid).xsmoney.toPlainString());
        // The form's result is fed back to the list by hand. The list then reloads, so the
        // rejected entry and its reason disappear.
        shadowOf(list).receiveResult(edit.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        idle();
        assertTrue(!text(list).contains("标题不清楚"));

        // Pauses the task directly on the server, so the detail screen opens showing the resume
        // button and allows editing.
        server.call("zanting", map("uid", uid, "rid", rid, "type", "1"));
        XuanShangDetailActivity d = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> d.findViewById(R.id.btn_task_shangjia).isShown());
        tap(d.findViewById(R.id.btn_task_modify));
        FaBuRenWuActivity g = launch(FaBuRenWuActivity.class, nextStarted(d));
        // When editing an existing task, the total is shown from the stored values: 10 × 1.00 plus
        // the 20% fee = 12.00. The price and count fields are locked, so they can only be changed
        // through the add-price and add-count popups.
        waitFor(() -> g.tvHeji.getText().toString().equals("12.00"));
        assertTrue(!g.etPrice.isEnabled() && !g.etShuliang.isEnabled());
        type(g.etShuoming, "关注后截图个人主页");
        tap(g.cbGuize);
        tap(g.tvSubmit);
        waitFor(g::isFinishing);
        assertEquals("修改成功", lastToast());

        EditRenWuDetailActivity e = launch(EditRenWuDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> text(e).contains("关注后截图个人主页"));
        String s = text(e);
        assertTrue(s, s.contains("关注公众号并截图") && s.contains("￥1.00") && s.contains("上传截图"));
    }

    @Test
    public void reviewProof() {
        String pub = newUser("13800000001", "123456");
        String good = newUser("13800000002", "123456");
        String bad = newUser("13800000003", "123456");
        // Two takers each take the task and hand in a proof containing a phone number. This gives
        // the publisher two pending reviews.
        String rid = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        String ok = take(good, rid);
        handIn(good, rid, "13900000001");
        String no = take(bad, rid);
        handIn(bad, rid, "13900000002");
        loginAs(pub);

        XuanShangDetailActivity d = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> ((TextView) d.findViewById(R.id.tv_task_shenhe_num)).getText().toString().equals("2"));
        tap(d.findViewById(R.id.btn_task_shenhen));
        WanChengPingZhengDetailActivity r = launch(WanChengPingZhengDetailActivity.class, nextStarted(d));
        // Reviews open on the first hand-in, which belongs to the user with UID 100002.
        waitFor(() -> text(r).contains("用户100002（UID：100002）"));
        assertTrue(text(r).contains("操作：收集截图") && lastStep(r).contains("13900000001"));
        tap(r.findViewById(R.id.tv_submit));
        // Approving moves the screen to the next pending proof, the one from user 100003.
        confirm();
        waitFor(() -> text(r).contains("用户100003（UID：100003）"));
        assertEquals("审核通过", lastToast());
        assertTrue(lastStep(r).contains("13900000002"));
        tap(r.findViewById(R.id.tv_cancle));
        // Rejecting needs a reason. An empty reason is refused locally with a toast, before any
        // request is made.
        tap(r.findViewById(R.id.submit_sh));
        assertEquals("请输入驳回原因", lastToast());
        type(r.findViewById(R.id.et_content_sh), "手机号不对");
        tap(r.findViewById(R.id.submit_sh));
        waitFor(() -> text(r).contains("没有新的审核任务了"));
        assertEquals("已驳回", lastToast());

        // An approved taking has state 3 and a rejected one has state 4. The approved taker is
        // paid 1.50 for the task.
        assertEquals("3", server.taking(ok).state);
        assertEquals("1.50", server.user(good).money.toPlainString());
        assertEquals("4", server.taking(no).state);
        XuanShangDetailActivity after = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> ((TextView) after.findViewById(R.id.tv_task_getnum)).getText().toString().equals("1"));
        assertEquals("8", ((TextView) after.findViewById(R.id.tv_task_lastnum)).getText().toString());
        assertEquals("1", ((TextView) after.findViewById(R.id.tv_task_failed_num)).getText().toString());
        tap(after.findViewById(R.id.btn_task_finish));
        WanChengPingZhengListActivity done = launch(WanChengPingZhengListActivity.class, nextStarted(after));
        waitFor(() -> text(done).contains("用户100002") && text(done).contains("已完成"));
        tap(after.findViewById(R.id.btn_task_failed));
        WanChengPingZhengListActivity failed = launch(WanChengPingZhengListActivity.class, nextStarted(after));
        waitFor(() -> text(failed).contains("用户100003") && text(failed).contains("未通过"));

        loginAs(bad);
        WoDeJieDanListActivity mine = launch(WoDeJieDanListActivity.class, null);
        waitFor(() -> text(mine).contains("手机号不对"));
        // The rejected taker sees the reason in their own list, and the task's button lets them
        // submit again.
        assertEquals("重新提交", button(openTask(rid)));
    }

    @Test
    public void reviewKeepsItsPlaceWhenALoadFails() throws Exception {
        String pub = newUser("13800000001", "123456");
        // Eleven takers hand in, one per loop pass, with phone numbers ending 12 to 22.
        String rid = publishTask(pub, "关注公众号", "1", "0", "11", SHOT_AND_INFO);
        List<String> jids = new ArrayList<>();
        for (int i = 12; i <= 22; i++) {
            String taker = newUser("138000000" + i, "123456");
            jids.add(take(taker, rid));
            handIn(taker, rid, "139000000" + i);
        }
        loginAs(pub);
        Intent review = new Intent().putExtra("id", rid).putExtra("state", "2");
        server.stop();
        WanChengPingZhengDetailActivity off = launch(WanChengPingZhengDetailActivity.class, review);
        // With the server stopped, the first proof list never loads and an internal-error toast is
        // shown.
        waitFor(() -> off.getString(R.string.internal_error).equals(lastToast()));
        tap(off.findViewById(R.id.tv_next)); // the list never came: nothing to step to

        restartServer();
        WanChengPingZhengDetailActivity r = launch(WanChengPingZhengDetailActivity.class, review);
        waitFor(() -> text(r).contains("用户100002（UID：100002）"));
        // Nine steps forward from the first proof reach the tenth, from user 100011.
        for (int i = 0; i < 9; i++) tap(r.findViewById(R.id.tv_next));
        assertTrue(text(r).contains("用户100011（UID：100011）"));
        // the next page fails: the tenth proof stays the one shown and reviewed
        server.stop();
        tap(r.findViewById(R.id.tv_next));
        // Waiting for the loading dialog to close confirms that the failed request has finished
        // before the server is restarted.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        restartServer();
        tap(r.findViewById(R.id.tv_submit));
        confirm();
        waitFor(() -> "审核通过".equals(lastToast()));
        // Only the tenth taking, index 9, moves to approved (3). The first, index 0, stays at 2,
        // which shows the approval went to the proof still on screen.
        assertEquals("3 2", server.taking(jids.get(9)).state + " " + server.taking(jids.get(0)).state);
    }

    @Test
    public void publishingChecksFieldsMinimumsFeeRatesAndTheBalance() throws Exception {
        String uid = newUser("13800000001", "123456");
        // Only 10 is put into the reward balance, which is too little for the task built below
        // until the member fee applies.
        server.call("zhifu", map("uid", uid, "type", "5", "money", "10"));
        loginAs(uid);
        ActivityController<FaBuRenWuActivity> c = Robolectric.buildActivity(FaBuRenWuActivity.class).setup();
        FaBuRenWuActivity f = c.get();
        waitFor(() -> text(f).contains("体验试玩") && f.tvHeji.getHint().toString().contains("%"));
        // Each refusal names the first missing field. The calls follow the form's check order:
        // category, device, time, repeat count, rules box, any step, then a picture-collecting
        // step.
        refused(f, "请选择任务分类");
        tap(find(f.rvClassid, "体验试玩"));
        refused(f, "请选择支持设备");
        tap(f.cbAll);
        type(f.etName, "星球大战手游");
        type(f.etNameDetail, "下载试玩到3级");
        type(f.etShuoming, "试玩到3级截图");
        refused(f, "请选择接单时间");
        tap(f.etJiedanTime);
        choose("6小时");
        tap(f.etShenheTime);
        choose("1小时");
        refused(f, "请选择做单次数");
        tap(f.cbOnly);
        type(f.etPrice, "0.50");
        type(f.etShuliang, "3");
        refused(f, "请勾选同意《发布规则》");
        tap(f.cbGuize);
        refused(f, "请添加任务步骤");
        addStep(f, R.id.tv_SRWZ, "打开下载页", "www.example.com/game");
        refused(f, "至少需要一个「收集截图」任务步骤");
        addStep(f, R.id.tv_SJXX, "填写游戏昵称", null);

        // Tapping the total checks the minimums on the spot. The later submit refuses with the
        // server-side wording and keeps the form open.
        tap(f.tvHeji);
        assertEquals("请输入最少1.00的单价", lastToast());
        submitRefused(f, "单价不能低于1.00元");
        type(f.etPrice, "1.00");
        tap(f.tvHeji);
        assertEquals("请输入最少5的数量", lastToast());
        submitRefused(f, "数量不能少于5单");
        type(f.etShuliang, "9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // 1.00 × 9 = 9.00, plus the 20% fee = 10.8, which is more than the 10.00 balance, so the
        // submit is refused and no task is stored.
        assertEquals("10.8", f.tvHeji.getText().toString());
        submitRefused(f, "悬赏余额不足，请先充值");
        assertTrue(server.tasks.isEmpty());
        c.pause().stop().destroy();

        // A `zhifu` of type 3 with 30.00 does not reach the reward balance: after publishing,
        // 10.00 − 9.90 leaves exactly 0.10. What it does change is the fee rate, which drops to
        // the member rate.
        server.call("zhifu", map("uid", uid, "type", "3", "money", "30.00"));
        FaBuRenWuActivity vip = launch(FaBuRenWuActivity.class, null);
        waitFor(() -> vip.tvHeji.getHint().toString().contains("%") && vip.etPrice.getHint().toString().equals("最低出价1.00元"));
        // The new form opens with the count and step entered on the destroyed one, so the draft
        // carries over between instances.
        assertEquals("9", vip.etShuliang.getText().toString());
        assertTrue(text(vip).contains("填写游戏昵称"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // At the member rate, 9.00 plus 10% = 9.9, which now fits the 10.00 balance. `jiedan` 6 is
        // the 6小时 choice.
        assertEquals("9.9", vip.tvHeji.getText().toString());
        tap(vip.cbGuize);
        tap(vip.tvSubmit);
        waitFor(vip::isFinishing);
        assertEquals("0.10", server.user(uid).xsmoney.toPlainString());
        assertEquals("6", server.tasks.get(0).jiedan);
    }

    @Test
    public void managingFollowsTaskStatesTakingsAndTheBalance() {
        String pub = newUser("13800000001", "123456");
        String taker = newUser("13800000002", "123456");
        String rid = publishSteps(pub, "关注公众号", SHOT_AND_INFO);
        // The taker takes the task but does not hand in yet. That pending taking is what blocks
        // take-down and editing after the pause.
        String jid = take(taker, rid);
        loginAs(pub);
        XuanShangDetailActivity d = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> text(d).contains("关注公众号"));
        tap(d.findViewById(R.id.btn_task_modify));
        // While the task is running, both modify and take-down are refused locally, before any
        // confirm dialog.
        assertEquals("请先暂停再修改！", lastToast());
        tap(d.findViewById(R.id.btn_task_xiajia));
        assertEquals("下架前请先暂停！", lastToast());
        tap(d.findViewById(R.id.btn_task_pause));
        confirm();
        waitFor(() -> d.findViewById(R.id.btn_task_shangjia).isShown());
        tap(d.findViewById(R.id.btn_task_xiajia));
        assertEquals("有待提交任务，暂时不能下架！", lastToast());
        tap(d.findViewById(R.id.btn_task_modify));
        assertEquals("有待提交任务，暂时不能修改！", lastToast());

        handIn(taker, rid, "13900000009");
        // After the hand-in is approved on the server, nothing is pending any more, so the paused
        // task can be changed.
        server.call("shenhetong", map("uid", pub, "jid", jid, "type", "1"));
        XuanShangDetailActivity paused = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        // The popups compute their amounts from the fee rate loaded into `fbFeiLvBean`. The test
        // reads that field by reflection to wait until it is set before opening one.
        waitFor(() -> ((TextView) paused.findViewById(R.id.tv_task_getnum)).getText().toString().equals("1")
                && ReflectionHelpers.getField(paused, "fbFeiLvBean") != null);
        tap(paused.findViewById(R.id.tv_add_price));
        waitFor(() -> popupShows(R.id.submit_add_price));
        // One of the ten units is done, so nine remain to be paid for.
        assertEquals("9", ((TextView) popupView(R.id.tv_current_num)).getText().toString());
        type(popupView(R.id.et_final_price), "2.00");
        // 9 × (2.00 − 1.50) = 4.50, plus the 20% fee = 5.4. The next entry, 1.20, is below the
        // current price and is refused locally.
        assertEquals("5.4", ((TextView) popupView(R.id.tv_money_add_price)).getText().toString());
        type(popupView(R.id.et_final_price), "1.20");
        tap(popupView(R.id.submit_add_price));
        assertEquals("调整后的价格必须大于原来价格", lastToast());
        tap(popupView(R.id.cancel_add_price));
        tap(paused.findViewById(R.id.tv_add_num));
        waitFor(() -> popupShows(R.id.submit_add_num));
        type(popupView(R.id.et_total_num), "8");
        tap(popupView(R.id.submit_add_num));
        assertEquals("调整后总数量必须大于当前悬赏数量", lastToast());
        // 600 units would cost far more than the balance, so the server refuses. The balance stays
        // at 982.00, as the assertion after cancel confirms.
        type(popupView(R.id.et_total_num), "600");
        tap(popupView(R.id.submit_add_num));
        waitFor(() -> lastToast().equals("悬赏余额不足，请先充值"));
        tap(popupView(R.id.cancel_add_num));
        assertEquals("982.00", server.user(pub).xsmoney.toPlainString());

        tap(paused.findViewById(R.id.btn_task_xiajia));
        confirm();
        waitFor(() -> lastToast().equals("任务已下架"));
        // Taking the task down refunds the nine remaining units: 9 × 1.50 = 13.50, plus the 20%
        // fee = 16.20. Then 982.00 + 16.20 = 998.20.
        assertEquals("998.20", server.user(pub).xsmoney.toPlainString());
        loginAs(newUser("13800000003", "123456"));
        RenWuDetailActivity gone = openTask(rid);
        tap(gone.findViewById(R.id.tv_submit));
        // A new user trying to take the removed task gets a server refusal.
        waitFor(() -> lastToast().equals("任务已暂停或已下架"));

        loginAs(pub);
        XuanShangGuanLiActivity list = launch(XuanShangGuanLiActivity.class, null);
        waitForFirstList(list);
        tap(list.findViewById(R.id.tv_YGC));
        waitFor(() -> text(list).contains("复制发布"));
        tap(find(list.getWindow().getDecorView(), "复制发布"));
        // 复制发布 starts the form for a result, prefilled from the removed task with its title and
        // price. Submitting it makes a second task and leaves the old one at state 5.
        FaBuRenWuActivity copy = launch(FaBuRenWuActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        waitFor(() -> copy.etNameDetail.getText().toString().equals("关注公众号") && copy.etPrice.getHint().toString().equals("最低出价0.50元"));
        tap(copy.cbGuize);
        tap(copy.tvSubmit);
        waitFor(copy::isFinishing);
        assertEquals("发布成功", lastToast());
        assertEquals(2, server.tasks.size());
        assertEquals("5", server.task(rid).state);
        // The copy charges a full ten units: 10 × 1.50 plus the 20% fee = 18.00. Then 998.20 −
        // 18.00 = 980.20.
        assertEquals("980.20", server.user(pub).xsmoney.toPlainString());
    }

    @Test
    public void addingBeforeTheTaskLoadedOpensNothing() {
        String uid = newUser("13800000001", "123456");
        String rid = publish(uid, "关注公众号", "1.00", "10");
        loginAs(uid);
        server.stop();
        XuanShangDetailActivity d = launch(XuanShangDetailActivity.class, new Intent().putExtra("id", rid));
        // The dialog is captured right after launch. With the server stopped, the detail load
        // fails, and the wait confirms that dialog has closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        tap(d.findViewById(R.id.tv_add_price));
        tap(d.findViewById(R.id.tv_add_num));
        // Without loaded task data, neither add button may open its popup.
        assertFalse(popupShows(R.id.submit_add_price) || popupShows(R.id.submit_add_num));
    }

    /**
     * Used for checks the form makes locally, so the toast is read at once without waiting.
     */
    private static void refused(FaBuRenWuActivity f, String msg) {
        tap(f.tvSubmit);
        assertEquals(msg, lastToast());
    }

    /**
     * Used for refusals that may need a server reply, so it waits for the toast and then checks
     * that the form has not closed.
     */
    private void submitRefused(FaBuRenWuActivity f, String msg) {
        tap(f.tvSubmit);
        waitFor(() -> lastToast().equals(msg));
        assertTrue(!f.isFinishing());
    }

    /** What the proof screen shows once scrolled to the last step. */
    private static String lastStep(WanChengPingZhengDetailActivity r) {
        RecyclerView rv = r.findViewById(R.id.rv_msg_list_list);
        // Scrolling to the last item makes the recycler lay out the final step, so its text is
        // included in what `text` collects.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        return text(r);
    }

    /** Adds a step through the 添加步骤 popup and its step dialog; picture steps pick a picture. */
    private void addStep(FaBuRenWuActivity f, int kind, String desc, String data) throws Exception {
        tap(f.llAddBuzhou);
        // `kind` is the id of the option in the 添加步骤 popup. It decides whether the step dialog
        // offers an image upload or a data field.
        tap(popupView(kind));
        TaskStepDialog d = dialog(TaskStepDialog.class);
        type(d.findViewById(R.id.task_step_desc), desc);
        if (d.findViewById(R.id.task_step_upload_image) != null) {
            pick(f, d.findViewById(R.id.task_step_upload_image));
            // Picking a picture fills the dialog's step data asynchronously, and submitting before
            // that would add a step without a picture.
            waitFor(() -> !d.getTaskStepData().isEmpty());
        } else if (data != null) {
            type(d.findViewById(R.id.task_step_data), data);
        }
        tap(d.findViewById(R.id.task_step_submit));
        // The dialog closes only when its submit is accepted, so a still-open dialog means the
        // step was refused.
        assertTrue(!d.isShowing());
    }
}
