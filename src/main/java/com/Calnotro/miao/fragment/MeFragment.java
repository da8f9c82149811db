/*
 * Builds the profile tab: it first shows profile fields cached in shared preferences, then uses a
 * presenter to reload counts, avatar and works, and uploads unsent browse records from the local
 * database before asking for the browse history. onResume (only while MainActivity.currentFragment
 * is 3) and a "me" GetBrowseListEvent both run the same sequence: getUserInfo, getUserWorksList,
 * then initSend, whose path ends in getUserBrowserList either directly or through sendHistyOk or
 * sendHistyErr. sendingBeans carries the rows picked by initSend over to sendHistyOk, which marks
 * only those rows as sent. Result callbacks rebuild two horizontal galleries by inflating one
 * child per item and using each child's view id as its list index.
 */
package com.Calnotro.miao.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.AttentionAndFansActivity;
import com.Calnotro.miao.activity.BrowserActivity;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.MyMessageActivity;
import com.Calnotro.miao.activity.MyWorksActivity;
import com.Calnotro.miao.activity.MyWorksDetailsActivity;
import com.Calnotro.miao.activity.MyZanActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.SettingActivity;
import com.Calnotro.miao.activity.UpLoadVideoActivity;
import com.Calnotro.miao.activity.UpdateUserInfoActivity;
import com.Calnotro.miao.adapter.BookAdapter;
import com.Calnotro.miao.adapter.BrowseHistoryAdapter;
import com.Calnotro.miao.adapter.MyWorksAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.BrowsBeanDao;
import com.Calnotro.miao.dbBean.BrowsBean;
import com.Calnotro.miao.presenter.me.MeContract;
import com.Calnotro.miao.presenter.me.MePresenter;
import com.Calnotro.miao.presenter.sendHistory.SendHistryContract;
import com.Calnotro.miao.presenter.sendHistory.SendHistryPresenter;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements both contract views, so the two presenters created in inflaterViewData report their
 * results back to this one fragment.
 */
public class MeFragment extends BaseFragment implements MeContract.View, SendHistryContract.View {


