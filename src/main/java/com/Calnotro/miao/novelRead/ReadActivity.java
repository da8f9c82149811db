/*
 * Three presenters feed this screen through its view callbacks. The catalog reply fills chapters
 * and opens the starting chapter. openChapter then clears the text and requests that chapter's
 * content, and the content reply fills the page and scrolls it back to the top. chapterPos is the
 * single cursor that every chapter change moves through openChapter, and keepBook writes it to the
 * local database while the novel is on the shelf. The add-to-shelf reply flips isCollect, saves or
 * drops the local row, and posts an event.
 */
package com.Calnotro.miao.novelRead;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.BookChaptertListBean;
import com.Calnotro.miao.bean.ChapterContent;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.NovelIsAddEvent;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.NovelDetailsBeanDao;
import com.Calnotro.miao.novelRead.page.TxtChapter;
import com.Calnotro.miao.pop.NovelCatalogListViewPop;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfContract;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfPresenter;
import com.Calnotro.miao.presenter.novelChapterContent.NovelChapterContentContract;
import com.Calnotro.miao.presenter.novelChapterContent.NovelChapterContentPresenter;
import com.Calnotro.miao.presenter.novelChapterList.NovelChapterListContract;
import com.Calnotro.miao.presenter.novelChapterList.NovelChapterListPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads a novel chapter by chapter. The catalog is loaded first; the chapter at the starting
 * position is then fetched and shown, and the bottom bar turns chapters, opens the catalog and
 * adds the novel to the shelf. A novel on the shelf is kept in the local database with its
 * reading progress, so opening it again without a chosen chapter goes back to that chapter.
 */
