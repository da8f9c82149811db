/*
 * Shows one novel's detail page: the novel id and origin flag come from the launching intent, a
 * details presenter fetches the book, and its callback fills the cover, title, description,
 * status, tag, date and first-chapter preview. Four presenters answer through the contract View
 * callbacks this class implements. A details success starts a first-chapter content request, the
 * catalog button starts a chapter-list request whose result feeds a popup, and the shelf toggle
 * calls the add-shelf presenter. The collected flag and the shelf icon and label are updated from
 * the details response, the add-shelf response and NovelIsAddEvent messages. The details bean kept
 * in testNov is what both read paths hand to ReadActivity.
 */
package com.Calnotro.miao.activity;

import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.BookChaptertListBean;
import com.Calnotro.miao.bean.ChapterContent;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.NovelIsAddEvent;
import com.Calnotro.miao.bean.RefuShelf;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.novelRead.NovelCategoryBean;
import com.Calnotro.miao.novelRead.ReadActivity;
import com.Calnotro.miao.novelRead.page.TxtChapter;
import com.Calnotro.miao.pop.NovelCatalogListViewPop;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfContract;
import com.Calnotro.miao.presenter.novelAddShelf.NovelAddShelfPresenter;
import com.Calnotro.miao.presenter.novelChapterContent.NovelChapterContentContract;
import com.Calnotro.miao.presenter.novelChapterContent.NovelChapterContentPresenter;
import com.Calnotro.miao.presenter.novelChapterList.NovelChapterListContract;
import com.Calnotro.miao.presenter.novelChapterList.NovelChapterListPresenter;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsContract;
import com.Calnotro.miao.presenter.novelDetails.NovelDetailsPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.GlideRoundTransform;
import com.Calnotro.miao.view.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelDetailsActivity extends BaseActivity implements NovelDetailsContract.View, NovelChapterListContract.View,NovelChapterContentContract.View, NovelAddShelfContract.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_novel_co)
    ImageView iv_novel_co;
    @BindView(R.id.iv_add_shelf)
    ImageView iv_add_shelf;
    @BindView(R.id.tv_novel_name)
    TextView tv_novel_name;
    @BindView(R.id.stv_category)
    SuperTextView stv_category;
    @BindView(R.id.tv_novel_details_des)
    TextView tv_novel_details_des;
    @BindView(R.id.tv_novel_status)
    TextView tv_novel_status;
    @BindView(R.id.tv_novel_time)
    TextView tv_novel_time;
    @BindView(R.id.tv_novel_first_content)
    TextView tv_novel_first_content;
    @BindView(R.id.tv_add_shelf)
    TextView tv_add_shelf;
    @BindView(R.id.ll_add_shelf)
    LinearLayout ll_add_shelf;
    @BindView(R.id.stv_tag)
    SuperTextView stv_tag;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;

    private NovelDetailsContract.Presenter presenter;//小说详情
    private NovelChapterContentContract.Presenter presenterChapter;//小说章节内容
    private NovelAddShelfContract.Presenter presenterAddShelf;//添加小说到书架
    private NovelChapterListContract.Presenter presenterChapterList;//获取小说目录列表

    /**
     * Only used in addNovelShelfOk to pick whether testNov.followed or testNov.shelfFollowed is
     * updated; any value other than 0 or 1 updates neither.
     */
    private int fromType = 0;// 0:表示来自列表  1：书架页面跳转到该页面
    /**
     * Defaults to 0 when the intent has no NOVEL_ID extra; used for the details and chapter-list
     * requests and as the bookId of every catalog chapter.
     */
    private int novelId;
    /**
     * Passed to ReadActivity on both read paths, so it must reflect the latest shelf state.
     */
    private boolean isCollect;//默认未收藏
    private NovelCardBean.NovleListBean novelBean;
    private NovelDetailsBean novelDetailsBean;

    /**
     * Created once in init and reused by every showCatalogPop call.
     */
    private NovelCatalogListViewPop novelCatalogPop;

    /**
     * Null until the first details success, so before that the read button does nothing.
     */
    private NovelDetailsBean testNov;
    /**
     * The same list instance is rebuilt on each chapter-list result and handed to the popup.
     */
    private List<TxtChapter> chaptersTest = new ArrayList<>();

    /**
     * Runs on the main thread. A statu of 1 means collected and any other value means not
     * collected. The view checks matter because unbinding nulls these fields, and an event can
     * still arrive after that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NovelIsAddEvent event) {
        if (event == null) {
            return;
        }

        if (event.statu == 1){ //已收藏
            isCollect = true;
            if (iv_add_shelf != null){
                iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_s);
            }
            if (tv_add_shelf != null){
                tv_add_shelf.setText("已加入");
            }
        }else{ // 未收藏
            isCollect = false;
            if (iv_add_shelf != null){
                iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_n);
            }
            if (tv_add_shelf != null){
                tv_add_shelf.setText("加入书架");
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_novel_details;
    }

    /**
     * Presenters must exist before the details request at the end, because the callbacks and later
     * clicks use them.
     */
    @Override
    protected void init() {
        //加载目录弹出框
        novelCatalogPop = new NovelCatalogListViewPop(this, new NovelCatalogListViewPop.PriorityListener() {
            @Override
            public void refreshPriorityUI(int position) {
            }
        });

        ivBack.setVisibility(View.VISIBLE);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new NovelDetailsPresenter(this, this);
        presenterChapter = new NovelChapterContentPresenter(this,this);
        presenterAddShelf = new NovelAddShelfPresenter(this,this);
        presenterChapterList = new NovelChapterListPresenter(this,this);

        // Both extras fall back to 0 when absent.
        fromType = getIntent().getIntExtra("NOVEL_FROM",0);
        novelId = getIntent().getIntExtra("NOVEL_ID",0);
        presenter.getNovelDetails(novelId,true);
    }

    /**
     * The refresh id reloads details after a failure. The catalog id fetches the list again on
     * every tap and opens the popup only when that result arrives. The read id needs loaded
     * details.
     */
    @OnClick({R.id.tv_read_atonce, R.id.rl_show_category, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh://重新加载
                if (presenter != null){
                    presenter.getNovelDetails(novelId,true);
                }
                break;
            case R.id.rl_show_category://目录
                if (presenterChapterList != null) {
                    presenterChapterList.getNovelChapterList(novelId);
                }
                break;
            case R.id.tv_read_atonce://开始阅读
                if (testNov != null) {
                    Log.d("Test", "testNov=" + testNov.toString());
                    ReadActivity.startActivity(this, testNov, isCollect);
                }
                break;
        }
    }

    /**
     * Each call builds a new XPopup around the same custom popup view, with a shadow background
     * and dismissal on outside touch. onBackPressed returns false, and the other callbacks do
     * nothing.
     */
    private void showCatalogPop() {
        if (novelCatalogPop != null) {
            new XPopup
                    .Builder(NovelDetailsActivity.this)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) { }

                        @Override
                        public void onShow(BasePopupView popupView) { }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) { }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) { }
                    })
                    .asCustom(novelCatalogPop)
                    .show();

            //稍微延迟后刷新目录数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    novelCatalogPop.refreshItemsData(chaptersTest);
                }
            }, 300);

            // The listener is replaced on every show. The clicked position goes straight to
            // ReadActivity as the chapter index, which matches because chaptersTest keeps the
            // server's order.
            novelCatalogPop.setItemClickListener(new NovelCatalogListViewPop.ItemClickListener() {
                @Override
                public void itemClickListener(int position) {
                    novelCatalogPop.dismiss();
                    ReadActivity.startActivityChapterPos(NovelDetailsActivity.this, testNov, position, isCollect);
                }
            });
        }
    }

    @Override
    public void getNovelDetailsOk(NovelDetailsBean details) {
        if (details == null) {
            return;
        }

        // Only 1 counts as collected; every other value shows the not-added icon and the "加入书架"
        // label.
        if (details.followed == 1) { //已收藏
            isCollect = true;
            iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_s);
            tv_add_shelf.setText("已加入");
        } else { // 未收藏
            isCollect = false;
            iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_n);
            tv_add_shelf.setText("加入书架");
        }

        if (ll_empty_view != null && ll_empty_view.getVisibility() == View.VISIBLE){
            ll_empty_view.setVisibility(View.GONE);
        }

        testNov = details;
        // A firstChapterid of 0 is treated as no chapter, so the preview stays empty.
        if (details.firstChapterid != 0){
            if (presenterChapter != null){
                presenterChapter.getNovelChapterContent(details.firstChapterid);
            }
        }

        // Glide is given the application instance, so the load is not bound to this activity's
        // lifecycle.
        Glide
                .with(BaseApplication.getInstance())
                .load(Utils.handlerImgSize(details.coverimg, 400, 0))
                .error(R.drawable.shape_test_imageview2_bg)
                .transform(new GlideRoundTransform(3))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iv_novel_co);

        tv_novel_name.setText(details.title);
        tv_novel_details_des.setText(Html.fromHtml(details.description));

        // Status 0 is serializing and anything else is finished. For example, chapter 120 with
        // status 0 gives "连载中 更新至120章".
        if (details.status == 0) { //0：连载 其他：完结
            tv_novel_status.setText("连载中 更新至" + details.chapter + "章");
        } else {
            tv_novel_status.setText("已完结 更新至" + details.chapter + "章");
        }

        if (details.className != null && !"".equals(details.className)) {
            stv_tag.setVisibility(View.VISIBLE);
            stv_tag.setText(details.className);
        } else {
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            stv_tag.setVisibility(View.INVISIBLE);
        }

        // Keeps the first ten characters of ptime, so ptime must be non-null and at least ten
        // characters long or this throws.
        tv_novel_time.setText(details.ptime.substring(0, 10));


        // Registered again on every details success, replacing the earlier listener. Without the
        // ISLOGIN preference it sends the user to login instead.
        ll_add_shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilSharedPreference.getBooleanValue(NovelDetailsActivity.this, "ISLOGIN")) {
                    if (null != testNov){
                        // A followed value of 0 sends a request with 1 to add the book; any other
                        // value sends 0 to remove it. details.id is a string parsed with
                        // Integer.parseInt, so a non-numeric id throws.
                        if (testNov.followed == 0){
                            presenterAddShelf.addNovelShelf(3, Integer.parseInt(details.id), details.firstChapterid, 1, details.authorid,true);
                        }else {
                            presenterAddShelf.addNovelShelf(3, Integer.parseInt(details.id), details.firstChapterid, 0, details.authorid,true);
                        }
                    }else {
                        presenterAddShelf.addNovelShelf(3, Integer.parseInt(details.id), details.firstChapterid, 0, details.authorid,true);
                    }
                } else {
                    Utils.goToLogin(NovelDetailsActivity.this);
                }
            }
        });
    }

    @Override
    public void getNovelDetailsErr(String msg) {
        if (ll_empty_view != null && ll_empty_view.getVisibility() == View.GONE){
            ll_empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNovelChapterContentOk(ChapterContent bookChapter) {
        if (bookChapter == null){
            return;
        }

        tv_novel_first_content.setText(bookChapter.content);
    }

    @Override
    public void getNovelChapterContentErr(String msg) {

    }

    @Override
    public void addNovelShelfOk(String codeMsg,final int status) {
        EventBus.getDefault().post(new RefuShelf());

        if (status == 1){
            isCollect = true;
            iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_s);
            tv_add_shelf.setText("已加入");
            if (fromType == 0){ //来自小说列表页面
                testNov.followed = 1;
            }else if (fromType == 1){//来自书架页面
                testNov.shelfFollowed = 1;
            }
        }else{
            isCollect = false;
            iv_add_shelf.setImageResource(R.mipmap.ic_binge_watching_n);
            tv_add_shelf.setText("加入书架");
            if (fromType == 0){ //来自小说列表页面
                testNov.followed = 0;
            }else if (fromType == 1){//来自书架页面
                testNov.shelfFollowed = 0;
            }
        }
    }

    @Override
    public void addNovelShelfErr(String msg) {
        if (msg.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getNovelChapterListOK(BookChaptertListBean bookChapter) {
        chaptersTest.clear();
        if (null != bookChapter && null != bookChapter.list && bookChapter.list.size() > 0) {
            for (NovelCategoryBean bean : bookChapter.list) {
                TxtChapter txtChapter = new TxtChapter();
                txtChapter.setChapterId(bean.getId());
                txtChapter.setBookId(String.valueOf(novelId));
                txtChapter.setTitle(bean.getTitle());
                chaptersTest.add(txtChapter);
            }
            showCatalogPop();
        }else{
            ToastUtil.showShortToast("请求目录失败");
        }

        Log.d("Test", "getNovelChapterListOK="+chaptersTest.toString());
    }

    @Override
    public void getNovelChapterListErr(String msg) {
        ToastUtil.showShortToast("请求目录失败");
    }
}
