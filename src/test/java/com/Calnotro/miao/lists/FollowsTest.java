package com.Calnotro.miao.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Follows: the follow page asks for a login, lists what the user follows and stays in step with the other screens. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    /** The app's HTTP client outlives a test: its session ends with the test. */
    @After
    public void logOut() {
        ApiStore.createApi(ApiService.class).logout(new java.util.HashMap<>()).blockingFirst();
    }

    @Test
    public void loggedOutTheFollowPageLeadsToLoginThenListsTheFollows() {
        Device device = Steps.start().tap("rb_zhui");
        assertNotNull(device.find("登录后查看你的追剧和书架"));
        device.tap("立即登录");
        assertEquals(LoginActivity.class, device.activity().getClass());
        Steps.smsLogin(device);
        assertEquals(MainActivity.class, device.activity().getClass());
        Steps.await(device, "猜你想追");
        assertNull(device.find("登录后查看你的追剧和书架"));
        assertFalse("a new user follows nothing yet", device.texts().contains("已追至"));

        device.tap("rb_category");
        Steps.await(device, "宫墙柳");
        device.tap("ll_add_zhuiju");
        assertTrue(Steps.followed(device, "宫墙柳"));
        device.tap("rb_zhui");
        assertTrue(device.texts(), device.texts().contains("tv_title: 宫墙柳"));
    }

    @Test
    public void followingAndUnfollowingAnywhereKeepsEveryScreenInStep() {
        Device device = Steps.start().tap("rb_zhui").tap("立即登录");
        Steps.smsLogin(device);
        device.tap("rb_category");
        Steps.await(device, "乡村喜事");
        assertFalse(Steps.followed(device, "乡村喜事"));

        // follow in the search results: the category list and the follow page follow suit
        device.tap("rb_home").tap("home_iv_search");
        device.type("et_search", "乡村");
        device.tap("tv_search");
        Steps.await(device, "村里的热闹事，一件接一件。");
        device.tap("iv_add_zhuiju");
        assertTrue(Steps.followed(device, "乡村喜事"));
        device.tap("iv_back").tap("iv_back").tap("rb_category");
        assertTrue(Steps.followed(device, "乡村喜事"));
        device.tap("rb_zhui");
        assertTrue(device.texts().contains("tv_title: 乡村喜事"));
        assertTrue("the card group marks it too", Steps.followed(device, "rcy_type", "乡村喜事"));

        // unfollow on the follow page: gone there, and the category list shows it unfollowed
        device.tap("zhuiju_more").tap("tv_cancle_zhuiju").tap("确定");
        assertFalse(device.texts().contains("已追至"));
        assertFalse(Steps.followed(device, "rcy_type", "乡村喜事"));
        device.tap("rb_category");
        assertFalse(Steps.followed(device, "乡村喜事"));

        // the server agrees: a refresh of the follow page brings back nothing
        device.tap("rb_zhui").swipe("down", "rcy_zhuiju").waitMs(500);
        assertFalse(device.texts().contains("已追至"));
    }
}
