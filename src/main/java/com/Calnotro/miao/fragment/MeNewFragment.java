/*
 * Runs the signed-in user's profile page. The header is first filled from values cached in shared
 * preferences, and later from the server reply to MePresenter.getUserInfo, which is written back
 * to that cache. A ViewPager with two child pages, watched and liked, is kept in step with a
 * CommonTabLayout, and the tab titles are rebuilt with counts as they arrive. Each time the page
 * is refreshed, either on resume while MainActivity.currentFragment is 3 or on a "me"
 * GetBrowseListEvent, the page uploads the browse rows still marked unsent in the local database
 * through SendHistryPresenter and marks them sent when the upload succeeds. EventBus handlers run
 * on the main thread.
 */
package com.Calnotro.miao.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.AttentionAndFansActivity;
import com.Calnotro.miao.activity.InputCodeActivity;
import com.Calnotro.miao.activity.InviteActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.activity.MyMessageActivity;
import com.Calnotro.miao.activity.MyValueDetailsActivity;
import com.Calnotro.miao.activity.MyWalletActivity;
import com.Calnotro.miao.activity.MyWorksActivity;
import com.Calnotro.miao.activity.SettingActivity;
import com.Calnotro.miao.activity.UpdateUserInfoActivity;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.bean.TableReffEvent;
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
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我---主模块
 */
