/*
 * Robolectric tests that drive the app's browsing screens against a local test server and check
 * what a user would see and which screens they open: the home page, the task hall, search, the
 * recommended list, rankings, messages and single web pages. Each test first seeds users, tasks,
 * approvals and recommendations through `server` calls and helpers such as `post`, `recommend` and
 * `approved`. It then launches an activity, taps, types or scrolls, and uses `waitFor` until the
 * asynchronous load shows the expected state. The private helpers at the end read titles, tags and
 * podium texts out of the view tree. Shared state that could leak between tests is reset before
 * each one: the hall's static category fields.
 */
package com.telriro.mizhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.telriro.mizhuan.Activity.DaTingAcitivty;
import com.telriro.mizhuan.Activity.DanYeDetailsActivity;
import com.telriro.mizhuan.Activity.FaBuRenWuActivity;
import com.telriro.mizhuan.Activity.LoginActivity;
import com.telriro.mizhuan.Activity.MainActivity;
import com.telriro.mizhuan.Activity.MessageListActivity;
import com.telriro.mizhuan.Activity.RenWuDetailActivity;
import com.telriro.mizhuan.Activity.SearchRenWuLisActivity;
import com.telriro.mizhuan.Activity.TuiGuangPaiHangActivity;
import com.telriro.mizhuan.Activity.TuiJianRenWuListActivity;
import com.telriro.mizhuan.Fragment.DaTingListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a phone-sized screen: a list shows about six tasks
@Config(qualifiers = "w360dp-h640dp")
public class BrowsingTest extends JobTest {

    /**
     * Runs before every test, so each hall list starts with no category filter whatever the
     * previous test picked.
     */
    @Before
    public void noCategory() {
        // the hall's chosen category is static and would outlive a test
        DaTingListFragment.classid = "";
        // Both fields are cleared together, so the name and id of the category cannot disagree.
        DaTingListFragment.classname = "";
    }

    // ---- jobs

