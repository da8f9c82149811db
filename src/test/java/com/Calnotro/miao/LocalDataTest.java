/*
 * Exercises local storage without the UI: the shared greenDAO session from DaoManager, with its
 * follows, play history, liked comments and book shelf, and FileSizeUtil's size sums. Each store
 * is written, read back through query builders and, where the code deletes, checked empty again.
 * The history part follows one series from two saves to the single JSON payload and marks it sent.
 */
package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.BrowsBeanDao;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.databasedb.DaoSession;
import com.Calnotro.miao.databasedb.ZanCommentBeanDao;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.dbBean.ZanCommentBean;
import com.Calnotro.miao.novelRead.NovelCategoryBean;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/** What the app keeps on the device: the greenDAO store the screens share, and file sizes for uploads. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void theOneDatabaseKeepsFollowsHistoryLikesAndTheShelf() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        // DaoManager hands out one session, so every screen reads and writes the same database
        // file.
        assertSame(session, DaoManager.getInstance().getDaoSession());
        assertTrue(session.getDatabase().getRawDatabase() instanceof android.database.sqlite.SQLiteDatabase);
        assertTrue(((android.database.sqlite.SQLiteDatabase) session.getDatabase().getRawDatabase()).getPath().endsWith("miao.db"));

        // follows: stored as text, looked up by an int id as the lists do
        Utils.insertDbZhuiJu("9101");
        ClickAttentionBeanDao follows = session.getClickAttentionBeanDao();
        assertNotNull(follows.queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq(9101)).unique());
        Utils.deteDbZhuiJu("9101");
        assertNull(follows.queryBuilder().where(ClickAttentionBeanDao.Properties.UserId.eq("9101")).unique());

        // play history: one row per series, the last save wins, sent once as SendHistoryBean
        BrowsBeanDao history = session.getBrowsBeanDao();
        // Both rows share series 9201, and the second insertOrReplace overwrites the first, so
        // only one unsent row remains. Its values are video 92012, index 2, progress 20 and follow
        // 1.
        history.insertOrReplace(new BrowsBean("9201", "92011", "5", "3", "剧", "c.png", "1", "4", "10", "95", "1700000000", 0, false));
        history.insertOrReplace(new BrowsBean("9201", "92012", "5", "3", "剧", "c.png", "2", "4", "20", "95", "1700000100", 1, false));
        List<BrowsBean> unsent = history.queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false),
                BrowsBeanDao.Properties.VideoSeriesId.eq("9201")).list();
        assertEquals(1, unsent.size());
        // Round-tripping through fastjson turns the string fields into the numbers of
        // SendHistoryBean: "92012" becomes 92012 and "1700000100" becomes the long playTime.
        SendHistoryBean sent = JSON.parseArray(JSON.toJSONString(unsent), SendHistoryBean.class).get(0);
        assertEquals(9201, sent.videoSeriesId);
        assertEquals(92012, sent.videoId);
        assertEquals(2, sent.indexJ);
        assertEquals(20, sent.progress);
        assertEquals(1, sent.isfollow);
        assertEquals(1700000100L, sent.playTime);
        for (BrowsBean b : unsent) {
            b.setIsSend(true);
        }
        // updateInTx writes all the sent flags in one transaction, after which no unsent row for
        // 9201 is left.
        history.updateInTx(unsent);
        assertEquals(0, history.queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false),
                BrowsBeanDao.Properties.VideoSeriesId.eq("9201")).count());
        assertEquals("4", history.queryBuilder().where(BrowsBeanDao.Properties.VideoSeriesId.eq(String.valueOf(9201))).unique().getUpdateCount());

        // liked comments
        ZanCommentBeanDao likes = session.getZanCommentBeanDao();
        likes.insertOrReplace(new ZanCommentBean("9301"));
        assertNotNull(likes.queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq(String.valueOf(9301))).unique());
        // A new bean with the same target id is enough to delete, because the row is found by its
        // key.
        likes.delete(new ZanCommentBean("9301"));
        assertNull(likes.queryBuilder().where(ZanCommentBeanDao.Properties.TargetId.eq("9301")).unique());

        // a book on the shelf with its chapters
        NovelDetailsBean book = new NovelDetailsBean();
        book.setId("9401");
        book.setTitle("书");
        book.setBookChapters(Arrays.asList(new NovelCategoryBean("94011", "第一章", null), new NovelCategoryBean("94012", "第二章", null)));
        session.getNovelDetailsBeanDao().insertOrReplace(book);
        session.getNovelCategoryBeanDao().insertOrReplaceInTx(book.getBookChapters());
        // detachAll empties the DAOs' cached entities, so load below reads from the database.
        // Without it, read would be the same in-memory book and the checks would prove nothing.
        session.getNovelDetailsBeanDao().detachAll();
        session.getNovelCategoryBeanDao().detachAll();
        NovelDetailsBean read = session.getNovelDetailsBeanDao().load("9401");
        assertEquals("书", read.getTitle());
        assertEquals(2, read.getBookChapters().size());
        assertEquals("第二章", read.getBookChapters().get(1).getTitle());
        assertEquals("9401", read.getBookChapters().get(1).getBookid());
    }

    @Test
    public void fileSizesInTheUnitAsked() throws IOException {
        // The sizes are 1536 KiB for a.mp4, 512 KiB for sub/b.mp4 in a subfolder, and 1000 bytes
        // for c.txt.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sizes");
        File sub = new File(dir, "sub");
        sub.mkdirs();
        write(new File(dir, "a.mp4"), 1536 * 1024);
        write(new File(sub, "b.mp4"), 512 * 1024);
        write(new File(dir, "c.txt"), 1000);

        assertEquals(1.5, FileSizeUtil.getFileOrFilesSize(new File(dir, "a.mp4").getPath(), FileSizeUtil.SIZETYPE_MB), 0);
        // The folder total includes the subfolder: 2,097,152 + 1000 bytes is about 2.00095 MiB,
        // which must round to 2.0. Likewise 1000 / 1024 = 0.9765… KB must round to 0.98, so
        // results are rounded to two decimals.
        assertEquals(2.0, FileSizeUtil.getFileOrFilesSize(dir.getPath(), FileSizeUtil.SIZETYPE_MB), 0);
        assertEquals(0.98, FileSizeUtil.getFileOrFilesSize(new File(dir, "c.txt").getPath(), FileSizeUtil.SIZETYPE_KB), 0);
        assertEquals(1000, FileSizeUtil.getFileOrFilesSize(new File(dir, "c.txt").getPath(), FileSizeUtil.SIZETYPE_B), 0);
        // A path that does not exist gives 0 rather than an exception.
        assertEquals(0, FileSizeUtil.getFileOrFilesSize(new File(dir, "none").getPath(), 3), 0);
    }

    private static void write(File f, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a block of zero bytes of the given length, since only the size matters.
            out.write(new byte[bytes]);
        }
    }
}
