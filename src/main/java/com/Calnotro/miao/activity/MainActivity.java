/*
 * Hosts the app's four bottom tabs as fragments in one container and switches between them by
 * hiding every created fragment, then adding or showing the chosen one in a single transaction.
 * Startup asks for consent until it is given, schedules an update check whose answer may start a
 * download, and passes clipboard text that begins with "km:" to the application object. Tab state
 * is shared through the static currentFragment, Config.VP_POS and a "times" preference that
 * controls whether tapping the home button again refreshes. Results from login and other screens
 * come back through onActivityResult, which re-selects a tab.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.base.AppManager;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.AdBean;
import com.Calnotro.miao.bean.FriendBean;
import com.Calnotro.miao.bean.GetBrowseListEvent;
import com.Calnotro.miao.bean.MessageEvent;
import com.Calnotro.miao.bean.PlayOrPauseEvent;
import com.Calnotro.miao.bean.RefresuUiEvent;
import com.Calnotro.miao.bean.ScrollToTop;
import com.Calnotro.miao.bean.UpdateApkBean;
import com.Calnotro.miao.fragment.CategoryFragment;
import com.Calnotro.miao.fragment.HomeFragment;
import com.Calnotro.miao.fragment.MeNewFragment;
import com.Calnotro.miao.fragment.ZhuiJuAndShelfFragment;
import com.Calnotro.miao.pop.BeInvitedPop;
import com.Calnotro.miao.pop.HelpOpenLockPop;
import com.Calnotro.miao.pop.SplashDialog;
import com.Calnotro.miao.pop.UpdateApkPop;
import com.Calnotro.miao.presenter.ad.AdContract;
import com.Calnotro.miao.presenter.ad.AdPresenter;
import com.Calnotro.miao.presenter.openLockType.FriendInfoContract;
import com.Calnotro.miao.presenter.openLockType.FriendInfoPresenter;
import com.Calnotro.miao.ui.ReminderDialog;
import com.Calnotro.miao.utils.ConsUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the ad/update presenter and the friend-info presenter, and as the click
 * listener for the update dialog's buttons.
 */
public class MainActivity extends BaseActivity implements AdContract.View, FriendInfoContract.View,OnButtonClickListener{

