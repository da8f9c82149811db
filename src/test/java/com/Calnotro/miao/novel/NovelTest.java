/*
 * Drives the app with Robolectric through its novel screens: the hot tab, the novel home, a
 * novel's details and catalog, the reader and the shelf. It checks the texts on screen and the
 * toasts, and also reads what the server API and the local database hold. The helpers open the
 * novel home, read a TextView's text by view id, and log a user in with the SMS code found in the
 * backend's console. book and shelfSize call the API directly and block on the answer. After every
 * test, logOut ends the session so that the next test starts logged out.
 */
package com.Calnotro.miao.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.NovelHomeActivity;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.NovelDetailsBeanDao;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.novelRead.ReadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Novels: the novel home, a novel's details and catalog, reading chapters, and the shelf. */
@RunWith(RobolectricTestRunner.class)
public class NovelTest {

    /** From the start to the novel home: the hot tab's "小说" entry. */
    private static Device novelHome() {
        Device d = Device.start().waitMs(2000);
        // "取消" is tapped only when it is on screen, so the path works whether or not it appears
        // after start.
        if (d.find("取消") != null) {
            d.tap("取消");
        }
        d.tap("热门").tap("小说").waitMs(800);
        // Fails fast if the taps did not land on the novel home, so every caller can rely on
        // starting there.
        assertEquals(NovelHomeActivity.class, d.activity().getClass());
        return d;
    }

    private static String text(Device d, String id) {
        // On a missing view the failure message holds the id and every text on screen (d.texts()),
        // so a failed run shows what was actually displayed.
        View v = d.find(id);
        assertNotNull(id + "\n" + d.texts(), v);
        // The cast assumes the id names a TextView; any other view type throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    private static void assertChapter(Device d, String title, String content) {
        // The reader must be the top activity before its title and content views are read;
        // otherwise a same-named view elsewhere could match.
        assertEquals(ReadActivity.class, d.activity().getClass());
        assertEquals(title, text(d, "tv_chapter_title"));
        assertEquals(content, text(d, "tv_content"));
    }

    /** Logs a new user in by SMS code on the login screen on top. */
    private static void login(Device d, String phone) {
        d.type("et_phone_num", phone).tap("tv_get_yzm").waitMs(500);
        // The code comes from the server's console output: the pattern matches lines naming this
        // phone, and the loop keeps the last match, so an older code sent to the same number in
        // this run is skipped for the newest.
        Matcher m = Pattern.compile("to " + phone + " .*code (\\d+)").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        // If no console line matched, code is still null when it is typed.
        d.type("et_yzm", code).tap("ckBox").tap("tv_login").waitMs(1000);
    }

    private static NovelDetailsBean book(int id) {
        // Device.server() is called before the API is used; its return value is not used.
        Device.server();
        // blockingFirst waits for the first response, so the details are complete before a test
        // hands them to the reader.
        return ApiStore.createApi(ApiService.class).getNovelDetails(id).blockingFirst().data;
    }

