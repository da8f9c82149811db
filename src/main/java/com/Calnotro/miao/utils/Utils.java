/*
 * Static helpers that the app's screens call directly; apart from the fixed permission list, no
 * state is kept between calls. Screen starts put their arguments into Intent extras under fixed
 * keys such as FROM, BEAN_DATA and VIDEO_ID, which the opened screens read back, so the key names
 * must match on both sides. Image helpers append x-oss-process query parameters to a picture's
 * address. Time helpers parse "yyyy-MM-dd HH:mm:ss" text and format it again. The rest wrap the
 * loading dialog, the clipboard, followed-series rows in the local database, banners, Lottie
 * animations, permission requests and input checks.
 */
package com.Calnotro.miao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.activity.LoginActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.dao.DaoManager;
import com.Calnotro.miao.dbBean.ClickAttentionBean;
import com.Calnotro.miao.ui.HttpLoading;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.ToIntFunction;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: starting screens with their extras, the loading dialog, image
 * addresses, time texts, animations and small checks.
 */
public class Utils {
    /**
     * Storage and camera permissions, which isPermissionOK requests together with request code 0,
     * so the activity's permission result arrives under that code.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /* ---------- starting screens ---------- */

    private static void putExtras(Intent intent, List<String> keys, List<?> values) {
        // When keys or values are missing, no extras are added and the screen still starts.
        if (keys == null || values == null) {
            return;
        }
        // The loop walks keys, so values needs at least as many entries as keys: a shorter list
        // throws IndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < keys.size(); i++) {
            Object value = values.get(i);
            // Integer and Boolean values are unboxed, so the receiving screen reads them with
            // getIntExtra and getBooleanExtra rather than as Serializable.
            if (value instanceof Integer) {
                intent.putExtra(keys.get(i), (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(keys.get(i), (boolean) (Boolean) value);
            } else if (value instanceof Serializable && !(value instanceof String)) {
                // String is Serializable too, and the check above leaves it out so that text stays
                // readable with getStringExtra.
                intent.putExtra(keys.get(i), (Serializable) value);
            } else {
                // Strings and any non-Serializable object are stored as their String.valueOf text,
                // and null stays a null String extra.
                intent.putExtra(keys.get(i), value == null ? null : String.valueOf(value));
            }
        }
    }

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Activity activity, Class<?> cls, List<String> keys, List<?> values) {
        Intent intent = new Intent(activity, cls);
        putExtras(intent, keys, values);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> cls, List<String> keys, List<?> values, int requestCode) {
        Intent intent = new Intent(activity, cls);
        putExtras(intent, keys, values);
        // The result comes back to the calling activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This only narrows the values to Integer; the extras are the same as in the general overload.
     */
    public static void startActivityForInt(Activity activity, Class<?> cls, List<String> keys, List<Integer> values, int requestCode) {
        startActivity(activity, cls, keys, values, requestCode);
    }

    /**
     * Every player start that takes a bean goes through here, so FROM and ISZHUIJU are always set
     * together.
     */
    private static Intent playIntent(Activity activity, Class<?> cls, String from, boolean isZhuiJu) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("FROM", from);
        intent.putExtra("ISZHUIJU", isZhuiJu);
        return intent;
    }

    /** Opens the player on a series from a list, with its follow state. */
    public static void startActivityAndBean(Activity activity, Class<?> cls, String from, boolean isZhuiJu,
                                            CategoryVideoBean.CategoryVideoListBean bean) {
        // A list bean goes under BEAN_DATA and a card bean under BEAN_DATA_NEW_CARD, so the player
        // can tell which type it received.
        activity.startActivity(playIntent(activity, cls, from, isZhuiJu).putExtra("BEAN_DATA", bean));
    }

    public static void startActivityAndBeanRe(Activity activity, Class<?> cls, String from, boolean isZhuiJu,
                                              CategoryVideoBean.CategoryVideoListBean bean, int requestCode) {
        activity.startActivityForResult(playIntent(activity, cls, from, isZhuiJu).putExtra("BEAN_DATA", bean), requestCode);
    }

    /** Opens the player on a series from a card. */
    public static void startActivityAndBeanNewCard(Activity activity, Class<?> cls, String from, boolean isZhuiJu,
                                                   NovelCardBean.NovleListBean bean) {
        activity.startActivity(playIntent(activity, cls, from, isZhuiJu).putExtra("BEAN_DATA_NEW_CARD", bean));
    }

    public static void startActivityAndBeanNewCardFor(Activity activity, Class<?> cls, String from, boolean isZhuiJu,
                                                      NovelCardBean.NovleListBean bean, int requestCode) {
        activity.startActivityForResult(playIntent(activity, cls, from, isZhuiJu).putExtra("BEAN_DATA_NEW_CARD", bean), requestCode);
    }

