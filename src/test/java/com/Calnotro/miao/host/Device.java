package com.Calnotro.miao.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendServer;

/**
 * The host's side of a phone under Robolectric: starts the backend replacement and the app's
 * launcher activity, follows the activities the app starts and finishes (with their results), and
 * does what a user does: tap, type, back, swipe, wait, read the screen, take a screenshot.
 */
public class Device {
    private static BackendServer server;
    private static Context started;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requestIntents = new ArrayList<>();

    /** Starts the backend replacement once per JVM and points the app's setting at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("miao.baseUrl", server.baseUrl());
        }
        // each test runs a new start of the app, which keeps no cookie (session) of an earlier one
        if (RuntimeEnvironment.getApplication() != started) {
            started = RuntimeEnvironment.getApplication();
            try {
                java.lang.reflect.Method proxy = com.Calnotro.miao.model.ApiStore.class.getDeclaredMethod("createProxy");
                proxy.setAccessible(true);
                proxy.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The device of the last start, whose activities a new start closes. */
    private static Device last;
    /** The media store of the last start. */
    private static MediaStoreProvider media;

    /** Starts the manifest's launcher activity, as a fresh start of the app. */
    public static Device start() {
        server();
        if (last != null) {
            last.close();
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // the user allows what the app asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        // the phone's media store, which gallery pickers query
        if (media != null) {
            media.shutdown();
        }
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Device device = new Device();
        main.setClassName(app, info.activityInfo.name);
        device.launch(main, -1);
        last = device;
        return device;
    }

    /**
     * Destroys the activities still open, top first, so that nothing of an earlier start (an
     * activity still listening for events) acts in the next one.
     */
    private void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity of an earlier start may fail to stop in the new environment
            }
        }
        stack.clear();
    }

    /** Starts the activity of the intent, as the system would when a user opens it. */
    @SuppressWarnings("unchecked")
    public Device launch(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.add(requestCode);
            requestIntents.add(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Turns the phone: the system makes the shown activity again from its saved state, fragments included. */
    public Device rotate() {
        stack.get(stack.size() - 1).recreate();
        return waitMs(500);
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the app's threads and the main looper for this many milliseconds. */
    public Device waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (!stack.isEmpty()) {
                for (View root : windows()) {
                    computeScroll(root);
                }
            }
        } while (System.currentTimeMillis() < end);
        settle();
        return this;
    }

    /** What a frame's draw pass does for views that scroll (pagers, scrollers): moves each one on. */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Follows started and finished activities until nothing changes. */
    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            if (stack.isEmpty()) {
                return;
            }
            ShadowActivity.IntentForResult next = shadowOf(activity()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(activity().getPackageName())) {
                launch(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0 && !changed; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing()) {
                    finish(i);
                    changed = true;
                }
            }
        }
    }

    private void finish(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        requestIntents.remove(i);
        Activity gone = controller.get();
        ShadowActivity shadow = shadowOf(gone);
        controller.pause().stop().destroy();
        if (i > 0 && i == stack.size()) {
            Activity back = activity();
            if (requestCode >= 0) {
                shadowOf(back).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            stack.get(stack.size() - 1).resume();
        }
    }

    /** Puts a picture or video on the phone's gallery: copied to the camera folder and added to the media store. */
    public Device media(String file) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File copy = new File(dir, new File(file).getName());
        dir.mkdirs();
        Files.copy(Paths.get(file), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, copy.getPath());
        activity().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return waitMs(100);
    }

    /* ---------- the screen ---------- */

    /** The root views of the windows on screen, the top one last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View v : new ArrayList<>((List<View>) views.get(instance))) {
                Activity owner = owner(v);
                if (v.isShown() && (owner == null || owner == activity())) {
                    shown.add(v);
                }
            }
            // the activity's own window lies under its dialogs, even under one shown while it was created
            shown.sort(Comparator.comparing(v -> v != activity().getWindow().getDecorView()));
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity a window belongs to, or null. */
    private static Activity owner(View root) {
        Context c = root.getContext();
        try {
            Field window = root.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            c = ((android.view.Window) window.get(root)).getContext();
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    public View top() {
        List<View> all = windows();
        return all.isEmpty() ? activity().getWindow().getDecorView() : all.get(all.size() - 1);
    }

    /** The shown view with this id name, or the shown text view with this text, top window first. */
    public View find(String idOrText) {
        int id = activity().getResources().getIdentifier(idOrText, "id", activity().getPackageName());
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View found = find(all.get(i), id, idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View v, int id, String text) {
        // a user reaches only what is on screen (not a pager's page beside the current one)
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean byText = v instanceof TextView && text.contentEquals(((TextView) v).getText());
        return (id != 0 && v.getId() == id) || byText ? v : null;
    }

    private View need(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new AssertionError("nothing on screen named or showing '" + idOrText + "'\n" + texts());
        }
        return v;
    }

    /** Taps the view, or the nearest ancestor that takes taps. */
    public Device tap(String idOrText) {
        View v = need(idOrText);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            if (parent instanceof android.widget.AdapterView) {
                // a row of a list view: the list takes the tap as an item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                return waitMs(300);
            }
            target = (View) parent;
        }
        (target.isClickable() ? target : v).performClick();
        return waitMs(300);
    }

    /** Holds a finger on the view, or the nearest ancestor that takes long presses. */
    public Device hold(String idOrText) {
        View v = need(idOrText);
        View target = v;
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isLongClickable() ? target : v).performLongClick();
        return waitMs(300);
    }

    public Device type(String id, String text) {
        View v = need(id);
        ((EditText) v).setText(text);
        return waitMs(100);
    }

    public Device back() {
        View root = top();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return waitMs(300);
    }

    /** Drags across the view (or the screen) in a direction: up, down, left or right. */
    public Device swipe(String direction, String idOrText) {
        View v = idOrText == null ? top() : need(idOrText);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = "left".equals(direction) ? -v.getWidth() / 3f : "right".equals(direction) ? v.getWidth() / 3f : 0;
        float dy = "up".equals(direction) ? -v.getHeight() / 3f : "down".equals(direction) ? v.getHeight() / 3f : 0;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        return waitMs(500);
    }

    /**
     * Turns the wheel (a NumberPicker) showing this text by a number of rows, on down its list for
     * positive rows. Robolectric does not scroll a wheel, so the wheel is set and its listener told,
     * as the wheel itself does when a drag ends on a new row.
     */
    public Device wheel(String text, int rows) {
        View v = need(text);
        while (!(v instanceof android.widget.NumberPicker)) {
            v = (View) v.getParent();
        }
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) v;
        int old = wheel.getValue();
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), old + rows)));
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
        }
        return waitMs(100);
    }

    /** The shown texts of every window, top last, each with its view's id name, and the last toast. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            out.append("[window ").append(root.getContext().getClass().getSimpleName()).append("]\n");
            texts(root, out);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() > 0 ? idName(v) : "";
            out.append("  ").append(name.isEmpty() ? "" : name + ": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves the windows on screen, drawn over each other, as a PNG. */
    public Device shot(String file) throws IOException {
        View base = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            // a smaller window (a dialog) sits where its gravity puts it, over a dimmed screen
            int x = 0, y = 0;
            if (root != base && root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                int g = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).gravity;
                int v = g & android.view.Gravity.VERTICAL_GRAVITY_MASK;
                x = (bitmap.getWidth() - root.getWidth()) / 2;
                y = v == android.view.Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight()
                        : v == android.view.Gravity.TOP ? 0 : (bitmap.getHeight() - root.getHeight()) / 2;
                canvas.drawColor(0x66000000);
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        // a phone's screen is black where the windows leave nothing drawn
        canvas.drawColor(android.graphics.Color.BLACK, android.graphics.PorterDuff.Mode.DST_OVER);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }
}