    @BindView(R.id.rg_main_bottom)
    RadioGroup rg_main_bottom;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_zhui)
    RadioButton rb_zhui;
    @BindView(R.id.ll_main_bottom)
    LinearLayout ll_main_bottom;
    private static final String HOME_FRAGMENT_KEY = "homeFragment";
    private static final String ZHUIJU_FRAGMENT_KEY = "zhuijuFragment";
    private static final String CATE_FRAGMENT_KEY = "categoryFragment";
    private static final String ME_FRAGMENT_KEY = "meFragment";
    /**
     * Set only in startUpdate3, so it is null unless an update download started; onDestroy
     * releases it.
     */
    private DownloadManager manager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Replaced on every setTabSelection call, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    /**
     * Created in onCreate; busEvent sends numeric "km:" codes to it and the answer arrives in
     * getFriendInfoOk.
     */
    private FriendInfoContract.Presenter presenteHelpFriend;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here lets the download manager drop its reference to this activity once the
        // activity is gone.
        if (manager != null) {
            manager.release();
            manager = null;
        }
        Log.d("Test","onDestroy onDestroy");
    }

    /**
     * Index 0 to 3 of the selected tab. It is static, so it outlives a recreated activity in the
     * same process but is 0 again after the process restarts, and onCreate uses it because it is
     * not written to the saved bundle.
     */
    public static int currentFragment;
    /**
     * Anchors the popup to whichever activity AppManager reports as current, and keeps
     * Config.ISHELPPOPSHOW true only while the popup is on screen.
     */
    public void showPop(FriendBean info){
        HelpOpenLockPop pop = new HelpOpenLockPop(AppManager.getInstance().currentActivity(),info);
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onShow(BasePopupView popupView) {
                        Config.ISHELPPOPSHOW=true;
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Config.ISHELPPOPSHOW=false;
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return  false;
                    }

                })
                .asCustom(pop)
                .show();
    }
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;




    @Override
    public void getFriendInfoOk(FriendBean bean) {
        // Every successful friend lookup opens the help popup with the returned friend.
        showPop(bean);
    }

    /**
     * A failed lookup shows nothing.
     */
    @Override
    public void getFriendInfoErr(String error) {
    }

    @Override
    protected void init() {
        // Until the user agrees, each start asks for consent; declining it shows the reminder.
        if (!UtilSharedPreference.getBooleanValue(this, ConsUtils.IS_AGREE)) {
            final SplashDialog splashDialog = new SplashDialog(this);
            splashDialog.setOnButtonClick(new SplashDialog.OnButtonClick() {
                @Override
                public void onSureClick() {
                    // Stored so later launches skip the consent dialog.
                    UtilSharedPreference.saveBoolean(MainActivity.this, ConsUtils.IS_AGREE, true);
                    splashDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    splashDialog.dismiss();
                    // Agreeing in the reminder dialog records consent the same way as the first
                    // dialog.
                    new ReminderDialog(MainActivity.this, R.style.SplashErrorDialogTheme, new ReminderDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI() {
                            UtilSharedPreference.saveBoolean(MainActivity.this, ConsUtils.IS_AGREE, true);
                        }
                    }).show();
                }
            });
            splashDialog.show();
        }
        // The update check, the first-entry flag and the tab listeners are set up even while the
        // consent dialog is open.
        initUpdateApk();
        initPushToken();
        setListeners();
        // Posting to the decor view delays the clipboard read until the view hierarchy has been
        // attached and laid out.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String clipboardContent = Utils.getClipboardContent(getApplicationContext());
                if (clipboardContent!=null){
                    // 剪贴板内容以 km: 开头时延迟交给 Application 处理
                    if (clipboardContent.startsWith("km:")){
                            // A no-argument Handler uses the current thread's looper, here the
                            // main thread, so setRefu runs on the UI thread 500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("Test","执行弹窗11111");
                                    BaseApplication.getInstance().setRefu(clipboardContent);
                                }
                            },500);
                        }
                }
            }
        });
    }

    private void initUpdate(){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the fragments so that busEvent can use it as soon as events arrive.
        presenteHelpFriend = new FriendInfoPresenter(this,this);
        //step1:获取Fragment的事物管理者
        fragmentManager = this.getSupportFragmentManager();
        //step1:恢复Activity,则首先判断恢复的状态参数中是否存在某个Fragment对象
        if(savedInstanceState != null) {
            //恢复当前页位置
            Config.VP_POS = savedInstanceState.getInt("VP_POS");
            //步骤2：获取之前存在的子Fragment对象
            homeFragment = (HomeFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            // getFragment returns null for a key that onSaveInstanceState did not write, and
            // setTabSelection then creates that fragment again.
            zhuiJuFragment = (ZhuiJuAndShelfFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState, ZHUIJU_FRAGMENT_KEY);
            categoryFragment = (CategoryFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,CATE_FRAGMENT_KEY);
            meFragment = (MeNewFragment)
                    getSupportFragmentManager().getFragment(savedInstanceState,ME_FRAGMENT_KEY);
            // Shows the tab kept in the static field; if the process was restarted, that value is
            // 0 and home is shown.
            setTabSelection(currentFragment);
        } else {
            // A fresh start always opens the home tab.
            setTabSelection(0);
        }
    }



    private AdContract.Presenter presenter;

    /**
     * The 2000 ms delay keeps the update request off the startup path; the answer comes back in
     * getUpdateApkOk.
     */
    private void initUpdateApk() {
        presenter = new AdPresenter(this,this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getUpdateApk();
            }
        },2000);
    }

    private void initPushToken() {
        // Only records that the main screen has been entered; the read defaults to false, so the
        // flag is written on the first entry alone.
        if (!UtilSharedPreference.getBooleanValue(this, "IS_FIRST_ENTER_MAIN", false)) {
            UtilSharedPreference.saveBoolean(this, "IS_FIRST_ENTER_MAIN", true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // VP_POS is saved so onCreate can restore it with getInt, which gives 0 if the key is
        // missing.
        outState.putInt("VP_POS", Config.VP_POS);
        //2:将Fragment的实例存出状态参数
        if (homeFragment != null&&homeFragment.isAdded()){
            getSupportFragmentManager().putFragment(outState,HOME_FRAGMENT_KEY,homeFragment);
        }
        if (zhuiJuFragment != null&&zhuiJuFragment.isAdded()){
            getSupportFragmentManager().putFragment(outState,ZHUIJU_FRAGMENT_KEY,zhuiJuFragment);
        }
        if (categoryFragment != null&&categoryFragment.isAdded()){
            getSupportFragmentManager().putFragment(outState,CATE_FRAGMENT_KEY,categoryFragment);
        }
        if (meFragment != null&&meFragment.isAdded()){
            getSupportFragmentManager().putFragment(outState,ME_FRAGMENT_KEY,meFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }
    /**
     * Null means that tab has never been created; setTabSelection and hideFragments rely on this
     * to choose between add and show.
     */
    HomeFragment homeFragment;
    ZhuiJuAndShelfFragment zhuiJuFragment;
    CategoryFragment categoryFragment;
    MeNewFragment meFragment;
    /**
     * Expects 0 to 3; any other index only hides every fragment and leaves the container empty.
     * For example, with home shown, index 2 hides home, adds a new category fragment, and commits,
     * so home keeps its state while hidden.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        //step3:隐藏所有Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    // 为空则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fm_activity_main_fragment_container, homeFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (zhuiJuFragment==null){
                    // 为空则创建一个并添加到界面上
                    zhuiJuFragment = new ZhuiJuAndShelfFragment();
                    transaction.add(R.id.fm_activity_main_fragment_container, zhuiJuFragment);
                }else {
                    // 不为空则直接将它显示出来
                    transaction.show(zhuiJuFragment);
                }
                break;
            case 2:
                if (categoryFragment==null){
                    // 为空则创建一个并添加到界面上
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.fm_activity_main_fragment_container, categoryFragment);
                }else {
                    // 不为空则直接将它显示出来
                    transaction.show(categoryFragment);
                }
                break;
            case 3:
                if (meFragment==null) {
                    // 为空则创建一个并添加到界面上
                    meFragment = new MeNewFragment();
                    transaction.add(R.id.fm_activity_main_fragment_container, meFragment);
                }else {
                    // 不为空则直接将它显示出来
                    transaction.show(meFragment);                }
                break;

        }
        // commit is asynchronous, so the fragment change is applied after this method returns.
        transaction.commit();
    }

    /**
     * Set when a recommend refresh is posted and cleared when busEvent receives
     * "recommend_ok_err", so only one refresh is in flight at a time.
     */
    private boolean isRefuse=false;
//隐藏所有fragment
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment!=null){
            transaction.hide(homeFragment);

        }
        if (zhuiJuFragment!=null){
            transaction.hide(zhuiJuFragment);
        }
        if (categoryFragment!=null){
            transaction.hide(categoryFragment);
        }
        if (meFragment!=null){
            transaction.hide(meFragment);
        }
    }

    /**
     * Null fragments are skipped, so the list holds only real instances.
     */
    private void addToList(Fragment fragment) {
        if (fragment != null){
            fragmentList.add(fragment);
        }
    }

    /**
     * Time of the last refresh or scroll started from the home button, shared by all three VP_POS
     * cases, so one 2-second window covers them all.
     */
    private long currReTime;
    private void setListeners() {
        rg_main_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab change resets "times" to "one". A RadioButton fires the checked-change
                // listener before its click listener, so switching to home sets "one", and the
                // click listener then only sets "two" without refreshing; the next tap on home can
                // refresh.
                UtilSharedPreference.saveString(MainActivity.this,"times","one");
                switch(checkedId){
                    case R.id.rb_home:
                        // currentFragment is updated only after a tab is really shown, so it still
                        // holds the previous tab while the login screen is open.
                        setTabSelection(0);
                        currentFragment=0;
                        break;
                    case R.id.rb_zhui:
                        setTabSelection(1);
                        currentFragment=1;
                        // Asks the second tab to reload its list each time it is selected.
                        EventBus.getDefault().post(new GetBrowseListEvent("zhuiju"));
                        break;
                    case R.id.rb_category:
                        setTabSelection(2);
                        currentFragment=2;
                        break;
                    case R.id.rb_me:
                        // The me tab needs ISLOGIN; otherwise playback is paused and LoginActivity
                        // is opened with request 100, which onActivityResult handles.
                        if (UtilSharedPreference.getBooleanValue(MainActivity.this,"ISLOGIN")){
                            setTabSelection(3);
                            currentFragment=3;
                            EventBus.getDefault().post(new GetBrowseListEvent("me"));
                        }else {
                            EventBus.getDefault().post(new PlayOrPauseEvent(false));
                            Utils.startActivity(MainActivity.this,LoginActivity.class, Arrays.asList("FROM"),Arrays.asList("me"),100);
                        }
                        break;

                }
            }
        });
        // 首页按钮再次点击时，按当前页刷新推荐或滚动到顶部，2 秒内只触发一次
        rb_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String times = UtilSharedPreference.getStringValue(MainActivity.this, "times");
                // VP_POS chooses what a repeat tap does: 0 refreshes recommendations, while 1 and
                // 2 scroll that page to the top; other values do nothing.
                switch (Config.VP_POS){

                    case 0:
                        // A refresh needs "times" to be "two", no refresh in flight, and more than
                        // 2000 ms since the last one. For example, taps at 0 s and 1 s give one
                        // refresh, and a tap at 3 s refreshes again only after "recommend_ok_err"
                        // clears isRefuse.
                        if ("two".equals(times)&&!isRefuse){
                            if (System.currentTimeMillis() - currReTime > 2000) {
                                currReTime = System.currentTimeMillis();
                                isRefuse = true;

                                Log.d("Test", "recommend refu");
                                EventBus.getDefault().post(new GetBrowseListEvent("recommend"));
                            } else {
                                UtilSharedPreference.saveString(MainActivity.this,"times","two");
                            }
                        }else {
                            UtilSharedPreference.saveString(MainActivity.this,"times","two");
                        }
                        break;
                    case 1:
                        // Pages 1 and 2 have no in-flight flag; only the 2-second window limits
                        // ScrollToTop.
                        if ("two".equals(times)){
                            if (System.currentTimeMillis() - currReTime > 2000) {
                                currReTime = System.currentTimeMillis();
                                Log.d("Test", "hot card top");
                                EventBus.getDefault().post(new ScrollToTop(1));
                            } else {
                                UtilSharedPreference.saveString(MainActivity.this,"times","two");
                            }
                        }else {
                            UtilSharedPreference.saveString(MainActivity.this,"times","two");
                        }
                        break;
                    case 2:
                        if ("two".equals(times)){
                            if (System.currentTimeMillis() - currReTime > 2000) {
                                currReTime = System.currentTimeMillis();
                                Log.d("Test", "hot card top");
                                EventBus.getDefault().post(new ScrollToTop(2));
                            } else {
                                UtilSharedPreference.saveString(MainActivity.this,"times","two");
                            }
                        }else {
                            UtilSharedPreference.saveString(MainActivity.this,"times","two");
                        }
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms close the app through AppManager. For example, presses
        // at 0 s and 1.5 s exit, but a press at 3 s only shows the toast again. Returning true
        // stops the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().appExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it changes fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Checking the third radio button also fires the group's listener, which selects tab 2
        // again and resets "times".
        if ("category".equals(event.msg)) {
            setTabSelection(2);
            ((RadioButton) rg_main_bottom.getChildAt(2)).setChecked(true);
            currentFragment=2;
        }
        if ("recommend_ok_err".equals(event.msg)){
            isRefuse=false;
        }
        // "km:" text from the clipboard: a share id (digits) asks whose share it is, answered in
        // getFriendInfoOk; an invitation code from a friend's invitation page shows the invitation.
        if (event.msg.startsWith("km:")){
            // Only digits after "km:" count as a share id. For example, "km:12345" looks up
            // "12345", while "km:abc" or a bare "km:" shows the invitation popup.
            if (event.msg.substring(3).matches("\\d+")) {
                presenteHelpFriend.getFriendInfo(event.msg.substring(3));
            } else {
                new XPopup.Builder(this).asCustom(new BeInvitedPop(this)).show();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK sees every result before this activity's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when the me tab opens LoginActivity.
        if (requestCode == 100) {
            // Result 102 shows the me tab; other results leave the tab bar on me, so if the user
            // is still logged out, the tab in currentFragment is checked again.
            if (resultCode == 102){
                 setTabSelection(3);
                 currentFragment=3;
            }else {
                if (!UtilSharedPreference.getBooleanValue(MainActivity.this,"ISLOGIN")){
                    switch (currentFragment){
                        case 0:
                            // Returning to home resumes playback, and "two" is written after the
                            // checked-change listener sets "one", so the next home tap can
                            // refresh.
                            EventBus.getDefault().post(new PlayOrPauseEvent(true));
                            ((RadioButton) rg_main_bottom.getChildAt(0)).setChecked(true);
                            UtilSharedPreference.saveString(MainActivity.this,"times","two");
                            break;
                        case 1:
                            ((RadioButton) rg_main_bottom.getChildAt(1)).setChecked(true);
                            break;
                        case 2:
                            ((RadioButton) rg_main_bottom.getChildAt(2)).setChecked(true);
                            break;
                        case 3:
                            ((RadioButton) rg_main_bottom.getChildAt(3)).setChecked(true);
                            break;
                        default:break;

                    }
                }
            }
        }
        if (requestCode == 101 ){
            EventBus.getDefault().post(new PlayOrPauseEvent(true));
        }
        // Checked for every request code: result 105 resumes playback and returns to the home tab.
        if (resultCode==105){
            EventBus.getDefault().post(new PlayOrPauseEvent(true));
            ((RadioButton) rg_main_bottom.getChildAt(0)).setChecked(true);
            UtilSharedPreference.saveString(MainActivity.this,"times","two");
        }
        if (requestCode == 9090){
            Log.d("Test","9090");
            // Request 9090 asks every screen to refresh.
            EventBus.getDefault().post(new RefresuUiEvent("REFRESU_ALL","onActivityResult_mainactivity"));

        }

    }

    @Override
    public void getUpdateApkOk(UpdateApkBean.UpdateApkInfo data) {
        Log.d("Test","data1111="+data);
        // Nothing happens unless enable is 1; status 2 offers an optional update, status 3 a
        // forced one, and any other status is ignored.
        if (data!= null&&data.enable==1){
            if (data.status == 2) {
                startUpdate3(data, false);
            } else if (data.status == 3) {
                startUpdate3(data, true);
            }
        }
    }

    @Override
    public void getAdInfoOK(List<AdBean> data) {

    }






    /**
     * Shows the update popup; for a forced update, tapping outside does not close it and back is
     * consumed.
     */
    private void startUpdate1(UpdateApkBean.UpdateApkInfo data, final boolean forcedUpgrade) {
        UpdateApkPop pop = new UpdateApkPop(this,data,forcedUpgrade);
        new XPopup.Builder(this)
                .dismissOnTouchOutside(!forcedUpgrade)
                .setPopupCallback(new SimpleCallback(){
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return forcedUpgrade;
                    }

                })
                .asCustom(pop)
                .show();
    }

    @Override
    public void getAdInfoErr(String error) {

    }


    /**
     * Download progress is received but not used.
     */
    private OnDownloadListenerAdapter listenerAdapter = new OnDownloadListenerAdapter() {
        @Override
        public void downloading(int max, int progress) {
        }

    };
    /**
     * A forced update also turns off the background-download toast. The APK name is the text after
     * the last "/", so ".../app.apk" gives "app.apk", and a URL with no "/" gives the whole URL.
     */
    private void startUpdate3(UpdateApkBean.UpdateApkInfo data, final boolean forcedUpgrade) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(!forcedUpgrade)
                //设置强制更新
                .setForcedUpgrade(forcedUpgrade)
                //设置对话框按钮的点击监听
                .setButtonClickListener(this)
                //设置下载过程的监听
                .setOnDownloadListener(listenerAdapter)
                //设置是否使用系统浏览器下载
                .setUsePlatform(true)
        ;
        DownloadManager manager = DownloadManager.getInstance(this);
        // Stored so onDestroy can release this manager.
        this.manager = manager;

        manager.setApkName(data.url.substring(data.url.lastIndexOf("/") + 1))
                .setApkUrl(data.url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)	//设置更新配置文件
                .setApkVersionCode(100)
                .setApkVersionName(data.version)
                .setApkDescription(data.updateLog)
                .download();
    }

    @Override
    public void onButtonClick(int id) {
        // Button presses in the update dialog are only logged.
        Log.e("TAG", String.valueOf(id));

    }
}
