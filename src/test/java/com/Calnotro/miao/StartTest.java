package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher activity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheHomeTab() {
        Device device = Device.start().waitMs(3000);
        assertEquals(MainActivity.class, device.activity().getClass());
        for (String tab : new String[]{"rb_home", "rb_zhui", "rb_category", "rb_me"}) {
            assertNotNull(tab, device.find(tab));
        }
        System.out.println(device.texts());
    }
}
