/*
 * Unlocks a locked episode through the app's unlock ways (coins, paying, asking a friend and
 * sharing) and checks the results on the server. One test taps through the player; the other calls
 * ApiService directly and switches the HTTP session between several fresh users. The helpers build
 * the fields the player sends for an episode, read whether it can be played and the coin balance,
 * and turn a refused call into its message. The @After method logs out so no session carries into
 * the next test.
 */
package com.Calnotro.miao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.Calnotro.miao.activity.PayActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** Unlocking a locked episode: coins, paying, a friend's help and sharing. */
@RunWith(RobolectricTestRunner.class)
public class UnlockEpisodeTest {

    private static ApiService api() {
        return ApiStore.createApi(ApiService.class);
    }

    /** The fields the player sends for an episode: series, episode id, index, and how. */
    private static Map<String, Object> episode(int series, int id, int index, int unlockType) {
        Map<String, Object> p = new HashMap<>();
        p.put("videoSeriesId", series);
        p.put("videoId", id);
        p.put("vIndex", index);
        p.put("unlockType", unlockType);
        // Every request is sent with a value of 1; only unlockType changes between the ways
        // tested.
        p.put("value", 1);
        return p;
    }

    private static boolean canPlay(int series, int id, int index) {
        // unlockType 0 here only asks about the episode; a canPlay of 1 means it may be played.
        return api().getOpenLockType(episode(series, id, index, 0)).blockingFirst().data.canPlay == 1;
    }

    private static int coins() {
        return api().getUserInfo(new HashMap<>()).blockingFirst().data.rewardCoin;
    }

    /** The server's refusal of a call, which must fail. */
    private static String refusal(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (RuntimeException e) {
            // The refusal's message is what the assertions compare, for example the
            // insufficient-coins text.
            return e.getMessage();
        }
        // fail throws, so the null return is never reached when the call goes through.
        fail("went through");
        return null;
    }

    @After
    public void logOut() {
        Users.logOut();
    }

    @Test
    public void lockedEpisodeIsRefusedWithoutCoinsStaysLockedUnpaidAndUnlocksByShare() {
        Device device = Device.start().waitMs(2000);
        Users.showSeries(device, "总裁的替身新娘");
        device.tap("ll_home_zan");
        Users.logInOnScreen(device, Users.freshPhone());
        // The next button opens the full player, and one swipe up there reaches the locked third
        // episode.
        device.tap("ll_next").waitMs(1000);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        device.swipe("up", "list_player_recyclerview").waitMs(500);
        assertEquals("第3集:识破", ((TextView) device.find("tv_ju_ji_info")).getText().toString());
        assertNotNull("the ways to unlock show", device.find("消耗喵力值解锁"));

        // a new user has no coins: the unlock is refused
        device.tap("解锁本集");
        assertNotNull(device.find("确定消耗30喵币解锁本集？"));
        device.tap("确定").waitMs(300);
        // A new user has no coins, so confirming the coin unlock is refused and the unlock ways
        // stay shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("喵力值不足"));
        assertNotNull(device.find("消耗喵力值解锁"));

        // paying makes an order that the billing service leaves unpaid
        device.tap("付费解锁本集 ¥1").waitMs(300);
        assertEquals(PayActivity.class, device.activity().getClass());
        assertEquals("¥1.00", ((TextView) device.find("tv_pay_amount")).getText().toString());
        device.tap("tv_pay").waitMs(300);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The billing service leaves the order unpaid, so the episode stays locked and the ways
        // stay on screen.
        assertTrue(Device.server().console().contains("amount 100: unpaid"));
        device.back();
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        assertNotNull(device.find("消耗喵力值解锁"));

        // asking friends for help shares the episode; it stays locked until one helps
        int shares = Device.server().console().split("POST /v1/share/new -> 200").length;
        device.tap("邀请好友助力解锁");
        device.tap("QQ").waitMs(300);
        assertEquals(shares + 1, Device.server().console().split("POST /v1/share/new -> 200").length);
        assertNull(device.find("消耗喵力值解锁"));
        assertNotNull("the ways fold into the unlock button", device.find("tv_refresh_open_lock"));

        // sharing it unlocks it
        device.tap("tv_refresh_open_lock").waitMs(300);
        device.tap("分享好友解锁本集");
        device.tap("QQ").waitMs(500);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertNull(device.find("消耗喵力值解锁"));
        assertNull(device.find("tv_refresh_open_lock"));
        assertTrue(canPlay(1, 103, 3));
    }

    @Test
    public void coinsUnlockWhileTheBalanceLastsAndEachFriendHelpsOnce() {
        // Starts the backend and points the API at it, since this test never starts the app.
        Device.server();
        int inviter = Users.logInByApi(Users.freshPhone());
        // Logging in the second user replaces the inviter's session, so the code below is entered
        // by the new user.
        Users.logInByApi(Users.freshPhone());
        Map<String, Object> code = new HashMap<>();
        code.put("code", "KM" + inviter);
        api().inputCode(code).blockingFirst();
        // Entering the inviter's code leaves the new user with 100 coins, the start of the
        // balances that follow.
        assertEquals(100, coins());

        // one episode, then all that are locked in a series, while the coins last
        assertTrue(api().getPlayUrlMiao(episode(1, 103, 3, 3)).blockingFirst().data.toString().endsWith(".mp4"));
        assertTrue(canPlay(1, 103, 3));
        assertEquals(70, coins());
        // unlockType 4 unlocks every locked episode of series 2, so episode 204 becomes playable
        // as well, and 70 coins drop to 30.
        api().getPlayUrlMiao(episode(2, 203, 3, 4)).blockingFirst();
        assertTrue(canPlay(2, 204, 4));
        assertEquals(30, coins());
        // Series 3 is refused, and the balance stays at 30, so a refusal costs nothing.
        assertTrue(refusal(api().getPlayUrlMiao(episode(3, 303, 3, 3))).startsWith("喵力值不足"));
        assertEquals(30, coins());
        assertTrue(!canPlay(3, 303, 3));

        // the helper shares episode 104 and asks for help: it stays locked until a friend helps
        Map<String, Object> share = episode(1, 104, 4, 0);
        share.put("shareType", 1);
        share.put("type", 2);
        api().shareCreate(share).blockingFirst();
        // The sharer's id is read back so the help request below can name whom it helps.
        int sharer = Integer.parseInt(api().getUserInfo(new HashMap<>()).blockingFirst().data.id);
        assertEquals("还需好友助力才能解锁", refusal(api().getPlayUrlPre(episode(1, 104, 4, 2))));
        Map<String, Object> self = episode(1, 104, 4, 2);
        self.put("userId", sharer);
        // Asking for help while logged in as the sharer is refused.
        assertEquals("不能为自己助力", refusal(api().getPlayUrlFriend(self)));

        // A new user's session stands in for the friend: the first help goes through, a second is
        // refused, and the friend's own access to the episode stays locked.
        Users.logInByApi(Users.freshPhone());
        api().getPlayUrlFriend(self).blockingFirst();
        assertEquals("你已经助力过了", refusal(api().getPlayUrlFriend(self)));
        assertTrue("the friend did not unlock it for himself", !canPlay(1, 104, 4));
    }
}
