/*
 * Opens the downloads screens from the settings of a freshly logged-in user and checks the sample
 * rows, their selection and deletion, and the episode grid's select-all and single picks. Row
 * counts come from the RecyclerView adapters, and selection in the grid is read from drawn pixels.
 * GraphicsMode NATIVE makes Robolectric draw the views for real, which fill needs to read a
 * colour.
 */
package com.Calnotro.miao;

import static com.Calnotro.miao.WorksSteps.logInAsNewUser;
import static com.Calnotro.miao.WorksSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.activity.MyDownLoadEditActivity;
import com.Calnotro.miao.activity.MyDownLoadSettingActivity;
import com.Calnotro.miao.host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The downloads screens as far as their code goes (sample rows, nothing is downloaded). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {

    @After
    public void logOut() {
        WorksSteps.logOut();
    }

    @Test
    public void rowsAreSelectedAndDeletedAndEpisodesPickedInTheGrid() {
        Device d = openDownloads();
        // The list starts with three sample rows; deleting one at the popup leaves two.
        assertEquals(3, rows(d, "rv_my_works"));
        // iv_right_2 toggles the edit mode: the delete button appears here and is gone after the
        // second tap below.
        d.tap("iv_right_2");
        assertNotNull(d.find("tv_delete"));
        d.tap("ckBox").tap("tv_delete");
        assertNotNull(d.find("确定删除该剧？"));
        d.tap("确定");
        assertEquals(2, rows(d, "rv_my_works"));
        d.tap("iv_right_2");
        assertNull(d.find("tv_delete"));

        d.tap("iv_right_1");
        assertEquals(MyDownLoadSettingActivity.class, d.activity().getClass());
        d.back().tap("rl_right");
        assertEquals(MyDownLoadEditActivity.class, d.activity().getClass());
        assertEquals(6, rows(d, "rv_my_down_edit"));

        d.tap("add_more_download").waitMs(300);
        // The grid has ten numbered cells. A fill of 0 means a transparent, unselected cell, and
        // 0xFF444444 (opaque grey) marks a selected one.
        assertEquals(10, rows(d, "recyclerView"));
        assertEquals(0, fill(d, "2"));
        d.tap("tv_all_cache");
        assertEquals("取消", text(d, "tv_all_cache"));
        assertEquals(0xFF444444, fill(d, "2"));
        assertEquals(0xFF444444, fill(d, "10"));
        // A second tap on tv_all_cache clears every cell and turns the label back.
        d.tap("tv_all_cache");
        assertEquals("全选", text(d, "tv_all_cache"));
        assertEquals(0, fill(d, "10"));
        d.tap("3");
        assertEquals(0xFF444444, fill(d, "3"));
        d.tap("iv_back");
        // Back closes the grid panel and leaves the edit screen in place.
        assertNull(d.find("tv_all_cache"));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        Device d = openDownloads();
        d.tap("iv_right_2").tap("tv_delete");
        assertEquals("请选择删除的剧集", ShadowToast.getTextOfLatestToast());
        assertNull(d.find("确定删除该剧？"));
        // ticking a row and unticking it leaves nothing selected
        d.tap("ckBox").tap("ckBox");
        // Clearing the toasts makes sure the next assertion sees a new toast, not the one shown
        // just before.
        ShadowToast.reset();
        d.tap("tv_delete");
        assertEquals("请选择删除的剧集", ShadowToast.getTextOfLatestToast());
        // and the popup's cancel keeps the rows
        d.tap("ckBox").tap("tv_delete").tap("取消");
        assertEquals(3, rows(d, "rv_my_works"));
    }

    /**
     * The downloads screen is reached from the settings on the me tab.
     */
    private static Device openDownloads() {
        Device d = Device.start().waitMs(1500);
        logInAsNewUser(d);
        return d.tap("me_rl_setting").tap("rl_cache");
    }

    private static int rows(Device d, String list) {
        // getItemCount counts every row in the adapter, including rows not on screen.
        return ((RecyclerView) d.find(list)).getAdapter().getItemCount();
    }

    /** The colour the grid cell with this number is filled with, as drawn; 0 when it has no fill. */
    private static int fill(Device d, String cell) {
        View v = d.find(cell);
        // The bitmap is the view's own size, so the view must already be laid out: a width or
        // height of 0 makes createBitmap throw. Pixel (1, 1) sits just inside the corner, where
        // the cell's fill shows.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap.getPixel(1, 1);
    }
}
