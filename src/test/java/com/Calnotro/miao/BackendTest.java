/*
 * Robolectric tests that drive the app's presenters against the server Device.server() returns,
 * giving each presenter a Calls proxy as its view. Every step calls a presenter method and then
 * next() with the callback name it must produce; next() idles the main looper until the callback
 * lands and returns its arguments. Users come from login(), which requests an SMS code for a
 * random phone, reads the code from the server console and logs in. Because the session cookie
 * outlives a test, logOut runs after each one.
 */
package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.presenter.comment.CommentContract;
import com.Calnotro.miao.presenter.comment.CommentPresenter;
import com.Calnotro.miao.presenter.delComment.DelCommentContract;
import com.Calnotro.miao.presenter.delComment.DelCommentPresenter;
import com.Calnotro.miao.presenter.inputCode.InputCodeContract;
import com.Calnotro.miao.presenter.inputCode.InputCodePresenter;
import com.Calnotro.miao.presenter.login.LoginContract;
import com.Calnotro.miao.presenter.login.LoginPresenter;
import com.Calnotro.miao.presenter.logout.LogoutContract;
import com.Calnotro.miao.presenter.logout.LogoutPresenter;
import com.Calnotro.miao.presenter.me.MeContract;
import com.Calnotro.miao.presenter.me.MePresenter;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenContract;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenPresenter;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypeContract;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypePresenter;
import com.Calnotro.miao.presenter.openLockType.PayContract;
import com.Calnotro.miao.presenter.openLockType.PayOrderContract;
import com.Calnotro.miao.presenter.openLockType.PayOrderPresenter;
import com.Calnotro.miao.presenter.openLockType.PayPresenter;
import com.Calnotro.miao.presenter.search.SearchListContract;
import com.Calnotro.miao.presenter.search.SearchListPresenter;
import com.Calnotro.miao.presenter.zhuiju.ZhuijuContract;
import com.Calnotro.miao.presenter.zhuiju.ZhuijuPresenter;
import com.Calnotro.miao.wechatPay.WeChatPayInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The app's presenters over ApiStore against the backend replacement: the jobs' server side. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    private Activity activity;

    @Before
    public void setUp() {
        Device.server();
        // setup() takes a plain Activity through create, start and resume. The presenters get it
        // as their context, and the toasts they show can be read with ShadowToast.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app keeps its session cookie for the JVM: each test logs out as a user would. */
    @After
    public void logOut() {
        Calls calls = new Calls();
        new LogoutPresenter(calls.as(LogoutContract.View.class), activity).logout();
        // Waits for logoutOk so the logout has finished before the next test logs in.
        calls.next("logoutOk");
    }

    @Test
    public void smsLoginThenUserInfoAndAWrongCodeIsRefused() {
        Calls calls = new Calls();
        LoginPresenter login = new LoginPresenter(calls.as(LoginContract.View.class), activity);
        String phone = freshPhone();
        login.getSms(1, phone);
        // The presenter reports a sent code through loginErr with the text 已发送, so that callback
        // is the success signal here.
        assertEquals("已发送", calls.next("loginErr")[0]);
        String code = smsCode(phone);

        // Adds one to the real code mod 1000000 and pads it to six digits, which always gives a
        // different code: 999999 becomes 000000.
        login.login(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000), phone, 2, "dev", "1.0");
        assertEquals("验证码错误", calls.next("loginErr")[0]);

        login.login(code, phone, 2, "dev", "1.0");
        LoginUserBean user = (LoginUserBean) calls.next("loginOk")[0];
        assertEquals(phone, user.userInfo.mobile);
        // A new user follows nothing yet.
        assertEquals(0, user.videoFollowList.length);

        // a code serves once
        login.login(code, phone, 2, "dev", "1.0");
        assertEquals("验证码错误", calls.next("loginErr")[0]);

        new MePresenter(calls.as(MeContract.View.class), activity).getUserInfo();
        UserInfoBean info = (UserInfoBean) calls.next("getUserInfoOk")[0];
        assertEquals(user.userInfo.id, info.id);
        assertEquals(phone, info.mobile);
        // A new user starts with no reward coins.
        assertEquals(0, info.rewardCoin);
    }

    @Test
    public void aCommentIsPostedListedAndDeletedByItsAuthorOnly() {
        Calls calls = new Calls();
        CommentPresenter comments = new CommentPresenter(calls.as(CommentContract.View.class), activity);
        DelCommentPresenter delete = new DelCommentPresenter(calls.as(DelCommentContract.View.class), activity);

        // The first user posts here. Logging in a second phone below makes that user the session
        // owner for the rest of the test.
        login(calls, freshPhone());
        comments.sendComment(1, 2, 202, "别人的评论", 1, 0);
        CommentPageBean.CommentInfoBean others = (CommentPageBean.CommentInfoBean) calls.next("sendCommentOk")[0];

        LoginUserBean me = login(calls, freshPhone());
        comments.sendComment(1, 2, 202, "我的评论", 1, 0);
        CommentPageBean.CommentInfoBean mine = (CommentPageBean.CommentInfoBean) calls.next("sendCommentOk")[0];
        assertEquals("我的评论", mine.content);
        assertEquals(me.userInfo.id, String.valueOf(mine.user.id));

        comments.getCommentList(202, 10, 0, 0);
        List<CommentPageBean.CommentInfoBean> list = ((CommentPageBean) calls.next("getCommentListOk")[0]).list;
        // The later comment heads the list, ahead of the first user's.
        assertEquals(mine.id, list.get(0).id);
        assertEquals(others.id, list.get(1).id);

        delete.delComment(others.id);
        // Deleting another user's comment fails with a message mentioning 自己.
        assertTrue(String.valueOf(calls.next("delCommentErr")[0]).contains("自己"));
        delete.delComment(mine.id);
        calls.next("delCommentOk");

        comments.getCommentList(202, 10, 0, 0);
        list = ((CommentPageBean) calls.next("getCommentListOk")[0]).list;
        // After the delete, the first user's comment is first again and the deleted one appears
        // nowhere in the page.
        assertEquals(others.id, list.get(0).id);
        for (CommentPageBean.CommentInfoBean c : list) {
            assertNotEquals(mine.id, c.id);
        }
    }

    @Test
    public void aFollowedSeriesIsInTheFollowListUntilCancelled() {
        Calls calls = new Calls();
        ZhuijuPresenter follows = new ZhuijuPresenter(calls.as(ZhuijuContract.View.class), activity);
        login(calls, freshPhone());

        follows.addOrCancleZhuiju(2, 3, 0, 1, null, 0, 3);
        // Index 3 of the callback's arguments must be 1. The list then holds exactly the item with
        // id 3, marked followed.
        assertEquals(1, calls.next("addOrCancleZhuijuOk")[3]);
        follows.getZhuijuList(10, 0);
        CategoryVideoBean list = (CategoryVideoBean) calls.next("getListOK")[0];
        assertEquals(1, list.list.size());
        assertEquals(3, list.list.get(0).id);
        assertEquals(1, list.list.get(0).followed);

        follows.cancleZhuiju(2, 3, 0, 0, 0, 3);
        calls.next("cancleZhuijuOk");
        follows.getZhuijuList(10, 0);
        // After cancelling, the follow list is empty again, which holds only because the user is
        // new.
        assertEquals(0, ((CategoryVideoBean) calls.next("getListOK")[0]).list.size());
    }

    @Test
    public void searchPagesByLimitAndOffsetUntilTheEnd() {
        Calls calls = new Calls();
        SearchListPresenter search = new SearchListPresenter(calls.as(SearchListContract.View.class), activity);

        // With limit 1, offsets 0 and 1 must each give one different title containing 的.
        search.getSearchResultList("的", 1, 0);
        CategoryVideoBean first = (CategoryVideoBean) calls.next("searchResultListOK")[0];
        // totalCount is a string, and at least two matches are needed for the two pages.
        int total = Integer.parseInt(first.totalCount);
        assertTrue(total >= 2);
        search.getSearchResultList("的", 1, 1);
        CategoryVideoBean second = (CategoryVideoBean) calls.next("searchResultListOK")[0];
        assertEquals(1, first.list.size());
        assertEquals(1, second.list.size());
        assertNotEquals(first.list.get(0).id, second.list.get(0).id);
        assertTrue(first.list.get(0).title.contains("的") && second.list.get(0).title.contains("的"));

        // An offset equal to the total is past the last match and gives an empty page. With 5
        // matches, for example, offsets 0 to 4 hold them.
        search.getSearchResultList("的", 1, total);
        assertEquals(0, ((CategoryVideoBean) calls.next("searchResultListOK")[0]).list.size());
        search.getSearchResultList("没有这样的剧名", 10, 0);
        // A search with no match still answers OK, with totalCount "0".
        assertEquals("0", ((CategoryVideoBean) calls.next("searchResultListOK")[0]).totalCount);
    }

    @Test
    public void coinUnlockNeedsTheBalanceAndPayingStaysUnpaid() {
        Calls calls = new Calls();
        OpenLockTypePresenter lock = new OpenLockTypePresenter(calls.as(OpenLockTypeContract.View.class), activity);
        MiaoValueOpenPresenter coins = new MiaoValueOpenPresenter(calls.as(MiaoValueOpenContract.View.class), activity);
        // The first user exists only to supply an invitation code. The second login makes the
        // second user the one unlocking.
        String inviterCode = login(calls, freshPhone()).userInfo.userCode;
        login(calls, freshPhone());

        lock.getOpenLockType(2, 203, 3);
        OpenLockType type = (OpenLockType) calls.next("getOpenLockTypeOk")[0];
        assertEquals(0, type.canPlay);
        // Lock type 3 of episode 203 costs 20 coins, which a new user lacks.
        assertEquals(20, amountOf(type, 3));
        coins.getPlayUrlMiao(2, 203, 3, 3);
        assertTrue(String.valueOf(calls.next("getPlayUrlMiaoErr")[0]).contains("不足"));
        // The shortage reaches both the error callback and a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不足"));

        // the invitation reward pays for it
        new InputCodePresenter(calls.as(InputCodeContract.View.class), activity).inputCode(inviterCode);
        // Entering the code gives 100 coins, enough for the 20-coin unlock.
        assertEquals(100, ((InputCodeSuccBean) calls.next("inputCodeOk")[0]).coin);
        coins.getPlayUrlMiao(2, 203, 3, 3);
        String url = (String) calls.next("getPlayUrlMiaoOk")[0];
        // The play URL lies on the server's own base URL.
        assertTrue(url, url.startsWith(Device.server().baseUrl()));
        lock.getOpenLockType(2, 203, 3);
        type = (OpenLockType) calls.next("getOpenLockTypeOk")[0];
        assertEquals(1, type.canPlay);
        assertEquals(url, type.playUrl);
        new MePresenter(calls.as(MeContract.View.class), activity).getUserInfo();
        // 100 from the invitation minus the 20 spent leaves 80.
        assertEquals(80, ((UserInfoBean) calls.next("getUserInfoOk")[0]).rewardCoin);

        // paying: the order is made and stays unpaid, the episode stays locked
        VideoDetailsListBean.VideoDetailsBean episode = new VideoDetailsListBean.VideoDetailsBean();
        episode.videoSeriesId = 2;
        episode.id = 204;
        episode.index = 4;
        // The order amount must match the 100 passed here. No payment follows, so the order stays
        // unpaid.
        new PayPresenter(calls.as(PayContract.View.class), activity).getPayDate(episode, 5, 100, 1);
        WeChatPayInfoBean order = (WeChatPayInfoBean) calls.next("getPayDateOk")[0];
        assertEquals(0, order.isPay);
        assertEquals(100, order.amount);
        new PayOrderPresenter(calls.as(PayOrderContract.View.class), activity).getPayOrderDate(10, 0);
        List<OrderBean.OrderBeanList> orders = ((OrderBean) calls.next("getPayOrderDateOk")[0]).list;
        // There is exactly one order, since the second user is new and made only this one, and it
        // points to episode 204.
        assertEquals(1, orders.size());
        assertEquals(order.orderId, orders.get(0).id);
        assertEquals(204, orders.get(0).videoId);
        assertEquals(0, orders.get(0).isPay);
        lock.getOpenLockType(2, 204, 4);
        // An unpaid order does not unlock episode 204.
        assertEquals(0, ((OpenLockType) calls.next("getOpenLockTypeOk")[0]).canPlay);
    }

    /**
     * Returns -1 when the type is missing, so the assertion fails showing -1 instead of throwing.
     */
    private static int amountOf(OpenLockType type, int lockType) {
        for (OpenLockType.LockType t : type.list) {
            if (t.type == lockType) {
                return t.amount;
            }
        }
        return -1;
    }

    /** Logs in by SMS through the login presenter; a fresh phone makes a new user. */
    private LoginUserBean login(Calls calls, String phone) {
        LoginPresenter login = new LoginPresenter(calls.as(LoginContract.View.class), activity);
        login.getSms(1, phone);
        // Consumes the sent-code notice, which arrives on loginErr.
        calls.next("loginErr");
        login.login(smsCode(phone), phone, 2, "dev", "1.0");
        return (LoginUserBean) calls.next("loginOk")[0];
    }

    private static String freshPhone() {
        // "139" plus eight zero-padded random digits always makes eleven digits; nextInt 4521, for
        // example, gives 13900004521.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The last code the SMS gateway's stand-in sent to this phone, read from the server's console. */
    private static String smsCode(String phone) {
        // Scans the whole console and keeps the last match, so a phone sent several codes gets the
        // newest one, and the result is null if none was logged.
        Matcher m = Pattern.compile("\\[sms] to " + phone + " .*code (\\d{6})").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A view of any contract that records the presenter's callbacks in order. */
    private static class Calls {
        private final List<Object[]> calls = new ArrayList<>();

        @SuppressWarnings("unchecked")
        <V> V as(Class<V> view) {
            // Each call on the proxy lands in the handler below. A recorded contract method
            // returns null, so every view method driven this way must return void or an object
            // type, since a primitive result would fail to unbox.
            return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods are answered here and not recorded: equals and hashCode go by
                    // identity, and toString gives the interface name.
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : view.getName();
                }
                List<Object> call = new ArrayList<>();
                call.add(method.getName());
                // args is null for a method without parameters.
                if (args != null) {
                    call.addAll(java.util.Arrays.asList(args));
                }
                // Stored as the method name followed by the arguments.
                calls.add(call.toArray());
                return null;
            });
        }

        /** Runs the main looper until the next callback arrives; it must be the one named. Gives its arguments. */
        Object[] next(String name) {
            long end = System.currentTimeMillis() + 10000;
            // Idles the main looper so callbacks posted to it run, and sleeps briefly to let
            // background work finish, for at most 10 s.
            while (calls.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            assertFalse("no callback, waiting for " + name, calls.isEmpty());
            Object[] call = calls.remove(0);
            // Calls are checked in strict order: the oldest recorded call must be the expected
            // one, so an unconsumed callback from an earlier step makes this fail.
            assertEquals(java.util.Arrays.toString(call), name, call[0]);
            // Drops the name, so index 0 is the callback's first argument.
            return java.util.Arrays.copyOfRange(call, 1, call.length);
        }
    }
}
