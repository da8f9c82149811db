/*
 * Abstract base for the app's screens. onCreate keeps the screen on, runs the setInputBottom hook,
 * inflates the layout from getContentLayout, binds views with ButterKnife, registers with
 * AppManager and EventBus, sets up ImmersionBar with light status bar text and then calls the
 * subclass init. MobclickAgent and PushAgent are only called when Config.ISDEBUG is false, and
 * onDestroy unregisters from EventBus, tears down ImmersionBar and passes itself to
 * AppManager.finishActivity. Touch dispatch hides the soft keyboard when a touch lands outside a
 * focused EditText. Helpers throttle repeat clicks, swap content and loading views, and set dark
 * status bar icons through reflection on vendor builds.
 */
package com.Calnotro.miao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.bean.FriendBean;
import com.Calnotro.miao.pop.HelpOpenLockPop;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Minimum gap in milliseconds between two accepted clicks on the same view; isDoubleClick
     * treats anything shorter as a repeat.
     */
    public static final long NO_DOUBLE_CLICK_TIME = 500;
    /**
     * Cached in onCreate and cleared in onDestroy; dispatchTouchEvent fetches it again whenever it
     * is null.
     */
    private InputMethodManager imm;//软键盘工具类
    /**
     * Set once per process by the static block below and read by getStatusBarLightMode and
     * setMIUIStatusBarDarkMode.
     */
    private static boolean isMiUi;

    private ImmersionBar mImmersionBar;

    static {
        try {
            // android.os.SystemProperties is hidden from the public SDK, so its get method is
            // reached through reflection.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String MIUIVersionName = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            // The version name is compared as a string, so V8 passes the V6 check; the flag also
            // requires an SDK below 24. Any exception leaves isMiUi at its default false.
            isMiUi = MIUIVersionName.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < 24;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wrapped so a failure to set the flag cannot stop the rest of onCreate.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        } catch (Exception e) {
        }
        // Runs before setContentView so a subclass can change window settings before the layout is
        // attached.
        setInputBottom();
        setContentView(getContentLayout());
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // Guarded because EventBus throws if the same subscriber registers twice. Registration
        // works for every subclass because busEvent gives this class a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle();
        // The instance is kept so onDestroy knows to destroy it; it is set up before init, so
        // subclass status bar changes come after it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false).init();
        init();
        if (!Config.ISDEBUG) {
            PushAgent.getInstance(this).onAppStart();
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Config.ISDEBUG) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!Config.ISDEBUG) {
            MobclickAgent.onPause(this);
        }
    }


    /**
     * Shows a HelpOpenLockPop built from the friend data in an XPopup; the callback hooks are
     * empty, and onBackPressed returns false, so this callback does not intercept back presses.
     */
    private void showSuccessPop(FriendBean info) {
        Activity activity = this;
        HelpOpenLockPop pop = new HelpOpenLockPop(activity,info);
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {

                        return false;
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {

                    }
                })
                .asCustom(pop)
                .show();

    }
    /**
     * Optional hook, called after EventBus registration and before the status bar setup and init;
     * the default does nothing.
     */
    protected void setTitle() {
    }

    /**
     * Optional hook, called before setContentView; the default does nothing.
     */
    protected void setInputBottom() {
    }

    /**
     * Layout resource id that onCreate inflates.
     */
    protected abstract int getContentLayout();

    /**
     * Subclass setup, called once after views are bound, EventBus is registered and the status bar
     * is configured.
     */
    protected abstract void init();


    @Override
    protected void onDestroy() {
        // onCreate leaves the activity registered in every case, so this unconditional unregister
        // stays balanced.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
        // Pairs with the addActivity call in onCreate.
        AppManager.getInstance().finishActivity(this);
        imm = null;
        ToastUtil.reset();
        super.onDestroy();
    }


    /**
     * Empty main-thread subscriber; subclasses override it to react to BusInfo posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busEvent(BusInfo busInfo) {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // MotionEvent.ACTION_DOWN
        if (event.getAction() == 0) {
            // 获取当前获得焦点的View
            View view = getCurrentFocus();
            // 调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(view, event)) {
                // 隐藏键盘
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                if (imm != null) {
                    // view is non-null here, because isShouldHideInput returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {

            // Other actions go straight to the window's view hierarchy and fall back to
            // onTouchEvent when no view consumes them.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);


        }

    }


    /**
     * 判断键盘是否隐藏
     *
     * @param v
     * @param event
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focus, or none, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top = l[1];
            // The vertical band is the field's own height at its window position, while x is
            // checked against the full screen width, so mainly touches above or below the field
            // hide the keyboard. Example: top 400 and height 100 give a band from 400 to 500; a
            // touch at y 650 returns true, one at y 450 returns false.
            int bottom = top + v.getHeight();
            return !(event.getX() > 0) || !(event.getX() < ScreenUtils.getScreenWidth(this))
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 不重复点击
     *
     * @param v
     * @return
     */
    protected boolean isDoubleClick(View v) {
        long lastClick;
        // The last click time lives in the view's own tags under its id, so each view is throttled
        // separately.
        if (v.getTag(v.getId()) != null) {
            lastClick = (long) v.getTag(v.getId());
        } else {
            lastClick = 0;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Stored on every call, including rejected ones. Example: taps at t, t+300 and t+900 ms
        // return false, true, false, because the third is 600 ms after the second.
        v.setTag(v.getId(), currentTime);
        return currentTime - lastClick < NO_DOUBLE_CLICK_TIME;
    }

    /**
     * Either view may be null and is then skipped; visibility is only set when it would change.
     */
    protected void showContent(View content, View loading) {
        if (content != null && content.getVisibility() != View.VISIBLE) {
            content.setVisibility(View.VISIBLE);
        }
        if (loading != null && loading.getVisibility() != View.GONE) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of showContent: hides the content and shows the loading view.
     */
    protected void showLoading(View content, View loading) {
        if (content != null && content.getVisibility() != View.GONE) {
            content.setVisibility(View.GONE);
        }
        if (loading != null && loading.getVisibility() != View.VISIBLE) {
            loading.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only acts when isMiUi is set. It looks up the flag constant by reflection and passes it to
     * the window's setExtraFlags as both value and mask, which turns the flag on. Reflection
     * failures are printed and ignored.
     */
    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class clazz = getWindow().getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置 MeiZu状态栏是否处于 dark mode 状态
     *
     * @param window    需要设置的窗口
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     * @return boolean  成功执行返回true
     */
    public static boolean setMeiZuDarkMode(Window window, boolean dark) {

        // Returns false at once on API 24 and up, without touching the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0
            return false;
        }

        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Reads the static flag bit and this window's flag word, then sets or clears only
                // that bit. Example: with a word of 0 and dark true, the word becomes the bit;
                // with dark false, the bit is cleared and the other bits stay.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes only take effect once they are written back to the
                // window.
                window.setAttributes(lp);
                // Reached only when every reflective step succeeded; a null window or any
                // exception yields false.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Probes in order and returns 1, 2, 3 or 0, and 0 below API 19. The second and third checks
     * already apply dark icons as a side effect: setMeiZuDarkMode is called with true, and on API
     * 23 and up the decor view gets the light status bar flag.
     */
    private int getStatusBarLightMode() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {//1 小米
                return 1;
            } else if (setMeiZuDarkMode(getWindow(), true)) {//2 魅族
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//3 6.0
                // setSystemUiVisibility replaces the previous flag set, so only fullscreen layout
                // and light status bar remain.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            }
        }
        return result;
    }

    /**
     * 设置状态栏图标深色和魅族特定的文字风格
     *
     */
    protected void setStatusBarDarkMode() {

        // Applies the dark mode for the detected type; for types 2 and 3 this repeats what the
        // probe already set, and type 0 does nothing.
        int type = getStatusBarLightMode();
        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getWindow(), true);
        } else if (type == 3) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
