/*
 * Robolectric tests that drive the app's money screens against the in-process server from JobTest:
 * the me tab, profile editing, payee account, membership purchase, payments, withdrawals, money
 * records and deposit refund. Each test creates users on the server, seeds money through server
 * calls such as zhifu, move and alipay, then logs in, launches activities, taps views and waits
 * for the asynchronous results. Each test checks both the rendered text and the Model.User fields
 * on the server. Billing's paid flag and ShareSDK's WeChat account are static switches that tests
 * set and resetStandIns clears. The helpers at the end play the image picker, open a records list
 * and match one record row in flattened screen text.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.telriro.mizhuan.Activity.BZJTuiKuanActivity;
import com.telriro.mizhuan.Activity.GouMaiHYActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.MyMessageActivity;
import com.telriro.mizhuan.Activity.PayActivity;
import com.telriro.mizhuan.Activity.ShouKuanZhangHuActivity;
import com.telriro.mizhuan.Activity.TiXianActivity;
import com.telriro.mizhuan.Activity.TiXianJiLuListActivity;
import com.telriro.mizhuan.Activity.XuanShangGuanLiActivity;
import com.luck.picture.lib.PictureSelector;
import com.telriro.mizhuan.Utils.UrlUtils;
import com.telriro.mizhuan.View.CommomDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;

import billing.Billing;
import cn.sharesdk.framework.ShareSDK;
import stubserver.Model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: the me tab, profile, payee account, membership and payments, withdrawals, records, deposit refund. */
public class MoneyTest extends JobTest {

    /**
     * Both switches are static, so without this reset a test that expects an unpaid attempt or no
     * WeChat login would inherit the previous test's settings.
     */
    @After
    public void resetStandIns() {
        Billing.setPaid(false);
        ShareSDK.setWechatAccount(null, null, null, null);
    }

    @Test
    public void meTabShowsProfileMoneyAndService() {
        // The first user a test creates is shown as UID 100001, as the assertions below expect;
        // later users count up from there.
        String uid = newUser("13800000011", "123456");
        // Payment type "2" credits the deposit and type "3" with 30.00 buys the month card, so the
        // tab should show a ￥50.00 deposit plus the VIP expiry and badge.
        server.call("zhifu", map("uid", uid, "type", "2", "money", "50"));
        server.call("zhifu", map("uid", uid, "type", "3", "money", "30.00"));
        // Credits 12.5 to the ordinary balance under an income label; the tab renders it with two
        // decimals as ￥12.50.
        server.move(server.user(uid), "1", new BigDecimal("12.5"), "做任务赏金收入", "1", "1");
        loginAs(uid);

        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        View me = main.findViewById(R.id.fl_content);
        // The tab's content fills in after it opens, so the test waits until both the service
        // phone and the UID are on screen before reading the text once.
        waitFor(() -> screenText(me).contains("400-800-1234") && screenText(me).contains("UID：100001"));
        String s = screenText(me);
        assertTrue(s, s.contains("用户100001") && s.contains("VIP到期时间：") && s.contains("￥50.00") && s.contains("￥12.50")
                && s.contains("客服小米：800001") && s.contains("工作时间："));
        // The member icon comes from the month card and the deposit badge from the 50 deposit
        // seeded above.
        assertTrue(main.findViewById(R.id.iv_super_member_icon).isShown());
        assertTrue(main.findViewById(R.id.tv_isbao).isShown());
    }

