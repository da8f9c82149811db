/*
 * Robolectric tests of the app's Application instance and of how ApiStore calls turn server
 * replies into results, each run after Device.server().
 */
package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Application and the reply rules every presenter rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationIsTheAppsOwn() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
    }

    @Test
    public void replyWithCode200GivesItsData() {
        Device.server();
        Map<String, Object> params = new HashMap<>();
        params.put("place", 2);
        // blockingFirst waits on this thread for the first emitted reply, so no looper needs to
        // run.
        BaseResp<List<BannerBean>> resp = ApiStore.createApi(ApiService.class).getBannerData(params).blockingFirst();
        assertEquals(200, resp.code);
        assertTrue(resp.data.size() > 0);
    }

    @Test
    public void replyWithAnotherCodeIsAnApiExceptionWithCodeAndMessage() {
        Device.server();
        try {
            ApiStore.createApi(ApiService.class).getUserInfo(new HashMap<>()).blockingFirst();
            // fail throws an AssertionError, which the RuntimeException catch below does not take,
            // so a call that succeeds still fails the test.
            fail("a call that needs a login went through without one");
        } catch (RuntimeException e) {
            // the presenters look for these two words in the text to send the user to log in
            assertTrue(e.toString(), e.toString().contains("ApiException") && e.toString().contains("300"));
            // The code shows only in toString, while getMessage holds just the reply's text.
            assertEquals("请先登录", e.getMessage());
        }
    }
}
