/*
 * Checks with Robolectric how invitation codes work for a newly created user. The user sees and
 * shares their own code, is refused their own code and an unknown one, gets 100 coins for a
 * friend's code, and then finds the form gone and the reward listed in the coin details. A second
 * code is sent through InputCodePresenter with a hand-made view, because the screen no longer
 * offers the form. A separate test checks that a code placed on the clipboard brings up the
 * invited popup at start.
 */
package com.Calnotro.miao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.Calnotro.miao.activity.InputCodeActivity;
import com.Calnotro.miao.activity.MyValueDetailsActivity;
import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.presenter.inputCode.InputCodeContract;
import com.Calnotro.miao.presenter.inputCode.InputCodePresenter;
import com.Calnotro.miao.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends and taking a friend's invitation code. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** A new user shares the own code, then takes a friend's code once: it pays out in the coin list. */
    @Test
    public void shareTheCodeAndTakeAFriendsCodeOnce() {
        Device d = Login.start(Login.freshPhone());
        d.tap("ll_invite");
        String own = ((TextView) d.find("tv_code")).getText().toString();
        d.tap("tv_invite");
        d.tap("微信");
        // The share sheet is closed and the invite page left before the code-entry form is opened.
        d.tap("tv_cancel_share").back();

        d.tap("ll_input_code");
        assertEquals(InputCodeActivity.class, d.activity().getClass());
        d.type("et_code", own);
        d.tap("tv_submit").waitMs(300);
        // The checks run in order: the user's own code, then a code that does not exist, then a
        // valid one (MIAO03). Each gives its own toast or popup.
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());
        d.type("et_code", "NOPE99");
        d.tap("tv_submit").waitMs(300);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        d.type("et_code", "MIAO03");
        d.tap("tv_submit").waitMs(300);
        assertEquals("填写成功，获得100喵力值", ((TextView) d.find("tv_message")).getText().toString());
        assertEquals("100", ((TextView) d.find("tv_count")).getText().toString());
        d.tap("iv_access").waitMs(300);
        assertNull("the reward popup closes", d.find("tv_message"));
        // Once a code is accepted, the entry form is replaced by tv_haved_input, so a second code
        // cannot be entered on screen.
        assertNull("the form is gone", d.find("tv_submit"));
        assertNotNull(d.find("tv_haved_input"));

        d.back().waitMs(800);
        d.tap("iv_value").waitMs(800);
        assertEquals(MyValueDetailsActivity.class, d.activity().getClass());
        // The balance shows exactly 100, the invite reward, so this new user had no other coins.
        assertEquals("剩余喵力值：100", ((TextView) d.find("tv_top_title")).getText().toString());
        assertNotNull(d.find("填写邀请码奖励"));

        // a second code for the same account is refused with the server's word
        final String[] said = new String[1];
        // said[0] stays null if neither callback runs within the 500 ms wait, and the assertion
        // below then fails.
        new InputCodePresenter(new InputCodeContract.View() {
            @Override
            public void inputCodeOk(InputCodeSuccBean data) {
                said[0] = "ok";
            }

            @Override
            public void inputCodeErr(String msg) {
                said[0] = msg;
            }
        }, d.activity()).inputCode("MIAO01");
        d.waitMs(500);
        assertEquals("你已经填写过邀请码了", said[0]);
    }

    /** An invitation code on the clipboard ("km:" and the code) greets the invited user at start. */
    @Test
    public void invitationOnTheClipboardShowsTheInvitedPopup() {
        Utils.clipboard("km:MIAO03");
        // The clipboard is set before Device.start so that the app finds the invitation when it
        // launches.
        Device d = Device.start().waitMs(1500);
        assertNotNull(d.find("好友邀请你来看短剧"));
        d.tap("rl_closed");
        assertNull(d.find("好友邀请你来看短剧"));
    }
}
