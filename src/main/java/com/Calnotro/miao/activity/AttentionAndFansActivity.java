/*
 * Two-page screen that shows AttentionFragment and FansFragment in a ViewPager driven by a
 * CommonTabLayout. init pads the header below the status bar and picks the starting page from an
 * intent extra. It then builds the fragments, tabs and listeners before selecting that page. A tab
 * tap moves the pager, and a page change moves the tab strip and resizes the titles, so the two
 * stay in step. An activity result for request 1001 is broadcast on EventBus as a refresh event.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.fragment.AttentionFragment;
import com.Calnotro.miao.fragment.FansFragment;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AttentionAndFansActivity extends BaseActivity {
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    /**
     * List order fixes the page indexes: 0 is AttentionFragment and 1 is FansFragment. The tab
     * entries are added in the same order, so they match.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Starting page index, set once in init from the intent extra.
     */
    private int pageDisplay = 0;
    /**
     * Serves pages straight from mFragments, so the list has to be filled before setAdapter, which
     * initTabAndVP does.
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

    @Override
    protected void init() {
        int statusBarheight = UtilSharedPreference.getIntValue(this, "screen_statusbar_height");
        // A stored height of 0 falls back to 25dp converted to pixels for the current screen.
        if (statusBarheight == 0) {
            statusBarheight = ScreenUtils.dip2px(BaseApplication.getInstance(), 25);
        }
        rl_header.setPadding(0,statusBarheight,0,0);
        String from = getIntent().getStringExtra("ATTENTION_FANS_TYPE");
        // Only the string "1" opens page 0. Any other value, including a missing extra, opens page
        // 1.
        if("1".equals(from)){
            pageDisplay = 0;
        }else{
            pageDisplay = 1;
        }
        // Must run before setCurrentItem and getTitleView, because the adapter and tab data are
        // only set up inside it.
        initTabAndVP();
        vp.setCurrentItem(pageDisplay);
        // 设置tablayout
        commonTab.getTitleView(pageDisplay).setTextSize(21);
    }

    private void initTabAndVP() {
        mFragments.add(new AttentionFragment(1));
        mFragments.add(new FansFragment(2));
        mTabEntities.add(new TabEntity("关注", 0, 0));
        mTabEntities.add(new TabEntity("粉丝", 0, 0));
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        commonTab.setTabData(mTabEntities);
        // Tab taps move the pager. Reselecting the current tab does nothing.
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 可以通过ViewPager的监听事件来改变CommonTabLayout滚动到指定Item的位置
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the tab strip with the pager, then enlarges only the selected title. For
                // example, moving to page 1 sets tab 1 to size 21 and tab 0 back to 17.
                commonTab.setCurrentTab(position);
                for (int i = 0; i < commonTab.getTabCount(); i++) {
                    if (position == i) {
                        commonTab.getTitleView(position).setTextSize(21);
                    } else {
                        commonTab.getTitleView(i).setTextSize(17);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                this.finish();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, including a cancel, posts the
        // refresh event tagged "ATT".
        if (requestCode == 1001) {
            EventBus.getDefault().post(new RefresuUiEvent("ATT"));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_attention_fans;
    }
}
