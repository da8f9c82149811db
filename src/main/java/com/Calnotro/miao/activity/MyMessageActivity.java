/*
 * Shows a four-tab message screen: a ViewPager of MessageFragment pages kept in step with a
 * CommonTabLayout, plus back and search buttons in the header. init builds the pages and tab
 * entries through initTabAndVP, then wires the two header icons. A tab click moves the pager, and
 * a page change moves the tab highlight, so the two widgets stay in sync through a pair of
 * listeners rather than shared state. The fragment list, the tab entities and the label and icon
 * arrays are all indexed by the same position, so they must keep the same length and order.
 */
package com.Calnotro.miao.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.MeGridAdapter;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.TabEntity;
import com.Calnotro.miao.fragment.MessageFragment;
import com.Calnotro.miao.presenter.message.MyMessageContract;
import com.Calnotro.miao.utils.Utils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * description:我的消息
 */
public class MyMessageActivity extends BaseActivity  {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.gview)
    GridView gview;
    @BindView(R.id.tl_2)
    CommonTabLayout commonTab;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private MeGridAdapter meGridAdapter;
    /**
     * Unselected tab icons, parallel to iconName and mIconSelectIds, so index 0 pairs with the
     * first label.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.follow_n, R.mipmap.comment_n,
            R.mipmap.received_like_n, R.mipmap.notice_n};
    private int[] mIconSelectIds = {
            R.mipmap.follow_s, R.mipmap.comment_s,
            R.mipmap.received_like_s, R.mipmap.notice_s};
    /**
     * Pages served by MyPagerAdapter, where the list index is the page position, so the order must
     * match the tab order in mTabEntities.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Icons handed to MeGridAdapter in initGridView, one per entry of iconName.
     */
    private int[] icon = {R.mipmap.nav_ic_classification_white, R.mipmap.nav_ic_classification_white, R.mipmap.nav_ic_classification_white, R.mipmap.nav_ic_classification_white}; // 图标
    private String[] iconName = {"关注","评论","收到的喜欢","通知"}; // 图标下的文字

    private MyMessageContract.Presenter presenter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void init() {
        //设置VP
        initTabAndVP();

        // Opens on the first page, which matches the first tab.
        vp.setCurrentItem(0);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity through Utils.startActivity, passing null for both trailing
                // arguments.
                Utils.startActivity(MyMessageActivity.this,SearchActivity.class,null,null);
            }
        });


    }


    private void initTabAndVP() {
        // The add order decides which MessageFragment argument each tab shows: tab 0 gets 3, tab 1
        // gets 2, tab 2 gets 1 and tab 3 gets 4.
        mFragments.add(new MessageFragment(3));
        mFragments.add(new MessageFragment(2));
        mFragments.add(new MessageFragment(1));
        mFragments.add(new MessageFragment(4));

        // Builds one TabEntity per label, pairing label i with selected icon i and unselected icon
        // i. The bound comes from iconName, so both icon arrays need at least that many entries,
        // or an ArrayIndexOutOfBoundsException is thrown.
        for(int i = 0; i< iconName.length; i++){
            mTabEntities.add(new TabEntity(iconName[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // mFragments must be filled before this line, because the adapter's getCount is taken from
        // its size.
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        commonTab.setTabData(mTabEntities);
        // A tab click drives the pager, and reselecting the current tab does nothing.
        commonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // This is the reverse direction: a swipe or any setCurrentItem call updates the tab
        // highlight. A tab click therefore comes back here with the same position and causes no
        // further change.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                commonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages straight from mFragments. FragmentPagerAdapter keeps the fragments it creates
     * in the FragmentManager, so getItem is normally asked for each position once.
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

    /**
     * Creates the grid adapter on the first call and only refreshes it on later calls. A grid item
     * click jumps the pager to the same position, so grid items map one-to-one to pages.
     */
    private void initGridView() {


        if (meGridAdapter == null) {
            meGridAdapter = new MeGridAdapter(this, icon, iconName);
            gview.setAdapter(meGridAdapter);
            meGridAdapter.setItemClickListener(new MeGridAdapter.ItemClickListener() {
                @Override
                public void itemClickListenr(int position) {

                    vp.setCurrentItem(position);
                }
            });
        } else {
            meGridAdapter.notifyDataSetChanged();
        }
    }

}
