/*
 * Covers the works list, a series' episode page and the drafts as a freshly logged-in user. Series
 * are seeded on the server with newSeries, and each result is checked on screen and again through
 * works or episodes. Refusals from the server come through two ways: the episode and series delete
 * presenters are called directly with ids of another user's items, and the failure toasts are
 * checked.
 */
package com.Calnotro.miao;

import static com.Calnotro.miao.WorksSteps.episodes;
import static com.Calnotro.miao.WorksSteps.logInAsNewUser;
import static com.Calnotro.miao.WorksSteps.newSeries;
import static com.Calnotro.miao.WorksSteps.tapIn;
import static com.Calnotro.miao.WorksSteps.titles;
import static com.Calnotro.miao.WorksSteps.works;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Calnotro.miao.activity.DraftsActivity;
import com.Calnotro.miao.activity.MyWorksActivity;
import com.Calnotro.miao.activity.MyWorksDetailsActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.deleteJu.DeleteJuPresenter;
import com.Calnotro.miao.presenter.deleteVideo.DeleteVideoPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** My works, their episodes and the drafts; deleting an episode or a series. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @After
    public void logOut() {
        WorksSteps.logOut();
    }

    @Test
    public void anEpisodeAndThenTheSeriesAreDeletedFromTheServerAndTheLists() {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        // The series gets two episodes, so deleting one leaves a row to check that the right one
        // went.
        int id = newSeries("要删的剧", 0, "留下的集", "要删的集");
        newSeries("留下的剧", 0, "第一集");
        d.tap("ll_my_works").tap("要删的剧").waitMs(300);

        // Every row has its own iv_works_more, so tapIn aims the tap at the row showing 要删的集.
        tapIn(d, "要删的集", "iv_works_more");
        d.tap("tv_delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(d.find("要删的集"));
        assertNotNull(d.find("留下的集"));
        // The server's episode list must agree with what the screen shows.
        assertEquals(Arrays.asList("留下的集"), titles(episodes(id)));

        d.back();
        assertEquals(MyWorksActivity.class, d.activity().getClass());
        tapIn(d, "要删的剧", "stv_more");
        d.tap("删除");
        assertNull(d.find("要删的剧"));
        assertNotNull(d.find("留下的剧"));
        assertEquals(Arrays.asList("留下的剧"), titles(works(0)));
    }

    @Test
    public void aDraftIsListedApartAndPublishedFromTheDrafts() {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        // The -1 series is a draft: it shows only on DraftsActivity, and the 0 series only on the
        // works list.
        newSeries("草稿剧", -1, "样片");
        newSeries("已发布的剧", 0, "第一集");
        d.tap("ll_my_works");
        assertNotNull(d.find("已发布的剧"));
        assertNull(d.find("草稿剧"));

        d.tap("iv_right_draf").waitMs(300);
        assertEquals(DraftsActivity.class, d.activity().getClass());
        assertNotNull(d.find("草稿剧"));
        assertNull(d.find("已发布的剧"));
        d.tap("草稿剧").waitMs(300);
        assertEquals(MyWorksDetailsActivity.class, d.activity().getClass());
        d.tap("发布").waitMs(300);

        assertEquals(MyWorksActivity.class, d.activity().getClass());
        assertNotNull(d.find("草稿剧"));
        // After publishing, the drafts list works(1) is empty and works(0) holds both series.
        assertEquals(Collections.emptyList(), works(1));
        assertEquals(2, works(0).size());
    }

    @Test
    public void deletingSomeoneElsesSeriesOrEpisodeIsRefusedByTheServer() {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        newSeries("我的剧", 0, "第一集");
        d.tap("ll_my_works").tap("我的剧").waitMs(300);

        // series 1 and its episode 101 belong to user 3
        MyWorksDetailsActivity details = (MyWorksDetailsActivity) d.activity();
        // The presenters are built directly so that a request goes out for items that belong to
        // another user and never appear on screen.
        new DeleteVideoPresenter(details, details).deleteVideo(101);
        d.waitMs(500);
        // An episode refusal shows the generic failure text, while a series refusal below shows
        // the server's own message.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(d.find("第一集"));

        d.back();
        MyWorksActivity works = (MyWorksActivity) d.activity();
        new DeleteJuPresenter(works, works).deleteJu(1);
        d.waitMs(500);
        assertEquals("只能操作自己的剧集", ShadowToast.getTextOfLatestToast());
        assertNotNull(d.find("我的剧"));

        Map<String, Object> page = new HashMap<>();
        page.put("limit", 100);
        page.put("offset", 0);
        // Reads user 3's works through the API with a page of up to 100, to confirm that series 1
        // is still there with its episodes.
        CategoryVideoBean theirs = ApiStore.createApi(ApiService.class).getUserOtherWorksList(3, page).blockingFirst().data;
        boolean stillThere = false;
        for (CategoryVideoBean.CategoryVideoListBean s : theirs.list) {
            // The |= keeps the flag true once any row matches, whatever order the list comes in.
            stillThere |= s.id == 1 && s.updateVideoCount > 0;
        }
        assertTrue(stillThere);
    }
}