    @BindView(R.id.rcy_me)
    RecyclerView mRcyMe;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.me_rl_update_use_info)
    RelativeLayout me_rl_update_use_info;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_kmid)
    TextView tvKmId;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_isAttention)
    ImageView ivIsAttention;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    @BindView(R.id.rcy_history)
    RecyclerView mRcyHistory;

    private BookAdapter bookAdapter;
    private List<TestDataBean> data = new ArrayList<>();
    private BrowseHistoryAdapter browseHistoryAdapter;

    private View header;
    private MeContract.Presenter presenter;

    /**
     * Together with offset this forms the page sent to the presenters: the skip is (offset - 1) *
     * limit, so offset 1 and limit 10 request 10 items starting at position 0.
     */
    private int limit = 10;
    private int offset = 1;
    /**
     * Set from uploadVideoConfig in getUserInfoOk; it stays true until a profile arrives, so
     * before that the add tile opens the upload screen.
     */
    private boolean isUpLoad = true;  //是否允许上传
    private MyWorksAdapter myWorksAdapter;
    /**
     * Slot 0 holds an empty placeholder for the add tile and works start at index 1, matching the
     * view ids given to gallery children in getUserWorksListOk.
     */
    List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();
    /**
     * Latest fan count string from the server; it is saved as NEW_ADD_FANS_COUNT when the fans
     * entry is tapped, which makes the next badge difference zero.
     */
    private String fans;
    private QBadgeView qBadgeView;
    @BindView(R.id.tv_fans)
    TextView tv_fans;

    @BindView(R.id.id_gallery)  //浏览历史
            LinearLayout id_gallery;

    @BindView(R.id.id_gallery_works)  //我的作品
            LinearLayout id_gallery_works;

    private LayoutInflater mInflater;
    /**
     * Upload payload converted from unsent BrowsBean rows; each initSend replaces it.
     */
    private List<SendHistoryBean> videoLists = new ArrayList<>();
    private SendHistryContract.Presenter presenterSend;
    private boolean isGetData = false;
    /**
     * Written on the async-session thread in initSend and read in sendHistyOk; volatile makes the
     * new reference visible across threads. It is only replaced when unsent rows exist, so an
     * empty query leaves the previous list in place.
     */
    private volatile List<BrowsBean> sendingBeans = new ArrayList<>();  //正在上传的浏览数据

    @BindView(R.id.rl_remind)
    RelativeLayout rl_remind;

    @BindView(R.id.tv_iknow)
    TextView tv_iknow;

    @Override
    protected View inflaterLayout(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated with a null parent, so no parent is used to resolve the root's XML layout
        // parameters.
        return layoutInflater.inflate(R.layout.fragment_me_beifen, null);
    }

    @Override
    protected void inflaterViewData() {
        // Reused by both gallery builders to inflate one child view per item.
        mInflater = LayoutInflater.from(getContext());

        // getUserInfoOk creates a new badge view if this one is ever null.
        qBadgeView = new QBadgeView(getContext());
        header = View.inflate(getContext(), R.layout.fragment_me_add, null);
        presenter = new MePresenter(this, getContext());
        presenterSend = new SendHistryPresenter(this,getContext());

        // Shows cached values at once so the header is filled before any network result arrives.
        initUserInfo();

        //处理遮挡
        rl_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //我知道了点击了
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time saved here is the start of the two-day window that onResume and the
                // "me" event check before showing the reminder again.
                if (rl_remind.getVisibility() == View.VISIBLE){
                    rl_remind.setVisibility(View.GONE);
                    //保存取消（用户点击的时间）
                    UtilSharedPreference.saveLong(getContext(),"PREFENERCE_TIMES",System.currentTimeMillis());
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while another tab is current skips all requests; that tab switch is instead
        // signalled through GetBrowseListEvent.
        if (MainActivity.currentFragment == 3) {
            presenter.getUserInfo();

            // With offset 1 this asks for works at skip 0; the final argument is passed through
            // unchanged.
            presenter.getUserWorksList(limit, (offset - 1) * limit, 0);
            //浏览历史在上传浏览记录之后获取
            initSend();

            //超过2天，弹出提示
            String avatar_url = UtilSharedPreference.getStringValue(getContext(),"PREFENERCE");
            // The reminder is only considered while the stored "PREFENERCE" string is null or
            // empty.
            if (avatar_url==null || "".equals(avatar_url)){
                //退出取消的时间
                long time_cl = UtilSharedPreference.getLongValue(getContext(), "PREFENERCE_TIMES");
                // 2*24*60*60*1000 is 172,800,000 ms, which fits in an int; a dismissal three days
                // ago gives 259,200,000, which is larger, so the overlay shows.
                if (System.currentTimeMillis() - time_cl> 2*24*60*60*1000){
                    rl_remind.setVisibility(View.VISIBLE);
                }

            }




        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {
        // Runs the same loading sequence as onResume but without the tab check, so the event can
        // refresh the page directly.
        if ("me".equals(event.msg)) {

            presenter.getUserInfo();

            presenter.getUserWorksList(limit, (offset - 1) * limit, 0);

            //上传数据时候也要调用这个类
            initSend();

            //超过2天，弹出提示
            String avatar_url = UtilSharedPreference.getStringValue(getContext(),"PREFENERCE");
            if (avatar_url==null  || "".equals(avatar_url)){
                //退出取消的时间
                long time_cl = UtilSharedPreference.getLongValue(getContext(), "PREFENERCE_TIMES");
                if (System.currentTimeMillis() - time_cl  > 2*24*60*60*1000){
                    rl_remind.setVisibility(View.VISIBLE);
                }

            }

        }

    }


    //刷新页面 this my_brose_and_work
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        // Empties both galleries; they are filled again when the next browse and works results
        // arrive.
        if ("my_brose_and_work".equals(event.msg)) {
            Log.d("Test", "刷新works and brose");
            if (id_gallery!=null)
                id_gallery.removeAllViews();
            if (id_gallery_works!=null)
                id_gallery_works.removeAllViews();

        }

    }

    /**
     * Reads every BrowsBean row with isSend false inside an async greenDAO session, so the query
     * and the presenter calls run off the calling thread. It uploads them when there are any and
     * otherwise asks straight for the browse history.
     */
    private void initSend() {
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                List<BrowsBean> browsBeans = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().queryBuilder()
                        .where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
                // A non-empty result becomes sendingBeans, which sendHistyOk uses to decide which
                // rows to mark as sent.
                if (browsBeans.size() > 0)
                    sendingBeans = browsBeans;
                // A JSON round trip copies the rows into SendHistoryBean objects by matching
                // property names.
                String jsonString = JSON.toJSONString(browsBeans);
                videoLists = JSON.parseArray(jsonString, SendHistoryBean.class);
                for (SendHistoryBean historyBean : videoLists) {
                    historyBean.index = historyBean.indexJ;
                }

                //如果有浏览数据
                if (videoLists.size() > 0)
                    presenterSend.sendHisty(videoLists);  //上传数据给我
                else
                    presenter.getUserBrowserList(limit, (offset - 1) * limit);  // 获取我的历史

            }
        });
    }

    /**
     * Fills the header from shared preferences only, using the values saved by earlier profile
     * responses.
     */
    private void initUserInfo() {
        String nickName = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        // An empty cached nickname leaves the layout's existing text.
        if (!"".equals(nickName))
            tvNickName.setText(nickName);
        String kmId = UtilSharedPreference.getStringValue(getContext(), "KM_ID");
        // The copy icon appears only for a non-empty id, but the label is always set, so an empty
        // id shows just "ID:".
        if (!"".equals(kmId))
            ivCopy.setVisibility(View.VISIBLE);
        tvKmId.setText("ID:" + kmId);
        String remark = UtilSharedPreference.getStringValue(getContext(), "REMARK");
        // A 20-character remark shows its first 15 characters plus "...", 18 in all; 15 or fewer
        // are shown unchanged.
        if (remark != null && remark.length() > 15)
            tvRemark.setText(remark.substring(0, 15) + "...");
        else
            tvRemark.setText(remark);
        String url = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        // The avatar URL is sized through Utils.handlerImgSize to 60 dp square in pixels, with the
        // default header icon on error.
        if (!"".equals(url))
            Glide.with(getContext()).load(Utils.handlerImgSize(url,
                    ScreenUtils.dip2px(getContext(), 60), ScreenUtils.dip2px(getContext(), 60)))
                    .error(R.mipmap.icon_header_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(rivAvatar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(MessageEvent messageEvent) {
        // Refreshes the header from preferences when another screen reports updated profile data.
        if ("UPDATE_INFO".equals(messageEvent.msg)) {
            initUserInfo();
        }
    }


    @OnClick({R.id.ll_me_fans, R.id.ll_me_attention,
            R.id.me_rl_update_use_info, R.id.me_iv_more,
            R.id.me_iv_setting, R.id.iv_copy
            , R.id.rl_my_download, R.id.rl_my_browser_more
            , R.id.me_rl_message, R.id.rl_my_works_more
            , R.id.ll_me_zan
    })
    public void onClick(View view) {
        // Screens that need a login or a result go through Utils.startActivity with extra
        // arguments; the rest open with no extras.
        switch (view.getId()) {
            case R.id.me_rl_message:
                Utils.startActivity(getActivity(), MyMessageActivity.class, null, null);
                break;
            case R.id.rl_my_works_more: //作品浏览更多
                // Opens with request code 2005; codes 103 and 2002 are used the same way for
                // settings and browse history.
                Utils.startActivity(getActivity(), MyWorksActivity.class, null, null, 2005);
                break;
            case R.id.ll_me_fans:  //关注粉丝
                // Storing the current count as the last seen value means the next getUserInfoOk
                // computes a badge of zero until new fans arrive.
                if (fans != null)
                    UtilSharedPreference.saveString(getContext(), "NEW_ADD_FANS_COUNT", fans);
                // The same screen opens for fans with type "2" and for follows with type "1".
                Utils.startActivity(getActivity(), AttentionAndFansActivity.class, Arrays.asList("ATTENTION_FANS_TYPE"), Arrays.asList("2"));
                break;
            case R.id.ll_me_attention: //关注
                Utils.startActivity(getActivity(), AttentionAndFansActivity.class, Arrays.asList("ATTENTION_FANS_TYPE"), Arrays.asList("1"));

                break;
            case R.id.ll_me_zan:  //点赞
                Utils.startActivity(getActivity(), MyZanActivity.class, null, null);
                break;
            case R.id.me_rl_update_use_info:
            case R.id.me_iv_more:
                // Without the ISLOGIN flag, tapping the header or the more icon leads to the login
                // screen instead of profile editing.
                if (UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN"))
                    Utils.startActivity(getActivity(), UpdateUserInfoActivity.class, null, null);
                else
                    Utils.startActivity(getActivity(), LoginActivity.class, null, null);
                break;
            case R.id.me_iv_setting:
                Utils.startActivity(getActivity(), SettingActivity.class, null, null, 103);
                break;
            case R.id.iv_copy:
                Utils.clipboard(UtilSharedPreference.getStringValue(getContext(), "KM_ID"));
                break;
            case R.id.rl_my_download:
                ToastUtil.showShortToast("暂未实现");
                break;
            case R.id.rl_my_browser_more:  // 浏览历史更多
                Utils.startActivity(getActivity(), BrowserActivity.class, null, null, 2002);

                break;

        }
    }

    @Override
    public void onErr(String msg) {

    }

    @Override
    public void getUserInfoOk(UserInfoBean userInfoBean) {
        // A null profile leaves every field and the badge as they were.
        if (userInfoBean == null)
            return;
        // Counts arrive as strings; Integer.parseInt throws NumberFormatException for null or
        // non-numeric values before NumUtils.numberFilter formats them.
        tvZanCount.setText(NumUtils.numberFilter(Integer.parseInt(userInfoBean.likeCount)));
        tvAttentionCount.setText(NumUtils.numberFilter(Integer.parseInt(userInfoBean.followCount)));
        tvFansCount.setText(NumUtils.numberFilter(Integer.parseInt(userInfoBean.fansCount)));
        tvNickName.setText(userInfoBean.nickName);
        UtilSharedPreference.saveString(getContext(), "NICK_NAME", userInfoBean.nickName);

        // A config value of 2 turns off the add tile's upload action; any other value turns it on.
        if (userInfoBean.uploadVideoConfig == 2)
            isUpLoad = false;
        else
            isUpLoad = true;

        Glide.with(getContext()).load(Utils.handlerImgSize(userInfoBean.avatar,
                ScreenUtils.dip2px(getContext(), 60), ScreenUtils.dip2px(getContext(), 60))).error(R.mipmap.icon_header_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(rivAvatar);

        // Caching the avatar and nickname lets initUserInfo show them on the next start before the
        // network replies.
        UtilSharedPreference.saveString(getContext(), "AVATAR_URL", userInfoBean.avatar);

        fans = userInfoBean.fansCount;
        String fansCount = UtilSharedPreference.getStringValue(getContext(), "NEW_ADD_FANS_COUNT");
        if (qBadgeView == null)
            qBadgeView = new QBadgeView(getContext());
        if (fansCount != null && !"".equals(fansCount)) {
            // Example: 120 fans now against 115 last seen gives a badge of 5; against 130 the
            // difference is -10, so the badge is set to 0.
            int s = Integer.parseInt(fans) - Integer.parseInt(fansCount);
            if (s > 0)
                qBadgeView.bindTarget(tv_fans).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(s);
            else
                qBadgeView.bindTarget(tv_fans).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(0);

        } else {
            qBadgeView.bindTarget(tv_fans).setBadgeGravity(Gravity.TOP | Gravity.END).setBadgeNumber(0);
        }

    }

    @Override
    public void getUserBrowserListOk(CategoryVideoBean categoryVideoBean) {

        // A null or empty list returns without clearing, so the gallery keeps its previous
        // children.
        final List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBean.list;
        if (list != null && list.size() > 0) {
            id_gallery.removeAllViews();
            // 我的浏览历史

            for (int i = 0; i < list.size(); i++) {
                View viewBroser = mInflater.inflate(R.layout.item_me_browse_and_me, id_gallery, false);

                ImageView mImg = viewBroser
                        .findViewById(R.id.iv_cover);

                Glide.with(getContext()).load(Utils.handlerImgSize(list.get(i).coverImg,
                        ScreenUtils.dip2px(getContext(), 102), ScreenUtils.dip2px(getContext(), 122))).error(R.drawable.shape_test_imageview2_bg)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mImg);


                TextView tv = viewBroser.findViewById(R.id.tv_my_works);
                tv.setText(list.get(i).title);

                // The loop index becomes the view id, and the click handler reads it back to pick
                // the item from list.
                viewBroser.setId(i);
                viewBroser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // followed 0 passes false to the player screen and any other value passes
                        // true, along with the clicked bean.
                        if (list.get(view.getId()).followed == 0) //0未关注
                            Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", false, list.get(view.getId()));
                        else
                            Utils.startActivityAndBean(getActivity(), PlayerListFullActivity.class, "other", true, list.get(view.getId()));
                    }
                });

                id_gallery.addView(viewBroser);

            }
        }


    }

    @Override
    public void getUserWorksListOk(CategoryVideoBean categoryVideoBean) {
        // Rebuilt from scratch on each result so repeated loads do not duplicate works.
        listAll.clear();
        final List<CategoryVideoBean.CategoryVideoListBean> list = categoryVideoBean.list;

        // Unlike the browse gallery, this one is cleared even when list is null, leaving only the
        // add tile.
        id_gallery_works.removeAllViews();

        //第1个是集合的数据，第0个是加号的数据空
        listAll.add(0, new CategoryVideoBean.CategoryVideoListBean());
        if (list != null) {
            listAll.addAll(list);
        }

        // 我的作品
        for (int i = 0; i < listAll.size(); i++) {
            if (i == 0) {
                final View viewWork = mInflater.inflate(R.layout.fragment_me_add, id_gallery_works, false);
                viewWork.setId(i);
                viewWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("Test", "viewWork.getId()1 =" + viewWork.getId());
                        // This tile's id is always 0, so the upload check runs every time it is
                        // tapped.
                        if (viewWork.getId() == 0) {
                            if (isUpLoad)
                                Utils.startActivity(getActivity(), UpLoadVideoActivity.class, null, null);
                            else
                                ToastUtil.showShortToast("系统已关闭[上传短剧]功能");
                        }
                    }
                });
                id_gallery_works.addView(viewWork);
            } else {
                final View viewWork = mInflater.inflate(R.layout.item_me_and_me, id_gallery_works, false);
                ImageView mImg = viewWork.findViewById(R.id.iv_cover);
                Glide.with(getContext()).load(Utils.handlerImgSize(listAll.get(i).coverImg,
                        ScreenUtils.dip2px(getContext(), 102), ScreenUtils.dip2px(getContext(), 122))).error(R.drawable.shape_test_imageview2_bg)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mImg);

                // The id i is the position in listAll, so the first work (id 1) opens
                // listAll.get(1) as the BEAN_DATA extra.
                viewWork.setId(i);
                viewWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("Test", "viewWork.getId()2 =" + viewWork.getId());

                        Intent intent = new Intent(getContext(), MyWorksDetailsActivity.class);
                        intent.putExtra("BEAN_DATA", listAll.get(viewWork.getId()));
                        startActivity(intent);

                    }
                });

                id_gallery_works.addView(viewWork);
            }


        }


    }

    @Override
    public void sendHistyOk(String s) {
        // Captured before the async session starts, so a later initSend replacing sendingBeans
        // does not change which rows this call marks.
        final List<BrowsBean> sentBeans = sendingBeans;
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // The rows that were uploaded are marked sent, then the history is fetched. A row
                // saved again meanwhile is a new object in the session, so retainAll keeps it unsent.
                List<BrowsBean> browsBeans = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().queryBuilder()
                        .where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
                browsBeans.retainAll(sentBeans);
                for (BrowsBean browsBean : browsBeans)
                    browsBean.setIsSend(true);

                // Writes the changed flags in one transaction before the history request, so a
                // refresh triggered during that request does not upload these rows again.
                DaoManager.getInstance().getDaoSession().getBrowsBeanDao().updateInTx(browsBeans);
                //上传成功后获取我的历史
                presenter.getUserBrowserList(limit, (offset - 1) * limit);
            }
        });
    }

    @Override
    public void sendHistyErr(String s) {
        //上传失败也获取我的历史
        presenter.getUserBrowserList(limit, (offset - 1) * limit);

    }
}
