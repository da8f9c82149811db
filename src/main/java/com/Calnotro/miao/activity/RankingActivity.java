/*
 * Shows day and week rankings as two HotDayOrWeekRankFragment pages in a ViewPager that stays in
 * sync with a CommonTabLayout. Picking a tab moves the pager. Changing the page selects the
 * matching tab, enlarges its title and hands the shared update-time label to that page's fragment.
 * The label is also set from UpdateTimeDayEvent messages, handled on the main thread.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.bean.UpdateTimeDayEvent;
import com.Calnotro.miao.fragment.HotDayOrWeekRankFragment;
import com.Calnotro.miao.utils.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankingActivity extends BaseActivity {

    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * mFragments and mTabEntities are filled in the same order, so index i of the tabs and of the
     * pager refers to the same ranking.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tv_time;
    private HotDayOrWeekRankFragment hotDayRankFragment;
    private HotDayOrWeekRankFragment hotWeekRankFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        initTabAndVP();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTimeDayEvent(UpdateTimeDayEvent event) {
        // A null event is ignored, and the label keeps its text.
        if(event != null){
            tv_time.setText("更新于:"+ Utils.formatTime(event.time,3));
        }
    }

    private void initTabAndVP() {
        // The constructor argument picks the ranking: 0 for the day page, 1 for the week page,
        // matching the tab order.
        this.hotDayRankFragment = new HotDayOrWeekRankFragment(0);//日榜
        this.hotWeekRankFragment = new HotDayOrWeekRankFragment(1);//周榜
        mFragments.add(hotDayRankFragment);
        mFragments.add(hotWeekRankFragment);
        mTabEntities.add(new TabEntity("日榜",0,0));
        mTabEntities.add(new TabEntity("周榜",0,0));

        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With two pages and a limit of 1, the page not on screen stays created beside the current
        // one.
        vp.setOffscreenPageLimit(1);
        commonTab.setTabData(mTabEntities);
        commonTab.setCurrentTab(0);
        // The selected title is 19 and the others are 15. The first tab is enlarged here because
        // the page listener is added only afterwards.
        commonTab.getTitleView(0).setTextSize(19);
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
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                commonTab.setCurrentTab(position);
                // Resizes every title so only the selected one is large, e.g. selecting page 1
                // sets title 1 to 19 and title 0 to 15.
                for (int i = 0; i < commonTab.getTabCount(); i++) {
                    if (position == i) {
                        commonTab.getTitleView(position).setTextSize(19);
                    } else {
                        commonTab.getTitleView(i).setTextSize(15);
                    }
                }
                // Position 0 is the day page, and any other position is the week page.
                if(position == 0){
                    hotDayRankFragment.setTextView(tv_time);
                }else{
                    hotWeekRankFragment.setTextView(tv_time);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }


    /**
     * Serves the fragments from mFragments, so its count is 2 after initTabAndVP and each position
     * returns the fragment added at that index.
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
