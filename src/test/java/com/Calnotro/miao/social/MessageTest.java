package com.Calnotro.miao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.Calnotro.miao.activity.MyMessageActivity;
import com.Calnotro.miao.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message pages, one per type, and a notice's details. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** User 1 (seed) was followed by user 2 and has a welcome notice. */
    @Test
    public void eachTypeHasItsPageAndANoticeOpensItsDetails() {
        Device d = Login.start("13800000001");
        d.tap("me_rl_message").waitMs(800);
        assertEquals(MyMessageActivity.class, d.activity().getClass());
        assertNotNull("a follow message", d.find("关注了你"));

        d.tap("评论").waitMs(800);
        assertNotNull("no comments yet", d.find("还没有收到评论哦"));

        d.tap("通知").waitMs(800);
        d.tap("欢迎来到喵剧场，新用户赠送500喵力值");
        assertNotNull(d.find("通知详情"));
        d.tap("ll_close");
        assertNull(d.find("通知详情"));
    }
}
