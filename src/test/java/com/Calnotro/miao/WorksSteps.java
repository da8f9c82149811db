package com.Calnotro.miao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.host.Device;
import com.Calnotro.miao.model.ApiService;
import com.Calnotro.miao.model.ApiStore;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the works tests do as a user: log in by SMS, pick a file in the gallery, tap inside a row; and what they read from the server. */
final class WorksSteps {

    private WorksSteps() {
    }

    /** Logs in on the me tab with a new phone number and the code the SMS gateway's stand-in printed. */
    static void logInAsNewUser(Device d) {
        String phone = "136" + String.format("%08d", new Random().nextInt(100000000));
        d.tap("rb_me");
        d.type("et_phone_num", phone);
        d.tap("tv_get_yzm");
        Matcher m = Pattern.compile("\\[sms] to " + phone + " .*code (\\d{6})").matcher(Device.server().console());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        d.type("et_yzm", code);
        d.tap("ckBox");
        d.tap("tv_login").waitMs(800);
    }

    /** Picks the file in the gallery, then waits until the app has sent it up to the voucher's address. */
    static void pickAndUpload(Device d, File f) {
        upload(d, () -> pick(d, f));
    }

    /** Does what the user does, then waits until the app has sent a file up to a voucher's address. */
    static void upload(Device d, Runnable userAction) {
        int before = uploads();
        userAction.run();
        long end = System.currentTimeMillis() + 10000;
        while (uploads() == before && System.currentTimeMillis() < end) {
            d.waitMs(100);
        }
        assertTrue("nothing was uploaded", uploads() > before);
        d.waitMs(300);
    }

    private static int uploads() {
        return Device.server().console().split("\\[upload] stored", -1).length;
    }

    /** In the gallery the app opened, picks the file and confirms, as PictureSelector hands it back. */
    static void pick(Device d, File f) {
        Activity gallery = d.activity();
        assertTrue(gallery.getClass().getName(), gallery.getClass().getName().startsWith("com.luck.picture.lib."));
        LocalMedia media = new LocalMedia();
        media.setPath(f.getPath());
        media.setRealPath(f.getPath());
        media.setMimeType(f.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        gallery.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        gallery.finish();
        d.waitMs(300);
    }

    /** A small file in the phone's camera folder. */
    static File file(String name, int size) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File f = new File(dir, name);
        byte[] bytes = new byte[size];
        new Random().nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /** Taps the view with this id name in the list row that shows the text. */
    static void tapIn(Device d, String rowText, String id) {
        View row = d.find(rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())).performClick();
        d.waitMs(300);
    }

    static String text(Device d, String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Makes a series of the logged-in user on the server, with these episode titles; publish 0 publishes, -1 keeps a draft. */
    static int newSeries(String title, int publish, String... episodes) {
        Map<String, Object> m = new HashMap<>();
        m.put("title", title);
        m.put("description", "简介");
        m.put("coverImg", "cover1.png");
        m.put("categoryId", 1);
        m.put("tagId", 1);
        m.put("status", 0);
        m.put("exclusive", 0);
        m.put("publish", publish);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < episodes.length; i++) {
            Map<String, Object> v = new HashMap<>();
            v.put("title", episodes[i]);
            v.put("index", i + 1);
            v.put("coverImg", "cover1.png");
            list.add(v);
        }
        m.put("videoList", list);
        BaseResp<?> r = api().commitNewJu(m).blockingFirst();
        return ((Number) ((Map<?, ?>) r.data).get("id")).intValue();
    }

    /** The logged-in user's series on the server: dataType 0 the published ones, 1 the drafts. */
    static List<CategoryVideoBean.CategoryVideoListBean> works(int dataType) {
        Map<String, Object> m = new HashMap<>();
        m.put("limit", 100);
        m.put("offset", 0);
        m.put("dataType", dataType);
        return api().getUserWorksList(m).blockingFirst().data.list;
    }

    /** The episodes of one's own series on the server, in order. */
    static List<VideoDetailsListBean.VideoDetailsBean> episodes(int seriesId) {
        Map<String, Object> m = new HashMap<>();
        m.put("vid", seriesId);
        m.put("limit", 100);
        m.put("offset", 0);
        return api().getSelfVideoList(m).blockingFirst().data.list;
    }

    static List<String> titles(List<?> beans) {
        List<String> out = new ArrayList<>();
        for (Object b : beans) {
            out.add(b instanceof CategoryVideoBean.CategoryVideoListBean ? ((CategoryVideoBean.CategoryVideoListBean) b).title
                    : ((VideoDetailsListBean.VideoDetailsBean) b).title);
        }
        return out;
    }

    /** The app keeps its session cookie for the JVM: each test logs out when done. */
    static void logOut() {
        BaseResp<?> r = api().logout(new HashMap<>()).blockingFirst();
        assertEquals(200, r.code);
    }

    private static ApiService api() {
        return ApiStore.createApi(ApiService.class);
    }
}
