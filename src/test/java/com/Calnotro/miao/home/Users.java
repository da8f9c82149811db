package com.Calnotro.miao.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * New users for the home, playback and unlock tests (each logs in by SMS code with its own number),
 * the way to a series on the home feed, and a drag of the player's seek bar.
 */
final class Users {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private Users() {
    }

    /** A phone number no one has used yet in this run. */
    static String freshPhone() {
        return String.format("139%08d", next.incrementAndGet());
    }

    /** The last SMS code the backend sent to this number. */
    static String smsCode(String phone) {
        Matcher m = Pattern.compile("\\[sms] to " + phone + " .*: code (\\d+)").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** On the login screen: asks for a code, types it and logs in, as a new user would. */
    static void logInOnScreen(Device device, String phone) {
        device.type("et_phone_num", phone);
        device.tap("tv_get_yzm").waitMs(300);
        device.type("et_yzm", smsCode(phone));
        device.tap("ckBox");
        device.tap("tv_login").waitMs(1000);
    }

    /** Logs the app's HTTP session in as a new user with this number; returns the user's id. */
    static int logInByApi(String phone) {
        ApiService api = ApiStore.createApi(ApiService.class);
        Map<String, Object> sms = new HashMap<>();
        sms.put("smsType", 1);
        sms.put("mobile", phone);
        api.getSmsCode(sms).blockingFirst();
        Map<String, Object> login = new HashMap<>();
        login.put("passCode", smsCode(phone));
        login.put("mobile", phone);
        login.put("mode", 1);
        login.put("password", "0");
        LoginUserBean user = api.login(login).blockingFirst().data;
        return Integer.parseInt(user.userInfo.id);
    }

    /** Ends the HTTP session as logging out does, so the next test starts without one. */
    static void logOut() {
        ApiStore.createApi(ApiService.class).logout(new HashMap<>()).blockingFirst();
    }

    /** Swipes the home feed, which goes round the series, until it plays this one. */
    static void showSeries(Device device, String title) {
        for (int i = 0; i < 6 && !title.contentEquals(((TextView) device.find("tv_ju_name")).getText()); i++) {
            device.swipe("up", "list_player_recyclerview").waitMs(300);
        }
    }

    /** Drags the shown seek bar half way and lets go: the time shown is then about half the episode's. */
    static void seekHalfWay(Device device) {
        SeekBar seekBar = (SeekBar) device.find("seekbar");
        seekBar.setProgress(seekBar.getMax() / 2);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        device.waitMs(600);
        assertEquals(seconds(device, "tv_total_time") / 2, seconds(device, "tv_current_time"), 1);
    }

    private static int seconds(Device device, String id) {
        String[] mmss = ((TextView) device.find(id)).getText().toString().split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }
}