    /** Opens the player on the series with this id. */
    public static void startActivityById(Activity activity, Class<?> cls, String from, int id) {
        // Only FROM and VIDEO_ID are passed here; no bean and no ISZHUIJU extra are added.
        activity.startActivity(new Intent(activity, cls).putExtra("FROM", from).putExtra("VIDEO_ID", id));
    }

    /**
     * PLAY_INDEX is passed alongside the id so the player can start at a given episode.
     */
    public static void startActivityByIdFor(Activity activity, Class<?> cls, String from, int id, int playIndex, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra("FROM", from).putExtra("VIDEO_ID", id)
                .putExtra("PLAY_INDEX", playIndex), requestCode);
    }

    /** Opens a novel's details. */
    public static void startActivityNovelById(Activity activity, Class<?> cls, int novelId, int from) {
        // NOVEL_FROM is an int here, unlike the String FROM used when starting the player.
        activity.startActivity(new Intent(activity, cls).putExtra("NOVEL_ID", novelId).putExtra("NOVEL_FROM", from));
    }

    /** Opens the pay screen for an unlock type of an episode. */
    public static void startActivityPay(Activity activity, Class<?> cls, OpenLockType.LockType lockType,
                                        VideoDetailsListBean.VideoDetailsBean video, int payType, int requestCode) {
        // The unlock type, the episode bean and the pay type go as three separate extras, and the
        // outcome returns under requestCode.
        activity.startActivityForResult(new Intent(activity, cls).putExtra("LOCK_TYPE", lockType)
                .putExtra("VIDEO_BEAN", video).putExtra("PAY_TYPE", payType), requestCode);
    }

    /** Opens the login screen. */
    public static void goToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** The session has ended: forgets the login and opens the login screen. */
    public static void goToLoginNew(Activity activity) {
        // The flag is cleared before the login screen opens, so anything there that reads ISLOGIN
        // sees the logged-out state.
        UtilSharedPreference.saveBoolean(activity, "ISLOGIN", false);
        goToLogin(activity);
    }

    /* ---------- loading dialog and messages ---------- */

    /** The loading dialog to show: the one given, or a new one with this message. */
    public static HttpLoading getHttpLoad(Context context, HttpLoading httpLoading, String msg) {
        // Passing in the existing dialog changes only its message and avoids a second dialog.
        // Callers must keep the returned instance, because passing null creates a new one.
        if (httpLoading == null) {
            httpLoading = new HttpLoading(context, msg);
        } else {
            httpLoading.setMessage(msg);
        }
        return httpLoading;
    }

    public static void showOrDismissHttpDialogLoad(Context context, HttpLoading httpLoading, boolean show) {
        // A null dialog or a finishing activity makes this do nothing, so no dialog is shown on,
        // or dismissed from, a window that is going away.
        if (httpLoading == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (show) {
            httpLoading.show();
        } else if (httpLoading.isShowing()) {
            // The dialog is dismissed only while it is showing, so repeated hide calls do nothing.
            httpLoading.dismiss();
        }
    }

    /** The message for a failed connection to the server. */
    public static void toast() {
        ToastUtil.showShortToast("网络连接失败，请稍后重试");
    }

    public static void clipboard(String text) {
        // It uses the application context, so it works without any screen.
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShortToast("已复制");
    }

    /** The clipboard's text, or null when it holds none. */
    public static String getClipboardContent(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Only the first item is read; the result is null when there is no clip, no item, or the
        // first item carries no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    /* ---------- lists ---------- */

    /** The loaded comments followed by the new page's comments that are not loaded yet. */
    public static List<CommentPageBean.CommentInfoBean> compareList(List<CommentPageBean.CommentInfoBean> loaded,
                                                                    List<CommentPageBean.CommentInfoBean> page) {
        // Comments are matched by id. For example, loaded ids 1 and 2 with page ids 2 and 3 give
        // 1, 2, 3.
        return addUnknown(loaded, page, bean -> bean.id);
    }

    /** The shown replies followed by the new page's replies that are not shown yet. */
    public static List<ReplyPageBean.ReplyInfoBean> compareListRepl(List<ReplyPageBean.ReplyInfoBean> shown,
                                                                    List<ReplyPageBean.ReplyInfoBean> page) {
        return addUnknown(shown, page, bean -> bean.id);
    }

    /** The shown items followed by the page's items whose id is not among them; a null page adds nothing. */
    private static <T> List<T> addUnknown(List<T> shown, List<T> page, ToIntFunction<T> id) {
        // shown is copied, so the caller's list is left unchanged; shown must not be null.
        List<T> all = new ArrayList<>(shown);
        if (page != null) {
            for (T bean : page) {
                boolean known = false;
                // Each page item is compared with every shown item, so the cost grows with both
                // sizes. Because page items are checked only against shown, an id repeated within
                // the page is added each time.
                for (T old : shown) {
                    known |= id.applyAsInt(old) == id.applyAsInt(bean);
                }
                if (!known) {
                    all.add(bean);
                }
            }
        }
        return all;
    }

    /** Turns off the change animation, so an updated row does not flash. */
    public static void stopRecyAn(RecyclerView recyclerView) {
        // The instanceof check also skips a null animator.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public static void setRefreshLoadMore(RefreshLayout refreshLayout, boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    /* ---------- followed series kept on the device ---------- */

    public static void insertDbZhuiJu(String id) {
        // Only userId is set; insertOrReplace writes the row and replaces any stored row with the
        // same key.
        ClickAttentionBean bean = new ClickAttentionBean();
        bean.userId = id;
        DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().insertOrReplace(bean);
    }

    public static void deteDbZhuiJu(String id) {
        ClickAttentionBean bean = new ClickAttentionBean();
        bean.userId = id;
        // greenDAO's delete goes by the entity's key, and this bean carries only userId.
        DaoManager.getInstance().getDaoSession().getClickAttentionBeanDao().delete(bean);
    }

    /* ---------- banners ---------- */

    /** Shows the banners' images; a tap opens the banner's link, or else its series. */
    public static void setBanner(final Activity activity, final List<BannerBean> data, List<String> listBanner, Banner banner) {
        // The caller's list is cleared and refilled with one address per banner in data order,
        // which keeps a tap's position matching data.get(position).
        listBanner.clear();
        if (data != null) {
            for (BannerBean bean : data) {
                listBanner.add(bean.url);
            }
        }
        banner.setImageLoader(new GlideImageLoader(1));
        banner.setImages(listBanner);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Slides advance automatically every 3000 ms.
        banner.setDelayTime(3000);
        banner.start();
        banner.setOnBannerListener(position -> {
            BannerBean bean = data.get(position);
            // A non-empty link wins and opens WebActivity with WEB_TITLE and WEB_URL. Otherwise a
            // positive relatedID opens that series, and otherwise the tap does nothing.
            if (bean.link != null && !bean.link.isEmpty()) {
                startActivity(activity, WebActivity.class, Arrays.asList("WEB_TITLE", "WEB_URL"), Arrays.asList(bean.title, bean.link));
            } else if (bean.relatedID > 0) {
                startActivityById(activity, PlayerListFullActivity.class, "other", bean.relatedID);
            }
        });
    }

    public static void setBannerNull(List<String> listBanner, Banner banner) {
        listBanner.clear();
        // Setting the empty list and restarting clears the images shown before.
        banner.setImages(listBanner);
        banner.start();
    }

    /** True until the given time ("yyyy-MM-dd HH:mm:ss") has passed. */
    public static boolean isShowAction(String endTime) {
        try {
            // The end time is parsed in the device's default time zone; text that cannot be parsed
            // gives false, so the action is hidden.
            return new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /* ---------- images ---------- */

    /** Asks the image service for a picture of this size; 0 leaves a side as it is. */
    public static String handlerImgSize(String url, int width, int height) {
        // The address is returned unchanged when it is empty or when neither side is positive.
        if (url == null || url.isEmpty() || (width <= 0 && height <= 0)) {
            return url;
        }
        // Example: "a.jpg" with width 200 and height 0 gives
        // "a.jpg?x-oss-process=image/resize,w_200"; an address that already contains "?" is joined
        // with "&" instead.
        StringBuilder resize = new StringBuilder("x-oss-process=image/resize");
        if (width > 0) {
            resize.append(",w_").append(width);
        }
        if (height > 0) {
            resize.append(",h_").append(height);
        }
        return url + (url.contains("?") ? "&" : "?") + resize;
    }

    /**
     * This gives the same result as handlerImgSize with the same arguments.
     */
    public static String handlerImgSizeShare(String url, int width, int height) {
        return handlerImgSize(url, width, height);
    }

    public static String handlerBannerImgSize(String url, int width, int height) {
        return handlerImgSize(url, width, height);
    }

    /** A frame of the video as a picture of this width. */
    public static String handlerVideoSize2(String url, int width) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        // The width goes in as given: width 300 on "v.mp4" gives
        // "v.mp4?x-oss-process=video/snapshot,t_0,f_jpg,w_300,m_fast".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=video/snapshot,t_0,f_jpg,w_" + width + ",m_fast";
    }

    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the picture's size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit within 480 by 800. For 2000 by 3000, a sample of
        // 4 still leaves a width of 500, so 8 is used and gives 250 by 375.
        while (options.outWidth / sample > 480 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the picture as a JPEG in the folder and gives its path, or null. */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return null;
        }
        // The file is named by the current time in milliseconds, so two saves in the same
        // millisecond to one folder write the same file. If the folder does not exist,
        // FileOutputStream fails and null is returned.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved at JPEG quality 80; try-with-resources closes the stream on every path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Height divided by width. */
    public static float txfloat(int height, int width) {
        // A width of 0 gives 0 instead of dividing by zero; 1920 high by 1080 wide gives about
        // 1.78.
        return width == 0 ? 0 : (float) height / width;
    }

    /* ---------- time ---------- */

    /** A time "yyyy-MM-dd HH:mm:ss" as type 0 "yyyy-MM-dd HH:mm", 1 "yyyy-MM-dd", 2 "MM-dd" or 3 "MM-dd HH:mm". */
    public static String formatTime(String time, int type) {
        // The seconds are always dropped here.
        return formatTime(time, type, false);
    }

    /** As formatTime(time, type), with the seconds kept when withSeconds is set. */
    public static String formatTime(String time, int type, boolean withSeconds) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "MM-dd", "MM-dd HH:mm"};
        // type is clamped into 0 to 3, so -1 gives "yyyy-MM-dd HH:mm" and 7 gives "MM-dd HH:mm".
        String pattern = patterns[Math.max(0, Math.min(type, 3))];
        // Only types 0 and 3 end in HH:mm and so get ":ss"; the date-only types ignore
        // withSeconds.
        if (withSeconds && pattern.endsWith("HH:mm")) {
            pattern += ":ss";
        }
        try {
            // The formats are created on each call, so nothing is shared between threads; text
            // that cannot be parsed is returned as it came.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String generateTime(long millis) {
        // Integer division drops the leftover milliseconds. 3725000 ms is 3725 s and 1 hour,
        // giving "01:02:05", while 125000 ms gives "02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A local video's length in seconds, 0 when it cannot be read. */
    public static int getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path makes setDataSource throw a RuntimeException, and a non-numeric duration
            // throws NumberFormatException; both give 0.
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is milliseconds as text, and dividing truncates, so 59999
            // gives 59.
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs in finally on every path; its own failures are ignored so they cannot
            // replace the value being returned.
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /* ---------- animations ---------- */

    public static void clickZanSuccessAn(LottieAnimationView view) {
        // The view is made visible before playing so the animation can be seen;
        // clickZhuijuSuccessAn does the same.
        view.setVisibility(View.VISIBLE);
        view.playAnimation();
    }

    public static void clickZhuijuSuccessAn(LottieAnimationView view) {
        view.setVisibility(View.VISIBLE);
        view.playAnimation();
    }

    /** Stops the follow animation and shows the still icon again. */
    public static void stopAnimation(LottieAnimationView view, ImageView icon) {
        // The animation is cancelled before the view is hidden, so it does not keep running out of
        // sight.
        view.cancelAnimation();
        view.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
    }

    public static void stopZanAnimation(LottieAnimationView view, ImageView icon) {
        stopAnimation(view, icon);
    }

    /* ---------- checks and input ---------- */

    /** True when the storage and camera permissions are granted; asks for them otherwise. */
    public static boolean isPermissionOK(Activity activity) {
        // If lacksPermissions reports a missing permission, all three are requested again with
        // code 0 and false is returned at once; the user's answer arrives later in the activity's
        // permission callback.
        if (new PermissionsChecker(activity).lacksPermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
            return false;
        }
        return true;
    }

    /** True when the text is a phone number. */
    public static boolean isTelePhone(String phone) {
        // Only exactly 11 digits starting with 1 are accepted; spaces, "+" or a country prefix
        // fail, and null gives false.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /** True when the field holds a phone number; tells the user otherwise. */
    public static boolean validate(EditText editText) {
        // The text is trimmed first, so spaces before or after the number are allowed.
        if (isTelePhone(editText.getText().toString().trim())) {
            return true;
        }
        ToastUtil.showShortToast("请输入正确的手机号");
        return false;
    }

    /** True when the text holds only Chinese characters. */
    public static boolean checkNameChese(String name) {
        return name != null && Pattern.matches("^[\\u4e00-\\u9fa5]+$", name);
    }

    /** True when any of the texts is empty. */
    public static boolean isEmpty(String... texts) {
        for (String text : texts) {
            // Text made only of whitespace counts as empty; with no arguments the result is false.
            if (text == null || text.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isMainThread() {
        // True only on the thread running the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as ScreenUtils.dip2px.
        return ScreenUtils.dip2px(context, dp);
    }

    /** The text of a file in the assets. */
    public static String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        // The file is read as UTF-8, and line breaks are dropped as the lines are joined. On
        // IOException, whatever was read so far, possibly "", is returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /* ---------- device ---------- */

    public static String getAppVersion() {
        try {
            BaseApplication app = BaseApplication.getInstance();
            // Returns the manifest's versionName, or "" when the package is not found.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
