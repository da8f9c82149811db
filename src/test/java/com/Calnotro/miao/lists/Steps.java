package com.Calnotro.miao.lists;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.host.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What a user does again and again in these jobs: start, log in by SMS, read a row's follow icon. */
final class Steps {
    private Steps() {
    }

    /** Starts the app and answers its update question with "取消". */
    static Device start() {
        Device device = Device.start().waitMs(1500);
        for (int i = 0; i < 40 && device.find("升级") == null; i++) {
            device.waitMs(100);
        }
        if (device.find("升级") != null) {
            device.tap("取消");
        }
        return device;
    }

    /** Waits until something shows the text or id, up to about 3 s. */
    static Device await(Device device, String idOrText) {
        for (int i = 0; i < 30 && device.find(idOrText) == null; i++) {
            device.waitMs(100);
        }
        assertNotNull("never shown: " + idOrText + "\n" + device.texts(), device.find(idOrText));
        return device;
    }

    /** From the login screen: a new phone number logs in with the SMS code the server sends. */
    static void smsLogin(Device device) {
        String phone = "138" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        device.type("et_phone_num", phone);
        device.tap("ckBox").tap("tv_get_yzm");
        Matcher m = Pattern.compile("to " + phone + " .*code (\\d{6})").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code sent to " + phone, code);
        device.type("et_yzm", code);
        device.tap("tv_login").waitMs(1000);
    }

    /** Whether the follow icon of the row showing this title is the followed one. */
    static boolean followed(Device device, String title) {
        return followed(device.find(title), title);
    }

    /** As followed(device, title), for the row inside the view with this id name (a list among others). */
    static boolean followed(Device device, String listId, String title) {
        return followed(find(device.find(listId), title), title);
    }

    private static boolean followed(View v, String title) {
        assertNotNull("nothing shows " + title, v);
        View icon = null;
        while (icon == null && v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            icon = v.findViewById(R.id.iv_add_zhuiju);
        }
        assertNotNull("no follow icon near " + title, icon);
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId() == R.mipmap.ic_binge_watching_s;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
