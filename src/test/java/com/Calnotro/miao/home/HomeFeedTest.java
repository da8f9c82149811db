/*
 * Drives the app under Robolectric through Device, reaching a series on the home feed with
 * Users.showSeries and logging in a new user on screen with Users.logInOnScreen. Each test checks
 * the screen and also the backend, through ApiService calls and the server console. A test starts
 * the app fresh with Device.start(), and the @After method ends the HTTP session so the next test
 * begins as a guest. The comment helpers read episode 101's comments straight from the server, so
 * a check does not depend only on what the dialog shows.
 */
package com.Calnotro.miao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.VideoDetailsActivity;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home feed: likes, follows in step with the series page, comments, shares, swiping, seeking. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The comments of episode 101 (series 1, episode 1) as the server has them. */
    private static List<CommentPageBean.CommentInfoBean> comments() {
        // Only the first page of up to 50 comments is read, so hasComment sees no comment beyond
        // that page.
        Map<String, Object> params = new HashMap<>();
        params.put("assistId", 101);
        params.put("limit", 50);
        params.put("cursor", 0);
        params.put("offset", 0);
        return ApiStore.createApi(ApiService.class).getCommentList(params).blockingFirst().data.list;
    }

    private static boolean hasComment(String content) {
        for (CommentPageBean.CommentInfoBean c : comments()) {
            if (content.equals(c.content)) {
                return true;
            }
        }
        return false;
    }

    @After
    public void logOut() {
        // Ends the HTTP session even when a test fails, so a later test that taps a guarded button
        // is still sent to the login screen.
        Users.logOut();
    }

    @Test
    public void feedLikesFollowsCommentsSharesAndSwipes() {
        Device device = Device.start().waitMs(2000);
        // showSeries swipes at most six times; if the title never shows, the next assertion fails.
        Users.showSeries(device, "总裁的替身新娘");
        assertEquals("总裁的替身新娘", text(device, "tv_ju_name"));

        // liking asks a guest to log in first
        device.tap("ll_home_zan");
        // A guest's like opens LoginActivity, which Device.settle picks up from the started intent
        // and pushes on its stack.
        assertEquals(LoginActivity.class, device.activity().getClass());
        Users.logInOnScreen(device, Users.freshPhone());
        // The finished login activity is popped and MainActivity resumed, so the feed is on top
        // again.
        assertEquals(MainActivity.class, device.activity().getClass());

        // Liking then unliking must return to the same count, for example 12 to 13 and back to 12.
        int likes = Integer.parseInt(text(device, "tv_likecount"));
        device.tap("ll_home_zan").waitMs(300);
        assertEquals(String.valueOf(likes + 1), text(device, "tv_likecount"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        device.tap("ll_home_zan").waitMs(300);
        assertEquals(String.valueOf(likes), text(device, "tv_likecount"));

        // following on the series page shows on the feed through the event the page posts
        device.tap("rl_go_details").waitMs(800);
        assertEquals(VideoDetailsActivity.class, device.activity().getClass());
        assertEquals("追剧", text(device, "tv_zhuiju"));
        device.tap("tv_zhuiju").waitMs(300);
        assertEquals("已追剧", text(device, "tv_zhuiju"));
        device.back();
        assertEquals(MainActivity.class, device.activity().getClass());
        ImageView follow = (ImageView) device.find("iv_zhuiju");
        // The feed's follow icon is checked by the resource its drawable was made from, since the
        // image itself cannot be compared.
        assertEquals(R.mipmap.ic_binge_watching_red_s_re, shadowOf(follow.getDrawable()).getCreatedFromResId());

        // a comment is posted, shown on top, counted, and deleted by its author
        TextView commentCount = (TextView) device.find("tv_comment_count");
        // The count is kept as shown text and compared as text, both after posting and after
        // deleting.
        String count = commentCount.getText().toString();
        device.tap("ll_comment").waitMs(800);
        device.tap("ll_edit");
        device.type("et_comment", "看哭了");
        device.tap("tv_send_comment").waitMs(500);
        assertNotNull(device.find("看哭了"));
        assertTrue(hasComment("看哭了"));
        assertNotEquals(count, commentCount.getText().toString());
        // Holding long-presses the nearest long-clickable ancestor; for the author's own comment
        // the menu offers a delete entry.
        device.hold("看哭了");
        device.tap("删除").waitMs(500);
        assertNull(device.find("看哭了"));
        assertFalse(hasComment("看哭了"));
        assertEquals(count, commentCount.getText().toString());
        device.tap("iv_close_dialog");

        // sharing creates a share record on the server and goes through the share service
        device.tap("ll_share");
        device.tap("微信").waitMs(500);
        assertTrue(Device.server().console().contains("POST /v1/share/new -> 200"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // swiping up plays the next series
        device.swipe("up", "list_player_recyclerview").waitMs(500);
        assertEquals("重生之商业帝国", text(device, "tv_ju_name"));
        // seekHalfWay asserts the shown time is within one second of half the episode's length.
        Users.seekHalfWay(device);
    }

    @Test
    public void emptyCommentIsNotSentAndOthersCommentsAreReportedNotDeleted() {
        Device device = Device.start().waitMs(2000);
        Users.showSeries(device, "总裁的替身新娘");
        device.tap("ll_comment").waitMs(800);
        // a guest who wants to write is sent to log in
        device.tap("ll_edit");
        assertEquals(LoginActivity.class, device.activity().getClass());
        Users.logInOnScreen(device, Users.freshPhone());

        device.tap("ll_comment").waitMs(800);
        int before = comments().size();
        // Counts the comment POSTs in the console by splitting on the request line; an unchanged
        // count after sending shows nothing was posted.
        int posts = Device.server().console().split("POST /v1/sns/user/comment ").length;
        device.tap("ll_edit");
        device.tap("tv_send_comment").waitMs(300);
        // Sending an empty comment closes the input without a request, so the send button is no
        // longer on screen.
        assertNull("the input closes", device.find("tv_send_comment"));
        assertEquals(posts, Device.server().console().split("POST /v1/sns/user/comment ").length);
        assertEquals(before, comments().size());

        // another user's comment offers a report, not a delete
        device.hold("太好看了！");
        // For another user's comment the first menu entry reads as a report, not a delete.
        assertEquals("举报", text(device, "tv_1"));
        device.tap("tv_1");
        device.tap("虚假信息");
        device.tap("stv_edit").waitMs(300);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        device.tap("tv_cancle");
        // and the server refuses to delete it
        try {
            ApiStore.createApi(ApiService.class).delComment(1).blockingFirst();
            fail("deleted another user's comment");
        } catch (RuntimeException e) {
            // blockingFirst rethrows the error or wraps a checked one in a RuntimeException whose
            // message is the cause's toString, so either way toString carries the ApiException and
            // its 403.
            assertTrue(e.toString(), e.toString().contains("ApiException: 403"));
        }
        assertTrue(hasComment("太好看了！"));
    }
}