public class ReadActivity extends BaseActivity implements NovelChapterListContract.View, NovelChapterContentContract.View, NovelAddShelfContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.tv_chapter_title)
    TextView tv_chapter_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_add_shelf)
    TextView tv_add_shelf;

    /**
     * Intent extra keys: startActivityChapterPos writes them, and init reads them back.
     */
    private static final String EXTRA_BOOK = "BEAN_DATA";
    private static final String EXTRA_CHAPTER_POS = "POS";
    private static final String EXTRA_COLLECT = "IS_COLLECT";

    private NovelChapterListContract.Presenter presenterChapterList;
    private NovelChapterContentContract.Presenter presenterChapter;
    private NovelAddShelfContract.Presenter presenterAddShelf;
    private NovelCatalogListViewPop novelCatalogPop;

    private NovelDetailsBean book;
    /**
     * Decides whether keepBook saves or deletes the local row, and whether the add-to-shelf button
     * shows.
     */
    private boolean isCollect;
    /**
     * Index into chapters of the chapter on screen.
     */
    private int chapterPos;
    /**
     * Filled from the catalog reply and empty until it arrives; the bottom-bar handlers check this
     * before turning chapters.
     */
    private List<TxtChapter> chapters = new ArrayList<>();
    private NovelDetailsBeanDao bookDao;

    /**
     * Opens at the kept reading progress of a novel on the shelf, else at the first chapter.
     */
    public static void startActivity(Context context, NovelDetailsBean book, boolean isCollect) {
        // -1 means no chosen chapter; init turns it into the kept progress or 0.
        startActivityChapterPos(context, book, -1, isCollect);
    }

    /**
     * pos indexes the novel's catalog in server order, as the catalog popup lists it.
     */
    public static void startActivityChapterPos(Context context, NovelDetailsBean book, int pos, boolean isCollect) {
        Intent intent = new Intent(context, ReadActivity.class);
        // init reads the book back with getParcelableExtra under the same key.
        intent.putExtra(EXTRA_BOOK, book);
        intent.putExtra(EXTRA_CHAPTER_POS, pos);
        intent.putExtra(EXTRA_COLLECT, isCollect);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_read;
    }

    @Override
    protected void init() {
        book = getIntent().getParcelableExtra(EXTRA_BOOK);
        chapterPos = getIntent().getIntExtra(EXTRA_CHAPTER_POS, -1);
        isCollect = getIntent().getBooleanExtra(EXTRA_COLLECT, false);
        bookDao = DaoManager.getInstance().getDaoSession().getNovelDetailsBeanDao();
        // The kept row is read before keepBook runs, so it still holds the progress saved in the
        // previous session.
        NovelDetailsBean kept = bookDao.load(book.id);
        if (chapterPos < 0) {
            // Example: a shelf novel last read at index 12 and opened with pos -1 resumes at 12.
            // An uncollected novel, or one with no kept row, starts at 0.
            chapterPos = isCollect && kept != null ? kept.getReadProgress() : 0;
        }
        // Saving at once records the starting chapter for a collected novel. For an uncollected
        // one, it removes any local row left over.
        keepBook();

        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText(book.title);
        tv_add_shelf.setVisibility(isCollect ? View.GONE : View.VISIBLE);

        // The priority callback is left empty; only item clicks act here.
        novelCatalogPop = new NovelCatalogListViewPop(this, new NovelCatalogListViewPop.PriorityListener() {
            @Override
            public void refreshPriorityUI(int position) {
            }
        });
        novelCatalogPop.setItemClickListener(new NovelCatalogListViewPop.ItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                novelCatalogPop.dismiss();
                // The clicked position is used directly as an index into chapters.
                openChapter(position);
            }
        });

        presenterChapterList = new NovelChapterListPresenter(this, this);
        presenterChapter = new NovelChapterContentPresenter(this, this);
        presenterAddShelf = new NovelAddShelfPresenter(this, this);
        // Only the catalog is requested at start; the first chapter's content follows from its
        // reply, so the page stays empty until then. book.id is parsed as a decimal integer here.
        presenterChapterList.getNovelChapterList(Integer.parseInt(book.id));
    }

    /**
     * Keeps the novel and the chapter being read while it is on the shelf; drops it otherwise.
     */
    private void keepBook() {
        if (isCollect) {
            // The progress is stored as an index into chapters, and insertOrReplace overwrites any
            // row with the same id.
            book.setReadProgress(chapterPos);
            book.setShelfFollowed(1);
            bookDao.insertOrReplace(book);
        } else {
            // Deleting a key that has no row changes nothing.
            bookDao.deleteByKey(book.id);
        }
    }

    /**
     * pos must be a valid index into chapters. The old text is cleared at once, so it never sits
     * under the new title while the content request is pending.
     */
    private void openChapter(int pos) {
        chapterPos = pos;
        keepBook();
        tv_chapter_title.setText(chapters.get(pos).getTitle());
        tv_content.setText("");
        presenterChapter.getNovelChapterContent(Integer.parseInt(chapters.get(pos).getChapterId()));
    }

    @OnClick({R.id.iv_back, R.id.tv_pre, R.id.tv_next, R.id.tv_catalog, R.id.tv_add_shelf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pre:
                // Until the catalog has loaded, the turn buttons do nothing.
                if (chapters.size() == 0) {
                    break;
                }
                // At index 0 a toast is shown instead of moving.
                if (chapterPos > 0) {
                    openChapter(chapterPos - 1);
                } else {
                    ToastUtil.showShortToast("已经是第一章了");
                }
                break;
            case R.id.tv_next:
                if (chapters.size() == 0) {
                    break;
                }
                // At the last index a toast is shown instead of moving.
                if (chapterPos < chapters.size() - 1) {
                    openChapter(chapterPos + 1);
                } else {
                    ToastUtil.showShortToast("已经是最后一章了");
                }
                break;
            case R.id.tv_catalog:
                // With no catalog yet, this retries the list request, and its reply will also open
                // a chapter.
                if (chapters.size() > 0) {
                    showCatalogPop();
                } else {
                    presenterChapterList.getNovelChapterList(Integer.parseInt(book.id));
                }
                break;
            case R.id.tv_add_shelf:
                // The shelf request is sent only when the ISLOGIN preference is true; otherwise
                // the user is sent to log in.
                if (UtilSharedPreference.getBooleanValue(this, "ISLOGIN")) {
                    presenterAddShelf.addNovelShelf(3, Integer.parseInt(book.id), book.firstChapterid, 1, book.authorid, true);
                } else {
                    Utils.goToLogin(this);
                }
                break;
        }
    }

    private void showCatalogPop() {
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .asCustom(novelCatalogPop)
                .show();
        // The popup builds its list on show, so the rows and the mark arrive slightly later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The rows are handed to the popup before the current chapter is marked in it.
                novelCatalogPop.refreshItemsData(chapters);
                novelCatalogPop.setChapter(chapterPos);
                novelCatalogPop.selctPos(chapterPos);
            }
        }, 300);
    }

    @Override
    public void getNovelChapterListOK(BookChaptertListBean bookChapter) {
        // Clearing first makes a retried request replace the list rather than append to it.
        chapters.clear();
        if (null != bookChapter && null != bookChapter.list && bookChapter.list.size() > 0) {
            for (NovelCategoryBean bean : bookChapter.list) {
                TxtChapter txtChapter = new TxtChapter();
                txtChapter.setChapterId(bean.getId());
                txtChapter.setBookId(book.id);
                txtChapter.setTitle(bean.getTitle());
                chapters.add(txtChapter);
            }
            // Clamps the cursor into range. With 30 chapters, a kept progress of 45 opens index
            // 29.
            openChapter(Math.min(Math.max(chapterPos, 0), chapters.size() - 1));
        } else {
            // chapters stays empty here, so the turn buttons stay inert and the catalog button
            // retries.
            ToastUtil.showShortToast("请求目录失败");
        }
    }

    @Override
    public void getNovelChapterListErr(String msg) {
        ToastUtil.showShortToast("请求目录失败");
    }

    @Override
    public void getNovelChapterContentOk(ChapterContent bookChapter) {
        // A null reply leaves the page cleared by openChapter.
        if (bookChapter == null) {
            return;
        }
        tv_content.setText(bookChapter.content);
        // Scrolls back to the top so a new chapter starts at its first line.
        sv_content.scrollTo(0, 0);
    }

    @Override
    public void getNovelChapterContentErr(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void addNovelShelfOk(String msg, int state) {
        // Any state other than 1 counts as off the shelf: the button shows again and keepBook
        // deletes the local row.
        isCollect = state == 1;
        tv_add_shelf.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        // keepBook runs after isCollect is updated, so the local row follows the new shelf state.
        keepBook();
        // The details page and the shelf both follow this event.
        EventBus.getDefault().post(new NovelIsAddEvent(state));
    }

    @Override
    public void addNovelShelfErr(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
