/*
 * Starts the app through Device and checks what happens on launch: the launcher activity with its
 * four tabs, the consent dialog and its stored agreement, the update offer that downloads the APK
 * and asks to install it, and the help popup for a shared episode read from the clipboard. Consent
 * and the downloaded file live in the application's preferences and cache, read through app. The
 * clipboard test first creates a share for user 3 through the API, then starts the app to read it.
 */
package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The start: the launcher activity with its four tabs, the consent, the update check and the shared-episode popup. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Gives access to the preferences, the cache folder, the clipboard and the started intents the
     * tests check.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsOnTheHomeTabWithTheServersList() {
        Device device = Device.start().waitMs(1500);
        assertEquals(MainActivity.class, device.activity().getClass());
        // The consent dialog covers the start, so it is dismissed before the tabs are looked for.
        device.tap("tv_sure");
        for (String tab : new String[]{"rb_home", "rb_zhui", "rb_category", "rb_me"}) {
            assertNotNull(tab, device.find(tab));
        }
        assertEquals("总裁的替身新娘", ((TextView) device.find("tv_ju_name")).getText().toString());
    }

    @Test
    public void consentIsAskedUntilAgreedAndDecliningShowsTheReminder() {
        Device device = Device.start().waitMs(300);
        // Cancelling swaps the consent dialog for the reminder with tv_no and tv_yes, and no
        // agreement is stored until tv_yes.
        device.tap("tv_cancel");
        assertNull(device.find("tv_cancel"));
        assertNotNull(device.find("tv_no"));
        assertFalse(UtilSharedPreference.getBooleanValue(app, ConsUtils.IS_AGREE));
        device.tap("tv_yes");
        assertNull(device.find("tv_yes"));
        assertTrue(UtilSharedPreference.getBooleanValue(app, ConsUtils.IS_AGREE));
        // agreed once, the next start asks no more
        assertNull(Device.start().waitMs(300).find("tv_sure"));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsApkDownloadedOnlyWhenAccepted() {
        File apk = new File(app.getExternalCacheDir(), "miao-1.7.0.apk");
        // After consent and the wait, the update dialog for 1.7.0 is on screen; cancelling it must
        // leave no APK in the cache.
        Device device = Device.start().tap("tv_sure").waitMs(2500);
        device.tap("取消");
        assertNull(device.find("发现新版本 1.7.0"));
        assertFalse(apk.exists());
        // A new start offers the update again because it was declined, and it no longer asks for
        // consent, which was given above.
        device = Device.start().waitMs(2500);
        device.tap("升级").waitMs(1000);
        assertTrue(apk.length() > 0);
        // The install request is the next activity started, a view intent typed as an Android
        // package archive.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aSharedEpisodeOnTheClipboardShowsWhoAsksForHelp() {
        // user 3 shares an episode; its share page puts "km:<share id>" for the clipboard
        Device.server();
        ApiService api = ApiStore.createApi(ApiService.class);
        Map<String, Object> login = new HashMap<>();
        login.put("mode", 2);
        login.put("mobile", "13800000003");
        login.put("password", "e14fcd72fc01736928c70c08a0328de5");
        String nickName = api.login(login).blockingFirst().data.userInfo.nickName;
        Map<String, Object> share = new HashMap<>();
        share.put("videoSeriesId", 3);
        share.put("vIndex", 3);
        String url = api.shareCreate(share).blockingFirst().data.shareUrl;
        api.logout(new HashMap<>()).blockingFirst();
        // The +4 skips the four characters of sid=, so sid is everything after them in the URL.
        String sid = url.substring(url.indexOf("sid=") + 4);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText(null, "km:" + sid));
        Device device = Device.start().tap("tv_sure").waitMs(1000);
        assertEquals(nickName, ((TextView) device.find("tv_nickname")).getText().toString());
        assertNotNull(device.find("help_click"));

        // The same share id with an upper-case prefix shows no popup, so only the exact km: prefix
        // is recognised.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "KM:" + sid));
        assertNull(Device.start().waitMs(1000).find("tv_nickname"));
    }
}
