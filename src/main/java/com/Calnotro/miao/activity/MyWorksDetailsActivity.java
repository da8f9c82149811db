/*
 * Shows one series of the user's videos: a header with the series' cover, status, counts and tags,
 * and a paged list of its episodes below it. A SmartRefreshLayout drives EditPresenter page
 * requests, and getListEditOk either replaces or appends to listAll, the list the adapter shares.
 * Item buttons open the edit or preview screens or delete an episode through DeleteVideoPresenter.
 * Screens opened for a result report back with result codes 3, 4 and 5, which patch the header or
 * the list in place. Leaving by the back arrow or the back key returns the possibly edited series
 * bean with result code 3.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.GridLayoutItemDecoration;
import com.Calnotro.miao.adapter.MyWorksDetailsListAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.presenter.deleteVideo.DeleteVideoContract;
import com.Calnotro.miao.presenter.deleteVideo.DeleteVideoPresenter;
import com.Calnotro.miao.presenter.edit.EditContract;
import com.Calnotro.miao.presenter.edit.EditPresenter;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoPresenter;
import com.Calnotro.miao.presenter.updateJu.UpdateJuInfoContract;
import com.Calnotro.miao.presenter.updateJu.UpdateJuInfoPresenter;
import com.Calnotro.miao.utils.FileSizeUtil;
import com.Calnotro.miao.utils.GlideEngine;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.CustomAttachEditPopup;
import com.Calnotro.miao.view.TitleBar;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.coorchice.library.SuperTextView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的作品详情页面
 */
