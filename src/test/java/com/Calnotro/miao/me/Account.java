package com.Calnotro.miao.me;

import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.utils.UtilSharedPreference;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the login and me tests share: the SMS code the server printed, a login by SMS, plain calls to the server. */
final class Account {

    private Account() {
    }

    /** The last SMS code the server sent to this phone. */
    static String code(String phone) {
        Matcher m = Pattern.compile("\\[sms\\] to " + phone + " .*code (\\d+)").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Starts the app as a new process would and logs in from the me tab with an SMS code. */
    static Device startAndLogin(String phone) {
        // statics start at 0 in a new process
        MainActivity.currentFragment = 0;
        Device d = Device.start().waitMs(1500);
        d.tap("rb_me");
        smsLogin(d, phone);
        return d;
    }

    /** On the login screen: asks for a code, types it and logs in. */
    static void smsLogin(Device d, String phone) {
        d.type("et_phone_num", phone);
        d.tap("tv_get_yzm");
        d.type("et_yzm", code(phone));
        d.tap("ckBox");
        d.tap("tv_login");
        d.waitMs(1000);
    }

    /** The session cookie the app keeps. */
    static String cookie(Device d) {
        return UtilSharedPreference.getStringValue(d.activity(), "COOKIE");
    }

    /** Posts a JSON body to the server, with a cookie when given; the reply's text. */
    static String post(String path, String json, String cookie) throws IOException {
        Request.Builder req = new Request.Builder().url(Device.server().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (cookie != null) {
            req.header("Cookie", cookie);
        }
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return r.body().string();
        }
    }

    /** Makes a user with this phone, as a first SMS login does. */
    static void newUser(String phone) throws IOException {
        post("v1/user/sms", "{\"mobile\":\"" + phone + "\",\"smsType\":1}", null);
        post("v1/user/login", "{\"mobile\":\"" + phone + "\",\"mode\":1,\"passCode\":\"" + code(phone) + "\"}", null);
    }
}
