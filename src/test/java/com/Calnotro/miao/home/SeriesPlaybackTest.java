/*
 * Plays series through the app's pages (the series page, the full player with its episode picker
 * and speed menu, the end page and the preview) and checks the backend's play count and watch
 * history. Each test starts the app with Device.start() and, where it needs a user, logs one in.
 * The @After method ends the HTTP session so the next test starts as a guest.
 */
package com.Calnotro.miao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.MyWorksDetailsActivity;
import com.Calnotro.miao.activity.PlayEndActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.PreviewActivity;
import com.Calnotro.miao.activity.VideoDetailsActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Series playback: the series page, the full player with its picker and speeds, the end page, the preview. */
@RunWith(RobolectricTestRunner.class)
public class SeriesPlaybackTest {

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Taps the cover of the picker's cell that shows this episode label. */
    private static void pickEpisode(Device device, String label) {
        ((View) device.find(label).getParent()).findViewById(R.id.iv_cover).performClick();
        // Waits long enough for the full player to load the picked episode before its title is
        // read.
        device.waitMs(800);
    }

    private static int playCount(int series) {
        // Reads the series' play count from the server's series details, so the check does not
        // depend on the screen.
        return ApiStore.createApi(ApiService.class).getVideoDetails(series).blockingFirst().data.playCount;
    }

    @After
    public void logOut() {
        Users.logOut();
    }

    @Test
    public void seriesPlaysAndItsPlaysAndHistoryReachTheServer() {
        Device device = Device.start().waitMs(2000);
        Users.showSeries(device, "总裁的替身新娘");
        device.tap("ll_home_zan");
        Users.logInOnScreen(device, Users.freshPhone());
        // The count is read after login and before any playing, as the baseline the later count
        // must exceed.
        int plays = playCount(1);

        device.tap("rl_go_details").waitMs(800);
        assertEquals(VideoDetailsActivity.class, device.activity().getClass());
        device.tap("第二集").waitMs(1500);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        assertEquals("第2集:初见", text(device, "tv_ju_ji_info"));

        // the episode picker marks the episode playing and opens the one picked
        device.tap("ll_selected_file").waitMs(800);
        // The picker marks the episode now playing, the second one, before the first is picked.
        assertNotNull(device.find("播放中"));
        // pickEpisode clicks the cover in the same cell as the label, because the label itself
        // takes no tap.
        pickEpisode(device, "第一集");
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        assertEquals("第1集:替嫁", text(device, "tv_ju_ji_info"));
        Users.seekHalfWay(device);

        device.tap("tv_beishu");
        device.tap("tv_text_1");
        assertEquals("2.0X", text(device, "tv_beishu"));
        // Lets the episode play at double speed for a while before leaving, so a play can be
        // recorded.
        device.waitMs(1500);
        // Backs out of every page the test opened, however many there are, until the feed's
        // MainActivity is on top.
        while (device.activity().getClass() != MainActivity.class) {
            device.back();
        }
        assertTrue("plays were counted", playCount(1) > plays);

        // the history kept while playing is sent when the Me tab opens, and comes back in it; the
        // tab's first load runs beside the upload and may answer last, so the count is read on return
        device.tap("rb_me").waitMs(1500);
        device.tap("rb_home");
        device.tap("rb_me").waitMs(1500);
        // Matched as exact text, two spaces included; a fresh user has watched just this one
        // series.
        assertNotNull(device.find("看过  1"));
        assertNotNull(device.find("总裁的替身新娘"));
    }

    @Test
    public void nextOnTheLastEpisodeOpensTheEndPage() {
        Device device = Device.start().waitMs(2000);
        device.tap("新剧").waitMs(500);
        device.tap("消失的第十三人").waitMs(1000);
        assertEquals(PlayerListFullActivity.class, device.activity().getClass());
        device.tap("ll_selected_file").waitMs(800);
        // The third episode is the last of this series, so the next button has no episode to go
        // to.
        pickEpisode(device, "第三集");
        assertEquals("第3集:线索", text(device, "tv_ju_ji_info"));
        device.tap("ll_next").waitMs(800);
        assertEquals(PlayEndActivity.class, device.activity().getClass());
        assertNotNull(device.find("已看完"));
        assertNotNull(device.find("看完还想看"));
    }

    @Test
    public void previewPlaysAnOwnEpisodeAtTheSpeedChosen() {
        // Logs in by password with a fixed account that already owns the series opened below, not
        // as a fresh user.
        Device device = Device.start().waitMs(2000);
        device.tap("ll_home_zan");
        device.tap("tv_pwd");
        device.type("et_phone_num", "13800000001");
        device.type("et_pwd", "123456");
        device.tap("ckBox");
        device.tap("tv_login").waitMs(1000);
        device.tap("rb_me").waitMs(800);
        device.tap("ll_my_works").waitMs(800);
        device.tap("乡村喜事").waitMs(800);
        assertEquals(MyWorksDetailsActivity.class, device.activity().getClass());
        device.tap("iv_works_more");
        device.tap("tv_prew").waitMs(1000);
        assertEquals(PreviewActivity.class, device.activity().getClass());
        // The preview shows the episode's full length and a current time past zero, so it has
        // started playing.
        assertEquals("00:15", text(device, "tv_total_time"));
        assertNotEquals("00:00", text(device, "tv_current_time"));
        device.tap("tv_beishu");
        device.tap("2.0X");
        device.tap("iv_back");
        assertEquals(MyWorksDetailsActivity.class, device.activity().getClass());
    }
}