public class MeNewFragment extends BaseFragment implements MeContract.View, SendHistryContract.View {

    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_kmid)
    TextView tvKmId;
    @BindView(R.id.common_tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rl_remind)
    RelativeLayout rl_remind;
    @BindView(R.id.tv_iknow)
    TextView tv_iknow;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;

    /**
     * Passed to MyWorksActivity as ISUPLOAD. It is true until the first server reply, and false
     * only when that reply has uploadVideoConfig equal to 2.
     */
    private boolean isUpLoad = true;

    /**
     * Last rewardCoin from the server. It is passed as a string extra named MIAO_VALUE and stays 0
     * until the first reply.
     */
    private int rewardCoin;

    /**
     * Last fans count from the server, set to "0" when it comes back empty. Tapping the fans row
     * saves it as NEW_ADD_FANS_COUNT, so the badge then counts only the fans gained after that
     * tap.
     */
    private String fans;

    /**
     * Adapter pages in tab order: index 0 is watched and index 1 is liked. The event handlers
     * replace tab titles by these fixed indexes, so the two lists must stay aligned.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private MeContract.Presenter presenter;

    private SendHistryContract.Presenter presenterSend;

    List<CategoryVideoBean.CategoryVideoListBean> listAll = new ArrayList<>();


    /**
     * Badge attached to tvFansCount that shows how many fans are new.
     */
    private QBadgeView qBadgeView;

    /**
     * Selected tab index, updated from both the tab listener and the pager listener. It is
     * reapplied after the tab titles are rebuilt.
     */
    private int currentTab;
    /**
     * Starts at 0, so a total of "0" never causes a rebuild because the title is already plain.
     * Equal totals return early.
     */
    private int currentBrowseCount;//看过的数量
    private int currentZanCount;//赞得数量

    /**
     * Assigned on the greenDAO async thread inside initSend, not on the main thread.
     */
    private List<SendHistoryBean> videoLists = new ArrayList<>();

    /**
     * Rows in the current upload. It is written on the async DAO thread and read when the send
     * result arrives, which is why it is volatile. Only these rows may be marked sent.
     */
    private volatile List<BrowsBean> sendingBrowsBeans = new ArrayList<>();

    /**
     * Because the root is null, the top-level layout_ attributes of the layout are not resolved
     * against container.
     */
    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_beifen_two, null);
    }

    @Override
    protected void inflaterViewData() {
        // Both presenters are built before any server call. onResume depends on presenter being
        // non-null.
        qBadgeView = new QBadgeView(getContext());
        presenter = new MePresenter(MeNewFragment.this, getContext());
        presenterSend = new SendHistryPresenter(MeNewFragment.this, getContext());

        // The header is filled from cache first, so something shows before getUserInfoOk replaces
        // it.
        initUserInfo();
        initTabAndVP();
        viewPager.setCurrentItem(0);

        // This empty listener makes the reminder overlay clickable, so it consumes taps instead of
        // passing them to the views beneath it.
        rl_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_remind.getVisibility() == View.VISIBLE) {
                    rl_remind.setVisibility(View.GONE);
                    // Hiding the reminder stores the current time. onResume shows it again only
                    // after 48 hours have passed since that time.
                    UtilSharedPreference.saveLong(getContext(), "PREFENERCE_TIMES", System.currentTimeMillis());
                }
            }
        });

    }

    /**
     * The pager must get its adapter before setTabData so that both have two entries. The tab
     * listener moves the pager and the pager listener moves the tabs, so a swipe and a tab tap end
     * in the same state.
     */
    private void initTabAndVP() {
        mFragments.add(new BrowseHistroyFragment());
        mFragments.add(new MyZanragment());
        mTabEntities.add(new TabEntity("看过", 0, 0));
        mTabEntities.add(new TabEntity("赞", 0, 0));

        MyPagerAdapter myAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myAdapter);
        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Only runs when MainActivity's current fragment index is 3, so resumes while another main
        // tab is shown make no server call.
        if (MainActivity.currentFragment == 3) {
            presenter.getUserInfo();
            initSend();

            String prefence = UtilSharedPreference.getStringValue(getContext(), "PREFENERCE");
            if (prefence == null || "".equals(prefence)) {
                // 48 * 60 * 60 * 1000 = 172,800,000 ms. The reminder appears only when PREFENERCE
                // is empty and more time than this has passed since it was last dismissed.
                if (System.currentTimeMillis() - UtilSharedPreference.getLongValue(getContext(), "PREFENERCE_TIMES") > 48 * 60 * 60 * 1000) { //大于48小时
                    rl_remind.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {
        // Does the same work as onResume, but is triggered by an event whose msg is "me" instead
        // of by the lifecycle.
        if ("me".equals(event.msg)) {
            presenter.getUserInfo();
            initSend();

            String prefence = UtilSharedPreference.getStringValue(getContext(), "PREFENERCE");
            if (prefence == null || "".equals(prefence)) {
                if (System.currentTimeMillis() - UtilSharedPreference.getLongValue(getContext(), "PREFENERCE_TIMES") > 48 * 60 * 60 * 1000) { //大于48小时
                    rl_remind.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefresuUiEvent event) {
        // Only logs. No view is refreshed here.
        if ("my_brose_and_work".equals(event.msg)) {
            Log.d("Test", "刷新works and brose");
        }
    }


    /**
     * Rebuilds the watched tab title from event.total, which is a string. For example, with
     * currentBrowseCount at 0 and a total of "12", the count becomes 12, index 0 becomes "看过  "
     * followed by NumUtils.numberFilte(12), the tabs are reset and currentTab is selected again. A
     * total of "0" gives the plain title "看过".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TableReffEvent event) {
        if (mTabEntities != null) {
            if (mTabEntities.size() >= 2) {
                if (event != null) {
                    if (event.total != null && !"".equals(event.total)) {
                        if (currentBrowseCount == Integer.parseInt(event.total)) {
                            return;
                        }
                        currentBrowseCount = Integer.parseInt(event.total);
                        mTabEntities.remove(0);
                        if ("0".equals(event.total)) {
                            mTabEntities.add(0, new TabEntity("看过", 0, 0));
                        } else {
                            mTabEntities.add(0, new TabEntity("看过  " + NumUtils.numberFilte(Integer.parseInt(event.total)), 0, 0));
                        }
                        // mTabEntities is already updated at this point, so if the view is gone
                        // the new title is still used by the next setTabData.
                        if (tabLayout == null) {
                            return;
                        }
                        tabLayout.setTabData(mTabEntities);
                        tabLayout.setCurrentTab(currentTab);
                    }
                }
            }
        }
    }

    // 上报未发送的浏览记录
    private void initSend() {
        // Tells the liked page to refresh before the upload starts, whatever the outcome of the
        // upload.
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_MYZAN"));
        // The query and conversion run in a greenDAO async session transaction, off the main
        // thread.
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                List<BrowsBean> unsent = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
                // The JSON round trip converts each BrowsBean into a SendHistoryBean by matching
                // property names.
                String s = JSON.toJSONString(unsent).toString();
                videoLists = JSON.parseArray(s, SendHistoryBean.class);
                for (SendHistoryBean bean : videoLists) {
                    // The upload bean's index takes the value that arrived in indexJ.
                    bean.index = bean.indexJ;
                }
                // When there are no unsent rows, the browse list is told to refresh straight away,
                // because no send callback will follow. Otherwise the rows are remembered before
                // sending so that sendHistyOk can tell which ones to mark.
                if (videoLists.size() > 0) {
                    sendingBrowsBeans = unsent;
                    presenterSend.sendHisty(videoLists);
                } else {
                    EventBus.getDefault().post(new RefresuUiEvent("REFRESU_BROWSE"));
                }
            }
        });
    }

    /**
     * Fills the header from shared preferences only. No network call is made here.
     */
    private void initUserInfo() {
        String name = UtilSharedPreference.getStringValue(getContext(), "NICK_NAME");
        // An empty cached nickname leaves the text from the layout unchanged.
        if (!"".equals(name)) {
            tvNickName.setText(name);
        }
        String kmId = UtilSharedPreference.getStringValue(getContext(), "KM_ID");
        if (!"".equals(kmId)) {
            // The copy icon appears only when an id is cached, but the id label is always set,
            // even to just its prefix.
            ivCopy.setVisibility(View.VISIBLE);
        }
        tvKmId.setText("快喵号:" + kmId);

        String remark = UtilSharedPreference.getStringValue(getContext(), "REMARK");
        if (remark == null || "".equals(remark)) {
            tvRemark.setText(getString(R.string.remark_none));
        } else {
            tvRemark.setText(remark);
        }


        //本地保存的用户头像url
        String avatarUrl = UtilSharedPreference.getStringValue(getContext(), "AVATAR_URL");
        Log.d("Test", "avatar_url=" + avatarUrl);
        if (!"".equals(avatarUrl)) {
            // The avatar is requested at 60dp square. It is bound to the application instance, so
            // the load is not tied to this fragment's lifecycle. A failed load shows the default
            // header icon.
            Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(avatarUrl, ScreenUtils.dip2px(getContext(), 60), ScreenUtils.dip2px(getContext(), 60)))
                    .error(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(rivAvatar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(MessageEvent event) {
        // Re-reads the cached profile when a MessageEvent with msg UPDATE_INFO arrives.
        if ("UPDATE_INFO".equals(event.msg)) {
            initUserInfo();
        }
    }

    /**
     * Sends each header and menu tap to its screen. The avatar and the info row open the same
     * editor.
     */
    @OnClick({R.id.iv_copy, R.id.iv_value, R.id.tv_num, R.id.ll_wallet, R.id.ll_input_code, R.id.ll_invite, R.id.me_rl_message, R.id.ll_my_works, R.id.me_rl_setting, R.id.ll_me_attention, R.id.ll_me_fans, R.id.ll_info, R.id.riv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
            case R.id.riv_avatar:
                Utils.startActivity(getActivity(), UpdateUserInfoActivity.class, null, null);
                break;
            case R.id.ll_me_attention:
                // ATTENTION_FANS_TYPE is "1" for follows and "2" for fans, and both open the same
                // activity.
                Utils.startActivity(getActivity(), AttentionAndFansActivity.class,
                        Arrays.asList("ATTENTION_FANS_TYPE"), Arrays.asList("1"));
                break;
            case R.id.ll_me_fans:
                if (fans != null) {
                    // Saves the current fans count as seen, so the next getUserInfoOk computes a
                    // badge of 0 until new fans arrive.
                    UtilSharedPreference.saveString(getContext(), "NEW_ADD_FANS_COUNT", fans);
                }
                Utils.startActivity(getActivity(), AttentionAndFansActivity.class,
                        Arrays.asList("ATTENTION_FANS_TYPE"), Arrays.asList("2"));
                break;
            case R.id.me_rl_setting:
                // Started with request code 103.
                Utils.startActivity(getActivity(), SettingActivity.class, null, null, 103);
                break;
            case R.id.me_rl_message:
                Utils.startActivity(getActivity(), MyMessageActivity.class, null, null);
                break;
            case R.id.iv_copy:
                Utils.clipboard(UtilSharedPreference.getStringValue(getContext(), "KM_ID"));
                break;
            case R.id.tv_num:
            case R.id.iv_value:
                // The value text and its icon both open the details screen with rewardCoin as a
                // string.
                Utils.startActivity(getActivity(), MyValueDetailsActivity.class, Arrays.asList("MIAO_VALUE"), Arrays.asList(rewardCoin + ""));
                break;
            case R.id.ll_wallet: //我的钱包
                Utils.startActivity(getActivity(), MyWalletActivity.class, Arrays.asList("MIAO_VALUE"), Arrays.asList(rewardCoin + ""));
                break;
            case R.id.ll_invite:
                Utils.startActivity(getActivity(), InviteActivity.class, null, null);
                break;
            case R.id.ll_input_code:
                Utils.startActivity(getActivity(), InputCodeActivity.class, null, null);
                break;
            case R.id.ll_my_works: //我的作品
                Intent intent_works = new Intent(getActivity(), MyWorksActivity.class);
                intent_works.putExtra("ISUPLOAD", isUpLoad);
                // Started from the host activity with request code 2005, so the result goes to the
                // activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(intent_works, 2005);
                getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
        }
    }

    @Override
    public void getUserInfoOk(UserInfoBean data) {
        // A null reply leaves the whole page unchanged.
        if (data == null) {
            return;
        }
        tvAttentionCount.setText(NumUtils.numberFilter(Integer.parseInt(data.followCount)));

        // A shareUserId above 0 is cached as IS_INPUT_CODE true, and any other value as false.
        if (data.shareUserId > 0) {
            UtilSharedPreference.saveBoolean(getContext(), "IS_INPUT_CODE", true);
        } else {
            UtilSharedPreference.saveBoolean(getContext(), "IS_INPUT_CODE", false);
        }
        tvRemark.setText(data.remark + "");

        UtilSharedPreference.saveString(getContext(), "REMARK", data.remark);
        // An empty or null fansCount is shown as 0.
        tvFansCount.setText(NumUtils.numberFilter(Integer.parseInt(data.fansCount == null || "".equals(data.fansCount) ? "0" : data.fansCount)));
        tv_num.setText("我的喵力值 " + NumUtils.numberFilte(data.rewardCoin));
        this.rewardCoin = data.rewardCoin;
        tvNickName.setText(data.nickName);

        UtilSharedPreference.saveString(getContext(), "NICK_NAME", data.nickName);
        UtilSharedPreference.saveString(getContext(), "USERCODE", data.userCode);
        // A config of 2 turns off uploading on the works screen, and any other value turns it on.
        if (data.uploadVideoConfig == 2) {
            isUpLoad = false;
        } else {
            isUpLoad = true;
        }

        Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(data.avatar, ScreenUtils.dip2px(getContext(), 60), ScreenUtils.dip2px(getContext(), 60)))
                .error(R.mipmap.icon_header_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(rivAvatar);

        // The avatar URL is cached so that the next initUserInfo can show it before the server
        // replies.
        UtilSharedPreference.saveString(getContext(), "AVATAR_URL", data.avatar);

        fans = data.fansCount;
        if (fans == null || "".equals(fans)) {
            fans = "0";
        }

        // Badge example: with fans "25" and a saved count of "20", len is 5, so the badge shows 5
        // with a horizontal offset of 10. With no saved count or len of 0 or less, the number is
        // set to 0.
        String count = UtilSharedPreference.getStringValue(getContext(), "NEW_ADD_FANS_COUNT");
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(getContext());
        }
        if (count == null || "".equals(count)) {
            qBadgeView.bindTarget(tvFansCount).setBadgeTextSize(10, true)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(5, 10, true)
                    .setBadgeNumber(0);
        } else {
            int len = Integer.parseInt(fans) - Integer.parseInt(count);
            if (len > 0) {
                qBadgeView.bindTarget(tvFansCount).setBadgeTextSize(10, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setGravityOffset(10, 10, true)
                        .setBadgeNumber(len);
            } else {
                qBadgeView.bindTarget(tvFansCount).setBadgeTextSize(10, true)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setGravityOffset(0, 10, true)
                        .setBadgeNumber(0);
            }
        }

        // The liked tab title at index 1 is rebuilt only when likeCount changes. An empty count is
        // treated as "0", which gives the plain "赞" title.
        if (mTabEntities != null) {
            if (mTabEntities.size() >= 2) {
                if (data.likeCount == null || "".equals(data.likeCount)) {
                    data.likeCount = "0";
                }

                // Returns early when the count is unchanged. Nothing else in the method comes
                // after this block.
                if (currentZanCount == Integer.parseInt(data.likeCount)) {
                    return;
                }
                currentZanCount = Integer.parseInt(data.likeCount);
                mTabEntities.remove(1);
                if (!"0".equals(data.likeCount) && data.likeCount != null) {
                    mTabEntities.add(1, new TabEntity("赞  " + NumUtils.numberFilte(Integer.parseInt(data.likeCount)), 0, 0));
                } else {
                    mTabEntities.add(1, new TabEntity("赞", 0, 0));
                }
                if (tabLayout == null) {
                    return;
                }
                tabLayout.setTabData(mTabEntities);
            }
        }

    }


    @Override
    public void getUserBrowserListOk(CategoryVideoBean data) {

    }

    @Override
    public void getUserWorksListOk(CategoryVideoBean data) {

    }

    @Override
    public void onErr(String msg) {

    }

    @Override
    public void sendHistyOk(String data) {
        // A snapshot is taken at callback time, so if a later initSend replaces the field, that
        // does not change which rows this success marks as sent.
        final List<BrowsBean> sentBeans = sendingBrowsBeans;
        DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Marks the uploaded rows as sent once the upload succeeds, so the next initSend
                // does not upload them again. A row saved again meanwhile is a new object in the
                // session, so retainAll keeps it unsent.
                List<BrowsBean> browsBeans = DaoManager.getInstance().getDaoSession().getBrowsBeanDao().queryBuilder().where(BrowsBeanDao.Properties.IsSend.eq(false)).list();
                browsBeans.retainAll(sentBeans);
                for (BrowsBean browsBean : browsBeans) {
                    browsBean.setIsSend(true);
                }
                // Writes all flag changes in one transaction, then lets the browse list refresh.
                DaoManager.getInstance().getDaoSession().getBrowsBeanDao().updateInTx(browsBeans);
                EventBus.getDefault().post(new RefresuUiEvent("REFRESU_BROWSE"));
            }
        });
    }

    @Override
    public void sendHistyErr(String err) {
        // On failure the rows stay unsent and go into the next initSend upload. The browse list is
        // still refreshed.
        EventBus.getDefault().post(new RefresuUiEvent("REFRESU_BROWSE"));

    }


    /**
     * Returns the instances built in initTabAndVP. FragmentPagerAdapter asks getItem only for
     * positions that are not already in the child fragment manager.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