    @Test
    public void loggedOutMeTabOffersLogin() {
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        // Without a login the username slot shows a login prompt, and both the header and the
        // balance-withdraw link must start LoginActivity instead of their own screens.
        assertEquals("点击登录", text(main, R.id.tv_username));
        tap(main.findViewById(R.id.rl_head));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(main.findViewById(R.id.tv_yue_tx));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void editProfileSavesAndMeTabShowsIt() throws Exception {
        String uid = newUser("13800000012", "123456");
        loginAs(uid);
        MyMessageActivity a = launch(MyMessageActivity.class, null);
        waitFor(() -> "13800000012".equals(text(a, R.id.tv_mobile)));

        // Picks an 8x8 picture; the upload is asynchronous, so the test waits until the server
        // holds a non-empty headpic.
        pickAvatar(a, 8);
        waitFor(() -> !server.user(uid).headpic.isEmpty());

        // An empty nickname is refused with a toast while the dialog stays open, which is why
        // typeAndConfirm can retype into the same latest dialog.
        inputDialog(a.findViewById(R.id.r_change_name), "");
        assertEquals("请输入昵称", lastToast());
        typeAndConfirm("小米");
        inputDialog(a.findViewById(R.id.tv_alipay_name), "张三");
        inputDialog(a.findViewById(R.id.tv_alipay_account), "zhangsan@alipay.example");
        // Sets the account that the next WeChat bind returns; binding then reveals the WeChat info
        // panel.
        ShareSDK.setWechatAccount("wx-open-1", "wx-union-1", "微信小米", "http://img.example/wx.png");
        tap(a.findViewById(R.id.tv_bangding));
        waitFor(() -> a.findViewById(R.id.ll_weixin_info).isShown());
        // A single save sends the nickname, payee name, payee account and WeChat binding together.
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> "保存成功".equals(lastToast()));
        Model.User u = server.user(uid);
        // Joining the five fields into one string makes a failure show every saved value at once.
        assertEquals("小米|张三|zhangsan@alipay.example|wx-union-1|微信小米", u.username + "|" + u.truename + "|" + u.alipay + "|" + u.unionid + "|" + u.wxname);

        // A fresh MainActivity must pick up the saved nickname from the server, not from the edit
        // screen.
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        waitFor(() -> "小米".equals(text(main, R.id.tv_username)));
    }

    @Test
    public void payeeAccountFromWithdrawScreen() {
        String uid = newUser("13800000013", "123456");
        loginAs(uid);
        // Built through a controller so the screen can be run through a stop and restart later and
        // reload the account.
        ActivityController<TiXianActivity> tx = Robolectric.buildActivity(TiXianActivity.class).setup();
        waitFor(() -> "未设置".equals(text(tx.get(), R.id.tv_account)));
        tap(tx.get().findViewById(R.id.ll_account));
        ShouKuanZhangHuActivity sk = launch(ShouKuanZhangHuActivity.class, nextStarted(tx.get()));
        // The loading dialog is captured right after launch, before any later dialog becomes the
        // latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        type(sk.findViewById(R.id.et_name), "李四");
        type(sk.findViewById(R.id.et_zfb), "13800000013");
        tap(sk.findViewById(R.id.btn_submit));
        // A name and an account alone are refused; the payee screen also needs a bound WeChat
        // account before it saves.
        assertEquals("请绑定微信账户", lastToast());

        ShareSDK.setWechatAccount("wx-open-2", "wx-union-2", "微信李四", "http://img.example/ls.png");
        tap(sk.findViewById(R.id.tv_bangding));
        waitFor(() -> "微信李四".equals(text(sk, R.id.tv_wx_name)));
        tap(sk.findViewById(R.id.btn_submit));
        waitFor(() -> "保存成功".equals(lastToast()));
        assertEquals("李四 13800000013 wx-union-2", server.user(uid).truename + " " + server.user(uid).alipay + " " + server.user(uid).unionid);

        // Pausing and restarting the withdraw screen makes it fetch the payee account again, so it
        // now shows the name and account saved on the other screen.
        tx.pause().stop().restart().start().resume();
        waitFor(() -> "李四 13800000013".equals(text(tx.get(), R.id.tv_account)));
    }