public class MyWorksDetailsActivity extends BaseActivity implements EditContract.View, UpdateJiInfoContract.View, DeleteVideoContract.View, UpdateJuInfoContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_my_works)
    RecyclerView rvMyWorks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_right_2)
    TextView tv_right_2;
    @BindView(R.id.stv_add_new)
    SuperTextView stv_add_new;
    /**
     * Inflated in init before initRcy, because the adapter attaches it as a header when it is
     * created; initView then looks up its child views.
     */
    private View header;
    private ImageView iv_cover;
    private SuperTextView stv_status, stv_tag_id, stv_category_id, stv_edit_header;
    private TextView tv_title, tv_count, tv_play_count, tv_zan_count, tv_comment_count, tv_zhui_count,
            tv_total_count;
    private MyWorksDetailsListAdapter myWorksDetailsAdapter;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * One-based page number. A request starts at index (offset - 1) * limit, so page 1 asks from 0
     * and page 3 from 20. Refresh resets it to 1, and only getListEditOk advances it.
     */
    private int offset = 1;
    /**
     * Decides, when a response arrives, whether the refresh or the load-more animation is ended
     * and whether listAll is replaced or appended to.
     */
    private boolean isLoadMore = false;
    /**
     * Series shown here, read from the BEAN_DATA extra. It is replaced by the edited copy a child
     * screen returns with result code 3, and it is what gets passed back when leaving.
     */
    private CategoryVideoBean.CategoryVideoListBean categoryVideoListBean;
    private EditContract.Presenter presenter;
    private UpdateJiInfoContract.Presenter presenterUpLoad;
    private DeleteVideoContract.Presenter presenterDelete;
    private UpdateJuInfoContract.Presenter presenterUpJu;
    /**
     * Adapter position of the last tapped item; it stays -1 until an item's edit or more button is
     * pressed.
     */
    private int curPost = -1;
    /**
     * Episode chosen for deletion, kept so deleteVideoOk can remove that same object from listAll
     * once the server confirms.
     */
    private VideoDetailsListBean.VideoDetailsBean deleteBean;
    private String[] speedsStr = new String[]{"删除", "预览"};
    private ConfirmPopupView bindPop;
    /**
     * FROM extra; "drafts" shows the publish button, and the value is passed to the adapter and to
     * the series editor.
     */
    private String from = "";
    /**
     * Backing list shared with the adapter; result handlers edit it directly and then notify the
     * adapter.
     */
    private List<VideoDetailsListBean.VideoDetailsBean> listAll = new ArrayList<>();
    /**
     * Episode total from the last list response, adjusted locally when an episode is added or
     * deleted and sent as TOTAL when a new episode is created.
     */
    private int totalCount;
    /**
     * True only once the latest list request has finished, whether it succeeded or failed; while
     * it is false the add-new button only shows a toast.
     */
    private boolean isReAndMoreEnd = false;
    private String imgPathOfPhone = "";
    /**
     * Local path of the picked video, read again by the upload success callback to measure the
     * video's duration.
     */
    private String videoPath = "";
    /**
     * Episode returned by the last result-code 4 screen; the upload success callback writes the
     * uploaded video id and duration into it.
     */
    private VideoDetailsListBean.VideoDetailsBean videoDetailsBean;

    @OnClick({R.id.iv_back, R.id.tv_right_2, R.id.stv_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Does the same as the back key in onKeyDown: it returns the current series bean
                // with result code 3 so the caller can refresh its copy.
                Intent intent = new Intent();
                intent.putExtra("BEAN_DATA", categoryVideoListBean);
                setResult(3, intent);
                finish();
                break;
            case R.id.tv_right_2:
                // Publishing needs a bound phone. An empty stored MOBILE value opens a prompt that
                // leads to the phone binding screen instead.
                if (!"".equals(UtilSharedPreference.getStringValue(this, "MOBILE"))) {
                    presenterUpJu.updateJuInfo(categoryVideoListBean, 0);
                } else {
                    showConfirmBindPhone(getResources().getString(R.string.remind_bind_mobile));

                }
                break;
            case R.id.stv_add_new:
                if (isReAndMoreEnd) {
                    String[] keys = new String[]{"CID", "TOTAL"};
                    // CopyEditActivity receives the series id as CID and the current total as
                    // TOTAL under request code 1003. Its result is handled by result code in
                    // onActivityResult.
                    Utils.startActivityForInt(this, CopyEditActivity.class, Arrays.asList(keys), Arrays.asList(categoryVideoListBean.id, totalCount), 1003);
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.data_not_finish));
                }

                break;
        }
    }


    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        // If the extra is missing the bean is null; the title, the header fill and every list
        // request are then skipped, and the page stays empty.
        categoryVideoListBean = (CategoryVideoBean.CategoryVideoListBean) getIntent().getSerializableExtra("BEAN_DATA");
        from = getIntent().getStringExtra("FROM");
        if ("drafts".equals(from)) {
            tv_right_2.setVisibility(View.VISIBLE);
            tv_right_2.setText("发布");
        }
        if (categoryVideoListBean != null) {
            titleBar.setTitleText(categoryVideoListBean.title);
        }
        header = View.inflate(this, R.layout.my_works_detatil_header, null);
        initRcy();
        if (categoryVideoListBean != null) {
            initView();
        }
        // Each presenter takes this activity as its view and reports back through the matching Ok
        // and Err methods below.
        presenter = new EditPresenter(this, this);
        presenterUpLoad = new UpdateJiInfoPresenter(this, this);
        presenterDelete = new DeleteVideoPresenter(this, this);
        presenterUpJu = new UpdateJuInfoPresenter(this, this);
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);//是否允许上拉加载更多
        }
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh starts over at page 1 and blocks the add-new button until the
                // response arrives.
                isLoadMore = false;
                offset = 1;
                isReAndMoreEnd = false;

                if (categoryVideoListBean != null) {
                    // With offset 1 and limit 10 this asks for entries 0 to 9 of the series.
                    presenter.getListEdit(categoryVideoListBean.id, (offset - 1) * limit, limit);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last successful one, using the offset that
                // getListEditOk advanced. For example, after two loaded pages offset is 3, so the
                // start is 20.
                isLoadMore = true;
                isReAndMoreEnd = false;
                if (categoryVideoListBean != null) {
                    presenter.getListEdit(categoryVideoListBean.id, (offset - 1) * limit, limit);
                }
            }
        });
    }

    private void initRcy() {
        rvMyWorks.setLayoutManager(new LinearLayoutManager(this));
        myWorksDetailsAdapter = new MyWorksDetailsListAdapter(this, R.layout.item_my_works_details, listAll, from);
        myWorksDetailsAdapter.addHeaderView(header);
        rvMyWorks.addItemDecoration(new GridLayoutItemDecoration(this, R.drawable.item_divider_20_invoice));
        rvMyWorks.setAdapter(myWorksDetailsAdapter);
        // Handles the two buttons inside each item: edit, and the more menu.
        myWorksDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.stv_edit:
                        // curPost is used as an index into listAll by the result-code 4 handler,
                        // so it must be set before either screen is opened.
                        curPost = position;
                        // The episode at the tapped position goes to EditSeriesActivity under
                        // request code 1002; if that screen returns result code 4, the entry at
                        // curPost is replaced.
                        Intent intent = new Intent(MyWorksDetailsActivity.this, EditSeriesActivity.class);
                        intent.putExtra("BEAN_DATA", (Serializable) listAll.get(position));
                        startActivityForResult(intent, 1002);
                        break;
                    case R.id.iv_works_more:
                        curPost = position;
                        // The popup is anchored to the tapped button and offers delete and
                        // preview. It is kept in show so its listeners can dismiss it after
                        // acting.
                        CustomAttachEditPopup customAtta = new CustomAttachEditPopup(MyWorksDetailsActivity.this);
                        show = new XPopup.Builder(MyWorksDetailsActivity.this)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasShadowBg(false)
                                .atView(view)
                                .asCustom(customAtta)
                                .show();
                        customAtta.setTextViewClickListener(new CustomAttachEditPopup.TextViewClickListener() {

                            @Override
                            public void textViewDelClickListener() {
                                // Uses the position captured when the popup opened. The episode
                                // leaves the list only after deleteVideoOk confirms the delete.
                                deleteBean = listAll.get(position);
                                presenterDelete.deleteVideo(deleteBean.id);
                                show.dismiss();

                            }

                            @Override
                            public void textViewPrewClickListener() {
                                // Preview also uses request code 1002, so a result code 4 from the
                                // preview screen is handled the same way as one from the editor.
                                Intent intent = new Intent(MyWorksDetailsActivity.this, PreviewActivity.class);
                                intent.putExtra("BEAN_DATA", (Serializable) listAll.get(position));
                                startActivityForResult(intent, 1002);
                                show.dismiss();

                            }
                        });
                        break;
                }

            }
        });


    }

    /**
     * Currently shown item popup; it is reassigned on each more tap and dismissed after delete or
     * preview.
     */
    BasePopupView show;

    /**
     * Binds the header views and fills them from categoryVideoListBean; callers check that the
     * bean is non-null first.
     */
    private void initView() {
        iv_cover = header.findViewById(R.id.iv_cover);
        stv_status = header.findViewById(R.id.stv_status);
        tv_title = header.findViewById(R.id.tv_title);
        tv_count = header.findViewById(R.id.tv_count);
        tv_total_count = header.findViewById(R.id.tv_total_count);

        tv_play_count = header.findViewById(R.id.tv_play_count);
        tv_zan_count = header.findViewById(R.id.tv_zan_count);
        tv_comment_count = header.findViewById(R.id.tv_comment_count);
        tv_zhui_count = header.findViewById(R.id.tv_zhui_count);
        stv_tag_id = header.findViewById(R.id.stv_tag_id);
        stv_category_id = header.findViewById(R.id.stv_category_id);
        stv_edit_header = header.findViewById(R.id.stv_edit_header);
        // Status 0 shows the ongoing label with either a no-episodes message or the latest episode
        // number. Any other status shows the finished label with the count, e.g. 12 gives "12集 全".
        // The same mapping is repeated for result code 3.
        if (categoryVideoListBean.status == 0) {
            stv_status.setText("连载中");
            if (categoryVideoListBean.updateVideoCount == 0) {
                tv_count.setText("暂无视频上架");
            } else {
                tv_count.setText("更新至第" + categoryVideoListBean.updateVideoCount + "集");
            }
        } else {
            stv_status.setText("已完结");
            tv_count.setText(categoryVideoListBean.updateVideoCount + "集 全");
        }
        // The cover URL goes through Utils.handlerImgSize with the 74 by 80 dp view size converted
        // to pixels, and is loaded through the application context.
        RequestBuilder requestBuilder = Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(categoryVideoListBean.coverImg, ScreenUtils.dip2px(this, 74), ScreenUtils.dip2px(this, 80))).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        requestBuilder.into(iv_cover);
        tv_title.setText(categoryVideoListBean.title);
        stv_tag_id.setText(categoryVideoListBean.tag);
        stv_category_id.setText(categoryVideoListBean.category);
        tv_play_count.setText(NumUtils.numberFilter(categoryVideoListBean.playCount));
        tv_zan_count.setText(NumUtils.numberFilter(categoryVideoListBean.likeCount));
        stv_edit_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens EditPlayetActivity with the series and the FROM value under request code
                // 1001; a returned result code 3 redraws this header.
                Intent intent = new Intent(MyWorksDetailsActivity.this, EditPlayetActivity.class);
                intent.putExtra("BEAN_DATA", categoryVideoListBean);
                intent.putExtra("FROM", from);
                startActivityForResult(intent, 1001);
            }
        });

    }


    /**
     * Builds a confirm dialog whose confirm button opens BindPhoneActivity with request code 2020;
     * the cancel button has no listener attached.
     */
    private void showConfirmBindPhone(String reminds) {
        bindPop = new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                // The text colors are set in onCreated, once the popup's views exist, and each
                // view is null-checked first.
                if (bindPop.getContentTextView() != null) {
                    bindPop.getContentTextView().setTextColor(Color.BLACK);
                }
                if (bindPop.getConfirmTextView() != null) {
                    bindPop.getConfirmTextView().setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onShow(BasePopupView popupView) {
            }

            @Override
            public void beforeDismiss(BasePopupView popupView) {
            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }

            @Override
            public void onDismiss(BasePopupView popupView) {

            }
        }).asConfirm("", reminds, "否", "是", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Utils.startActivity(MyWorksDetailsActivity.this, BindPhoneActivity.class, null, null, 2020);

            }
        }, null, false);
        bindPop.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is intercepted. It finishes with result code 3 and the
        // series bean, like the back arrow, and every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Intent intent = new Intent();
            intent.putExtra("BEAN_DATA", categoryVideoListBean);
            setResult(3, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Opens the gallery for one video, with the camera allowed, only when Utils.isPermissionOK
     * passes. The pick comes back in onActivityResult under request code 909.
     */
    private void selectVideo() {
        if (Utils.isPermissionOK(this)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .isCamera(true)
                    .maxSelectNum(1)
                    .isWithVideoImage(false)
                    .previewImage(false)
                    .synOrAsy(false)//同步true或异步false压缩
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不锁定屏幕方向
                    .isNotPreviewDownload(true)//预览视频不能下载
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .forResult(909);
        }
    }

    /**
     * Ends whichever animation matches the request type. Because offset is not advanced here, the
     * next load-more retries the same page.
     */
    @Override
    public void getListEditErr(String s) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }

        }
        isReAndMoreEnd = true;
    }


    @Override
    public void getListEditOk(VideoDetailsListBean ok) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }

        }
        isReAndMoreEnd = true;
        // Advances before the null checks, so a null response or one with no list still moves on
        // to the next page.
        offset++;
        if (ok == null) {
            return;
        }
        List<VideoDetailsListBean.VideoDetailsBean> data = ok.list;
        if (data == null) {
            return;
        }
        // The total comes from the response; e.g. totalCount 25 shows "共25集" in the header.
        totalCount = ok.totalCount;
        tv_total_count.setText("共" + totalCount + "集");
        // A refresh replaces listAll's contents and hands listAll to setNewData, while load-more
        // passes only the new page to addData.
        if (!isLoadMore) {
            listAll.clear();
            listAll.addAll(data);
            myWorksDetailsAdapter.setNewData(listAll);
        } else {
            myWorksDetailsAdapter.addData(data);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_works_details;
    }


    /**
     * Pickers are matched by request code, and only when resultCode is RESULT_OK. Screens opened
     * for editing are recognised by the custom result codes 3, 4 and 5, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取图片回调
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 909:
                    List<LocalMedia> selectListVideo = PictureSelector.obtainMultipleResult(data);
                    videoPath = selectListVideo.get(0).getPath();
                    if (videoPath.contains("content://")) {
                        videoPath = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(videoPath), this);
                    }
                    VideoDetailsListBean.VideoDetailsBean newBean = new VideoDetailsListBean.VideoDetailsBean();
                    // An empty placeholder episode is put at the top of listAll. Then the upload
                    // voucher is requested for videoPath, and getUpVideooadOk does the upload.
                    listAll.add(0, newBean);
                    presenterUpLoad.getUpVideooad("", videoPath);

                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectListImg = PictureSelector.obtainMultipleResult(data);
                    if (selectListImg.get(0).isCompressed()) {
                        imgPathOfPhone = selectListImg.get(0).getCompressPath();
                    } else {
                        imgPathOfPhone = selectListImg.get(0).getPath();
                    }
                    if (imgPathOfPhone.contains("content://")) {
                        imgPathOfPhone = FileSizeUtil.getFilePathByUri_BELOWAPI11(Uri.parse(imgPathOfPhone), this);
                    }
                    String imgName = imgPathOfPhone.substring(imgPathOfPhone.lastIndexOf("/") + 1);

                    break;
            }


        }

        if (resultCode == 3) {
            // Result code 3 carries an edited series bean, which replaces the current one and
            // redraws the header and title. Here the cover is loaded from the raw URL, without the
            // resizing used in initView.
            categoryVideoListBean = (CategoryVideoBean.CategoryVideoListBean) data.getSerializableExtra("BEAN_DATA");
            if (categoryVideoListBean.status == 0) {
                stv_status.setText("连载中");
                if (categoryVideoListBean.updateVideoCount == 0) {
                    tv_count.setText("暂无视频上架");
                } else {
                    tv_count.setText("更新至第" + (categoryVideoListBean.updateVideoCount) + "集");
                }
            } else {
                stv_status.setText("已完结");
                tv_count.setText((categoryVideoListBean.updateVideoCount) + "集 全");
            }
            Glide.with(BaseApplication.getInstance()).load(categoryVideoListBean.coverImg).into(iv_cover);
            tv_title.setText(categoryVideoListBean.title);
            stv_tag_id.setText(categoryVideoListBean.tag);
            stv_category_id.setText(categoryVideoListBean.category);
            titleBar.setTitleText(categoryVideoListBean.title);
        }
        if (resultCode == 4) {
            videoDetailsBean = (VideoDetailsListBean.VideoDetailsBean) data.getSerializableExtra("BEAN_DATA");
            // Result code 4 swaps the episode at curPost for the returned one. For example,
            // curPost 2 removes the third entry and inserts the new bean at index 2, keeping the
            // order.
            listAll.remove(curPost);
            listAll.add(curPost, videoDetailsBean);
            myWorksDetailsAdapter.notifyDataSetChanged();
        }
        if (resultCode == 5) {
            // Result code 5 puts a new episode at the top of the list and counts it in totalCount.
            VideoDetailsListBean.VideoDetailsBean bean = (VideoDetailsListBean.VideoDetailsBean) data.getSerializableExtra("BEAN_DATA");
            listAll.add(0, bean);
            totalCount++;
            myWorksDetailsAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void getUpImgloadErr(String s) {
    }

    @Override
    public void getUpImgloadOk(VoucherBean voucherBean) {
    }

    @Override
    public void getUpVideooadErr(String s) {
    }

    /**
     * Uploads videoPath with the voucher from UpdateJiInfoPresenter. A new upload client is
     * created and given the callback, the file is queued with a blank title, and start begins the
     * upload.
     */
    @Override
    public void getUpVideooadOk(VoucherBean voucherBean) {


        // 初始化上传组件，只需要做一次初始化就可以，可以做全局处理
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        // 本地视频上传流程
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                super.onUploadStarted(info);
                Log.d("Test", "onUploadStarted");
                /**
                 * 设置上传地址和上传凭证
                 */
                uploader.setUploadAuthAndAddress(info, voucherBean.UploadAuth, voucherBean.UploadAddress);

            }


            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                super.onUploadFailed(info, code, message);
                Log.d("Test", "onUploadFailed");

            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                super.onUploadProgress(info, uploadedSize, totalSize);

            }

            @Override
            public void onUploadTokenExpired() {
                super.onUploadTokenExpired();

            }

            @Override
            public void onUploadRetry(String code, String message) {
                super.onUploadRetry(code, message);

            }

            @Override
            public void onUploadRetryResume() {
                super.onUploadRetryResume();

            }

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                Log.d("Test", "onUploadSucceed=");
                // On success, the voucher's video id and the local file's duration are written
                // into videoDetailsBean.
                videoDetailsBean.aliVideoId = voucherBean.VideoId;
                videoDetailsBean.duration = Utils.getLocalVideoDuration(videoPath);
            }
        };
        // The client is initialised with the callback before the file is queued and started.
        uploader.init(callback);

        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle(" ");
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }


    @Override
    public void deleteVideoErr(String s) {
        ToastUtil.showShortToast("删除失败");
    }

    @Override
    public void deleteVideoOk(String s) {
        ToastUtil.showShortToast("删除成功");
        // Removes the stored deleteBean object from listAll and lowers totalCount by one; the
        // header total text keeps its old value.
        listAll.remove(deleteBean);
        myWorksDetailsAdapter.notifyDataSetChanged();
        totalCount--;
    }

    @Override
    public void updateJuInfoErr(String s) {
    }

    @Override
    public void updateJuInfoOk(String s) {
        ToastUtil.showShortToast("发布成功");
        // After publishing, a MessageEvent "REFRESU_MYWORK" is posted to EventBus subscribers, and
        // MyWorksActivity is opened with FROM set to "other".
        EventBus.getDefault().post(new MessageEvent("REFRESU_MYWORK"));
        List keys = Arrays.asList("FROM");
        String[] values = new String[]{"other"};
        Utils.startActivity(this, MyWorksActivity.class, keys, Arrays.asList(values));
    }
}
