/*
 * Robolectric tests that drive the hot tab through a Device host and check the ranking, exclusive,
 * finished and new-plays screens against what the stub server returns. Each test begins with
 * hotPage, which starts the app through Steps.start, opens the tab and polls until the ranking
 * entry is shown. Lists are read through shownList, a depth-first search of the window for the
 * visible RecyclerView with an id name, and titleAt shifts grid positions by one for the header.
 * asked counts a path's mentions in the server console, which tells how many requests a list has
 * made.
 */
package com.Calnotro.miao.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.activity.ExclusiveAndEndActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.RankingActivity;
import com.Calnotro.miao.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Rankings and lists: day and week ranks, the exclusive and finished lists, the hot and new pages. */
@RunWith(RobolectricTestRunner.class)
public class RankingAndListsTest {

    @Test
    public void rankingHasDayAndWeekPagesWithTheirUpdateTime() {
        Device device = hotPage();
        device.tap("ll_ranking").waitMs(500);
        assertEquals(RankingActivity.class, device.activity().getClass());
        Steps.await(device, "长安夜行录");
        // The header must begin with today's month and day in MM-dd form, so this check follows
        // the test machine's clock.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        assertTrue(((TextView) device.find("tv_time")).getText().toString().startsWith("更新于:" + today));
        // The week page also holds a list with id rcy, so shownList picks the one on screen; the
        // day rank shows five rows.
        assertEquals("day rank", 5, shownList(device, "rcy").getAdapter().getItemCount());
        // The rotation before the tab tap means the week tab must still work after the screen
        // turns; the week rank shows six rows.
        device.rotate().tap("周榜").waitMs(1000);
        assertEquals("week rank", 6, shownList(device, "rcy").getAdapter().getItemCount());
        // Tapping a title in the week rank must open the player.
        device.tap("消失的第十三人").waitMs(800);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
    }

    @Test
    public void exclusiveAndFinishedListsStopAskingAtTheEndUntilARefresh() {
        Device device = hotPage();
        device.tap("ll_exclusive").waitMs(800);
        assertEquals(ExclusiveAndEndActivity.class, device.activity().getClass());
        String shown = device.texts();
        assertTrue(shown, shown.contains("独播精选") && shown.contains("宫墙柳") && !shown.contains("重生之商业帝国"));

        // The request count before the swipes; the first swipe up asks for another page, gets an
        // empty one and shows the no-more-data toast.
        int asked = asked("unicast_list");
        device.swipe("up", "rcy").waitMs(300);
        assertEquals(device.activity().getString(com.Calnotro.miao.R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        device.swipe("up", "rcy").waitMs(300);
        // Two swipes but only one more request: the empty page switched loading more off, so the
        // second swipe sent nothing.
        assertEquals("the empty page turned loading more off", asked + 1, asked("unicast_list"));
        // Several pull-downs at the top of the list start a refresh, which has to ask the server
        // again.
        for (int i = 0; i < 3; i++) {
            device.swipe("down", "rcy");
        }
        int refreshed = asked("unicast_list");
        assertTrue("pulled down at the top: a refresh", refreshed > asked + 1);
        device.swipe("up", "rcy").swipe("up", "rcy");
        // After the refresh a swipe up asks the server once more, so the refresh switched loading
        // more back on.
        assertTrue("the refresh turned loading more back on", asked("unicast_list") > refreshed);

        // Back on the hot page, the finished list must show other titles than the exclusive one.
        device.tap("iv_back").tap("ll_end").waitMs(800);
        shown = device.texts();
        assertTrue(shown, shown.contains("完结好剧") && shown.contains("重生之商业帝国") && !shown.contains("总裁的替身新娘"));
    }

    @Test
    public void hotCardsSwapAndNewPlaysGridIsNewestFirstIntoThePlayer() {
        Device device = hotPage();
        String shown = device.texts();
        assertTrue(shown, shown.contains("热播推荐") && shown.contains("编辑精选") && shown.contains("总裁的替身新娘"));
        // The swap icon replaces the three cards shown with the next three.
        device.tap("iv_huan");
        shown = device.texts();
        assertTrue("the swap shows the next three", shown.contains("消失的第十三人") && !shown.contains("总裁的替身新娘"));

        device.tap("新剧");
        // Polls up to 30 times, 100 ms apart, until the new page's header text appears.
        for (int i = 0; i < 30 && !device.texts().contains("新剧上线"); i++) {
            device.waitMs(100);
        }
        RecyclerView grid = shownList(device, "rcy");
        device.waitMs(300);
        // Row 0 is the newest title and row 5 is 长安夜行录, so the grid is ordered newest first.
        assertEquals("宫墙柳", titleAt(device, grid, 0));
        assertEquals("长安夜行录", titleAt(device, grid, 5));
        // Adapter position 6 is data row 5 because the header takes position 0, so this clicks the
        // 长安夜行录 card that titleAt just scrolled into view; the player must then show that title.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        device.waitMs(800);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        assertEquals("长安夜行录", ((TextView) device.find("tv_ju_name")).getText().toString());
    }

    /** Starts the app and opens the home page's "热门" tab. */
    private static Device hotPage() {
        Device device = Steps.start().tap("热门");
        for (int i = 0; i < 30 && !device.texts().contains("排行榜"); i++) {
            device.waitMs(100);
        }
        return device;
    }

    /** How many times the server was asked for this path. */
    private static int asked(String path) {
        // Splits the whole console on the path with limit -1, which keeps trailing empty pieces,
        // so n mentions give n+1 pieces: two mentions of unicast_list give three pieces and a
        // count of 2. The path is read as a regular expression.
        return Device.server().console().split(path, -1).length - 1;
    }

    /** The list with this id name that is on screen (pager pages off screen hold lists with the same id). */
    private static RecyclerView shownList(Device device, String id) {
        // Turns the id name into the resource id at run time.
        int rid = device.activity().getResources().getIdentifier(id, "id", device.activity().getPackageName());
        RecyclerView found = shownList(device.activity().getWindow().getDecorView(), rid);
        if (found == null) {
            throw new AssertionError("no list " + id + " on screen\n" + device.texts());
        }
        return found;
    }

    private static RecyclerView shownList(View v, int id) {
        // A match needs the id, the RecyclerView type, isShown (the view and each ancestor
        // visible) and a visible part on screen, which rules out pager pages laid out off screen.
        if (v.getId() == id && v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) v;
        }
        // Searches depth-first; the first match in child order is returned, and null means none
        // was found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title of the grid's data row at this position (the list's header comes first). */
    private static String titleAt(Device device, RecyclerView grid, int row) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for an item that is
        // not laid out; position row + 1 skips the header.
        grid.scrollToPosition(row + 1);
        device.waitMs(200);
        View item = grid.findViewHolderForAdapterPosition(row + 1).itemView;
        return ((TextView) item.findViewById(com.Calnotro.miao.R.id.tv_title)).getText().toString();
    }
}
