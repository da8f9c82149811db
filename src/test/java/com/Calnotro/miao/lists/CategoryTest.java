/*
 * Two Robolectric tests drive the app through a Device started by Steps: each opens the category
 * tab by tapping its id, waits for a known series title, then taps ids or visible texts and checks
 * which views can be found, the current activity, and the latest toast.
 */
package com.Calnotro.miao.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Category browse: the menu picks the list, a row opens the player, paging ends, following needs a login. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void menuChangesTheListAndARowOpensThePlayer() {
        Device device = Steps.start().tap("rb_category");
        Steps.await(device, "宫墙柳");
        assertNotNull(device.find("重生之商业帝国"));
        // After this tap, the 都市 title must be gone, which shows the menu replaced the list rather
        // than adding to it.
        device.tap("古装");
        Steps.await(device, "长安夜行录");
        assertNull("古装 shows no 都市 series", device.find("重生之商业帝国"));
        device.tap("长安夜行录").waitMs(800);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        assertEquals("长安夜行录", ((android.widget.TextView) device.find("tv_ju_name")).getText().toString());
    }

    @Test
    public void loadingPastTheLastPageKeepsTheRowsAndLoggedOutFollowAsksForLogin() {
        Device device = Steps.start().tap("rb_category");
        Steps.await(device, "宫墙柳");
        // Swiping up on the list asks for another page past the end.
        device.swipe("up", "recycler_category").waitMs(500);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Both an early row and a later row must still be found, so the empty page left the loaded
        // rows in place.
        assertNotNull(device.find("总裁的替身新娘"));
        assertNotNull(device.find("宫墙柳"));

        device.tap("ll_add_zhuiju").waitMs(300);
        assertEquals(LoginActivity.class, device.activity().getClass());
    }
}