    @Test
    public void homeShowsBannerNoticesAndRecommendedTasks() {
        // The publisher is made fresh for this test; `post` tops it up before each publish, so no
        // balance needs preparing here.
        String pub = newUser("13800000001", "123456");
        String a = post(pub, "下载体验APP", "2.00", "1");
        String b = post(pub, "关注公众号", "1.50", "2");
        post(pub, "不推荐的任务", "3.00", "1");
        // Only `a` and `b` are recommended; the third task is there to prove that unrecommended
        // tasks stay off the home list.
        recommend(pub, a);
        recommend(pub, b);

        // No user is logged in here, so the edit button tapped further down leads to the login
        // screen.
        MainActivity main = launch(MainActivity.class, new Intent());
        View list = main.findViewById(R.id.rv_homelist);
        // The list loads asynchronously, so the test waits for both rows before it checks their
        // order.
        waitFor(() -> titles(list).size() == 2);
        // `b` was posted and recommended after `a` and is expected first, so the home list shows
        // the newest first.
        assertEquals(Arrays.asList("关注公众号", "下载体验APP"), titles(list));
        // The banner's first child is the inner ViewPager; `getRealCount` gives the number of real
        // pages, not the looping count the adapter reports.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.RollPagerView)).getChildAt(0);
        assertEquals(2, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());
        TextSwitcher notice = main.findViewById(R.id.tv_gonggao);
        assertEquals("欢迎来到悬赏任务，完成任务即可赚取赏金", ((TextView) notice.getCurrentView()).getText().toString());
        // Advancing the main looper by three seconds lets the notice switcher roll on to the
        // second notice.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("关于规范发布任务的公告", ((TextView) notice.getCurrentView()).getText().toString());

        tap(notice);
        // `nextStarted` yields the intent the activity started, so the test checks where a tap
        // leads without opening that screen.
        Intent page = nextStarted(main);
        assertEquals(DanYeDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/index.php/index/index/getart?atype=2&type=2"));
        assertEquals("公告详情", page.getStringExtra("title"));

        // Child 1 is the second row, `下载体验APP`, which is task `a`, so the detail intent must carry
        // `a`'s id.
        tap(((ViewGroup) list).getChildAt(1));
        Intent detail = nextStarted(main);
        assertEquals(RenWuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(a, detail.getStringExtra("id"));

        // Logged out, the publish button is expected to send the user to `LoginActivity` rather
        // than to the publish screen.
        tap(main.findViewById(R.id.img_edit));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(main.findViewById(R.id.tv_more));
        assertEquals(DaTingAcitivty.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void hallListsTabsSortsAndFiltersByCategory() {
        // Categories differ on purpose: one task in classid "1" and two in classid "2", so the
        // category filter can be seen to drop one.
        String pub = newUser("13800000001", "123456");
        post(pub, "简单任务", "0.80", "1");
        post(pub, "高价任务", "5.00", "2");
        post(pub, "普通任务", "2.00", "2");

        DaTingAcitivty hall = launch(DaTingAcitivty.class, new Intent());
        View all = page(hall, "0");
        // The default order is newest first: the tasks were posted as 简单, 高价, 普通 and appear in
        // reverse.
        waitFor(() -> titles(all).equals(Arrays.asList("普通任务", "高价任务", "简单任务")));
        tap(all.findViewById(R.id.tv_JG));
        // `tv_JG` sorts by price, highest first: 5.00, 2.00, 0.80.
        waitFor(() -> titles(all).equals(Arrays.asList("高价任务", "普通任务", "简单任务")));

        tap(all.findViewById(R.id.ll_classid));
        View grid = all.findViewById(R.id.rv_classid);
        // The category grid fills asynchronously; four entries is the count this server offers.
        waitFor(() -> ((ViewGroup) grid).getChildCount() == 4);
        tap(child(grid, "关注点赞"));
        tap(all.findViewById(R.id.tv_Check));
        // Choosing `关注点赞` and confirming keeps only the two classid "2" tasks, so that category is
        // expected to map to "2".
        waitFor(() -> titles(all).equals(Arrays.asList("高价任务", "普通任务")));
        assertEquals("关注点赞", ((TextView) all.findViewById(R.id.tv_classid)).getText().toString());
        tap(all.findViewById(R.id.ll_classid));
        // `tv_reCheck` clears the choice; after confirming, all three tasks return and the label
        // falls back to `类型`.
        tap(all.findViewById(R.id.tv_reCheck));
        tap(all.findViewById(R.id.tv_Check));
        waitFor(() -> titles(all).equals(Arrays.asList("高价任务", "普通任务", "简单任务")));
        assertEquals("类型", ((TextView) all.findViewById(R.id.tv_classid)).getText().toString());

        // Tab index 2 shows the ViewPager page tagged "2", and tab index 1 the page tagged "1";
        // each keeps one task, at 5.00 and at 0.80.
        tap(((ViewGroup) hall.findViewById(R.id.tabs)).getChildAt(2));
        View high = page(hall, "2");
        waitFor(() -> titles(high).equals(Arrays.asList("高价任务")));
        tap(((ViewGroup) hall.findViewById(R.id.tabs)).getChildAt(1));
        View simple = page(hall, "1");
        waitFor(() -> titles(simple).equals(Arrays.asList("简单任务")));
    }

    @Test
    public void searchByKeyboardKeepsHistoryWhoseTagsSearchAgain() {
        String pub = newUser("13800000001", "123456");
        String a = post(pub, "每日签到领红包", "1.00", "1");
        post(pub, "签到打卡", "1.00", "1");
        post(pub, "下载APP", "1.00", "1");

        SearchRenWuLisActivity search = launch(SearchRenWuLisActivity.class, new Intent());
        TextView field = search.findViewById(R.id.et_search);
        View results = search.findViewById(R.id.rv_msg_list_list);
        // The keyword matches two of the three titles; `下载APP` must stay out of the results.
        type(field, "签到");
        // The search runs from the keyboard's search action, not from a button, and that action
        // also stores the keyword in the history.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> titles(results).size() == 2);
        // Results are newest first: `签到打卡` was posted after `每日签到领红包`.
        assertEquals(Arrays.asList("签到打卡", "每日签到领红包"), titles(results));

        // Clearing the field switches the screen back from results to the history panel.
        clearButton(field);
        assertTrue(search.findViewById(R.id.ll_search_history).isShown());
        assertFalse(results.isShown());
        // Tapping a history tag searches again, fills the field with the tag and shows the results
        // list again.
        tap(child(search.findViewById(R.id.lv_keyword_data), "签到"));
        waitFor(() -> results.isShown() && titles(results).size() == 2);
        assertEquals("签到", field.getText().toString());

        // Row 1 is the older match, `每日签到领红包`, so the started intent carries `a`'s id.
        tap(((ViewGroup) results).getChildAt(1));
        assertEquals(a, nextStarted(search).getStringExtra("id"));
    }

    @Test
    public void recommendedListPagesThroughRecommendedTasks() throws Exception {
        String pub = newUser("13800000001", "123456");
        post(pub, "不推荐", "1.00", "1");
        // Each of the twelve tasks is recommended as soon as it is posted, so `推荐12` is both the
        // newest task and the newest recommendation.
        for (int i = 1; i <= 12; i++) recommend(pub, post(pub, "推荐" + i, "1.00", "1"));

        ActivityController<TuiJianRenWuListActivity> list = Robolectric.buildActivity(TuiJianRenWuListActivity.class, new Intent()).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_msg_list_list);
        // The first page holds ten rows, so two recommended tasks wait for the next page.
        waitFor(() -> rows(rv) == 10);
        assertEquals("推荐12", titles(rv).get(0));
        // the next page fails: the loading dialog goes, and scrolling down again loads that page
        server.stop();
        scrollToEnd(rv);
        // The loading dialog must close once the failed request ends, otherwise it would block the
        // screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        restartServer();
        // Going back to the top and idling resets the scroll, so the next scroll to the end counts
        // as a new trigger for the next page.
        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(rv);
        // 10 + 2 = 12 rows: the retried page adds only the two left, with no duplicates.
        waitFor(() -> rows(rv) == 12);
        scrollToEnd(rv);
        assertTrue(titles(rv).contains("推荐1"));
        // The unrecommended task must not appear even after every page is loaded.
        assertFalse(screenText(rv).contains("不推荐"));
        // back from a task the list loads again from its first page, not a page twice
        list.pause().stop().restart().start().resume();
        // After the restart the list holds ten rows again, not 20 or 22, so it was reloaded from
        // page one rather than added to.
        waitFor(() -> rows(rv) == 10);
    }

    @Test
    public void rankingsShowPodiumAndListFromServerData() {
        String pub1 = newUser("13800000001", "123456");
        String pub2 = newUser("13800000002", "123456");
        // `a`, `b` and `c` are invited by `pub2`, `pub2` and `pub1`, so the promoters tab later
        // expects 2 for `pub2` and 1 for `pub1`.
        String a = invited("13800000003", pub2), b = invited("13800000004", pub2), c = invited("13800000005", pub1);
        String d = newUser("13800000006", "123456");
        // The prices 2.00, 1.00, 5.00 and 3.00 feed the reward totals below, e.g. `a` gets 2.00 +
        // 1.00 + 5.00 = 8.00.
        String t1 = post(pub1, "任务一", "2.00", "1"), t2 = post(pub1, "任务二", "1.00", "1"), t3 = post(pub1, "任务三", "5.00", "1");
        String t4 = post(pub2, "任务四", "3.00", "1");
        // Approvals per taker: `a` three (8.00), `b` two (t1 + t2 = 3.00), `c` one (1.00) and `d`
        // one (3.00).
        approved(a, t1);
        approved(a, t2);
        approved(a, t3);
        approved(b, t1);
        approved(b, t2);
        approved(c, t2);
        approved(d, t4);

        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_paihang));
        View takers = page(main, "1");
        waitFor(() -> screenText(takers).contains("用户100003"));
        // podium: first in the middle, second left, third right; the list goes on from 4th
        assertPodium(takers, 2, "用户100003", "UID:100003", "3单", "奖8.00元");
        assertPodium(takers, 1, "用户100004", "UID:100004", "2单", "奖3.00元");
        assertPodium(takers, 3, "用户100006", "UID:100006", "1单", "奖3.00元");
        // `c` (100005) has the same single order as `d` but earns 1.00 against 3.00, so it ranks
        // fourth and opens the list below the podium.
        assertTrue(screenText(takers.findViewById(R.id.rv_paihang)).contains("4\n用户100005\nUID:100005\n奖1.00元\n1单"));

        tap(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1));
        View publishers = page(main, "2");
        waitFor(() -> screenText(publishers).contains("用户100001"));
        // `pub1`'s three tasks had approvals worth 2×2.00 + 3×1.00 + 1×5.00 = 12.00; `pub2`'s one
        // task had a single 3.00 approval.
        assertPodium(publishers, 2, "用户100001", "UID:100001", "3单", "奖12.00元");
        assertPodium(publishers, 1, "用户100002", "UID:100002", "1单", "奖3.00元");
        // With only two publishers the list under the podium is empty, so its empty view shows.
        assertTrue(publishers.findViewById(R.id.LL_empty).isShown());

        tap(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2));
        View promoters = page(main, "3");
        waitFor(() -> screenText(promoters).contains("用户100002"));
        // The expected promoter rewards for two invitees and one are 1.10 and 0.10.
        assertPodium(promoters, 2, "用户100002", "UID:100002", "2人", "奖1.10元");
        assertPodium(promoters, 1, "用户100001", "UID:100001", "1人", "奖0.10元");
    }

    @Test
    public void messagesTabShowsDiscoverListAndOpensMessageLists() {
        String pub = newUser("13800000001", "123456");
        String me = newUser("13800000002", "123456");
        // `me` gets two approvals, and each is expected to appear as one message in the message
        // centre.
        approved(me, post(pub, "任务一", "1.00", "1"));
        approved(me, post(pub, "任务二", "2.00", "1"));
        loginAs(me);

        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_xiaoxi));
        ViewGroup discover = main.findViewById(R.id.rv_msg_list_list);
        // The discover list's fixed entries are checked as one run of screen text, which also
        // fixes their order.
        waitFor(() -> screenText(discover).contains("新手攻略\n提现说明\n邀请好友"));
        tap(discover.getChildAt(0));
        Intent page = nextStarted(main);
        assertEquals(DanYeDetailsActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is expected to start with the test server's address followed by the article
        // path.
        assertEquals(server.url() + "/index.php/index/index/getart?type=9", page.getStringExtra("url"));
        assertEquals("新手攻略", page.getStringExtra("title"));

        tap(main.findViewById(R.id.LL_MSG_CENTER));
        // The intent from the tap is passed to `launch`, so the message list opens with whatever
        // extras the main screen set.
        MessageListActivity mine = launch(MessageListActivity.class, nextStarted(main));
        View mineList = mine.findViewById(R.id.rv_msg_list_list);
        waitFor(() -> titles(mineList).size() == 2);
        assertEquals("消息中心", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        // The message text includes the task title and the approved price formatted to two
        // decimals.
        assertTrue(screenText(mineList).contains("您提交的任务「任务二」已审核通过，赏金2.00元已入账。"));

        tap(main.findViewById(R.id.LL_SYSTEM_BOARD));
        MessageListActivity notices = launch(MessageListActivity.class, nextStarted(main));
        View noticeList = notices.findViewById(R.id.rv_msg_list_list);
        // System notices are listed in the same order the home switcher shows them.
        waitFor(() -> titles(noticeList).equals(Arrays.asList("欢迎来到悬赏任务，完成任务即可赚取赏金", "关于规范发布任务的公告")));
        assertEquals("系统公告", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
        tap(((ViewGroup) noticeList).getChildAt(1));
        assertTrue(nextStarted(notices).getStringExtra("url").endsWith("/index.php/index/index/getart?atype=2&type=2"));
    }

    @Test
    public void pageShowsTitleAndLoadsUrl() {
        String path = "/index.php/index/index/getart?atype=2&type=1";
        // The URL extra has another host; the check on the WebView expects the test server's
        // address with the same path.
        DanYeDetailsActivity page = launch(DanYeDetailsActivity.class,
                new Intent().putExtra("url", "http://api.service.example" + path).putExtra("title", "公告详情"));
        assertEquals("公告详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // `getLastLoadedUrl` comes from Robolectric's WebView shadow, which records the URL
        // instead of fetching it.
        assertEquals(server.url() + path, shadowOf((WebView) page.findViewById(R.id.forum_context)).getLastLoadedUrl());
        tap(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    // ---- rules the jobs rest on

    @Test
    public void homeRefreshesOnPullAndLoggedInUserCanPublish() {
        String pub = newUser("13800000001", "123456");
        // The old recommendation is later paused with `zanting`, so the refresh has to drop it.
        String a = post(pub, "旧推荐", "1.00", "1");
        recommend(pub, a);
        loginAs(pub);

        MainActivity main = launch(MainActivity.class, new Intent());
        View list = main.findViewById(R.id.rv_homelist);
        waitFor(() -> titles(list).equals(Arrays.asList("旧推荐")));
        // The `查看更多悬赏` row's first child is the tappable part that opens the hall.
        tap(((ViewGroup) child(list, "查看更多悬赏")).getChildAt(0));
        assertEquals(DaTingAcitivty.class.getName(), nextStarted(main).getComponent().getClassName());
        // Logged in as `pub`, the same edit button that led to login before now opens the publish
        // screen.
        tap(main.findViewById(R.id.img_edit));
        assertEquals(FaBuRenWuActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        recommend(pub, post(pub, "新推荐", "1.00", "1"));
        // The changes are made on the server after the list is shown, so only a pull to refresh
        // can bring them in.
        server.call("zanting", map("uid", pub, "rid", a, "type", "1"));
        pullDown(main.findViewById(R.id.refreshLayout));
        // The refreshed list is expected to hold only `新推荐`: the new one is added and `旧推荐` is
        // gone after the `zanting` call.
        waitFor(() -> titles(list).equals(Arrays.asList("新推荐")));
    }

    @Test
    public void hallOrdersByTopThenRecommendedThenNewestOrByDatePriceOrPopularity() {
        String pub = newUser("13800000001", "123456");
        String tk1 = newUser("13800000002", "123456"), tk2 = newUser("13800000003", "123456");
        String jia = post(pub, "甲", "2.00", "1"), yi = post(pub, "乙", "5.00", "1");
        String bing = post(pub, "丙", "1.00", "1"), ding = post(pub, "丁", "3.00", "1");
        // `甲` gets `addzhiding` type "1" and `乙` type "3" through `recommend`; the default order
        // below expects `甲` first, then `乙`.
        server.call("addzhiding", map("uid", pub, "rid", jia, "type", "1", "hours", "2"));
        recommend(pub, yi);
        approved(tk1, bing);
        approved(tk2, bing);
        approved(tk1, ding);

        DaTingAcitivty hall = launch(DaTingAcitivty.class, new Intent());
        View all = page(hall, "0");
        // After those two, the rest are newest first: `丁` was posted after `丙`.
        waitFor(() -> titles(all).equals(Arrays.asList("甲", "乙", "丁", "丙")));
        tap(all.findViewById(R.id.tv_ZX));
        // `tv_ZX` gives pure newest first, ignoring the `addzhiding` placements.
        waitFor(() -> titles(all).equals(Arrays.asList("丁", "丙", "乙", "甲")));
        tap(all.findViewById(R.id.tv_JG));
        // `tv_JG` sorts by price, highest first: 5.00, 3.00, 2.00, 1.00.
        waitFor(() -> titles(all).equals(Arrays.asList("乙", "丁", "甲", "丙")));
        tap(all.findViewById(R.id.tv_RQ));
        // `tv_RQ` ranks by approvals: `丙` two, `丁` one, then the two with none, newest first.
        waitFor(() -> titles(all).equals(Arrays.asList("丙", "丁", "乙", "甲")));
        // Ten places minus two approvals gives `剩余数:8`; the project line is built by `post` as
        // "项目" plus the title.
        assertTrue(screenText(all).contains("丙\n下载注册\n项目丙\n2人已完成\n剩余数:8\n￥1.00"));
        tap(all.findViewById(R.id.tv_Zh));
        // `tv_Zh` brings back the default order checked first.
        waitFor(() -> titles(all).equals(Arrays.asList("甲", "乙", "丁", "丙")));
    }

    @Test
    public void hallSaysWhenEmptyLoadsNextPageOfTenAtTheEndAndRestartsOnPullDown() throws Exception {
        String pub = newUser("13800000001", "123456");
        for (int i = 1; i <= 12; i++) post(pub, "任务" + i, "1.00", "1");

        DaTingAcitivty hall = launch(DaTingAcitivty.class, new Intent());
        tap(((ViewGroup) hall.findViewById(R.id.tabs)).getChildAt(2));
        View high = page(hall, "2");
        // All twelve tasks cost 1.00 and none is shown on tab 2, so that page shows its empty text
        // instead of rows.
        waitFor(() -> screenText(high).contains("没有悬赏任务"));
        assertTrue(titles(high).isEmpty());

        tap(((ViewGroup) hall.findViewById(R.id.tabs)).getChildAt(0));
        View all = page(hall, "0");
        RecyclerView rv = all.findViewById(R.id.ce_shi_lv);
        // The first page is ten of the twelve, newest first, so `任务12` heads it.
        waitFor(() -> rows(rv) == 10);
        assertEquals("任务12", titles(rv).get(0));
        // a next page that fails is asked again on the next scroll to the end
        server.stop();
        scrollToEnd(rv);
        // A failed next page shows this toast; the waiting ends when the toast text appears.
        waitFor(() -> "服务器开小差了，请稍后再试".equals(lastToast()));
        restartServer();
        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);
        scrollToEnd(rv);
        assertTrue(screenText(rv).contains("任务1\n"));
        // Once every task is loaded the list ends with the `-暂无更多-` footer row.
        assertTrue(screenText(rv).endsWith("-暂无更多-\n"));

        post(pub, "新任务", "1.00", "1");
        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pullDown(all.findViewById(R.id.refreshLayout));
        // A pull to refresh starts again at page one: ten rows, headed by the task posted after
        // the first load.
        waitFor(() -> rows(rv) == 10 && titles(rv).get(0).equals("新任务"));
    }

    @Test
    public void searchWantsAKeywordTellsWhenNothingMatchesAndPages() {
        String pub = newUser("13800000001", "123456");
        for (int i = 1; i <= 12; i++) post(pub, "签到" + i, "1.00", "1");

        SearchRenWuLisActivity search = launch(SearchRenWuLisActivity.class, new Intent());
        TextView field = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_msg_list_list);
        // Searching with an empty field must not send a request or add an empty tag to the
        // history.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", lastToast());
        assertTrue(tags(search).isEmpty());

        type(field, "红包");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match shows the empty-results text rather than an empty list.
        waitFor(() -> screenText(results).contains("没有找到相关任务"));

        type(field, "签到");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search results page like the hall: ten per page, newest first, then the last two on
        // scrolling.
        waitFor(() -> rows(results) == 10);
        assertEquals("签到12", titles(results).get(0));
        scrollToEnd(results);
        waitFor(() -> rows(results) == 12);
    }

    @Test
    public void searchHistoryIsNewestFirstKeptAndCleared() {
        SearchRenWuLisActivity search = launch(SearchRenWuLisActivity.class, new Intent());
        TextView field = search.findViewById(R.id.et_search);
        // The repeated `签到` goes back to the front instead of appearing twice, giving newest first
        // with no duplicates.
        for (String key : new String[]{"签到", "红包", "签到"}) {
            type(field, key);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(Arrays.asList("签到", "红包"), tags(search));

        // A new instance reads the same tags, so the history outlives the activity.
        SearchRenWuLisActivity again = launch(SearchRenWuLisActivity.class, new Intent());
        assertEquals(Arrays.asList("签到", "红包"), tags(again));
        tap(again.findViewById(R.id.iv_delete_history));
        // Deleting asks for confirmation; only pressing the dialog's `submit` clears the tags, in
        // this screen and in later ones.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertTrue(tags(again).isEmpty());
        assertTrue(tags(launch(SearchRenWuLisActivity.class, new Intent())).isEmpty());
    }

    @Test
    public void rankingsWithoutDataShowNothingRanked() {
        newUser("13800000001", "123456");
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_paihang));
        View takers = page(main, "1");
        // With no approvals at all the ranking list shows its empty view.
        waitFor(() -> takers.findViewById(R.id.LL_empty).isShown());
        // Slot 2 is the centre of the podium; all four of its texts stay blank when nobody is
        // ranked.
        assertPodium(takers, 2, "", "", "", "");
    }

    @Test
    public void messagesNeedLoginButNoticesDoNotAndMessageCentrePages() {
        String pub = newUser("13800000001", "123456");
        String other = newUser("13800000002", "123456");
        // Twelve rejected tasks give `pub` twelve messages, enough for two pages.
        for (int i = 1; i <= 12; i++) server.rejectTask(post(pub, "任务" + i, "1.00", "1"), "原因" + i);

        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_xiaoxi));
        // Logged out, the messages tab hides the discover list.
        assertFalse(main.findViewById(R.id.rv_msg_list_list).isShown());
        tap(main.findViewById(R.id.LL_MSG_CENTER));
        // The message centre needs a login, but the system board opens directly with type
        // "notice".
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(main.findViewById(R.id.LL_SYSTEM_BOARD));
        assertEquals("notice", nextStarted(main).getStringExtra("type"));

        loginAs(other);
        Intent mine = new Intent().putExtra("type", "all");
        // A user with no messages gets the `暂无消息` text.
        View empty = launch(MessageListActivity.class, mine).findViewById(R.id.rv_msg_list_list);
        waitFor(() -> screenText(empty).contains("暂无消息"));

        loginAs(pub);
        RecyclerView rv = launch(MessageListActivity.class, mine).findViewById(R.id.rv_msg_list_list);
        waitFor(() -> rows(rv) == 10);
        // The newest rejection comes first and its message carries the reason given to
        // `rejectTask`.
        assertTrue(screenText(rv).startsWith("任务未通过审核\n您发布的任务「任务12」未通过审核，原因：原因12\n"));
        scrollToEnd(rv);
        waitFor(() -> rows(rv) == 12);
    }

    @Test
    public void tabsWhoseLoadFailsCloseTheLoadingDialog() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup banner = main.findViewById(R.id.RollPagerView);
        // The home list, banner and dialog are waited on, so the first loads are over before the
        // server stops.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_homelist)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null && !main.dialog.isShowing());
        server.stop();
        // Each tab loads on tap; with the server down each one must still close `main.dialog` and
        // show the error toast.
        for (int tab : new int[]{R.id.tv_me, R.id.tv_paihang, R.id.tv_home}) {
            tap(main.findViewById(tab));
            waitFor(() -> !main.dialog.isShowing());
            assertEquals("服务器开小差了，请稍后再试", lastToast());
        }
    }

    @Test
    public void leavingScreensBeforeTheirRequestsFailIsQuiet() throws Exception {
        // Each block builds screens and tears them down while their requests are still hanging;
        // the test passes if nothing throws afterwards.
        leaveWhileMute(() -> {
            Robolectric.buildActivity(DaTingAcitivty.class, new Intent()).setup().pause().stop().destroy();
            Robolectric.buildActivity(TuiGuangPaiHangActivity.class, new Intent()).setup().pause().stop().destroy();
        });
        leaveWhileMute(() -> {
            // Tapping the rankings and me tabs starts their requests before the main screen is
            // destroyed.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            tap(main.get().findViewById(R.id.tv_paihang));
            tap(main.get().findViewById(R.id.tv_me));
            main.pause().stop().destroy();
        });
    }

    // ---- helpers

    /** uid tops up and publishes a task of ten places in category classid; returns its id. */
    private String post(String uid, String title, String price, String classid) {
        // Each publish is preceded by a top-up, so `uid` never runs short however many tasks a
        // test posts.
        server.call("zhifu", map("uid", uid, "type", "5", "money", "1000"));
        server.call("fabu", map("uid", uid, "classid", classid, "xiangmu", "项目" + title, "title", title, "shuoming", "说明",
                "jiedan", "24", "shenhe", "24", "type", "1", "repeatnum", "0", "shebei", "1", "price", price, "num", "10",
                "buzhou", "[{\"itemType\":\"5\",\"sjjtContent\":\"上传截图\",\"sjjtPic\":\"\"}]"));
        // The new task's id is read as the last entry of `server.tasks`, so `fabu` is expected to
        // append it.
        return server.tasks.get(server.tasks.size() - 1).id;
    }

    private void recommend(String uid, String rid) {
        // Uses `addzhiding` with type "3" for two hours; the hall ordering test uses type "1" for
        // a different placement.
        server.call("addzhiding", map("uid", uid, "rid", rid, "type", "3", "hours", "2"));
    }



    /** Runs leave while a server takes the requests and never answers, and lets it go away afterwards. */
    private void leaveWhileMute(Runnable leave) throws Exception {
        // Port 0 takes a free port on loopback; connections queue in the backlog of 50, but
        // nothing accepts or answers them.
        try (ServerSocket mute = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The `mizhuan.api` property is pointed at the mute socket so requests made during
            // `leave` go there and hang.
            System.setProperty("mizhuan.api", "http://127.0.0.1:" + mute.getLocalPort());
            leave.run();
        }
        // Closing the socket makes the hanging requests fail; about a second of `waitFor` gives
        // their callbacks time to reach the destroyed screens.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The ViewPager page (list fragment root) tagged pageId. */
    private static View page(Activity a, String pageId) {
        // Pages are found by tag under the `VpNews_context` pager, so a page must exist (be
        // created by the pager) to be found.
        View v = a.findViewById(R.id.VpNews_context).findViewWithTag(pageId);
        assertTrue("no page " + pageId, v != null);
        return v;
    }

    /** The child of parent that shows text. */
    private static View child(View parent, String text) {
        ViewGroup g = (ViewGroup) parent;
        for (int i = 0; i < g.getChildCount(); i++) {
            // Matching compares the whole trimmed screen text, so a child that shows more text
            // than `text` is not a match.
            if (screenText(g.getChildAt(i)).trim().equals(text)) return g.getChildAt(i);
        }
        // The error lists all of the parent's text, which shows what was on screen when the child
        // was missing.
        throw new AssertionError("no " + text + " in " + screenText(parent));
    }

    private static void assertPodium(View page, int slot, String... texts) {
        // Row `slot - 1` holds slot `slot`'s ids, in order: name, UID, count and reward.
        int[][] ids = {{R.id.tv_user1, R.id.tv_userid1, R.id.tv_userds1, R.id.tv_userjl1},
                {R.id.tv_user2, R.id.tv_userid2, R.id.tv_userds2, R.id.tv_userjl2},
                {R.id.tv_user3, R.id.tv_userid3, R.id.tv_userds3, R.id.tv_userjl3}};
        for (int i = 0; i < 4; i++) {
            // `texts` must hold four values in that same order; fewer throws when indexed.
            assertEquals(texts[i], ((TextView) page.findViewById(ids[slot - 1][i])).getText().toString());
        }
    }

    /** Data rows the list holds (its footer row left out). */
    /** The search history tags, in order. */
    private static List<String> tags(Activity search) {
        // Each child of the keyword flow is read as a TextView, in child order, which is the order
        // the history shows.
        ViewGroup flow = search.findViewById(R.id.lv_keyword_data);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) out.add(((TextView) flow.getChildAt(i)).getText().toString());
        return out;
    }

    /** Taps the "×" at the right end of a ClearEditText. */
    private static void clearButton(View field) {
        long t = SystemClock.uptimeMillis();
        // Four pixels in from the right edge at mid height hits the clear icon; a field 300 wide
        // gets a tap at x = 296.
        float x = field.getWidth() - 4, y = field.getHeight() / 2f;
        // A down and an up at the same point and time form one tap for the field's touch handling.
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the looper lets any work posted by the tap run before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }


    /** The tv_title texts shown under root, top to bottom. */
    private static List<String> titles(View root) {
        List<String> out = new ArrayList<>();
        collectTitles(root, out);
        return out;
    }

    private static void collectTitles(View v, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden titles are
        // never counted.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only views with id `tv_title` count, and each is read as a TextView.
        if (v.getId() == R.id.tv_title) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Children are visited in index order, depth first, which gives top-to-bottom order
            // for vertical lists.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTitles(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
