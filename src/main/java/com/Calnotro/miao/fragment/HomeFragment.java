/*
 * Builds the home screen: a header padded below the status bar, and a row of title tabs kept in
 * step with a ViewPager of three or four child pages. inflaterViewData pads and measures the
 * header and stores its height in Config.HEAD_HEIGHT. It then calls initTabAndVP, which must run
 * before the tab styling loop because it gives the tab row its titles. Tab taps and page swipes
 * both write the current index to Config.VP_POS, and tapping the current tab again posts
 * ScrollToTop. Show and hide transitions post PlayOrPauseEvent, and the header buttons open search
 * or post a category message.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.SearchActivity;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.PlayOrPauseEvent;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Selected icon for the fourth tab; only index 0 is used.
     */
    private int[] munIconSelectIds = {R.mipmap.home_action_bg};
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    /**
     * Page fragments and tab entities are added in the same order, so index i in each list belongs
     * to pager position i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    /**
     * Decides whether the fourth page and tab exist. It is set once in inflaterViewData, before
     * initTabAndVP reads it.
     */
    private boolean isShowAction = false;
    private boolean isGetData = false;

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void inflaterViewData() {
        isShowAction = Utils.isShowAction("2021-03-01 23:59:59");
        int key = UtilSharedPreference.getIntValue(getContext(), "screen_statusbar_height");
        // A stored value of 0 falls back to 25dp in pixels, and the header is then padded down by
        // that amount.
        if (key == 0) {
            key = ScreenUtils.dip2px(BaseApplication.getInstance(), 25f);
        }
        rl_header.setPadding(0, key, 0, 0);
        // 测量头部的实际高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llHeader.measure(w, h);
        // The header height plus the status bar padding, less 10dp. With a measured 150px, key
        // 75px and 10dp converting to 30px, the result is 195px.
        Config.HEAD_HEIGHT = (llHeader.getMeasuredHeight() + key - ScreenUtils.dip2px(getContext(), 10f));
        initTabAndVP();
        // The first tab starts large (21) and the rest small (17), matching the sizes
        // onPageSelected applies later.
        for (int i = 0; i < commonTab.getTabCount(); i++) {
            if (i == 0) {
                commonTab.getTitleView(i).setTextSize(21f);
            } else {
                commonTab.getTitleView(i).setTextSize(17f);
            }
        }
        commonTab.setCurrentTab(0);
        // Titles 0 to 2 always exist, but title 3 exists only when isShowAction added the fourth
        // tab, so its shadow is set under that check.
        commonTab.getTitleView(0).setShadowLayer(3, 0, 0, getResources().getColor(R.color.text_shadow));
        commonTab.getTitleView(1).setShadowLayer(3, 0, 0, getResources().getColor(R.color.text_shadow));
        commonTab.getTitleView(2).setShadowLayer(3, 0, 0, getResources().getColor(R.color.text_shadow));
        if (isShowAction) {
            commonTab.getTitleView(3).setShadowLayer(3, 0, 0, getResources().getColor(R.color.text_shadow));
        }
    }

    private void initTabAndVP() {
        mFragments.add(new RecommendListFragment());
        mFragments.add(new HotCardFragment());
        mFragments.add(new NewPlaysFragment());
        if (isShowAction) {
            mFragments.add(new ActionFragment());
        }
        mTabEntities.add(new TabEntity("推荐", 0, 0));
        mTabEntities.add(new TabEntity("热门", 0, 0));
        mTabEntities.add(new TabEntity("新剧", 0, 0));
        if (isShowAction) {
            mTabEntities.add(new TabEntity("斗罗", 0, munIconSelectIds[0]));
        }
        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        if (isShowAction) {
            // The offscreen limit equals the page count, so every page stays within range and is
            // kept rather than recreated during swipes.
            vp.setOffscreenPageLimit(4);
        } else {
            vp.setOffscreenPageLimit(3);
        }
        vp.setCurrentItem(0);
        commonTab.setTabData(mTabEntities);
        // The fourth title starts hidden and is shown only while its page is selected; see
        // onPageSelected.
        if (isShowAction) {
            commonTab.getTitleView(3).setVisibility(View.GONE);
        }
        // A tap moves the pager and records the index in Config.VP_POS. Tapping the current tab
        // again posts ScrollToTop with its index instead.
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
                Config.VP_POS = position;
            }

            @Override
            public void onTabReselect(int position) {
                EventBus.getDefault().post(new ScrollToTop(position));
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the tab row in step with swipes: the selected title grows to 21 and the rest
            // shrink to 17. Title 3 is visible only while position 3 is selected, and selecting
            // any other page hides it again. Moving to page 1 with four tabs sets title 1 to 21,
            // sets titles 0, 2 and 3 to 17, and hides title 3.
            @Override
            public void onPageSelected(int position) {
                Config.VP_POS = position;
                commonTab.setCurrentTab(position);
                for (int i = 0; i < commonTab.getTabCount(); i++) {
                    if (position != 3) {
                        if (position == i) {
                            commonTab.getTitleView(position).setTextSize(21f);
                        } else {
                            if (i == 3) {
                                commonTab.getTitleView(i).setVisibility(View.GONE);
                            }
                            commonTab.getTitleView(i).setTextSize(17f);
                        }
                    } else {
                        if (position == i) {
                            commonTab.getTitleView(i).setVisibility(View.VISIBLE);
                            commonTab.getTitleView(position).setTextSize(21f);
                        } else {
                            commonTab.getTitleView(i).setTextSize(17f);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Search opens SearchActivity with request code 101 and no extras. Category only posts an
     * event and leaves the layout change to its subscribers.
     */
    @OnClick({R.id.home_iv_search, R.id.home_iv_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_iv_search:
                Utils.startActivity(getActivity(), SearchActivity.class, null, null, 101);
                break;
            case R.id.home_iv_category:
                //打开布局
                EventBus.getDefault().post(new MessageEvent("category"));
                break;
            default:
        }
    }

    /**
     * Runs on each show or hide transition of this fragment. Entering posts PlayOrPauseEvent(true)
     * while isGetData is false. Otherwise, and on every hide, it posts PlayOrPauseEvent(false) and
     * clears isGetData. The default animation is still returned.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        /**
         * show  true
         * hidden  false
         */
        if (enter) {
            if (!isGetData) {
                EventBus.getDefault().post(new PlayOrPauseEvent(true));
            } else {
                isGetData = false;
                EventBus.getDefault().post(new PlayOrPauseEvent(false));
            }
        } else {
            isGetData = false;
            EventBus.getDefault().post(new PlayOrPauseEvent(false));
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Serves the pages straight from mFragments, so the count is 3 or 4 depending on isShowAction.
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

        /**
         * Not calling super keeps each page fragment attached after it leaves the offscreen range,
         * so its view and state are reused when the user returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//页面不销毁
        }
    }
}
