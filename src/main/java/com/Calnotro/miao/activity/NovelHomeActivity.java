/*
 * Hosts a two-tab novel home. The header is padded by the status-bar height, and two
 * MaleOrFeMaleFragment pages sit in a ViewPager that is linked both ways with a CommonTabLayout
 * titled "男生" and "女生". Tapping a tab moves the pager, and swiping the pager updates the tab. The
 * selected title is size 21 and the other is 19. Tapping the current tab again posts a ScrollToTop
 * event, 3 for the first tab and 4 for the second. The category icon only closes the activity.
 */
package com.Calnotro.miao.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.fragment.MaleOrFeMaleFragment;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NovelHomeActivity extends BaseActivity {


    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.home_iv_category)
    ImageView home_iv_category;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Fragment index equals tab index; both lists are filled together in initTabAndVP.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_novel_home;
    }

    @Override
    protected void init() {
        // A stored height of 0 means none was saved, so 25 dp converted to pixels is used instead.
        int mStatusStatusHeight = UtilSharedPreference.getIntValue(this, "screen_statusbar_height");
        if (mStatusStatusHeight == 0) {
            mStatusStatusHeight = ScreenUtils.dip2px(BaseApplication.getInstance(), 25);
        }

        rl_header.setPadding(0, mStatusStatusHeight, 0, 0);
        initTabAndVP();
        // The first tab is sized as selected here because no page change has been reported yet.
        commonTab.getTitleView(0).setTextSize(21);

        home_iv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTabAndVP() {
        mFragments.add(new MaleOrFeMaleFragment(0));
        mFragments.add(new MaleOrFeMaleFragment(1));
        mTabEntities.add(new TabEntity("男生", 0, 0));
        mTabEntities.add(new TabEntity("女生", 0, 0));
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With a limit of 1 and only two pages, both pages stay alive while the other is shown.
        vp.setOffscreenPageLimit(1);
        commonTab.setTabData(mTabEntities);
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            // Only positions 0 and 1 post an event; the listener sees no other tab.
            @Override
            public void onTabReselect(int position) {
                Log.d("Test", "position position position=" + position);
                if (position == 0) {
                    EventBus.getDefault().post(new ScrollToTop(3));
                } else if (position == 1) {
                    EventBus.getDefault().post(new ScrollToTop(4));
                }
            }
        });

        //设置ViewPager滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTab.setCurrentTab(position);
                for (int i = 0; i < commonTab.getTabCount(); i++) {
                    if (position == i) {
                        commonTab.getTitleView(position).setTextSize(21);
                    } else {
                        commonTab.getTitleView(i).setTextSize(19);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments by index.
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
         * The empty body replaces the default destroyItem, so fragments are never detached when
         * paged away.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
}