    private static int shelfSize() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("offset", 0);
        // Counts only the first page of the shelf (offset 0, limit 10), so it can never report
        // more than the page the server returns.
        return ApiStore.createApi(ApiService.class).getShelfData(params).blockingFirst().data.list.size();
    }

    /** The app's client outlives a test: the session a test logged in is ended for the next. */
    @After
    public void logOut() {
        Device.server();
        // Because @After runs even when a test fails, a failed test still leaves no one logged in;
        // the blocking call finishes before the next test starts.
        ApiStore.createApi(ApiService.class).logout(new HashMap<>()).blockingFirst();
    }

    @Test
    public void novelHomeShowsTheMaleAndFemalePagesWithBannerCardsAndMore() {
        Device d = novelHome();
        String male = d.texts();
        assertTrue(male, male.contains("男生精选") && male.contains("剑来天下") && male.contains("更多推荐"));
        // The male page must not show the female-only title, which shows the two tabs carry
        // different lists.
        assertTrue(male, !male.contains("春风十里不如你"));
        assertNotNull(d.find("banner"));
        // The screen is turned before switching tabs, so the female page is checked after the
        // rotation.
        d.rotate().tap("女生").waitMs(800);
        String female = d.texts();
        assertTrue(female, female.contains("女生精选") && female.contains("春风十里不如你"));
    }

    /** The second visit reads the pages the first one cached, whose texts may hold "KM" ("三千KM"). */
    @Test
    public void novelHomeOpensAgainFromItsCachedPages() {
        Device d = novelHome();
        // Back leaves the novel home, and "小说" then opens it a second time.
        d.back().tap("小说").waitMs(800);
        assertEquals(NovelHomeActivity.class, d.activity().getClass());
        assertTrue(d.texts(), d.texts().contains("剑来天下"));
    }

    @Test
    public void detailsShowTheNovelAndTheCatalogOpensTheReaderAtThePickedChapter() {
        Device d = novelHome().tap("剑来天下").waitMs(800);
        assertEquals(NovelDetailsActivity.class, d.activity().getClass());
        // The status line joins the serial state with the chapter count: this novel has 3
        // chapters, and the catalog below lists up to "第三章".
        assertEquals("连载中 更新至3章", text(d, "tv_novel_status"));
        assertEquals("2024-03-01", text(d, "tv_novel_time"));
        // The first-content view shows the text of chapter one; the shelf test expects the same
        // text when the reader opens at "第一章 少年".
        assertEquals("小镇的清晨，雾气还没有散去。少年背着一把旧剑，走出了家门。", text(d, "tv_novel_first_content"));
        d.tap("rl_show_category").waitMs(600);
        assertNotNull(d.texts(), d.find("第三章 入城"));
        // Picking a chapter in the catalog opens the reader at that chapter, not at the first.
        d.tap("第二章 出山").waitMs(800);
        assertChapter(d, "第二章 出山", "山路很长，他走了整整三天，才看见远处的城墙。");
    }

    @Test
    public void readerOpensAtTheFirstChapterTurnsChaptersAndOpensTheCatalog() {
        // tv_read_atonce on the details page opens the reader at chapter one.
        Device d = novelHome().tap("星际归途").waitMs(800).tap("tv_read_atonce").waitMs(800);
        assertChapter(d, "第一章 迷航", "警报声响起的时候，舰长正在睡觉。");
        d.tap("tv_next").waitMs(500);
        assertChapter(d, "第二章 归途", "导航系统终于找到了那颗蓝色的星球。");
        // tv_pre right after tv_next brings back the same first chapter, so turning works in both
        // directions.
        d.tap("tv_pre").waitMs(500);
        assertChapter(d, "第一章 迷航", "警报声响起的时候，舰长正在睡觉。");
        // The catalog can also be opened from inside the reader, and a pick there jumps straight
        // to that chapter.
        d.tap("tv_catalog").waitMs(600).tap("第二章 归途").waitMs(500);
        assertChapter(d, "第二章 归途", "导航系统终于找到了那颗蓝色的星球。");
    }

    @Test
    public void shelfListsTheNovelAddedOnItsDetailsAndOpensTheReader() {
        Device d = Device.start().waitMs(2000);
        if (d.find("取消") != null) {
            d.tap("取消");
        }
        // The me-side entry (rb_zhui, then tv_btn) must bring up the login screen, which login
        // expects to be on top.
        d.tap("rb_zhui").tap("tv_btn");
        login(d, "13910100001");
        d.tap("书架").waitMs(800);
        // A new user's shelf shows the empty view.
        assertNotNull(d.texts(), d.find("ll_not_data"));
        // iv_go_to_novel leads from the empty shelf to the novel home, where the novel is opened
        // and added.
        d.tap("iv_go_to_novel").waitMs(800).tap("剑来天下").waitMs(800).tap("ll_add_shelf").waitMs(500);
        assertEquals("已加入", text(d, "tv_add_shelf"));
        // The add must reach the server, not just change the button: the shelf API now lists
        // exactly one novel.
        assertEquals(1, shelfSize());
        // Two backs return from the details and the novel home to the shelf, which must then
        // reload and hide the empty view.
        d.back().back().waitMs(500);
        assertNull(d.find("ll_not_data"));
        d.tap("剑来天下").waitMs(800);
        // A novel opened from the shelf with no chapter read yet starts at chapter one.
        assertChapter(d, "第一章 少年", "小镇的清晨，雾气还没有散去。少年背着一把旧剑，走出了家门。");
    }

    @Test
    public void chapterBoundsStopAtTheFirstAndLastChapter() {
        Device d = Device.start().waitMs(500);
        NovelDetailsBean book = book(2);
        // Opens the reader directly at chapter index 0 of novel 2, passing false for the last
        // argument.
        ReadActivity.startActivityChapterPos(d.activity(), book, 0, false);
        d.waitMs(500).tap("tv_pre").waitMs(300);
        // At index 0, tv_pre only shows a toast and stays on the same chapter.
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
        assertChapter(d, "第一章 迷航", "警报声响起的时候，舰长正在睡觉。");
        // Novel 2 has two chapters, so the first tv_next reaches "第二章 归途" and the second one hits
        // the end and shows the toast.
        d.tap("tv_next").waitMs(300).tap("tv_next").waitMs(300);
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
        assertChapter(d, "第二章 归途", "导航系统终于找到了那颗蓝色的星球。");
        // a chapter past the end of the catalog opens the last one
        ReadActivity.startActivityChapterPos(d.activity(), book, 9, false);
        // Index 9 lies past the two chapters, and the reader opens the last one instead.
        d.waitMs(500);
        assertChapter(d, "第二章 归途", "导航系统终于找到了那颗蓝色的星球。");
    }

    @Test
    public void aNovelOnTheShelfIsKeptInTheDatabaseWithItsPlace() {
        Device d = Device.start().waitMs(500);
        // The local greenDAO table is checked directly, using the novel id as the string key "3".
        NovelDetailsBeanDao dao = DaoManager.getInstance().getDaoSession().getNovelDetailsBeanDao();
        NovelDetailsBean book = book(3);
        // read on the shelf: kept, with the chapter being read
        ReadActivity.startActivity(d.activity(), book, true);
        d.waitMs(500).tap("tv_next").waitMs(300).tap("tv_next").waitMs(300);
        assertEquals(2, dao.load("3").getReadProgress());
        assertEquals(1, dao.load("3").getShelfFollowed());
        d.back();
        // opened again without a chosen chapter: back at that place
        ReadActivity.startActivity(d.activity(), book, true);
        d.waitMs(500);
        assertEquals("第三章 春风", text(d, "tv_chapter_title"));
        d.back();
        // read off the shelf: no longer kept, and it opens at the first chapter
        ReadActivity.startActivity(d.activity(), book, false);
        d.waitMs(500);
        // Opening with false removes the stored row, so the place read is lost and the reader
        // starts at chapter one.
        assertNull(dao.load("3"));
        assertEquals("第一章 重逢", text(d, "tv_chapter_title"));
        d.back();
        // added to the shelf in the reader: kept from then on, at the chapter picked
        ReadActivity.startActivityChapterPos(d.activity(), book, 1, false);
        d.waitMs(500);
        // Opening at a chosen chapter with false stores nothing until the novel is added.
        assertNull(dao.load("3"));
        // No user is logged in here, so this first tap leads to the login screen; the tap after
        // login does the add.
        d.tap("tv_add_shelf");
        login(d, "13910100002");
        d.tap("tv_add_shelf").waitMs(500);
        // The stored progress is 1, the chapter index this visit was opened at.
        assertEquals(1, dao.load("3").getReadProgress());
    }
}
