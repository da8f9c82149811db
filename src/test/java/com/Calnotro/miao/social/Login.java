package com.Calnotro.miao.social;

import com.Calnotro.miao.host.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the app and logs in from the me tab with the SMS code the backend printed, as a user does. */
final class Login {
    private static int fresh;

    private Login() {
    }

    /** A phone number no one has used yet in this run: logging in with it creates a user. */
    static synchronized String freshPhone() {
        return String.format("139%08d", (int) (System.nanoTime() % 10000000) * 10 + (fresh++ % 10));
    }

    static Device start(String phone) {
        Device d = Device.start().waitMs(1500);
        if (d.find("取消") != null) {
            d.tap("取消");
        }
        d.tap("rb_me");
        d.type("et_phone_num", phone);
        d.tap("tv_get_yzm");
        d.type("et_yzm", code(phone));
        d.tap("ckBox");
        return d.tap("tv_login").waitMs(1000);
    }

    private static String code(String phone) {
        Matcher m = Pattern.compile("to " + phone + " .*code (\\d{6})").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
