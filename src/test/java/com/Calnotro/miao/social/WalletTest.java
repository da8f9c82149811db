/*
 * Checks with Robolectric that seed user 2 can ask for a refund of their paid order from the
 * wallet's order list. The refund popup's confirm button is pressed first with the phone missing,
 * then with a malformed phone, then with no reason, and the toast is checked each time. Finally
 * the order's new state is read both on screen and from the server's order list.
 */
package com.Calnotro.miao.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.Calnotro.miao.activity.MyOrderActivity;
import com.Calnotro.miao.activity.MyWalletActivity;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The wallet and its orders. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** User 2 (seed) has one paid order: a refund is asked for through the popup, checked field by field first. */
    @Test
    public void refundRequestReachesTheServer() {
        Device d = Login.start("13800000002");
        d.tap("ll_wallet");
        assertEquals(MyWalletActivity.class, d.activity().getClass());
        d.tap("rl_order").waitMs(800);
        assertEquals(MyOrderActivity.class, d.activity().getClass());
        assertNotNull(d.find("第四集"));

        d.tap("退款");
        d.tap("iv_comfirm");
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        // A seven-digit number is present but malformed, so it gets the format toast rather than
        // the empty-field one.
        d.type("et_phone_num", "1380000");
        d.tap("iv_comfirm");
        assertEquals("手机号格式不合规", ShadowToast.getTextOfLatestToast());
        d.type("et_phone_num", "13800000002");
        d.tap("iv_comfirm");
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        d.type("et_why", "误点了解锁");
        d.tap("iv_comfirm").waitMs(500);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("退款审核中", ((TextView) d.find("tv_refu_status")).getText().toString());

        Map<String, Object> page = new HashMap<>();
        page.put("limit", 10);
        page.put("offset", 0);
        OrderBean orders = ApiStore.createApi(ApiService.class).getPayOrderList(page).blockingFirst().data;
        // The first order on the first page now has isPay 2, the server-side state matching
        // "退款审核中" on screen.
        assertEquals(2, orders.list.get(0).isPay);
    }
}
