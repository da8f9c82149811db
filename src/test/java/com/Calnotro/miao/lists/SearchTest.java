/*
 * Robolectric tests of search, driven through Device: the hot words and cards on SearchActivity,
 * paged results on SearchListActivity, the stored history and the refusal of empty queries. Each
 * test starts through Steps.start and taps the home search icon. history reads the history list's
 * rows in child order by their stv_edit text.
 */
package com.Calnotro.miao.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.SearchActivity;
import com.Calnotro.miao.activity.SearchListActivity;
import com.Calnotro.miao.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search: hot words, cards, paged results, the stored history and empty queries. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void hotWordsCardsAndResultsIntoThePlayer() {
        Device device = Steps.start().tap("home_iv_search");
        Steps.await(device, "宫墙柳");
        assertNotNull("hot words", device.find("总裁"));
        assertNotNull("header card", device.find("大家都在搜"));
        assertNull("no history yet", device.find("搜索历史"));

        // The one-character query 长 matches only 长安夜行录, so 宫墙柳 must be missing from the results.
        device.type("et_search", "长");
        device.tap("tv_search").waitMs(500);
        assertEquals(SearchListActivity.class, device.activity().getClass());
        Steps.await(device, "长安夜行录");
        assertNull(device.find("宫墙柳"));
        // A pull-down refresh and a swipe up for more must still leave the single match.
        device.swipe("down", "rv_search_result").waitMs(300);
        device.swipe("up", "rv_search_result").waitMs(300);
        assertNotNull("refresh and load more keep the one match", device.find("长安夜行录"));
        device.tap("长安夜行录").waitMs(800);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());

        // Two backs lead from the player through the result list to the search screen, where the
        // query just made is the only history entry.
        device.back().back();
        assertEquals(SearchActivity.class, device.activity().getClass());
        assertEquals(List.of("长"), history(device));
        // Tapping the 宫墙柳 card must lead to a screen showing its description line.
        device.tap("宫墙柳").waitMs(500);
        Steps.await(device, "深宫之中，她步步为营。");
    }

    @Test
    public void emptyQueriesAreRefusedAndNoMatchShowsTheEmptyView() {
        Device device = Steps.start().tap("home_iv_search");
        // An empty field is refused on the search screen with a toast, and no result list opens.
        device.tap("tv_search");
        assertEquals(SearchActivity.class, device.activity().getClass());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        device.type("et_search", "没有这部剧");
        device.tap("tv_search").waitMs(500);
        Steps.await(device, "没有找到相关内容");
        // A query of spaces is refused on the result screen with its own toast, and the earlier
        // empty view stays.
        device.type("et_search", "  ");
        device.tap("tv_search");
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNotNull(device.find("没有找到相关内容"));
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsAtMostEightAndClears() {
        Device device = Steps.start().tap("home_iv_search");
        device.type("et_search", "q1");
        device.tap("tv_search").waitMs(300);
        // Ten searches in all: q1 to q9, then q5 again. After q9 the eight newest are q9 down to
        // q2 and q1 is dropped; repeating q5 moves it to the front without a second copy, which
        // gives the list asserted below.
        for (int i = 2; i <= 9; i++) {
            device.type("et_search", "q" + i);
            device.tap("tv_search").waitMs(100);
        }
        device.type("et_search", "q5");
        device.tap("tv_search").waitMs(100);
        // Leaves the result list for the search screen, where the history is shown.
        device.tap("iv_back");
        assertEquals(List.of("q5", "q9", "q8", "q7", "q6", "q4", "q3", "q2"), history(device));

        // Clearing needs the dialog's 确定, after which the history section disappears.
        device.tap("iv_delete").tap("确定");
        assertNull(device.find("搜索历史"));
        // Reopening search from home shows the clearing was stored, not only hidden.
        device.tap("iv_back").tap("home_iv_search");
        assertNull("cleared for good", device.find("搜索历史"));
    }

    /** The history entries shown, in order. */
    private static List<String> history(Device device) {
        List<String> out = new ArrayList<>();
        ViewGroup list = (ViewGroup) device.find("rcy_search_history");
        // Only rows the list has laid out are children, so this reads the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i).findViewById(com.Calnotro.miao.R.id.stv_edit);
            out.add(((TextView) item).getText().toString());
        }
        return out;
    }
}
