/*
 * Builds a home screen with a header padded below the status bar and four child pages in a
 * swipeable pager kept in step with a tab strip. inflaterViewData sizes the header, records its
 * height in Config.HEAD_HEIGHT, then calls initTabAndVP and styles the second tab as the opening
 * one. Tab taps move the pager, and page changes move the tab and resize the titles, with both
 * paths writing the current index into the shared Config.VP_POS. Header icon clicks open search or
 * post an event, and enter and exit animations post play or pause events.
 */
package com.Calnotro.miao.fragment;

import android.util.Log;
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
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeNewFragment extends BaseFragment {

    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;

    private int[] munIconSelectIds = new int[]{R.mipmap.home_action_bg};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_new, null);
    }

    @Override
    protected void inflaterViewData() {
        // A stored value of 0 means no height was saved, so 25dp converted to pixels is used
        // instead.
        int statusbar_height = UtilSharedPreference.getIntValue(getContext(),"screen_statusbar_height");
        if( 0 == statusbar_height ){
            statusbar_height =  ScreenUtils.dip2px(BaseApplication.getInstance(),25);
        }
        rl_header.setPadding(0,statusbar_height,0,0);
        // Measuring with 0 specs (unspecified) lets the header report its natural height before
        // layout; for example a 120px header, a 63px status bar and 9dp at density 3 (27px) give
        // HEAD_HEIGHT 156.
        llHeader.measure(0,0);
        Config.HEAD_HEIGHT = llHeader.getMeasuredHeight() + statusbar_height - ScreenUtils.dip2px(getContext(),9);

        // Must run before the title views are read below, since setTabData creates them.
        initTabAndVP();

        // The pager's setCurrentItem(1) runs before the page listener is added, so the start
        // position and the enlarged title are set here by hand.
        Config.VP_POS = 1;
        commonTab.getTitleView(Config.VP_POS).setTextSize(21);
        commonTab.setCurrentTab(1);
        commonTab.getTitleView(0).setShadowLayer(3,0,0,getResources().getColor(R.color.text_shadow));
        commonTab.getTitleView(1).setShadowLayer(3,0,0,getResources().getColor(R.color.text_shadow));
        commonTab.getTitleView(2).setShadowLayer(3,0,0,getResources().getColor(R.color.text_shadow));
    }


    private void initTabAndVP() {
        Log.d("Test", "initTabAndVP initTabAndVP");

        // Clearing first keeps a repeated call from adding duplicate pages and tabs.
        mFragments.clear();
        mTabEntities.clear();
        mFragments.add(new RecommendListFragment());
        mFragments.add(new HotCardFragment());
        mFragments.add(new NewPlaysFragment());
        mFragments.add(new ActionFragment());

        //设置Tab数据
        mTabEntities.add(new TabEntity("推荐", 0, 0));
        mTabEntities.add(new TabEntity("热门", 0, 0));
        mTabEntities.add(new TabEntity("新剧", 0, 0));
        mTabEntities.add(new TabEntity("斗罗", 0, 0));

        // Fragment order in mFragments matches tab order in mTabEntities, so a pager index is also
        // a tab index; with four pages and an offscreen limit of 3, every page stays created
        // whichever one is shown.
        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        //对VP进行预加载
        vp.setOffscreenPageLimit(3);
        // 设置VP默认显示
        vp.setCurrentItem(1);
        commonTab.setTabData(mTabEntities);

        commonTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Moving the pager also fires onPageSelected below, which updates the title sizes.
                vp.setCurrentItem(position);
                Config.VP_POS = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Config.VP_POS = position;

                commonTab.setCurrentTab(position);

                // The selected title is set to 21 and every other title to 17.
                for(int i =0;i< commonTab.getTabCount();i++){
                    if( position == i )
                        commonTab.getTitleView(position).setTextSize(21);
                    else
                        commonTab.getTitleView(i).setTextSize(17);
                }


            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


    }

    /**
     * Returns the fragment instances already held in mFragments rather than creating new ones for
     * each position.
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

    @OnClick({R.id.home_iv_category, R.id.home_iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the search screen, passing 101 as the final argument.
            case R.id.home_iv_search:
                // 跳转到搜索页面
                Utils.startActivity(getActivity(), SearchActivity.class, null, null, 101);
                break;
            // Posts a "category" message on the default EventBus for any subscriber to act on.
            case R.id.home_iv_category:
                // 点击分类
                EventBus.getDefault().post(new MessageEvent("category"));
                break;
        }
    }


    private boolean isGetData = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering while isGetData is false posts a play event; any exit, or an entry with
        // isGetData set, resets the flag and posts a pause event.
        if (enter && !isGetData) {
            EventBus.getDefault().post(new PlayOrPauseEvent(true));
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
}
