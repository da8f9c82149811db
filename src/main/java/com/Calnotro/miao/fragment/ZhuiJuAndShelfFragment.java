/*
 * Hosts a ViewPager with ZhuiJuFragment and ShelfFragment, kept in step with a CommonTabLayout,
 * and shows a login prompt while the ISLOGIN flag is false. The prompt is rechecked on resume when
 * MainActivity.currentFragment equals 1 and on a "zhuiju" GetBrowseListEvent; its button opens the
 * login activity. When the fragment's exit animation is created, it posts ClosedMuneEvent so
 * ShelfFragment closes any open swipe menu.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.MainActivity;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.ClosedMuneEvent;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhuiJuAndShelfFragment extends BaseFragment {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_display_login)
    LinearLayout ll_display_login;

    /**
     * The list index is the page position and matches the order of mTabEntities.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Only ever set false here, so onCreateAnimation posts only on exit.
     */
    private boolean isGetData = false;

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_zhuiju_and_shelf, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.currentFragment == 1) {
            if (!UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                ll_display_login.setVisibility(View.VISIBLE);
            } else {
                ll_display_login.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetBrowseListEvent event) {
        if ("zhuiju".equals(event.msg)) {//根据登录状态显示登录提示
            if (!UtilSharedPreference.getBooleanValue(getContext(), "ISLOGIN")) {
                ll_display_login.setVisibility(View.VISIBLE);
            } else {
                ll_display_login.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                Utils.startActivity(getActivity(), LoginActivity.class, null, null,2021);
                break;
        }
    }

    @Override
    protected void inflaterViewData() {
        // A stored height of 0, including an absent value, falls back to 25dp converted to pixels.
        // The top padding then pushes the image below the status bar.
        int statusbar_height = UtilSharedPreference.getIntValue(getContext(), "screen_statusbar_height");
        if (statusbar_height == 0) {
            statusbar_height = ScreenUtils.dip2px(BaseApplication.getInstance(), 25);
        }
        iv.setPadding(0, statusbar_height, 0, 0);
        initTabAndVP();
    }

    private void initTabAndVP() {
        // The order of adds fixes the pages at positions 0 and 1. Tab titles are added in the same
        // order so tab index equals page index.
        mFragments.add(new ZhuiJuFragment());
        mFragments.add(new ShelfFragment());
        mTabEntities.add(new TabEntity("我的追剧", 0, 0));
        mTabEntities.add(new TabEntity("书架", 0, 0));

        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With two pages, a limit of 1 keeps both pages alive at once.
        vp.setOffscreenPageLimit(1);//预加载一页
        commonTab.setTabData(mTabEntities);
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTab.setCurrentTab(position);
                // The selected title is set to 21 and every other title to 17.
                for (int i = 0; i < commonTab.getTabCount(); i++) {
                    if (position == i) {
                        commonTab.getTitleView(position).setTextSize(21);
                    } else {
                        commonTab.getTitleView(i).setTextSize(17);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the initial sizes and selection directly, since onPageSelected is not relied on for
        // the first page.
        commonTab.getTitleView(0).setTextSize(21);
        commonTab.setCurrentTab(0);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Posts on every exit transition; on enter only while isGetData is true, which it never
        // is.
        if (!enter || isGetData) {
            isGetData = false;
            EventBus.getDefault().post(new ClosedMuneEvent());
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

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

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
