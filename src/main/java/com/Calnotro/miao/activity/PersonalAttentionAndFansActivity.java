/*
 * Shows two swipeable pages for one user, the people they follow and their fans, under a matching
 * two-tab strip. init pads the header for the status bar and reads the user id and start page from
 * the Intent. It then builds the fragments, tab entries and pager adapter before jumping to the
 * start page. Tab taps move the ViewPager, and page changes move the tab and resize the titles, so
 * the two controls follow each other. A result with request code 1001 is rebroadcast on EventBus.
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
import com.Calnotro.miao.fragment.PersonAttentionFragment;
import com.Calnotro.miao.fragment.PersonFansFragment;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心关注粉丝
 */
public class PersonalAttentionAndFansActivity extends BaseActivity {


    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    /**
     * Kept in step with mTabEntities and the pager: index 0 is the attention fragment and index 1
     * the fans fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the page to open on start, always 0 or 1 once init has run.
     */
    private int pageDisplay = 0;
    private String useId;//当前用户id

    @Override
    protected void init() {
        // A stored value of 0 falls back to 25 dp converted to pixels; the result becomes top
        // padding so the header sits below the status bar.
        int statusHeight = UtilSharedPreference.getIntValue(this,"screen_statusbar_height");
        if(statusHeight==0){
            statusHeight = ScreenUtils.dip2px(BaseApplication.getInstance(),25);
        }
        rl_header.setPadding(0,statusHeight,0,0);

        String pageSwitchType = getIntent().getStringExtra("ATTENTION_FANS_TYPE");
        useId = getIntent().getStringExtra("USER_ID");
        // Null or empty ids become "0" before being handed to both fragments.
        if(useId==null|| "".equals(useId)){
            useId ="0";
        }
        // Only the exact string "1" opens page 0; any other value, null included, opens page 1.
        if("1".equals(pageSwitchType)){
            pageDisplay =0;
        }else{
            pageDisplay =1;
        }
        // The adapter and listeners must exist before setCurrentItem. The start title is enlarged
        // here directly, using the same 21 size that onPageSelected gives a selected tab.
        initTabAndVP();
        vp.setCurrentItem(pageDisplay);
        commonTab.getTitleView(pageDisplay).setTextSize(21);
    }


    private void initTabAndVP() {
        // The order here fixes the page indexes and must match the order of the tab titles added
        // below.
        mFragments.add(new PersonAttentionFragment(1,useId));
        mFragments.add(new PersonFansFragment(2,useId));

        mTabEntities.add(new TabEntity("关注", 0, 0));
        mTabEntities.add(new TabEntity("粉丝", 0, 0));

        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        commonTab.setTabData(mTabEntities);
        // A tap only moves the pager; onPageSelected then sets the current tab and title sizes, so
        // taps and swipes share one path.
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTab.setCurrentTab(position);
                // Enlarges the selected title to 21 and sets every other title to 17; for example,
                // selecting page 1 gives tab 0 size 17 and tab 1 size 21.
                for (int i=0;i< commonTab.getTabCount();i++){
                    if(position==i){
                        commonTab.getTitleView(position).setTextSize(21);
                    }else{
                        commonTab.getTitleView(i).setTextSize(17);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_attention_fans;
    }
    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Serves the prebuilt fragments from mFragments instead of creating new ones, so getCount is 2
     * here.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled: it posts a RefresuUiEvent tagged "ATT" for
        // subscribers, without checking resultCode or data.
        switch (requestCode){
            case 1001:

                EventBus.getDefault().post(new RefresuUiEvent("ATT"));

                break;
        }
    }
}
