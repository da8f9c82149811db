/*
 * Robolectric tests, with native graphics, of the me tab, the profile editing screens, the avatar
 * upload and the about pages, each checked on screen and against the stub server. serverProfile
 * reads the user back through a post to v1/user/info carrying the app's cookie, and get fetches a
 * URL with an Accept header, so a test can confirm that what a screen showed also reached the
 * server. Logins go through Account; the history test writes a watched episode into the local
 * database through DaoManager before opening the me tab.
 */
package com.Calnotro.miao.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.UpdateUserInfoActivity;
import com.Calnotro.miao.activity.UpdateUserNickNameActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** The me tab (profile, counts, history, likes), the profile screen, settings and about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {

    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** The user's profile as the server holds it. */
    private static JsonObject serverProfile(Device d) throws Exception {
        // Parses the whole reply and returns only its data object.
        return new Gson().fromJson(Account.post("v1/user/info", "{}", Account.cookie(d)), JsonObject.class).getAsJsonObject("data");
    }

    private static String get(String url, String accept) throws Exception {
        // Fetches a URL with the given Accept header and returns the body text.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).header("Accept", accept).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void meTabShowsProfileHistoryAndLikes() {
        MainActivity.currentFragment = 0;
        Device d = Device.start().waitMs(1500);
        // The title on the home feed before any login; it is the series liked below.
        String liked = text(d, "tv_ju_name");
        d.tap("iv_zan");
        // liking on the home feed asks for a login first
        Account.smsLogin(d, "13970120001");
        // After the login, the like on the home feed goes through.
        d.tap("rb_home");
        d.tap("iv_zan");
        d.waitMs(300);
        // the Me tab loads the history once when first shown; coming back to it sends what is kept
        d.tap("rb_me").waitMs(1000);
        d.tap("rb_home");
        // an episode watched and kept on the phone, not yet sent, as the player stores it
        boolean four = !"消失的第十三人".equals(liked);
        BrowsBean watched = new BrowsBean();
        watched.setVideoSeriesId(four ? "4" : "3");
        watched.setVideoId(four ? "402" : "302");
        watched.setIndexJ("2");
        // The row carries the logged-in user's id so it counts as that user's history.
        watched.setUserId(UtilSharedPreference.getStringValue(d.activity(), "USER_ID"));
        DaoManager.getInstance().getDaoSession().getBrowsBeanDao().insertOrReplace(watched);

        // The console length now marks where to look for the upload made by the next tab visit.
        int sent = Device.server().console().length();
        d.tap("rb_me");
        d.waitMs(1000);
        assertEquals("用户0001", text(d, "tv_nickname"));
        assertEquals("0", text(d, "tv_fans_count"));
        assertEquals("我的喵力值 0", text(d, "tv_num"));
        // the history on the phone reaches the server before the list is read back
        String shown = d.texts();
        assertTrue(shown, shown.contains("看过  1"));
        assertTrue(shown, shown.contains(four ? "消失的第十三人" : "长安夜行录"));
        // Searching from the mark proves the play list was posted during this visit, not earlier.
        assertTrue(Device.server().console().indexOf("POST /v1/user/update_play_list -> 200", sent) > 0);

        // the likes tab counts the series liked on the home feed
        d.tap("赞  1");
        d.waitMs(500);
        shown = d.texts();
        assertTrue(shown, shown.contains(liked));
    }

    @Test
    public void profileChangesReachTheServerAndShowOnReturn() throws Exception {
        Device d = Account.startAndLogin("13970120002");
        d.tap("ll_info");
        d.waitMs(500);

        // an empty nickname is refused on the phone
        d.tap("ll_update_user_nickName");
        // A nickname of spaces is refused before any request, and the edit screen stays open.
        d.type("et_nickName", "  ");
        d.tap("tv_right");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(UpdateUserNickNameActivity.class, d.activity().getClass());
        d.type("et_nickName", "喵新人");
        d.tap("tv_right");
        d.waitMs(300);
        assertEquals("喵新人", text(d, "tv_nickname"));

        d.tap("ll_update_user_intro");
        d.type("et_remark", "每天追一部剧");
        d.tap("tv_right");
        d.waitMs(300);
        assertEquals("每天追一部剧", text(d, "tv_remark"));

        d.tap("ll_update_user_sex");
        // Moves the sex wheel one step up from 保密, which shows 女; the server keeps 2 for it.
        d.wheel("保密", -1);
        d.tap("tv_confirm");
        d.waitMs(300);
        assertEquals("女", text(d, "tv_male"));

        d.tap("ll_update_user_age");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Moving the year wheel two steps gives an age of 2 and a stored birthday starting with
        // the year two before the current one.
        d.wheel(String.valueOf(year), -2);
        d.tap("tv_confirm");
        d.waitMs(300);
        assertEquals("2岁", text(d, "tv_age"));

        d.tap("ll_update_user_area");
        // Confirming without scrolling keeps the first area, 北京市 for both province and city.
        d.tap("tv_confirm");
        d.waitMs(300);
        assertEquals("北京市 北京市", text(d, "tv_area"));

        // Tapping the 都市 tag sets the preference the server keeps as 1.
        d.tap("都市");
        d.waitMs(300);

        d.tap("ll_feedback");
        d.tap("功能建议");
        d.tap("tv_comfirm");
        d.waitMs(300);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Reads the profile back from the server to check that every change above was saved there.
        JsonObject me = serverProfile(d);
        assertEquals("喵新人", me.get("nickName").getAsString());
        assertEquals("每天追一部剧", me.get("remark").getAsString());
        assertEquals("2", me.get("sex").getAsString());
        assertTrue(me.get("birthday").getAsString().startsWith(String.valueOf(year - 2)));
        assertEquals("北京市", me.get("province").getAsString());
        assertEquals("北京市", me.get("city").getAsString());
        assertEquals("1", me.get("preference").getAsString());

        // Back on the me tab, the new nickname and remark are shown.
        d.back();
        d.waitMs(500);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals("喵新人", text(d, "tv_nickname"));
        assertEquals("每天追一部剧", text(d, "tv_remark"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        Device d = Account.startAndLogin("13970120003");
        d.tap("ll_info");
        // Opens the gallery picker, which the next steps answer as it would.
        d.tap("riv");
        // the gallery hands back the picked picture as PictureSelector returns it
        File picture = new File(d.activity().getCacheDir(), "picked.png");
        // Copies a picture into the cache so the picked path points at a real file.
        Files.copy(Paths.get("stubs/server/data/avatar1.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Sets the picker's result and finishes it, so the profile screen gets the picture as if
        // picked by the user.
        d.activity().setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        d.activity().finish();
        d.waitMs(1500);
        assertEquals(UpdateUserInfoActivity.class, d.activity().getClass());

        String avatar = serverProfile(d).get("avatar").getAsString();
        // The server stored an uploaded-image URL, the app kept the same URL, and the file can be
        // downloaded.
        assertTrue(avatar, avatar.contains("/files/up/img-"));
        assertEquals(avatar, UtilSharedPreference.getStringValue(d.activity(), "AVATAR_URL"));
        assertTrue(get(avatar, "image/*").length() > 0);
    }

    @Test
    public void aboutOpensTheServersDocuments() throws Exception {
        Device d = Account.startAndLogin("13970120004");
        d.tap("me_rl_setting");
        d.tap("rl_about");
        // Each row pairs the about screen's row id with the title its web page must show.
        String[][] rows = {{"rl_root_1", "隐私政策"}, {"rl_root_2", "用户协议"}, {"rl_root_3", "版权声明"}};
        for (String[] row : rows) {
            d.tap(row[0]);
            assertEquals(WebActivity.class, d.activity().getClass());
            assertEquals(row[1], text(d, "tv_title"));
            // The URL the web view last loaded must be on the stub server, and its HTML must
            // contain the page title.
            String url = shadowOf((WebView) d.find("web_view")).getLastLoadedUrl();
            assertNotNull(url);
            assertTrue(url, url.startsWith(Device.server().baseUrl()));
            assertTrue(get(url, "text/html").contains(row[1]));
            d.back();
        }
    }
}
