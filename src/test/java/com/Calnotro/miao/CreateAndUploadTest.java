/*
 * Drives the app's series and episode screens end to end under Robolectric. Each test starts a
 * Device, logs in a new user, and taps and types through the screens. It then checks the activity
 * it reached and what the server holds, read back through works, episodes and titles. Uploads go
 * through pickAndUpload, pick and upload. The refusal tests read the latest toast after each
 * tapped save and confirm that no series or episode was stored.
 */
package com.Calnotro.miao;

import static com.Calnotro.miao.WorksSteps.episodes;
import static com.Calnotro.miao.WorksSteps.file;
import static com.Calnotro.miao.WorksSteps.logInAsNewUser;
import static com.Calnotro.miao.WorksSteps.newSeries;
import static com.Calnotro.miao.WorksSteps.pick;
import static com.Calnotro.miao.WorksSteps.pickAndUpload;
import static com.Calnotro.miao.WorksSteps.upload;
import static com.Calnotro.miao.WorksSteps.text;
import static com.Calnotro.miao.WorksSteps.titles;
import static com.Calnotro.miao.WorksSteps.works;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Calnotro.miao.activity.EditHavedVideoNewActivity;
import com.Calnotro.miao.activity.EditNewVideoActivity;
import com.Calnotro.miao.activity.MyWeiEndActivity;
import com.Calnotro.miao.activity.MyWorksActivity;
import com.Calnotro.miao.activity.MyWorksDetailsActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Creating a series, uploading its episodes through the voucher's address, adding episodes, editing. */
@RunWith(RobolectricTestRunner.class)
public class CreateAndUploadTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so no session carries into
     * the next test.
     */
    @After
    public void logOut() {
        WorksSteps.logOut();
    }

    @Test
    public void aNewSeriesIsUploadedAndPublished() throws Exception {
        // waitMs returns the Device, so waits chain with taps and swipes in the same expression.
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        File video = file("ep1.mp4", 3000);
        d.tap("ll_my_works").tap("tv_send_btn").tap("rl_new_video");
        // The video goes up before any field is filled; the success status read below comes from
        // this upload.
        pickAndUpload(d, video);
        assertEquals(EditNewVideoActivity.class, d.activity().getClass());
        // the episode rows lie below the form: the user scrolls down to them and back
        d.swipe("up", null);
        assertEquals("上传成功", text(d, "tv_upload_statu"));

        d.swipe("down", null).type("et_title", "我的新剧");
        d.type("et_dec", "一部新剧");
        // The first pick in the dialog becomes the tag and the second the category, as the
        // series.tag and series.category checks below show; tv_right confirms the dialog.
        d.tap("iv_add_tag").waitMs(300).tap("搞笑").tap("古装").tap("tv_right");
        assertEquals("搞笑", text(d, "stv_tag"));
        d.tap("rl_cover");
        pickAndUpload(d, file("cover.png", 500));
        d.swipe("up", null).type("et_ji_title", "开端");
        d.tap("rl_cover_1");
        pickAndUpload(d, file("cover1.png", 400));
        // the video's first frame, ticked last, becomes the series' cover and leaves the episode's
        upload(d, () -> d.swipe("down", null).tap("ckBox"));
        // tv_right_2 submits the form, and the wait lets the app land on MyWorksActivity before it
        // is checked.
        d.tap("tv_right_2").waitMs(500);

        assertEquals(MyWorksActivity.class, d.activity().getClass());
        assertNotNull(d.find("我的新剧"));
        // A new user has just this one series, so index 0 of works(0) is the one just made.
        CategoryVideoBean.CategoryVideoListBean series = works(0).get(0);
        assertEquals("我的新剧", series.title);
        assertEquals("搞笑", series.tag);
        assertEquals("古装", series.category);
        List<VideoDetailsListBean.VideoDetailsBean> eps = episodes(series.id);
        assertEquals(Arrays.asList("开端"), titles(eps));
        // The message joins both cover URLs, so a failure shows which suffix was wrong.
        assertTrue(series.coverImg + " " + eps.get(0).coverImg, series.coverImg.endsWith(".jpg") && eps.get(0).coverImg.endsWith(".png"));
        // the episode plays the very file that went up to the voucher's address
        try (InputStream in = new URL(eps.get(0).playUrl).openStream()) {
            // The bytes of the 3000-sized local file must match the stream from playUrl exactly.
            assertArrayEquals(Files.readAllBytes(video.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void episodesAreAddedFromTheSeriesPageAndFromTheUploadScreen() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        // The series is created directly, and its id is kept to list its episodes at the end.
        int id = newSeries("旧剧", 0, "第一集");
        d.tap("ll_my_works").tap("旧剧").waitMs(300);

        // This is the first path: adding an episode from the series page.
        d.tap("stv_add_new");
        d.type("et_title", "第二集");
        d.tap("rl_cover");
        pickAndUpload(d, file("c2.png", 300));
        d.tap("rl_cover_2");
        pickAndUpload(d, file("e2.mp4", 2000));
        d.tap("tv_right_2");
        assertEquals(MyWorksDetailsActivity.class, d.activity().getClass());
        assertNotNull(d.find("第二集"));

        // This is the second path: back to the works list, then send an existing video.
        d.back().tap("tv_send_btn").tap("rl_haved_video");
        // Here pick is used alone, because the upload starts only once a series is chosen, so that
        // tap is wrapped in upload below.
        pick(d, file("e3.mp4", 2500));
        d.waitMs(700);
        assertEquals(MyWeiEndActivity.class, d.activity().getClass());
        upload(d, () -> d.tap("旧剧"));
        assertEquals(EditHavedVideoNewActivity.class, d.activity().getClass());
        assertEquals("上传成功", text(d, "tv_upload_statu"));
        d.type("et_ji_title", "第三集");
        d.tap("rl_cover_1");
        pickAndUpload(d, file("c3.png", 300));
        d.tap("tv_right_2").waitMs(300);

        assertEquals(MyWorksActivity.class, d.activity().getClass());
        List<VideoDetailsListBean.VideoDetailsBean> eps = episodes(id);
        assertEquals(Arrays.asList("第一集", "第二集", "第三集"), titles(eps));
        // 第三集 follows 第一集 and 第二集, so its index is 3, counting from 1.
        assertEquals(3, eps.get(2).index);
        assertNotEquals("", eps.get(2).aliVideoId);
    }

    @Test
    public void aSeriesAndAnEpisodeAreEdited() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        int id = newSeries("原剧名", 0, "原集名");
        d.tap("ll_my_works").tap("原剧名").waitMs(300);

        d.tap("stv_edit_header");
        d.type("et_title", "新剧名");
        // Tapping rb_me changes the series status: the page then shows 已完结, and the stored status
        // becomes 1.
        d.tap("rb_me");
        d.tap("iv_add_tag").waitMs(300).tap("重生").tap("悬疑").tap("tv_right");
        d.tap("rl_cover");
        pickAndUpload(d, file("new.png", 300));
        d.tap("tv_right_2");
        assertEquals(MyWorksDetailsActivity.class, d.activity().getClass());
        assertNotNull(d.find("已完结"));

        d.tap("stv_edit");
        d.type("et_title", "新集名");
        d.tap("tv_right_2");
        assertNotNull(d.find("新集名"));

        CategoryVideoBean.CategoryVideoListBean series = works(0).get(0);
        // The four fields are compared as one list, so a failure shows all of them at once.
        assertEquals(Arrays.asList("新剧名", "重生", "悬疑", "1"),
                Arrays.asList(series.title, series.tag, series.category, String.valueOf(series.status)));
        // The actual cover value is the assertion message, so a failure reports what was stored.
        assertTrue(series.coverImg, series.coverImg.contains("/up/img-"));
        assertEquals(Arrays.asList("新集名"), titles(episodes(id)));
    }

    @Test
    public void aNewSeriesMissingAFieldIsRefusedFieldByField() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        d.tap("ll_my_works").tap("tv_send_btn").tap("rl_new_video");
        pickAndUpload(d, file("ep.mp4", 1000));

        // Each tap of tv_right_2 reports only the first missing field, and the fields are filled
        // in this order, so the toasts must come in exactly this sequence.
        d.tap("tv_right_2");
        assertEquals("请输入剧名", ShadowToast.getTextOfLatestToast());
        d.type("et_title", "缺东西的剧");
        d.tap("tv_right_2");
        assertEquals("请输入短剧介绍", ShadowToast.getTextOfLatestToast());
        d.type("et_dec", "简介");
        d.tap("tv_right_2");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // Confirming the dialog with nothing ticked gives the same tag toast; after one tick it
        // asks for a category instead.
        d.tap("iv_add_tag").waitMs(300).tap("tv_right");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        d.tap("搞笑").tap("tv_right");
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // 都市 supplies the category, so the next save moves on to the cover.
        d.tap("都市").tap("tv_right");
        d.tap("tv_right_2");
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        d.tap("rl_cover");
        pickAndUpload(d, file("c.png", 300));
        d.tap("tv_right_2");
        assertEquals("请选择集封面", ShadowToast.getTextOfLatestToast());
        // The episode rows lie below the form, so the user swipes up to reach rl_cover_1.
        d.swipe("up", null).tap("rl_cover_1");
        pickAndUpload(d, file("c1.png", 300));
        d.tap("tv_right_2");
        // Even with every other field set, the episode title is still missing, so the save is
        // still refused.
        assertEquals("请输入集剧名", ShadowToast.getTextOfLatestToast());

        assertEquals(EditNewVideoActivity.class, d.activity().getClass());
        // Nothing may be stored under either works(0) or works(1).
        assertTrue(works(0).isEmpty() && works(1).isEmpty());
    }

    /** An episode whose video did not go up is not sent, with a new series or to an existing one. */
    @Test
    public void anEpisodeWhoseVideoFailedToGoUpIsNotSent() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        int id = newSeries("旧剧", 0, "第一集");
        // the gallery still lists a video that is no longer on the phone, so its upload fails
        File gone = file("gone.mp4", 1000);
        // The File is created and then deleted, so pick receives a path that no longer exists.
        gone.delete();
        d.tap("ll_my_works").tap("tv_send_btn").tap("rl_new_video");
        pick(d, gone);
        // A plain wait stands in for pickAndUpload here, because this upload cannot succeed.
        d.waitMs(700);
        d.type("et_title", "传不上的剧");
        d.type("et_dec", "简介");
        d.tap("iv_add_tag").waitMs(300).tap("搞笑").tap("古装").tap("tv_right");
        d.tap("rl_cover");
        pickAndUpload(d, file("c.png", 300));
        d.swipe("up", null).type("et_ji_title", "开端");
        d.tap("rl_cover_1");
        pickAndUpload(d, file("c1.png", 300));
        // The failure status is checked before saving, once the rest of the form is filled.
        assertEquals("上传失败", text(d, "tv_upload_statu"));
        d.tap("tv_right_2");
        // The save is refused with a toast even though every field is set.
        assertEquals("视频上传失败 重新上传", ShadowToast.getTextOfLatestToast());

        // 确定 confirms leaving the unsaved form before the existing-video path is tried.
        d.back().tap("确定").tap("tv_send_btn").tap("rl_haved_video");
        pick(d, gone);
        // After the series is picked, the wait lets the failed upload settle before the status is
        // read.
        d.waitMs(700).tap("旧剧").waitMs(700);
        assertEquals("上传失败", text(d, "tv_upload_statu"));
        d.type("et_ji_title", "第二集");
        d.tap("rl_cover_1");
        pickAndUpload(d, file("c2.png", 300));
        d.tap("tv_right_2");
        assertEquals("视频上传失败 重新上传", ShadowToast.getTextOfLatestToast());
        // Both refusals leave only the old series, still holding its single first episode.
        assertEquals(Arrays.asList("旧剧"), titles(works(0)));
        assertEquals(Arrays.asList("第一集"), titles(episodes(id)));
    }

    /** The server's refusal of a new episode, here of a series deleted meanwhile, is shown. */
    @Test
    public void anEpisodeForASeriesDeletedMeanwhileIsRefused() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        int id = newSeries("会被删的剧", 0, "第一集");
        d.tap("ll_my_works").tap("会被删的剧").waitMs(300);

        d.tap("stv_add_new");
        d.type("et_title", "第二集");
        d.tap("rl_cover_2");
        pickAndUpload(d, file("e.mp4", 1000));
        d.tap("rl_cover");
        pickAndUpload(d, file("c.png", 300));
        // The series is deleted through the API after the form is filled but before submitting;
        // blockingFirst waits for the reply, so the deletion lands before the tap.
        ApiStore.createApi(ApiService.class).deleteJu(Collections.singletonMap("id", id)).blockingFirst();
        d.tap("tv_right_2");
        // The toast shows the server's refusal, not a check made on the form.
        assertEquals("剧集不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEpisodeOrASeriesEditMissingAFieldIsRefused() throws Exception {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        int id = newSeries("完整的剧", 0, "第一集");
        d.tap("ll_my_works").tap("完整的剧").waitMs(300);

        d.tap("stv_add_new");
        // The add-episode form checks the title, then the cover, then the video, one field per
        // save.
        d.tap("tv_right_2");
        assertEquals("请输入剧名", ShadowToast.getTextOfLatestToast());
        d.type("et_title", "第二集");
        d.tap("tv_right_2");
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        d.tap("rl_cover");
        pickAndUpload(d, file("c.png", 300));
        d.tap("tv_right_2");
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        // Back, then 确定, discards the half-filled episode and returns to the series page.
        d.back().tap("确定");

        d.tap("stv_edit_header");
        // Typing an empty string clears the title that the edit form started with.
        d.type("et_title", "");
        d.tap("tv_right_2");
        assertEquals("请输入剧名", ShadowToast.getTextOfLatestToast());
        d.back().tap("确定");

        // The series page stays open, and the server still holds the original title and only the
        // first episode.
        assertEquals(MyWorksDetailsActivity.class, d.activity().getClass());
        assertEquals(Arrays.asList("完整的剧"), titles(works(0)));
        assertEquals(Arrays.asList("第一集"), titles(episodes(id)));
    }
}
