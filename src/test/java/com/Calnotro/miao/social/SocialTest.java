/*
 * Checks with Robolectric how users follow each other, the fans list and the likes list. A user
 * logs in through Login and acts on the screens. Each result is then checked on screen and where
 * it is kept: on the server, through the follows-list API, and in the local ClickAttentionBean
 * table. The page-level follow test uses seed users 1 and 2. Tests that first set up their own
 * follow or likes through the API use new users made from fresh phone numbers.
 */
package com.Calnotro.miao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.Calnotro.miao.activity.PersonHomePagerActivity;
import com.Calnotro.miao.activity.PersonalAttentionAndFansActivity;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Follows and fans, another user's page, and the likes list. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private static String text(Device d, String id) {
        // A missing id throws NullPointerException rather than an assertion failure, and the view
        // must be a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    private static boolean followsUser1() {
        Map<String, Object> page = new HashMap<>();
        page.put("limit", 10);
        page.put("offset", 0);
        // Reads only the first ten follows (offset 0, limit 10) of the logged-in user, so user 1
        // counts as followed only when it is on that page.
        for (UserInfoBean u : ApiStore.createApi(ApiService.class).getAttentionList(page).blockingFirst().data.list) {
            // The id is compared as the string "1", so a null id simply does not match.
            if ("1".equals(u.id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean followedLocally(String userId) {
        // unique() gives null when no row matches and throws if several rows match, so a duplicate
        // local follow fails the test.
        return DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder()
                .where(ClickAttentionBeanDao.Properties.UserId.eq(userId)).unique() != null;
    }

    /** User 2 follows user 1 (seed): unfollows and follows again from user 1's page; the follow ends as it began. */
    @Test
    public void followAndUnfollowFromAnotherUsersPage() {
        Device d = Login.start("13800000002");
        d.tap("ll_me_attention").waitMs(500);
        d.tap("喵小白").waitMs(800);
        assertEquals(PersonHomePagerActivity.class, d.activity().getClass());
        assertEquals("喵小白", text(d, "tv_name"));
        assertNotNull("user 1's work", d.find("乡村喜事"));
        // The screen is turned and the work looked up again, so the page must still show its data
        // after the rotation.
        assertNotNull("still user 1's work once the phone is turned", d.rotate().find("乡村喜事"));
        assertEquals("已关注", text(d, "stv_personal_attention"));

        d.tap("stv_personal_attention").waitMs(500);
        assertEquals("关注", text(d, "stv_personal_attention"));
        // After the unfollow, both the server list and the local table must have dropped user 1,
        // not just the button text.
        assertTrue(!followsUser1() && !followedLocally("1"));

        d.tap("stv_personal_attention").waitMs(500);
        assertEquals("已关注", text(d, "stv_personal_attention"));
        // After following again, the follow exists in both places once more, so the test ends in
        // the same state the seed began with.
        assertTrue(followsUser1() && followedLocally("1"));

        d.tap("ll_me_fans").waitMs(800);
        assertEquals(PersonalAttentionAndFansActivity.class, d.activity().getClass());
        assertNotNull("user 2 among user 1's fans", d.find("追剧达人"));
        // The fans list is checked again after a rotation as well.
        assertNotNull("still user 1's fans once the phone is turned", d.rotate().find("追剧达人"));
    }

    /** The button on a row of the follows list unfollows, then follows again, on the server and locally. */
    @Test
    public void followsListButtonTogglesTheFollow() {
        Device d = Login.start(Login.freshPhone());
        Map<String, Object> follow = new HashMap<>();
        follow.put("targetType", 1);
        follow.put("parentId", 0);
        follow.put("state", 1);
        follow.put("targetId", 1);
        // The follow of user 1 (targetId 1, state 1) is made through the API before the follows
        // list is opened, so that the list has a row with its button.
        ApiStore.createApi(ApiService.class).clickAttention(follow).blockingFirst();

        d.tap("ll_me_attention").waitMs(500);
        assertEquals("已关注", text(d, "tv_attention"));
        d.tap("tv_attention").waitMs(500);
        assertEquals("关注", text(d, "tv_attention"));
        assertTrue(!followsUser1() && !followedLocally("1"));
        d.tap("tv_attention").waitMs(500);
        assertEquals("已关注", text(d, "tv_attention"));
        assertTrue(followsUser1() && followedLocally("1"));
    }

    /** The likes tab counts and lists the series whose videos the user liked. */
    @Test
    public void likesTabCountsWhatTheUserLiked() {
        Device d = Login.start(Login.freshPhone());
        // A new user's likes label shows "赞" with no count.
        assertNotNull("nothing liked yet", d.find("赞"));
        Map<String, Object> like = new HashMap<>();
        like.put("targetId", 101);
        like.put("state", 1);
        // Two videos, 101 and 102, are liked through the API with state 1; the same map is reused
        // with only targetId changed.
        ApiStore.createApi(ApiService.class).clickZan(like).blockingFirst();
        like.put("targetId", 102);
        ApiStore.createApi(ApiService.class).clickZan(like).blockingFirst();

        // back from another screen the me page reads its counts again
        d.tap("ll_wallet").back().waitMs(800);
        // The label expects 1 for the two likes, so both videos belong to one series and the tab
        // counts series, not videos; it has two spaces before the count.
        d.tap("赞  1").waitMs(800);
        assertNotNull(d.find("总裁的替身新娘"));
    }
}
