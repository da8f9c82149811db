/*
 * Robolectric tests of the login flows from the me tab, run against the stub server and checked
 * through toasts, the current activity, the checked tab, the nickname shown and the ISLOGIN
 * preference. SMS codes are read back from the server console through Account.code, so each code
 * typed must come after the tap that asked for it. Tests that start the app directly set
 * MainActivity.currentFragment to 0 first, as Account.startAndLogin does, because the static would
 * otherwise keep the tab from an earlier test. Each test uses its own phone number.
 */
package com.Calnotro.miao.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.Calnotro.miao.activity.AccountSettingActivity;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.utils.UtilSharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the me tab: by SMS code, by password, through a third-party account; setting and resetting the password; logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The text of the TextView with this id name.
     */
    private static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /**
     * Whether the RadioButton with this id name is checked, used to tell which tab is active.
     */
    private static boolean checked(Device d, String id) {
        return ((RadioButton) d.find(id)).isChecked();
    }

    @Test
    public void smsLoginFromTheMeTabOpensIt() {
        MainActivity.currentFragment = 0;
        Device d = Device.start().waitMs(1500);
        // leaving the login screen puts the user back on the tab they came from
        d.tap("rb_me");
        assertEquals(LoginActivity.class, d.activity().getClass());
        d.tap("iv_back");
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(checked(d, "rb_home"));

        d.tap("rb_me");
        d.type("et_phone_num", "13970110001");
        d.tap("tv_get_yzm");
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // Types a code sure to differ from the real one: 111111 when the server sent 000000,
        // otherwise 000000.
        d.type("et_yzm", "000000".equals(Account.code("13970110001")) ? "111111" : "000000");
        d.tap("ckBox");
        d.tap("tv_login");
        d.waitMs(500);
        // the server refuses a wrong code and the screen shows its message
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, d.activity().getClass());

        // The real code logs in and returns to the me tab; the default nickname ends with the
        // phone's last four digits.
        d.type("et_yzm", Account.code("13970110001"));
        d.tap("tv_login");
        d.waitMs(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(checked(d, "rb_me"));
        assertEquals("用户0001", text(d, "tv_nickname"));
        assertTrue(UtilSharedPreference.getBooleanValue(d.activity(), "ISLOGIN"));
    }

    @Test
    public void passwordSetInAccountSettingsLogsInAfterLogout() {
        Device d = Account.startAndLogin("13970110002");
        // Sets a password from account settings with a fresh SMS code; the screen stays on account
        // settings after success.
        d.tap("me_rl_setting");
        d.tap("rl_account");
        assertEquals("13970110002", text(d, "tv_phone"));
        d.tap("rl_new_pwd");
        d.tap("tv_get_yzm");
        d.type("et_yzm", Account.code("13970110002"));
        d.type("et_new_pwd", "pass1234");
        d.tap("tv_login");
        d.waitMs(500);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountSettingActivity.class, d.activity().getClass());

        // logging out ends on the home tab; the me tab then asks for a login
        d.back();
        // Logging out needs the dialog's 确定 before it takes effect.
        d.tap("tv_logout");
        d.tap("确定");
        d.waitMs(500);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(checked(d, "rb_home"));
        assertFalse(UtilSharedPreference.getBooleanValue(d.activity(), "ISLOGIN"));
        d.tap("rb_me");
        assertEquals(LoginActivity.class, d.activity().getClass());

        // Switches the login screen to password mode; a password one character off is refused
        // before the right one logs in.
        d.tap("tv_pwd");
        d.type("et_phone_num", "13970110002");
        d.type("et_pwd", "pass12345");
        d.tap("ckBox");
        d.tap("tv_login");
        d.waitMs(500);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        d.type("et_pwd", "pass1234");
        d.tap("tv_login");
        d.waitMs(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals("用户0002", text(d, "tv_nickname"));
    }

    @Test
    public void forgottenPasswordIsResetAndFilledIn() throws Exception {
        // Creates the user through the server's API, so the reset flow has an existing account
        // without logging in on the phone.
        Account.newUser("13970110003");
        MainActivity.currentFragment = 0;
        Device d = Device.start().waitMs(1500);
        d.tap("rb_me");
        d.tap("tv_pwd");
        // Opens the forgotten-password form from password mode.
        d.tap("tv_forget_pwd");
        d.type("et_phone_num", "13970110003");
        d.tap("tv_get_yzm");
        d.type("et_yzm", Account.code("13970110003"));
        d.type("et_new_pwd", "reset678");
        d.tap("tv_login");
        d.waitMs(500);
        // back on the login screen with the phone and the new password filled in
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertEquals("13970110003", text(d, "et_phone_num"));
        assertEquals("reset678", text(d, "et_pwd"));
        d.tap("ckBox");
        d.tap("tv_login");
        d.waitMs(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertEquals("用户0003", text(d, "tv_nickname"));
    }

    @Test
    public void thirdPartyLoginThenBindsPhoneAndAnotherAccount() {
        MainActivity.currentFragment = 0;
        Device d = Device.start().waitMs(1500);
        d.tap("rb_me");
        // The third-party login returns straight to the me tab with a nickname beginning 微信用户.
        d.tap("ll_wx");
        d.waitMs(1000);
        assertEquals(MainActivity.class, d.activity().getClass());
        assertTrue(text(d, "tv_nickname").startsWith("微信用户"));

        d.tap("me_rl_setting");
        d.tap("rl_account");
        d.waitMs(300);
        // The account used to log in shows as bound.
        assertEquals("已绑定", text(d, "tv_wx_bind"));
        // another account needs a phone first: the dialog leads to binding one
        d.tap("rl_bind_qq");
        d.tap("是");
        d.type("et_phone_num", "13970110004");
        d.tap("tv_get_yzm");
        d.type("et_yzm", Account.code("13970110004"));
        d.tap("tv_login");
        d.waitMs(500);
        assertEquals(AccountSettingActivity.class, d.activity().getClass());
        assertEquals("已绑定", text(d, "tv_phone"));

        // With a phone now bound, the second tap goes straight to the binding form with that phone
        // filled in.
        d.tap("rl_bind_qq");
        assertEquals("13970110004", text(d, "et_phone_num"));
        d.tap("tv_get_yzm");
        d.type("et_yzm", Account.code("13970110004"));
        d.tap("tv_comfirm");
        d.waitMs(500);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已绑定", text(d, "tv_qq_bind"));
    }

    @Test
    public void endedSessionLeadsToLogin() throws Exception {
        Device d = Account.startAndLogin("13970110005");
        // Ends the session on the server with the app's own cookie, behind the app's back;
        // returning to the me tab must then send the user to login and clear ISLOGIN.
        Account.post("v1/user/logout", "{}", Account.cookie(d));
        d.tap("rb_home");
        d.tap("rb_me");
        d.waitMs(500);
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertFalse(UtilSharedPreference.getBooleanValue(d.activity(), "ISLOGIN"));
    }
}
