/*
 * Shows one user's profile page. It reads the profile's user id from the launching intent, asks
 * the presenter for that user's works list and profile, and fills the header views and two tabs
 * (works and likes) from the presenter callbacks. The tab strip and the ViewPager are kept in step
 * by listeners that both write currentTab, and getPersonalListOk uses that value to restore the
 * selection after it rebuilds the tab labels. Follow state is read from a local greenDAO table
 * keyed by user id. Tapping the follow button checks that table and asks the presenter to toggle,
 * and clickAttentionOk writes the result back to the table. onNewIntent reuses the same instance
 * for another id: it reloads the data, posts a refresh event to the tab fragments and expands the
 * app bar again.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.RefuPersonHomeWorkOrZanEvent;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.databasedb.ClickAttentionBeanDao;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.fragment.PersonalWorksFragment;
import com.Calnotro.miao.fragment.PersonalZanFragment;
import com.Calnotro.miao.model.ApiStore;
import com.Calnotro.miao.presenter.personal.PersonalContract;
import com.Calnotro.miao.presenter.personal.PersonalPresenter;
import com.Calnotro.miao.utils.NumUtils;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coorchice.library.SuperTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonHomePagerActivity extends BaseActivity implements PersonalContract.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.common_tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.stv_personal_attention)
    SuperTextView stvPersonalAttention;
    @BindView(R.id.riv_avatar)
    RoundedImageView riv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_kmid)
    TextView tv_kmid;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_attention_count)
    TextView tv_attention_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;

    /**
     * Index of the tab last chosen by a tab click or a page swipe. getPersonalListOk reapplies it
     * after replacing the tab data, so the visible page and the highlighted tab stay matched.
     */
    private int currentTab;
    private PersonalContract.Presenter presenter;
    /**
     * Id of the profile being shown, kept as a string. It is passed through Integer.parseInt for
     * every presenter call and for both fragments, so a missing or empty extra is turned into "0"
     * before any of those calls.
     */
    private String userId ="";  // 作者的userid

    @Override
    protected int getContentLayout() {
        return R.layout.activity_personal_home_pager;
    }


    @Override
    protected void init() {
        Log.d("Test"," onNewIntent init init"  );

        ivBack.setVisibility(View.VISIBLE);

        userId = getIntent().getStringExtra("USER_ID");
        if (userId==null || "".equals(userId)) {
            userId = "0";
        }

        // Compares the id with the logged-in id stored in shared preferences, so the follow button
        // appears only on someone else's profile. Here it is only ever made visible, so its
        // starting state comes from the layout.
        if (!UtilSharedPreference.getStringValue(this,"USER_ID").equals(userId)) {  // 查看别人才可以关注
            stvPersonalAttention.setVisibility(View.VISIBLE);
        }

        presenter = new PersonalPresenter(this, this);
        // Requests page 1 of the works list. The results arrive in getPersonalListOk and
        // getUserInfoOk, which both edit mTabEntities and return early while it holds fewer than
        // two entries. initTabAndVP is what fills it.
        presenter.getPersonalList(Integer.parseInt(userId), 1 , 0);
        presenter.getUserInfo(Integer.parseInt(userId));

        // tab
        initTabAndVP();

        // 设置当前点击条目
        viewPager.setCurrentItem(0);

    }

    /**
     * The fragments and tabs built in init are kept here, not rebuilt. The new id reaches the
     * fragments only through the event posted below.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent below would still return the intent that first created the
        // activity, and the old user id would be reloaded.
        setIntent(intent);
        Log.d("Test", "onNewIntent onNewIntent");
        ivBack.setVisibility(View.VISIBLE);

        userId = getIntent().getStringExtra("USER_ID");
        if (userId == null || "".equals(userId)) {
            userId = "0";
        }

        if (!UtilSharedPreference.getStringValue(this, "USER_ID").equals(userId)) {  // 查看别人才可以关注
            stvPersonalAttention.setVisibility(View.VISIBLE);
        } else {
            stvPersonalAttention.setVisibility(View.GONE);
        }

        presenter.getPersonalList(Integer.parseInt(userId), 1, 0);
        presenter.getUserInfo(Integer.parseInt(userId));


        // 设置当前点击条目
        viewPager.setCurrentItem(0);

        //通知个人主页的 作品 和 点赞 刷新
        EventBus.getDefault().post(new RefuPersonHomeWorkOrZanEvent(Integer.parseInt(userId)));


        // Scrolls the app bar back to fully expanded. A nonzero top-and-bottom offset is left over
        // from scrolling on the previous profile, and setting it to 0 undoes that. This only runs
        // when the layout's behavior is an AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)appbarlayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if( behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }


    /**
     * Pager pages, with index 0 for works and index 1 for likes. This is the same order as
     * mTabEntities, so a tab position and a page position always name the same content.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Tab labels, holding two entries once initTabAndVP has run. The callbacks change a label by
     * removing the entry and adding a new one at the same index, which keeps the order intact.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Each fragment gets the numeric user id once, when it is created.
     */
    private void initTabAndVP() {
        mFragments.add(new PersonalWorksFragment(Integer.parseInt(userId)));
        mFragments.add(new PersonalZanFragment(Integer.parseInt(userId)));
        mTabEntities.add(new TabEntity("作品", 0, 0));
        mTabEntities.add(new TabEntity("点赞", 0, 0));

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(mTabEntities);

        // A tab click moves the pager, and a page swipe (below) moves the tab strip. Both paths
        // record currentTab, so it follows whichever moved last.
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

    /**
     * Serves pages straight from mFragments, so the count is 2 once initTabAndVP has run.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public  MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }


    @Override
    public void getListErr(String message) {

    }

    /**
     *  获取作品数据成功
     * @param data
     */

    @Override
    public void getPersonalListOk(CategoryVideoBean data) {

        if (data==null) return;
        // Guards against the callback arriving before initTabAndVP has filled the labels, because
        // remove(0) would otherwise throw or drop the wrong entry.
        if (mTabEntities==null||mTabEntities.size()<2) return;
        mTabEntities.remove(0);
        // A null count or "0" gives the bare label. Otherwise the count is appended after two
        // spaces; for example, a totalCount of "12" yields the works label followed by "  12".
        if (!"0".equals(data.totalCount)  && data.totalCount != null) {
            mTabEntities.add(0,new TabEntity("作品  " + data.totalCount, 0, 0));
        }else {
            mTabEntities.add(0,new TabEntity("作品", 0, 0));
        }

        if (tabLayout==null)  return;
        // setTabData rebuilds every tab, so the previously selected index is set again right after
        // it.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(currentTab);

    }

    /**
     * 获取点赞列表
     * @param data
     */

    @Override
    public void getPersonalZanListOk(CategoryVideoBean data) {



    }

    /**
     * 获取用户个人信息成功
     * @param data
     */
    @Override
    public void getUserInfoOk(UserInfoBean data) {

        // Nothing is changed on a null response, so the header keeps whatever it showed before.
        if (data==null) return;

        // 头像
        Glide.with(BaseApplication.getInstance()).load(Utils.handlerImgSize(data.avatar,ScreenUtils.dip2px(this,60),ScreenUtils.dip2px(this,60)))
                .error(R.mipmap.icon_header_default).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(riv_avatar);

        // 昵称
        tv_name.setText(data.nickName);

        // remark
        if (data.remark == null || "".equals(data.remark)) {
            tv_remark.setText(getString(R.string.remark_none_per));
        }else {
            tv_remark.setText(data.remark);
        }

        // kmId
        tv_kmid.setText("快喵号:" +data.kmId);

        // 关注数、粉丝数
        tv_attention_count.setText(NumUtils.numberFilter(Integer.parseInt(data.followCount)));
        // A null or empty fans count is shown as 0. The number then goes through
        // NumUtils.numberFilter for display.
        tv_fans_count.setText(NumUtils.numberFilter(Integer.parseInt(data.fansCount == null || "".equals(data.fansCount) ? "0" : data.fansCount)));

        // 关注状态
        ClickAttentionBean unique = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder()
                .where(ClickAttentionBeanDao.Properties.UserId.eq(userId)).unique();

        // A local row for this user id marks the profile as followed. The same table is written by
        // clickAttentionOk. The label and fill updates are posted to the button's message queue
        // rather than applied immediately.
        if (unique != null) {
            stvPersonalAttention.post(new Runnable() {
                @Override
                public void run() {
                    stvPersonalAttention.setText("已关注");
                    stvPersonalAttention.setSolid(Color.parseColor("#444444"));
                }
            });

        }else {
            stvPersonalAttention.post(new Runnable() {
                @Override
                public void run() {
                    stvPersonalAttention.setText("关注");
                    stvPersonalAttention.setSolid(Color.parseColor("#E1C134"));
                }
            });
        }

        // 设置点赞作品tab的角标
        if (mTabEntities==null||mTabEntities.size()<2) return;
        // Rebuilds the likes label from likeCount, using the same rule as the works label. This
        // step is skipped when the label list is not ready, because of the early return above.
        mTabEntities.remove(1);
        if (!"0".equals(data.likeCount) && null != data.likeCount) {
            mTabEntities.add(1,new TabEntity("点赞  " + data.likeCount, 0, 0));
        }else {
            mTabEntities.add(1,new TabEntity("点赞", 0, 0));
        }
        if (tabLayout==null)  return;
        tabLayout.setTabData(mTabEntities);
    }


    /**
     * 点击关注成功
     * @param msg
     * @param isAttetion
     */
    @Override
    public void clickAttentionOk(String msg, int isAttetion) {
        // Only userId is set on the bean. The delete and insertOrReplace below run in an async
        // session, so the button text changes before the table does.
        ClickAttentionBean clickAttentionBean = new ClickAttentionBean();
        clickAttentionBean.userId = userId;
        // An isAttetion of 0 means the profile is now unfollowed; any other value means it is
        // followed.
        if (isAttetion == 0) {
            ToastUtil.showShortToast("取消关注");
            // 数据库删除
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(clickAttentionBean);
                }
            });
            stvPersonalAttention.setText("关注");
            stvPersonalAttention.setSolid(Color.parseColor("#E1C134"));
        }else {
            ToastUtil.showShortToast("关注成功");
            stvPersonalAttention.setText("已关注");
            stvPersonalAttention.setSolid(Color.parseColor("#444444"));
            // 数据库插入
            DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(clickAttentionBean);
                }
            });
        }
    }


    @Override
    public void clickAttentionErr(String message) {
        // An error message containing ApiStore.baseUrlErr shows the network-error string. Any
        // other message shows the generic follow-failed toast.
        if (message.contains(ApiStore.baseUrlErr)) {
            ToastUtil.showShortToast(getString(R.string.intent_err));
            return;
        }
        ToastUtil.showShortToast("关注失败");
    }

    @Override
    public void addOrCancleZhuijuOk(String msg, List<CategoryVideoBean.CategoryVideoListBean> dataList, int position, int type) {

    }


    @OnClick({R.id.iv_back, R.id.stv_personal_attention, R.id.ll_me_attention, R.id.ll_me_fans})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_personal_attention:

                // A user who is not logged in is sent to login instead. Otherwise the table lookup
                // runs inside an async session, and the last argument to clickAttention is 0 when
                // a row exists (already followed) and 1 when none does.
                if(UtilSharedPreference.getBooleanValue(this,"ISLOGIN")){
                    DaoManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {

                        @Override
                        public void run() {

                            ClickAttentionBean attentionBean = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder()
                                    .where(ClickAttentionBeanDao.Properties.UserId.eq(userId)).unique();

                            if (attentionBean != null) {
                                presenter.clickAttention(1,0,Integer.parseInt(userId),0);
                            }else{
                                presenter.clickAttention(1,0,Integer.parseInt(userId),1);
                            }
                        }
                    });

                }else{
                    //去登录
                    Utils.goToLogin(PersonHomePagerActivity.this);
                }
                break;
            case R.id.ll_me_attention:  // 关注
                // Opens the shared follow/fans list screen with type "1" here and type "2" for
                // fans below. The profile id is passed along with the type as string extras.
                Utils.startActivity(this,PersonalAttentionAndFansActivity.class,Arrays.asList("ATTENTION_FANS_TYPE","USER_ID")
                        , Arrays.asList("1",userId));
                break;
            case R.id.ll_me_fans:  // 粉丝
                Utils.startActivity(this,PersonalAttentionAndFansActivity.class,Arrays.asList("ATTENTION_FANS_TYPE","USER_ID")
                        , Arrays.asList("2",userId));
                break;
        }
    }

    /**
     * Re-reads follow state from the local table whenever any started activity returns, whatever
     * its request code or result, so a change made on another screen shows on the button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ClickAttentionBean unique = DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().queryBuilder()
                .where(ClickAttentionBeanDao.Properties.UserId.eq(userId)).unique();

        if (unique != null) {
            stvPersonalAttention.post(new Runnable() {
                @Override
                public void run() {
                    stvPersonalAttention.setText("已关注");
                    stvPersonalAttention.setSolid(Color.parseColor("#444444"));
                }
            });

        }else {
            stvPersonalAttention.post(new Runnable() {
                @Override
                public void run() {
                    stvPersonalAttention.setText("关注");
                    stvPersonalAttention.setSolid(Color.parseColor("#E1C134"));
                }
            });
        }
    }
}
