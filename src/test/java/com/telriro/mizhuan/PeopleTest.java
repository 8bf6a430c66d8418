/*
 * Robolectric tests for the social side of the app against the same in-process server: the invite
 * link, this month's commission, friend lists, the promoter ranking, a user page with follow
 * toggles, feedback with an uploaded picture, the FAQ lists, the about screen, picture preview and
 * full screen, and first-run privacy consent. Tests seed invited users, published tasks and
 * approvals through JobTest helpers and server calls, then drive the screens and compare the
 * rendered text with the server's commissions, follows and feedback lists. Uploads and list loads
 * are asynchronous, so every check waits first; some tests stop and restart the server to exercise
 * failed loads. The helpers at the end play the picture picker and find the follow button, the FAQ
 * answer view and the privacy dialog.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telriro.mizhuan.Activity.AboutUsActivity;
import com.telriro.mizhuan.Activity.BenYueTiChengListActivity;
import com.telriro.mizhuan.Activity.ChangJianWTListActivity;
import com.telriro.mizhuan.Activity.FriendListActivity;
import com.telriro.mizhuan.Activity.HDImageViewActivity;
import com.telriro.mizhuan.Activity.LeiJiFriendListActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.TuiGuangActivity;
import com.telriro.mizhuan.Activity.TuiGuangPaiHangActivity;
import com.telriro.mizhuan.Activity.UserDetailActivity;
import com.telriro.mizhuan.Activity.YiJianFanKuiActivity;
import com.telriro.mizhuan.Utils.SpUtil;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.View.ImgDiaLog;
import com.telriro.mizhuan.View.UserPrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: promotion, friends, user page, feedback, FAQ, about, pictures, first-run consent. */
public class PeopleTest extends JobTest {