    @Test
    public void membershipPlansAndPayingForMonthCard() {
        String uid = newUser("13800000014", "123456");
        loginAs(uid);
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.ll_KTHY));
        GouMaiHYActivity hy = launch(GouMaiHYActivity.class, nextStarted(main));
        // The plan prices load asynchronously; the month card text is the signal that the whole
        // table has arrived.
        waitFor(() -> "月卡：30.00元".equals(text(hy, R.id.tv_yueka)));
        assertEquals("年卡：298.00元", text(hy, R.id.tv_nianka));
        // Eight comparison cells are joined into one string so a single assertion checks the whole
        // table.
        assertEquals("20.0%|10.0%|1.00|0.60|2.00|1.20|不限|不限", text(hy, R.id.tv_pt_fwf) + "|" + text(hy, R.id.tv_hy_fwf) + "|"
                + text(hy, R.id.tv_pt_zd) + "|" + text(hy, R.id.tv_hy_zd) + "|" + text(hy, R.id.tv_pt_tj) + "|" + text(hy, R.id.tv_hy_tj)
                + "|" + text(hy, R.id.tv_pt_fbs) + "|" + text(hy, R.id.tv_hy_fbs));

        tap(hy.findViewById(R.id.tv_kt_yueka));
        PayActivity pay = launch(PayActivity.class, nextStarted(hy));
        assertEquals("￥30.00", text(pay, R.id.tv_money));
        // The first attempt runs with Billing unpaid, so it must toast that payment did not finish
        // and leave the user without VIP.
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("支付未完成", lastToast());
        assertFalse(server.vip(server.user(uid)));

        // Once Billing reports paid, the same button completes the payment, closes PayActivity and
        // grants VIP on the server.
        Billing.setPaid(true);
        tap(pay.findViewById(R.id.btn_pay));
        waitFor(pay::isFinishing);
        assertEquals("会员开通成功", lastToast());
        assertTrue(server.vip(server.user(uid)));
    }

    @Test
    public void withdrawBalanceThenRecordsShowIt() {
        String uid = newUser("13800000015", "123456");
        // Sets the payee name and account directly on the server, so the withdraw screen shows
        // them without any editing.
        server.call("alipay", map("uid", uid, "truename", "王五", "alipay", "ww@alipay.example"));
        server.move(server.user(uid), "1", new BigDecimal("50"), "做任务赏金收入", "1", "1");
        loginAs(uid);
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.tv_yue_tx));
        TiXianActivity tx = launch(TiXianActivity.class, nextStarted(main));
        waitFor(() -> "￥50.00".equals(text(tx, R.id.tv_ketixian)));
        assertEquals("王五 ww@alipay.example", text(tx, R.id.tv_account));

        // 50.01 exceeds the 50.00 balance by one cent and must be refused before any request is
        // made.
        type(tx.findViewById(R.id.et_money), "50.01");
        tap(tx.findViewById(R.id.btn_submit));
        assertEquals("超出可提现金额", lastToast());
        type(tx.findViewById(R.id.et_money), "20");
        tap(tx.findViewById(R.id.btn_submit));
        // The accepted 20 is deducted at once: 50 - 20 leaves ￥30.00 available while the request
        // is still pending.
        waitFor(() -> "￥30.00".equals(text(tx, R.id.tv_ketixian)));
        assertEquals("提现申请已提交", lastToast());
        // compareTo is used because BigDecimal.equals also compares scale, so 30 and 30.00 would
        // not be equal.
        assertEquals(0, server.user(uid).money.compareTo(new BigDecimal("30")));

        tap(main.findViewById(R.id.tv_tx_mx));
        TiXianJiLuListActivity log = launch(TiXianJiLuListActivity.class, nextStarted(main));
        waitFor(() -> screenText(log.getWindow().getDecorView()).contains("-20.00"));
        String s = screenText(log.getWindow().getDecorView());
        // The withdrawal row reads -20.00, pending, balance after 30.00; the earlier income row
        // reads 50.00, credited, balance after 50.00.
        assertTrue(s, row(s, "提现", "-20.00", "申请中", "30.00") && row(s, "做任务赏金收入", "50.00", "已入账", "50.00"));
    }

    @Test
    public void depositRefundGoesToBalanceAndRecords() {
        String uid = newUser("13800000016", "123456");
        // A 100 deposit through payment type "2" is the only money the user has.
        server.call("zhifu", map("uid", uid, "type", "2", "money", "100"));
        loginAs(uid);
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_me));
        tap(main.findViewById(R.id.tv_bzj_tk));
        BZJTuiKuanActivity b = launch(BZJTuiKuanActivity.class, nextStarted(main));
        waitFor(() -> "￥100.00".equals(text(b, R.id.tv_bzj)));
        // The refund button opens a confirmation dialog; only its submit button performs the
        // refund.
        tap(b.findViewById(R.id.btn_tuikuan));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitFor(() -> "￥0.00".equals(text(b, R.id.tv_bzj)));
        assertEquals("保证金已退还到余额", lastToast());
        // The refunded 100 moves from the deposit into the ordinary balance, which started at
        // zero.
        assertEquals(0, server.user(uid).money.compareTo(new BigDecimal("100")));

        // Balance records open with type "1" and must list the refund with 100.00 after it.
        String balance = records(main, R.id.tv_yue_mx, "1");
        assertTrue(balance, row(balance, "保证金退款", "100.00", "申请成功", "100.00"));
        // Deposit records are the same list activity opened with type "3"; the deposit leaves as
        // -100.00.
        TiXianJiLuListActivity deposit = launch(TiXianJiLuListActivity.class, new Intent().putExtra("type", "3"));
        waitFor(() -> screenText(deposit.getWindow().getDecorView()).contains("-100.00"));
        assertTrue(screenText(deposit.getWindow().getDecorView()).contains("保证金明细"));
    }

    // ---- rules

    @Test
    public void paymentsCheckTheAmountAndCreditOnlyWhenPaid() {
        String uid = newUser("13800000021", "123456");
        loginAs(uid);
        // A controller again, so the screen can be cycled at the end and reload both balances.
        ActivityController<XuanShangGuanLiActivity> xs = Robolectric.buildActivity(XuanShangGuanLiActivity.class).setup();
        waitFor(() -> "UID：100001".equals(text(xs.get(), R.id.tv_user_id)));
        tap(xs.get().findViewById(R.id.tv_bzj_cz));
        PayActivity deposit = launch(PayActivity.class, nextStarted(xs.get()));
        assertEquals("缴纳保证金", text(deposit, R.id.tv_subject));
        // Empty, zero, negative, non-numeric and three-decimal amounts must each give the same
        // toast; the bad value is the assertion message so a failure names it.
        for (String bad : new String[]{"", "0", "-5", "abc", "0.001"}) {
            type(deposit.findViewById(R.id.et_money), bad);
            tap(deposit.findViewById(R.id.btn_pay));
            assertEquals(bad, "请输入正确的金额", lastToast());
        }
        // A valid amount with Billing unpaid must not write any money log on the server.
        type(deposit.findViewById(R.id.et_money), "20");
        tap(deposit.findViewById(R.id.btn_pay));
        assertEquals("支付未完成", lastToast());
        assertTrue(server.moneyLogs.isEmpty());

        Billing.setPaid(true);
        tap(deposit.findViewById(R.id.btn_pay));
        waitFor(deposit::isFinishing);
        assertEquals("保证金缴纳成功", lastToast());
        // The reward balance top-up uses the same PayActivity with another subject and credits
        // xsmoney, not the deposit or the balance.
        tap(xs.get().findViewById(R.id.tv_yue_mx));
        PayActivity reward = launch(PayActivity.class, nextStarted(xs.get()));
        assertEquals("悬赏余额充值", text(reward, R.id.tv_subject));
        type(reward.findViewById(R.id.et_money), "15.5");
        tap(reward.findViewById(R.id.btn_pay));
        waitFor(reward::isFinishing);
        // The card payments are launched directly with a type and a preset amount, so no amount is
        // typed.
        PayActivity year = launch(PayActivity.class, new Intent().putExtra("type", "4").putExtra("money", "298.00"));
        tap(year.findViewById(R.id.btn_pay));
        waitFor(year::isFinishing);
        PayActivity month = launch(PayActivity.class, new Intent().putExtra("type", "3").putExtra("money", "30.00"));
        tap(month.findViewById(R.id.btn_pay));
        waitFor(month::isFinishing);

        Model.User u = server.user(uid);
        // setScale(2) renders each value with two decimals; the ordinary balance stays 0.00
        // because none of these payments credit it.
        assertEquals("20.00 15.50 0.00", u.baozheng.setScale(2) + " " + u.xsmoney.setScale(2) + " " + u.money.setScale(2));
        // The year card adds 365 days and the month card 30 on top, so expiry lies about 395 days
        // ahead; rounding absorbs the time the test itself has spent.
        assertEquals(30 + 365, Math.round((u.hyendtime - System.currentTimeMillis()) / 86400000.0));
        // After restarting, the screen must show the new deposit and reward balance and both the
        // deposit badge and the VIP badge.
        xs.pause().stop().restart().start().resume();
        waitFor(() -> "￥20.00".equals(text(xs.get(), R.id.tv_bzj)) && "￥15.50".equals(text(xs.get(), R.id.tv_yue)));
        assertTrue(xs.get().findViewById(R.id.tv_isbao).isShown() && xs.get().findViewById(R.id.tv_user_vip).isShown());
    }

    @Test
    public void withdrawChecksAmountAccountAndWhichBalance() {
        String uid = newUser("13800000022", "123456");
        // Puts 10 in the ordinary balance; the payment of type "5" below puts 40 in the reward
        // balance.
        server.move(server.user(uid), "1", new BigDecimal("10"), "做任务赏金收入", "1", "1");
        server.call("zhifu", map("uid", uid, "type", "5", "money", "40"));
        loginAs(uid);
        // txtype "1" opens the ordinary-balance withdrawal, so ￥10.00 is available, not the 40.
        TiXianActivity tx = launch(TiXianActivity.class, new Intent().putExtra("txtype", "1"));
        waitFor(() -> "￥10.00".equals(text(tx, R.id.tv_ketixian)));
        // An empty amount has its own toast, distinct from the one for malformed amounts checked
        // next.
        tap(tx.findViewById(R.id.btn_submit));
        assertEquals("请输入提现金额", lastToast());
        for (String bad : new String[]{"0", "abc", "0.001"}) {
            type(tx.findViewById(R.id.et_money), bad);
            tap(tx.findViewById(R.id.btn_submit));
            assertEquals(bad, "请输入正确的金额", lastToast());
        }
        // The withdraw-all link fills in the whole available amount, formatted as 10.00.
        tap(tx.findViewById(R.id.tv_all));
        assertEquals("10.00", text(tx, R.id.et_money));
        // Without a payee account the request is refused and the balance stays at exactly 10.
        tap(tx.findViewById(R.id.btn_submit));
        waitFor(() -> "请先设置收款账户".equals(lastToast()));
        assertEquals(0, server.user(uid).money.compareTo(BigDecimal.TEN));

        server.call("alipay", map("uid", uid, "truename", "赵六", "alipay", "zl@alipay.example"));
        XuanShangGuanLiActivity xs = launch(XuanShangGuanLiActivity.class, null);
        // Reaching withdrawal from the reward management screen opens it for the reward balance,
        // shown as ￥40.00 under its own title.
        tap(xs.findViewById(R.id.tv_yue_tx));
        TiXianActivity reward = launch(TiXianActivity.class, nextStarted(xs));
        assertEquals("悬赏余额提现", text(reward, R.id.tv_title));
        waitFor(() -> "￥40.00".equals(text(reward, R.id.tv_ketixian)));
        type(reward.findViewById(R.id.et_money), "40.01");
        tap(reward.findViewById(R.id.btn_submit));
        assertEquals("超出可提现金额", lastToast());
        // Withdrawing 15 takes it only from the reward balance: 40 - 15 = 25, while the ordinary
        // balance stays 10.
        type(reward.findViewById(R.id.et_money), "15");
        tap(reward.findViewById(R.id.btn_submit));
        waitFor(() -> "￥25.00".equals(text(reward, R.id.tv_ketixian)));
        assertEquals("25.00 10.00", server.user(uid).xsmoney.setScale(2) + " " + server.user(uid).money.setScale(2));

        // The newest money log is this withdrawal; rejecting it with a reason should return the
        // money.
        Model.MoneyLog w = server.moneyLogs.get(server.moneyLogs.size() - 1);
        server.handleTixian(w.id, false, "账户信息有误");
        String s = records(xs, R.id.tv_yue, "2");
        // Reward records open with type "2": the refund +15.00 brings the balance back to 40.00,
        // the withdrawal -15.00 shows the rejection reason as its status with 25.00 after, and the
        // 40.00 top-up stays.
        assertTrue(s, row(s, "提现退回", "15.00", "申请成功", "40.00") && row(s, "提现", "-15.00", "账户信息有误", "25.00")
                && row(s, "悬赏余额充值", "40.00", "申请成功", "40.00"));
    }

    @Test
    public void depositRefundNeedsADepositAndConfirmation() {
        String uid = newUser("13800000023", "123456");
        loginAs(uid);
        BZJTuiKuanActivity none = launch(BZJTuiKuanActivity.class, null);
        waitFor(() -> "￥0.00".equals(text(none, R.id.tv_bzj)));
        // With no deposit the button only toasts; the check below proves no confirmation dialog
        // was opened.
        tap(none.findViewById(R.id.btn_tuikuan));
        assertEquals("暂无可退保证金", lastToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommomDialog);

        server.call("zhifu", map("uid", uid, "type", "2", "money", "8"));
        BZJTuiKuanActivity b = launch(BZJTuiKuanActivity.class, null);
        waitFor(() -> "￥8.00".equals(text(b, R.id.tv_bzj)));
        tap(b.findViewById(R.id.btn_tuikuan));
        // Cancelling the confirmation must leave both the 8.00 deposit and the zero balance
        // untouched.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // Running the main looper lets any queued work finish, so a refund wrongly started by
        // cancel would show in the check below.
        ShadowLooper.idleMainLooper();
        assertEquals("8.00 0.00", server.user(uid).baozheng.setScale(2) + " " + server.user(uid).money.setScale(2));
    }

    @Test
    public void profileAndPayeeRefuseBadInputAndAWechatOfAnotherAccount() {
        String other = newUser("13800000024", "123456");
        // Binds this WeChat identity to another user first, so binding it to the logged-in user
        // must be refused.
        server.call("upuserinfo", map("uid", other, "openid", "wx-open-9", "unionid", "wx-union-9", "wxname", "别人"));
        String uid = newUser("13800000025", "123456");
        loginAs(uid);
        MyMessageActivity a = launch(MyMessageActivity.class, null);
        waitFor(() -> "13800000025".equals(text(a, R.id.tv_mobile)));
        // A 13-character nickname is refused as too long, and the dialog stays open for another
        // try.
        inputDialog(a.findViewById(R.id.r_change_name), "一二三四五六七八九十一二三");
        assertEquals("用户名过长", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        inputDialog(a.findViewById(R.id.tv_alipay_name), "");
        assertEquals("请输入支付宝姓名", lastToast());
        // Closes the payee name dialog that is still open after its empty input was refused.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));

        // No WeChat account is set after the reset, so the bind does nothing and the bind button
        // stays visible.
        tap(a.findViewById(R.id.tv_bangding));
        ShadowLooper.idleMainLooper();
        assertTrue(a.findViewById(R.id.tv_bangding).isShown());
        ShareSDK.setWechatAccount("wx-open-9", "wx-union-9", "别人", "");
        tap(a.findViewById(R.id.tv_bangding));
        waitFor(() -> "该微信已与其他账户绑定".equals(lastToast()));
        assertTrue(a.findViewById(R.id.tv_bangding).isShown());

        // The payee screen checks its fields in order: name first, then the payee account.
        ShouKuanZhangHuActivity sk = launch(ShouKuanZhangHuActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        tap(sk.findViewById(R.id.btn_submit));
        assertEquals("请输入真实姓名", lastToast());
        type(sk.findViewById(R.id.et_name), "孙七");
        tap(sk.findViewById(R.id.btn_submit));
        assertEquals("请输入支付宝账号", lastToast());
        type(sk.findViewById(R.id.et_zfb), "sq@alipay.example");
        // Binding here shows the other account's WeChat name, but the save is refused, so the
        // server keeps empty payee account and unionid strings.
        tap(sk.findViewById(R.id.tv_bangding));
        waitFor(() -> "别人".equals(text(sk, R.id.tv_wx_name)));
        tap(sk.findViewById(R.id.btn_submit));
        waitFor(() -> "该微信已与其他账户绑定".equals(lastToast()));
        assertEquals("", server.user(uid).alipay + server.user(uid).unionid);

        // Leaving with an unsaved nickname opens a prompt; confirming it saves the name and closes
        // the screen.
        inputDialog(a.findViewById(R.id.r_change_name), "小赚");
        tap(a.findViewById(R.id.rl_back));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitFor(a::isFinishing);
        assertEquals("小赚", server.user(uid).username);
    }

    @Test
    public void aSecondAvatarPickReplacesTheFirst() throws Exception {
        String uid = newUser("13800000026", "123456");
        loginAs(uid);
        MyMessageActivity a = launch(MyMessageActivity.class, null);
        waitFor(() -> "13800000026".equals(text(a, R.id.tv_mobile)));
        pickAvatar(a, 8);
        waitFor(() -> !server.user(uid).headpic.isEmpty());
        String first = server.user(uid).headpic;
        // A 16x16 picture gives different bytes from the first 8x8 one, so the downloaded file
        // proves which upload is current.
        byte[] second = pickAvatar(a, 16);
        waitFor(() -> !first.equals(server.user(uid).headpic));
        // Downloads the stored avatar through the upload URL and compares it byte for byte with
        // the second picture.
        try (InputStream in = new URL(UrlUtils.getUploadImageUrl(server.user(uid).headpic)).openStream()) {
            assertArrayEquals(second, in.readAllBytes());
        }
    }

    @Test
    public void aRefusedSaveKeepsTheEditsAndAFailedLoadLeavesNoLoadingDialog() {
        String other = newUser("13800000027", "123456");
        String uid = newUser("13800000028", "123456");
        loginAs(uid);
        MyMessageActivity a = launch(MyMessageActivity.class, null);
        waitFor(() -> "13800000028".equals(text(a, R.id.tv_mobile)));
        ShareSDK.setWechatAccount("wx-open-8", "wx-union-8", "微信小赚", "");
        tap(a.findViewById(R.id.tv_bangding));
        waitFor(() -> a.findViewById(R.id.ll_weixin_info).isShown());
        // meanwhile that WeChat gets bound to another account: the server refuses the save
        server.call("upuserinfo", map("uid", other, "openid", "wx-open-8", "unionid", "wx-union-8", "wxname", "别人"));
        // The nickname edit is made after the binding, so the refused save has both changes
        // pending.
        inputDialog(a.findViewById(R.id.r_change_name), "小赚");
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> "该微信已与其他账户绑定".equals(lastToast()));
        // Back with unsaved edits must open the save prompt instead of finishing.
        tap(a.findViewById(R.id.rl_back));
        assertFalse(a.isFinishing());
        // The toast count before confirming lets the wait below detect the new toast from the
        // refused save.
        int toasts = ShadowToast.shownToastCount();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(a.isFinishing());
        // The screen keeps the edited nickname while the server keeps the second user's default
        // name.
        assertEquals("小赚", text(a, R.id.tv_name));
        assertEquals("用户100002", server.user(uid).username);

        // With the server stopped, loading the profile must end in the internal error toast and
        // close its loading dialog.
        server.stop();
        MyMessageActivity offline = launch(MyMessageActivity.class, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> offline.getString(R.string.internal_error).equals(lastToast()));
        assertFalse(loading.isShowing());
    }

    // ---- helpers

    // plays the picker for the avatar with a size x size picture; returns its bytes
    private byte[] pickAvatar(MyMessageActivity a, int size) throws Exception {
        Thread.sleep(800); // the picker ignores an open within 800 ms of the last one
        tap(a.findViewById(R.id.rl_change_touxiang));
        // The picker's intent is kept so the result can be delivered to the same request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent picked = pickedImage();
        // The result names a file path; a PNG of the requested size is written there before the
        // result is delivered, so the upload reads these bytes.
        File f = new File(PictureSelector.obtainMultipleResult(picked).get(0).getPath());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked);
        return Files.readAllBytes(f.toPath());
    }

    /**
     * Taps the records button, checks which record type it asks for, opens the list and waits for
     * a colon from a row's time column before returning the whole screen text.
     */
    private String records(Activity from, int button, String type) {
        tap(from.findViewById(button));
        Intent i = nextStarted(from);
        assertEquals(type, i.getStringExtra("type"));
        TiXianJiLuListActivity log = launch(TiXianJiLuListActivity.class, i);
        waitFor(() -> screenText(log.getWindow().getDecorView()).contains(":"));
        return screenText(log.getWindow().getDecorView());
    }

    // a money record row: label, time, amount, status, balance after
    private static boolean row(String screen, String label, String money, String state, String after) {
        // (?s) lets .* cross line breaks; the time line matches any run of digits, dashes, colons
        // and spaces, so only label, amount, status and balance after are compared exactly.
        return screen.matches("(?s).*" + label + "\n[-0-9: ]+\n" + money + "\n" + state + "\n" + after + "\n.*");
    }

    // taps the row that opens a ChangeNameDialog, types text and confirms
    private static void inputDialog(View row, String text) {
        tap(row);
        typeAndConfirm(text);
    }

    private static void typeAndConfirm(String text) {
        // Works both for a new dialog and for retyping after a refused input, because a refused
        // input leaves the same dialog as the latest.
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.findViewById(R.id.content), text);
        tap(d.findViewById(R.id.submit));
    }
}
