/*
 * Robolectric tests that drive the account screens (login, register, forgotten password, WeChat
 * bind) through their real views against a stub server. Each checks both what the UI shows and
 * what the server stored. Each test starts a fresh server whose handle override records every
 * endpoint name in requests, which lets tests show that client-side checks refused input without
 * any network call. Where one screen starts another, the test takes the started Intent, launches
 * it itself and hands results back with receiveResult. The tests expect the first account on a
 * fresh server to get UID 100001 and the second 100002.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telriro.mizhuan.Activity.ForgetActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.RegisterActivity;
import com.telriro.mizhuan.Activity.RegisterBindActivity;
import com.telriro.mizhuan.Utils.CodeUtils;
import com.telriro.mizhuan.Utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends JobTest {
    // endpoints the server was asked for (JobTest's server, counting)
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Override
    @Before
    public void startServer() throws Exception {
        // A fresh server for each test. handle only records the endpoint name and then delegates,
        // so responses are unchanged.
        server = new Server(0) {
            @Override
            protected Map<String, Object> handle(String name, Map<String, String> q, List<byte[]> files) {
                requests.add(name);
                return super.handle(name, q, files);
            }
        }.start();
        System.setProperty("mizhuan.api", server.url());
    }

    @After
    public void noWechat() {
        // Tests that set no WeChat account expect the not-installed toast, so the account is
        // cleared after every test.
        ShareSDK.setWechatAccount(null, null, null, null);
    }

    @Test
    public void registerThenMeShowsNewUser() {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login.findViewById(R.id.tv_register));
        Intent toRegister = nextStarted(login);
        RegisterActivity reg = launch(RegisterActivity.class, toRegister);
        type(reg.findViewById(R.id.et_account), "13800000001");
        // The current code from the CodeUtils singleton serves as the correct captcha answer.
        type(reg.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(reg.findViewById(R.id.btn_getSMScode));
        // The SMS code is generated by the server, so the test waits until it exists before typing
        // it.
        waitFor(() -> server.sms("13800000001") != null);
        type(reg.findViewById(R.id.et_phonecode), server.sms("13800000001"));
        type(reg.findViewById(R.id.et_password), "abc123");
        type(reg.findViewById(R.id.et_passwordagain), "abc124");
        tap(reg.findViewById(R.id.cb_check));
        tap(reg.findViewById(R.id.btn_register));
        // Checked without waiting, so the refusal must show synchronously on the tap. The null
        // user confirms that no account was made.
        assertEquals("两次密码不一致", lastToast());
        assertNull(server.userByPhone("13800000001"));

        type(reg.findViewById(R.id.et_passwordagain), "abc123");
        tap(reg.findViewById(R.id.btn_register));
        waitFor(reg::isFinishing);
        ShadowActivity result = shadowOf(reg);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Robolectric does not route results between activities launched separately, so the
        // register result is delivered to the login screen by hand, and the login screen then
        // starts MainActivity.
        shadowOf(login).receiveResult(toRegister, result.getResultCode(), result.getResultIntent());
        assertMeShows(nextStarted(login), "用户100001", "UID：100001");
    }

    @Test
    public void loginShowsServerMessageThenUser() {
        newUser("13800000002", "abc123");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login.findViewById(R.id.et_account), "13800000002");
        type(login.findViewById(R.id.et_password), "abc999");
        type(login.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> lastToast().equals("手机号或密码错误"));

        type(login.findViewById(R.id.et_password), "abc123");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertMeShows(nextStarted(login), "用户100001", "UID：100001");
    }

    @Test
    public void loginRefusesWrongOrStaleCaptchaWithoutRequest() {
        newUser("13800000003", "abc123");
        LoginActivity login = launch(LoginActivity.class, null);
        String shown = CodeUtils.getInstance().getCode();
        type(login.findViewById(R.id.et_account), "13800000003");
        type(login.findViewById(R.id.et_password), "abc123");
        type(login.findViewById(R.id.et_code), "0000");
        requests.clear();
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确图形验证码", lastToast());

        // Tapping the image draws a new code, which makes shown stale.
        tap(login.findViewById(R.id.image));
        type(login.findViewById(R.id.et_code), shown);
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确图形验证码", lastToast());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void refreshLogsInAgainSilently() {
        newUser("13800000004", "abc123");
        SpUtil.putAndApply(App.context, "tel", "13800000004");
        SpUtil.putAndApply(App.context, "password", "abc123");
        MainActivity main = launch(MainActivity.class, null);
        assertFalse(App.context.isLogin());
        pullDown(main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.refreshLayout));
        waitFor(App.context::isLogin);
        tap(main.findViewById(R.id.tv_me));
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("UID：100001"));
    }

    @Test
    public void wechatUnknownAccountBindsPhoneThenSignsInDirectly() {
        ShareSDK.setWechatAccount("oid-1", "unionid-1", "微信小明", "");
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login.findViewById(R.id.img_weixin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = nextStarted(login);
        assertEquals(RegisterBindActivity.class.getName(), toBind.getComponent().getClassName());
        RegisterBindActivity bind = launch(RegisterBindActivity.class, toBind);
        type(bind.findViewById(R.id.et_mobile_number), "13800000005");
        tap(bind.findViewById(R.id.btn_getSMScode));
        waitFor(() -> server.sms("13800000005") != null);
        type(bind.findViewById(R.id.et_phonecode), server.sms("13800000005"));
        tap(bind.findViewById(R.id.cb_check));
        tap(bind.findViewById(R.id.btn_submit));
        waitFor(bind::isFinishing);
        shadowOf(login).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertMeShows(nextStarted(login), "微信小明", "UID：100001");
        assertEquals("unionid-1", server.userByPhone("13800000005").unionid);

        LoginActivity again = launch(LoginActivity.class, null);
        tap(again.findViewById(R.id.img_weixin));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // Still one account, because the second WeChat login reused the bound one.
        assertEquals(1, server.users.size());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        newUser("13800000006", "old123");
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login.findViewById(R.id.tv_forgetpassworld));
        ActivityController<ForgetActivity> c = Robolectric.buildActivity(ForgetActivity.class, nextStarted(login)).setup();
        ForgetActivity forget = c.get();
        type(forget.findViewById(R.id.et_account), "13800000006");
        type(forget.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(forget.findViewById(R.id.btn_getSMScode));
        // Waiting for 99 on the button makes sure the countdown has ticked before the lifecycle
        // round trip.
        waitFor(() -> server.sms("13800000006") != null && "99".equals(text(forget, R.id.btn_getSMScode)));
        // the user leaves to read the SMS while the countdown runs, comes back and asks again
        c.pause().stop().restart().start().resume();
        requests.clear();
        int toasts = ShadowToast.shownToastCount();
        tap(forget.findViewById(R.id.btn_getSMScode));
        // Any new toast marks the end of the request started by the tap.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Exactly one SMS request after the restart, and nothing else.
        assertEquals("[duanxin]", requests.toString());
        type(forget.findViewById(R.id.et_phonecode), server.sms("13800000006"));
        type(forget.findViewById(R.id.et_password), "new456");
        type(forget.findViewById(R.id.et_passwordagain), "new456");
        tap(forget.findViewById(R.id.btn_ForGet));
        waitFor(forget::isFinishing);
        assertEquals("找回成功", lastToast());
        // Login is checked directly against the server: code 1 for the old password, code 0 for
        // the new one.
        assertTrue(server.call("login", map("phone", "13800000006", "password", "old123")).contains("\"code\":\"1\""));
        assertTrue(server.call("login", map("phone", "13800000006", "password", "new456")).contains("\"code\":\"0\""));
    }

    @Test
    public void registerRefusesBeforeMakingAnAccount() {
        newUser("13800000011", "abc123");
        RegisterActivity reg = launch(RegisterActivity.class, null);
        type(reg.findViewById(R.id.et_account), "13800000012");
        type(reg.findViewById(R.id.et_code), "0000");
        requests.clear();
        tap(reg.findViewById(R.id.btn_getSMScode));
        assertEquals("请输入正确图形验证码", lastToast());
        assertTrue(requests.isEmpty());

        type(reg.findViewById(R.id.et_account), "13800000011");
        type(reg.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(reg.findViewById(R.id.btn_getSMScode));
        waitFor(() -> lastToast().equals("该手机号已注册"));

        type(reg.findViewById(R.id.et_account), "13800000012");
        type(reg.findViewById(R.id.et_phonecode), "000000");
        type(reg.findViewById(R.id.et_password), "abc123");
        type(reg.findViewById(R.id.et_passwordagain), "abc123");
        tap(reg.findViewById(R.id.btn_register));
        // Asserted without waiting, because the agreement check runs before any request.
        assertEquals("请先勾选同意用户注册协议", lastToast());
        tap(reg.findViewById(R.id.cb_check));
        tap(reg.findViewById(R.id.btn_register));
        waitFor(() -> lastToast().equals("验证码错误"));
        assertFalse(reg.isFinishing());
        assertEquals(1, server.users.size());
    }

    @Test
    public void wechatMissingStaysAndBindJoinsExistingPhoneAccount() {
        LoginActivity login = launch(LoginActivity.class, null);
        tap(login.findViewById(R.id.img_weixin));
        waitFor(() -> lastToast().equals("微信版本过低或未安装微信"));
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());

        String uid = newUser("13800000013", "abc123");
        ShareSDK.setWechatAccount("oid-2", "unionid-2", "微信小红", "");
        tap(login.findViewById(R.id.img_weixin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterBindActivity bind = launch(RegisterBindActivity.class, nextStarted(login));
        type(bind.findViewById(R.id.et_mobile_number), "13800000013");
        tap(bind.findViewById(R.id.btn_getSMScode));
        waitFor(() -> server.sms("13800000013") != null);
        type(bind.findViewById(R.id.et_phonecode), "000000");
        tap(bind.findViewById(R.id.cb_check));
        tap(bind.findViewById(R.id.btn_submit));
        waitFor(() -> lastToast().equals("验证码错误"));
        // A wrong SMS code leaves the existing account unlinked.
        assertEquals("", server.user(uid).unionid);

        type(bind.findViewById(R.id.et_phonecode), server.sms("13800000013"));
        tap(bind.findViewById(R.id.btn_submit));
        waitFor(bind::isFinishing);
        // Same uid and same user count, and the phone password still logs in after linking.
        assertEquals(uid, shadowOf(bind).getResultIntent().getStringExtra("uid"));
        assertEquals(1, server.users.size());
        assertEquals("unionid-2", server.user(uid).unionid);
        assertTrue(server.call("login", map("phone", "13800000013", "password", "abc123")).contains("\"code\":\"0\""));
    }

    @Test
    public void forgetRefusesUnknownPhoneWrongCodeAndDifferentPasswords() {
        newUser("13800000014", "old123");
        ForgetActivity forget = launch(ForgetActivity.class, null);
        type(forget.findViewById(R.id.et_account), "13800000015");
        type(forget.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(forget.findViewById(R.id.btn_getSMScode));
        waitFor(() -> lastToast().equals("该手机号未注册"));

        type(forget.findViewById(R.id.et_account), "13800000014");
        type(forget.findViewById(R.id.et_phonecode), "000000");
        type(forget.findViewById(R.id.et_password), "new456");
        type(forget.findViewById(R.id.et_passwordagain), "new457");
        requests.clear();
        tap(forget.findViewById(R.id.btn_ForGet));
        assertEquals("两次密码不一致", lastToast());
        assertTrue(requests.isEmpty());

        type(forget.findViewById(R.id.et_passwordagain), "new456");
        tap(forget.findViewById(R.id.btn_ForGet));
        waitFor(() -> lastToast().equals("验证码错误"));
        assertFalse(forget.isFinishing());
        assertEquals("old123", server.userByPhone("13800000014").password);
    }

    @Test
    public void rankingRefreshLogsInAgainWithStoredWechat() {
        server.call("duanxin", map("phone", "13800000016", "type", "1"));
        server.call("register", map("telphone", "13800000016", "code", server.sms("13800000016"), "openid", "oid-3",
                "unionid", "unionid-3", "wxname", "微信小刚", "event", "register"));
        SpUtil.putAndApply(App.context, "unionid", "unionid-3");
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.tv_paihang));
        pullDown(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.refreshLayout));
        waitFor(App.context::isLogin);
        tap(main.findViewById(R.id.tv_me));
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("微信小刚"));
    }

    @Test
    public void phoneLoginAfterWechatIsTheOneKept() {
        server.call("duanxin", map("phone", "13800000017", "type", "1"));
        server.call("register", map("telphone", "13800000017", "code", server.sms("13800000017"), "openid", "oid-4",
                "unionid", "unionid-4", "wxname", "微信小刚", "event", "register"));
        newUser("13800000018", "abc123");
        ShareSDK.setWechatAccount("oid-4", "unionid-4", "微信小刚", "");
        LoginActivity wechat = launch(LoginActivity.class, null);
        tap(wechat.findViewById(R.id.img_weixin));
        waitFor(() -> shadowOf(wechat).peekNextStartedActivity() != null);
        LoginActivity login = launch(LoginActivity.class, null);
        type(login.findViewById(R.id.et_account), "13800000018");
        type(login.findViewById(R.id.et_password), "abc123");
        type(login.findViewById(R.id.et_code), CodeUtils.getInstance().getCode());
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        App.context.setUserInfo("", "", "");
        MainActivity main = launch(MainActivity.class, null);
        pullDown(main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.refreshLayout));
        waitFor(App.context::isLogin);
        tap(main.findViewById(R.id.tv_me));
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("UID：100002"));
    }

    // MainActivity as LoginActivity opened it: the 我的 tab shows the logged-in user
    private void assertMeShows(Intent toMain, String... texts) {
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, toMain);
        tap(main.findViewById(R.id.tv_me));
        // Polls until every expected text is on screen at the same time; order and position do not
        // matter.
        waitFor(() -> {
            String s = screenText(main.getWindow().getDecorView());
            for (String t : texts) if (!s.contains(t)) return false;
            return true;
        });
    }
}