    @Test
    public void promotionShowsInvitesCommissionFriendsAndRanking() {
        String inviter = newUser("13800000031", "123456");
        String publisher = newUser("13800000032", "123456");
        // The friend is registered with the inviter, so their approved 2.00 task pays the inviter
        // a 0.20 commission, one tenth of the reward as the numbers here show.
        String friend = invited("13800000033", inviter);
        approved(friend, publish(publisher, "关注公众号", "2.00", "10"));
        loginAs(inviter);

        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_xiaoxi));
        tap(main.findViewById(R.id.LL_INVITE_SHARE));
        TuiGuangActivity tg = launch(TuiGuangActivity.class, nextStarted(main));
        // The invite link is the server's registration page with the inviter's uid as its query
        // value.
        String link = server.url() + "/index.php/index/index/register?uid=" + inviter;
        waitFor(() -> link.equals(text(tg, R.id.tv_lianjie)));
        assertEquals("0.20元 1人", text(tg, R.id.tv_bytc) + " " + text(tg, R.id.tv_ljhy));
        assertTrue(text(tg, R.id.tv_yaoqingshuoming).contains("提成"));
        tap(tg.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) tg.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing to WeChat goes through OnekeyShare, whose last shown title, url and image are
        // checked instead of a real share sheet.
        tap(tg.findViewById(R.id.ll_wx));
        Map<String, Object> shared = OnekeyShare.lastShown();
        assertTrue(String.valueOf(shared.get("title")).startsWith("悬赏任务，"));
        assertTrue(String.valueOf(shared.get("url")).endsWith("/index.php/index/index/register?uid=" + inviter));
        assertNotNull(shared.get("image"));

        tap(tg.findViewById(R.id.ll_bytc));
        Activity tc = launch(BenYueTiChengListActivity.class, nextStarted(tg));
        // The commission list names the friend and shows the +0.20 earned from that task.
        waitFor(() -> screenText(root(tc)).contains("好友用户100003完成任务提成\n"));
        assertTrue(screenText(root(tc)).contains("+0.20"));
        tap(tg.findViewById(R.id.ll_wdxj));
        Activity lj = launch(LeiJiFriendListActivity.class, nextStarted(tg));
        waitFor(() -> screenText(root(lj)).contains("用户100003"));
        tap(tg.findViewById(R.id.img_tgph));
        Activity ph = launch(TuiGuangPaiHangActivity.class, nextStarted(tg));
        // The top promoter sits in the middle slot 2 of the podium; with one invite and 0.20 the
        // inviter is first.
        waitFor(() -> "用户100001".equals(text(ph, R.id.tv_user2)));
        assertEquals("UID:100001 1 0.20", text(ph, R.id.tv_userid2) + " " + text(ph, R.id.tv_userds2) + " " + text(ph, R.id.tv_userjl2));

        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.ll_WDHY));
        Activity fl = launch(FriendListActivity.class, nextStarted(main));
        waitFor(() -> screenText(root(fl)).contains("用户100003"));
    }

    @Test
    public void userPageShowsTasksAndFollowToggles() {
        String publisher = newUser("13800000041", "123456");
        String viewer = newUser("13800000042", "123456");
        String fan = newUser("13800000043", "123456");
        String rid = publish(publisher, "下载试玩", "1.50", "10");
        // Fan and publisher follow each other, which fills the publisher's fans tab and following
        // tab.
        server.call("gzuser", map("uid", fan, "fuid", publisher));
        server.call("gzuser", map("uid", publisher, "fuid", fan));
        loginAs(viewer);

        RenWuDetailActivity task = launch(RenWuDetailActivity.class, new Intent().putExtra("id", rid));
        waitFor(() -> "下载试玩".equals(text(task, R.id.tv_title)));
        tap(task.findViewById(R.id.SimpleDraweeView));
        UserDetailActivity u = launch(UserDetailActivity.class, nextStarted(task));
        waitFor(() -> "UID:100001".equals(text(u, R.id.tv_user_id)) && screenText(root(u)).contains("下载试玩"));
        // The task count is 1, and the follow button starts unfollowed for this viewer.
        assertEquals("用户100001 1 关注我", text(u, R.id.tv_username) + " " + text(u, R.id.tv_frw) + " " + text(u, R.id.tv_gaunzhu_me));
        assertTrue(screenText(root(u)).contains("￥1.50"));

        tap(u.findViewById(R.id.tv_gaunzhu_me));
        waitFor(() -> "已关注".equals(text(u, R.id.tv_gaunzhu_me)));
        assertEquals("关注成功", lastToast());
        assertTrue(follows(viewer, publisher));

        tap(u.findViewById(R.id.ll_fensi));
        waitFor(() -> screenText(root(u)).contains("用户100003"));
        // The row button reflects the viewer's own relation to the fan, so it starts unfollowed
        // even though the publisher follows the fan.
        TextView toggle = button(u, "用户100003");
        assertEquals("关注", toggle.getText().toString());
        tap(toggle);
        waitFor(() -> "取消关注".equals(button(u, "用户100003").getText().toString()));
        assertTrue(follows(viewer, fan));
        tap(button(u, "用户100003"));
        waitFor(() -> "关注".equals(button(u, "用户100003").getText().toString()));
        assertFalse(follows(viewer, fan));

        tap(u.findViewById(R.id.ll_guanzhu));
        // The following tab lists the fan, but after the unfollow above none of its rows offers to
        // unfollow.
        waitFor(() -> screenText(root(u)).contains("用户100003") && !screenText(root(u)).contains("取消关注"));
        tap(u.findViewById(R.id.tv_gaunzhu_me));
        waitFor(() -> "关注我".equals(text(u, R.id.tv_gaunzhu_me)));
        assertEquals("已取消关注", lastToast());
        assertFalse(follows(viewer, publisher));
    }

    @Test
    public void feedbackWithPictureIsKept() throws Exception {
        String uid = newUser("13800000051", "123456");
        loginAs(uid);
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.ll_YJFK));
        YiJianFanKuiActivity fk = launch(YiJianFanKuiActivity.class, nextStarted(main));
        // An empty form is refused before anything is sent.
        tap(fk.findViewById(R.id.btn_submit));
        assertEquals("请留下您的宝贵意见！", lastToast());

        type(fk.findViewById(R.id.et_title), "提现问题");
        type(fk.findViewById(R.id.et_content), "提现多久到账？");
        type(fk.findViewById(R.id.et_tel), "13800000051");
        pickPicture(fk);
        tap(fk.findViewById(R.id.btn_submit));
        waitFor(fk::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // The stored feedback links the logged-in uid with the typed fields, and its picture path
        // points into the server's uploads.
        Model.Feedback f = server.feedback.get(0);
        assertEquals(uid + " 提现问题 提现多久到账？ 13800000051", f.uid + " " + f.title + " " + f.content + " " + f.telphone);
        assertTrue(f.pic, f.pic.startsWith("uploads/"));
    }

    @Test
    public void faqListsOpenAnswersAndAboutShowsVersion() {
        // No login is needed for the FAQ or about screens.
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.ll_CJWT));
        ChangJianWTListActivity faq = launch(ChangJianWTListActivity.class, nextStarted(main));
        RecyclerView common = faq.findViewById(R.id.rv_changjian), review = faq.findViewById(R.id.rv_shenhe);
        waitFor(() -> review.getAdapter() != null && screenText(root(faq)).contains("审核多久完成？"));
        // Three common questions and two review questions come from the server.
        assertEquals(3, common.getAdapter().getItemCount());
        assertEquals(2, review.getAdapter().getItemCount());
        TextView answer = answer(common, 1);
        assertEquals("发布者审核通过后，赏金立即进入您的余额。", answer.getText().toString());
        // Collapsed answers are cut to one line; tapping an item raises its answer to 99 lines.
        assertEquals(1, answer.getMaxLines());
        tap(common.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_item));
        assertEquals(99, answer(common, 1).getMaxLines());
        tap(common.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_item));
        // Opening item 0 collapses item 1, so at most one answer in the list is open.
        assertEquals("99 1", answer(common, 0).getMaxLines() + " " + answer(common, 1).getMaxLines());
        tap(common.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_item));
        assertEquals(1, answer(common, 0).getMaxLines());
        // The review list expands on its own, unaffected by the common list.
        tap(review.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_item));
        assertEquals(99, answer(review, 0).getMaxLines());

        tap(main.findViewById(R.id.ll_GYWM));
        AboutUsActivity about = launch(AboutUsActivity.class, nextStarted(main));
        assertEquals("悬赏任务 版本号：1.0", text(about, R.id.tv_app_name) + " " + text(about, R.id.tv_version));
    }

    @Test
    public void uploadedPictureShowsInPreviewAndFullScreen() throws Exception {
        loginAs(newUser("13800000061", "123456"));
        YiJianFanKuiActivity fk = launch(YiJianFanKuiActivity.class, null);
        pickPicture(fk);
        String path = "uploads/1.jpg"; // the first upload of a fresh server

        // Tapping an uploaded picture opens an ImgDiaLog preview that loads the bitmap and hides
        // its status text.
        tap(((RecyclerView) fk.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ImgDiaLog);
        ImageView img = d.findViewById(R.id.iv_img_dialog);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable);
        assertFalse(d.findViewById(R.id.tv_img_dialog_status).isShown());

        // The full-screen viewer loads the same upload by URL and stays open once it succeeds.
        HDImageViewActivity hd = launch(HDImageViewActivity.class, new Intent().putExtra("url", UrlUtils.getUploadImageUrl(path)));
        waitFor(() -> ((ImageView) hd.findViewById(R.id.photoview)).getDrawable() instanceof BitmapDrawable);
        assertFalse(hd.isFinishing());
    }

    @Test
    public void aPictureNotUploadedHasNoPreviewAndIsNotSent() throws Exception {
        String uid = newUser("13800000062", "123456");
        loginAs(uid);
        YiJianFanKuiActivity fk = launch(YiJianFanKuiActivity.class, null);
        RecyclerView grid = fk.findViewById(R.id.recycler);
        // With the server down the picked picture fails to upload and only the internal error
        // toast appears.
        server.stop();
        choosePicture(fk);
        waitFor(() -> fk.getString(R.string.internal_error).equals(lastToast()));
        tap(grid.findViewHolderForAdapterPosition(0).itemView); // not uploaded: no preview
        restartServer();
        // The failed picture is deleted once the server is back, freeing the first cell for a
        // successful upload.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));
        pickPicture(fk);
        // replaced by a picture whose upload fails: neither shown nor sent in its place
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));
        // The server is stopped again, so the next picture fails in the slot the good one left.
        server.stop();
        choosePicture(fk);
        waitFor(() -> fk.getString(R.string.internal_error).equals(lastToast()));
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ImgDiaLog);
        restartServer();
        type(fk.findViewById(R.id.et_content), "图片传不上去");
        tap(fk.findViewById(R.id.btn_submit));
        waitFor(fk::isFinishing);
        // The feedback is sent without a picture path, since the only picture left never uploaded.
        assertEquals("", server.feedback.get(0).pic);
    }

    @Test
    public void privacyDialogStaysUntilAgreedAndThenNeverReturns() {
        MainActivity main = launch(MainActivity.class, null);
        UserPrivacyDialog privacy = privacyDialog();
        assertTrue(privacy.isShowing());
        // Refusing keeps the dialog up and shows a notice that consent is required.
        tap(privacy.findViewById(R.id.btn_disagree_privacy));
        assertTrue(privacy.isShowing());
        assertTrue(screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你需要同意《隐私政策协议》方可使用本软件"));
        // Back is ignored too, so the app cannot be used without agreeing.
        privacy.onBackPressed();
        assertTrue(privacy.isShowing());

        tap(privacy.findViewById(R.id.btn_agree_privacy));
        assertFalse(privacy.isShowing());
        // Agreeing stores firstStartApp as "false" in SpUtil.
        assertEquals("false", SpUtil.get(main, "firstStartApp", ""));
        main.finish();
        launch(MainActivity.class, null);
        // The only privacy dialog found after relaunch is the old one, so no new one was shown.
        assertTrue(privacyDialog() == privacy);
    }

    // ---- rules

    @Test
    public void onlyThisMonthsCommissionAndRealInvitesCount() throws Exception {
        String inviter = newUser("13800000071", "123456");
        String publisher = newUser("13800000072", "123456");
        String friend = invited("13800000073", inviter);
        // One user invited by an unknown uid and one user with no inviter must not count for this
        // inviter.
        invited("13800000074", "999");
        newUser("13800000075", "123456");
        approved(friend, publish(publisher, "点赞", "2.00", "10"));
        // Moving the commission back 32 days, more than any month, puts it outside this month.
        server.commissions.get(0).addtime -= 32L * 86400000L;
        loginAs(inviter);

        TuiGuangActivity tg = launch(TuiGuangActivity.class, null);
        waitFor(() -> !text(tg, R.id.tv_lianjie).isEmpty());
        // This month's commission drops to 0.00 while the one real invite still counts.
        assertEquals("0.00元 1人", text(tg, R.id.tv_bytc) + " " + text(tg, R.id.tv_ljhy));
        BenYueTiChengListActivity tc = launch(BenYueTiChengListActivity.class, null);
        waitFor(() -> tc.findViewById(R.id.LL_empty).isShown());
        // The registration page behind the link must carry the inviter as the value of its pid
        // field; the \A delimiter reads the whole stream.
        try (Scanner page = new Scanner(new URL(text(tg, R.id.tv_lianjie)).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("name=\"pid\" value=\"" + inviter + "\""));
        }

        loginAs(publisher);
        // The publisher invited nobody, so both friend lists show their empty views.
        FriendListActivity none = launch(FriendListActivity.class, null);
        LeiJiFriendListActivity none2 = launch(LeiJiFriendListActivity.class, null);
        waitFor(() -> none.findViewById(R.id.LL_empty).isShown() && none2.findViewById(R.id.LL_empty).isShown());
    }

    @Test
    public void friendListPagesAndComesBackFromItsFirstPage() throws Exception {
        String inviter = newUser("13800000081", "123456");
        // Twelve invitees with numbers 13800000110 to 13800000121, two more than one page of ten.
        for (int i = 10; i < 22; i++) invited("138000001" + i, inviter);
        loginAs(inviter);
        ActivityController<FriendListActivity> c = Robolectric.buildActivity(FriendListActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_msg_list_list);
        waitFor(() -> rows(rv) == 10);
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);
        // Restarting reloads from the first page, so the list drops back to ten rows.
        c.pause().stop().restart().start().resume();
        waitFor(() -> rows(rv) == 10);

        // 累计好友: the next page fails, and scrolling down again loads that page
        LeiJiFriendListActivity lj = launch(LeiJiFriendListActivity.class, null);
        RecyclerView all = lj.findViewById(R.id.rv_msg_list_list);
        waitFor(() -> rows(all) == 10);
        // The next page is requested while the server is down and fails with the internal error
        // toast.
        server.stop();
        scrollToEnd(all);
        waitFor(() -> lj.getString(R.string.internal_error).equals(lastToast()));
        restartServer();
        // Scrolling back up and down again retries the failed page, which now brings the last two
        // rows.
        all.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(all);
        waitFor(() -> rows(all) == 12);
    }

    @Test
    public void rankingOrdersPromotersByInvitesThenCommission() {
        String a = newUser("13900000001", "123456"), b = newUser("13900000002", "123456");
        String c = newUser("13900000003", "123456"), d = newUser("13900000004", "123456");
        // Users a, b, c and d become UIDs 100001 to 100004; invites are b 2, a 2, c 1 and d 3.
        String friendOfB = invited("13910000000", b);
        invited("13910000001", b);
        invited("13910000002", a);
        invited("13910000003", a);
        invited("13910000004", c);
        for (int i = 5; i < 8; i++) invited("1391000000" + i, d);
        // Approving b's friend's task pays b 0.20, which breaks the tie between a and b at two
        // invites.
        approved(friendOfB, publish(a, "试玩", "2.00", "10"));

        TuiGuangPaiHangActivity ph = launch(TuiGuangPaiHangActivity.class, null);
        waitFor(() -> !text(ph, R.id.tv_user2).isEmpty() && screenText(root(ph)).contains("奖"));
        // d leads with 3 in slot 2, b is second in slot 1 with 0.20 and a third in slot 3 with
        // 0.00; c follows in the list as fourth.
        assertEquals("用户100004 3|用户100002 2 0.20|用户100001 2 0.00", text(ph, R.id.tv_user2) + " " + text(ph, R.id.tv_userds2) + "|"
                + text(ph, R.id.tv_user1) + " " + text(ph, R.id.tv_userds1) + " " + text(ph, R.id.tv_userjl1) + "|"
                + text(ph, R.id.tv_user3) + " " + text(ph, R.id.tv_userds3) + " " + text(ph, R.id.tv_userjl3));
        assertTrue(screenText(root(ph)).contains("4\n用户100003\nUID:100003\n"));
    }

    @Test
    public void rankingWhoseLoadFailsClosesTheLoadingDialog() {
        server.stop();
        launch(TuiGuangPaiHangActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("服务器开小差了，请稍后再试", lastToast());
    }

    @Test
    public void followNeedsLoginAndAnotherUserAndTheUserPageHidesPausedTasks() {
        String publisher = newUser("13800000081", "123456");
        publish(publisher, "进行中任务", "1.00", "10");
        // The second task is paused through zanting with type "1".
        server.call("zanting", map("uid", publisher, "rid", publish(publisher, "暂停的任务", "1.00", "10"), "type", "1"));
        UserDetailActivity out = launch(UserDetailActivity.class, new Intent().putExtra("id", publisher));
        // The task count of 2 still includes the paused task, which the list leaves out.
        waitFor(() -> screenText(root(out)).contains("进行中任务") && "2".equals(text(out, R.id.tv_frw)));
        assertFalse(screenText(root(out)).contains("暂停的任务"));
        // A logged-out visitor is refused before any request.
        tap(out.findViewById(R.id.tv_gaunzhu_me));
        assertEquals("未登录，不允许关注", lastToast());

        loginAs(publisher);
        UserDetailActivity own = launch(UserDetailActivity.class, new Intent().putExtra("id", publisher));
        waitFor(() -> "UID:100001".equals(text(own, R.id.tv_user_id)));
        // Following yourself is refused, the button is unchanged and the server has no follow.
        tap(own.findViewById(R.id.tv_gaunzhu_me));
        waitFor(() -> "不能关注自己".equals(lastToast()));
        assertEquals("关注我", text(own, R.id.tv_gaunzhu_me));
        assertTrue(server.follows.isEmpty());
    }

    @Test
    public void feedbackRefusesBlankTextAndKeepsOneWithoutPicture() {
        String uid = newUser("13800000091", "123456");
        loginAs(uid);
        YiJianFanKuiActivity fk = launch(YiJianFanKuiActivity.class, null);
        // Whitespace-only content counts as blank.
        type(fk.findViewById(R.id.et_content), "   ");
        tap(fk.findViewById(R.id.btn_submit));
        assertEquals("请留下您的宝贵意见！", lastToast());
        assertTrue(server.feedback.isEmpty());
        type(fk.findViewById(R.id.et_content), "希望增加夜间模式");
        tap(fk.findViewById(R.id.btn_submit));
        waitFor(fk::isFinishing);
        // Feedback without a picture is stored with an empty pic field.
        assertEquals("希望增加夜间模式|", server.feedback.get(0).content + "|" + server.feedback.get(0).pic);
    }

    @Test
    public void aMissingPictureFailsPlainly() {
        loginAs(newUser("13800000092", "123456"));
        String missing = UrlUtils.getUploadImageUrl("uploads/404.jpg");
        YiJianFanKuiActivity fk = launch(YiJianFanKuiActivity.class, null);
        // Previewing a missing upload shows the failure text in the dialog, and tapping its frame
        // closes it.
        fk.previewPicture(missing);
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> "加载失败".equals(((TextView) d.findViewById(R.id.tv_img_dialog_status)).getText().toString()));
        tap(d.findViewById(R.id.fl_img_dialog));
        assertFalse(d.isShowing());

        HDImageViewActivity hd = launch(HDImageViewActivity.class, new Intent().putExtra("url", missing));
        // The full-screen viewer closes itself with a failure toast when the picture is missing.
        waitFor(hd::isFinishing);
        assertEquals("图片加载失败", lastToast());
    }

    // ---- helpers

    // plays the picker: the user picks one picture in the add cell; waits out the upload's loading dialog
    private void pickPicture(YiJianFanKuiActivity fk) throws Exception {
        choosePicture(fk);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Choosing a picture starts the upload at once, so its loading dialog must already be
        // showing.
        assertTrue(loading != null && loading.isShowing());
        waitFor(() -> ShadowToast.showedToast("上传成功"));
        assertFalse(loading.isShowing());
    }

    /**
     * Taps the first cell of the grid, the add cell while the grid holds no picture, and returns a
     * picked image to the request the tap started.
     */
    private void choosePicture(YiJianFanKuiActivity fk) throws Exception {
        Thread.sleep(800); // the picker ignores an open within 800 ms of the last one
        RecyclerView grid = fk.findViewById(R.id.recycler);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent picker = shadowOf(fk).getNextStartedActivityForResult().intent;
        shadowOf(fk).receiveResult(picker, Activity.RESULT_OK, pickedImage());
    }

    private boolean follows(String uid, String fuid) {
        // Scans the server's follows for one from uid to fuid.
        for (Model.Follow f : server.follows) if (f.uid.equals(uid) && f.fuid.equals(fuid)) return true;
        return false;
    }

    // the follow button in the list row of name
    private static TextView button(Activity a, String name) {
        // Only rows currently attached to rv_renwu are searched; a missing name fails the test
        // with AssertionError.
        RecyclerView rv = a.findViewById(R.id.rv_renwu);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row.findViewById(R.id.btn_guanzhu);
        }
        throw new AssertionError("no row " + name);
    }

    private static TextView answer(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content);
    }

    private static UserPrivacyDialog privacyDialog() {
        UserPrivacyDialog found = null;
        // Keeps the last privacy dialog among those shown, or null when none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UserPrivacyDialog) found = (UserPrivacyDialog) d;
        return found;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
