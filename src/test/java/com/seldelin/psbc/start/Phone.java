package com.seldelin.psbc.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lynx.tasm.LynxView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The phone the app runs on under Robolectric, for the start command and the tests: it launches the
 * manifest's launcher activity under the manifest's Application, follows the activities the app starts
 * (an activity that the app starts is created and comes to the front; when it finishes, its result goes
 * back to the caller's onActivityResult and the one below comes back), and touches, types, goes back and
 * lets time pass as a user would. It touches no class of the app except through Android.
 */
public final class Phone {
    private static final long TICK_MS = 16;
    /** Framework warnings that say nothing about the app. */
    private static final List<String> NOISE = Arrays.asList("OverlayConfig", "RippleDrawable", "WindowOnBackDispatcher");
    /** Android's normal permissions (granted at install; Robolectric knows no protection levels) that apps of this kind ask for. */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.VIBRATE, Manifest.permission.WAKE_LOCK,
            Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.FOREGROUND_SERVICE);

    /** One activity of the task, bottom to top in {@link #stack}. */
    private static final class Rec {
        ActivityController<? extends Activity> c;
        Activity a;
        Rec caller;
        int requestCode = -1;
        Intent requestIntent;
        boolean resumed, stopped, translucent;
    }

    private final List<Rec> stack = new ArrayList<>();
    private final List<Class<? extends Activity>> opened = new ArrayList<>();
    /** The app's running services by class name. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<Intent> left = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final StubServer server;
    private int logsShown;
    private int toastsShown;
    /** The last intent for a result that left the app (a picker, the camera), with its caller. */
    private Intent outside;
    private Rec outsideCaller;

    /** Something done to the phone. */
    public interface Step {
        void run() throws Exception;
    }

    /** The backend whose requests {@link #settle()} waits for. */
    public Phone(StubServer server) {
        this.server = server;
    }

    /** As on a phone after the app's install: the manifest's normal permissions are granted, and it is on a connected Wi-Fi. */
    public Phone installed() throws Exception {
        for (String p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (NORMAL_PERMISSIONS.contains(p)) shadowOf(app).grantPermissions(p);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        return this;
    }

    public Application app() {
        return app;
    }

    // ---- what a user does

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public Phone launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        launch.setClassName(app.getPackageName(), info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return start(launch);
    }

    /** Starts an activity by its intent, as a launcher or `am start` would. */
    public Phone start(Intent intent) {
        open(intent, null, -1, null);
        return this;
    }

    /**
     * Touches the view whose id name is key, else the one whose text or hint is (or contains) key ("id=X" /
     * "text=X" to say which); a link inside a text is touched where it is.
     */
    public Phone tap(String arg) {
        boolean idOnly = arg.startsWith("id="), textOnly = arg.startsWith("text=");
        String key = idOnly || textOnly ? arg.substring(arg.indexOf('=') + 1) : arg;
        View v = textOnly ? null : find(key, 0);
        if (v == null && !idOnly) v = find(key, 1);
        if (v == null && !idOnly) v = find(key, 2);
        if (v == null) throw new AssertionError("no visible view with " + (textOnly ? "text" : idOnly ? "id" : "id or text") + " '" + key + "'");
        Rect vis = new Rect();
        if (!v.getGlobalVisibleRect(vis) || vis.height() < v.getHeight()) { // off screen, or partly: scroll it in
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            looper.idleFor(Duration.ofMillis(TICK_MS));
        }
        float[] p = touchPoint(v, key);
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("'" + key + "' is drawn with no size: a user can't touch it");
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = loc[0] + p[0], y = loc[1] + p[1];
        if (v.getGlobalVisibleRect(vis) && !vis.contains((int) x, (int) y)) { // partly hidden: the middle of what shows
            x = vis.exactCenterX();
            y = vis.exactCenterY();
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return this;
    }

    /** The middle of the view, or of a link (ClickableSpan) whose text is the key. */
    private static float[] touchPoint(View v, String key) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned && ((TextView) v).getLayout() != null) {
            TextView tv = (TextView) v;
            Spanned text = (Spanned) tv.getText();
            int start = text.toString().indexOf(key);
            if (start >= 0 && text.getSpans(start, start + key.length(), ClickableSpan.class).length > 0) {
                Layout layout = tv.getLayout();
                int mid = start + key.length() / 2;
                int line = layout.getLineForOffset(mid);
                return new float[]{layout.getPrimaryHorizontal(mid) + tv.getTotalPaddingLeft() - tv.getScrollX(),
                        (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop() - tv.getScrollY()};
            }
        }
        return new float[]{v.getWidth() / 2f, v.getHeight() / 2f};
    }

    /** Pulls the view down from near its top by half its height, as a finger pulls a list to refresh it. */
    public Phone pull(String key) {
        View v = find(key);
        if (v == null) throw new AssertionError("no visible view with id or text '" + key + "'");
        return drag(v, 1 / 8f, 1 / 2f);
    }

    /**
     * Pushes the list with this id name up from near its bottom by most of its height, as a finger scrolls a list toward
     * its end; of several (a pager's pages), the one on the screen.
     */
    public Phone push(String key) {
        View v = null;
        List<View> w = windows(false);
        for (int i = w.size() - 1; i >= 0 && v == null; i--) v = onScreen(w.get(i), key);
        if (v == null) throw new AssertionError("no view with id '" + key + "' on the screen");
        return drag(v, 7 / 8f, -3 / 4f);
    }

    /** A finger on the view at this part of its height, moved by that part of it (down when positive) over ten frames. */
    private Phone drag(View v, float at, float by) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float x = loc[0] + v.getWidth() / 2f, y = loc[1] + v.getHeight() * at;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            looper.idleFor(Duration.ofMillis(TICK_MS));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * TICK_MS, MotionEvent.ACTION_MOVE, x, y + i * v.getHeight() * by / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 11 * TICK_MS, MotionEvent.ACTION_UP, x, y + v.getHeight() * by, 0));
        return this;
    }

    /** The shown view with this id name that is on the screen (not a pager's page beside it), or null. */
    private static View onScreen(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) && v.getGlobalVisibleRect(new Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = onScreen(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Touches and holds (a long press) the view found as tap finds it, or the nearest holder of it that takes one. */
    public Phone press(String key) {
        View v = find(key);
        if (v == null) throw new AssertionError("no visible view with id or text '" + key + "'");
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        return this;
    }

    /** Types text into the shown text field with this id name. */
    public Phone type(String id, String text) {
        View v = find(id, 0);
        if (!(v instanceof TextView)) throw new AssertionError("no visible text field with id '" + id + "'");
        TextView tv = (TextView) v;
        tv.requestFocus();
        tv.setText(text);
        if (tv instanceof EditText) ((EditText) tv).setSelection(tv.getText().length());
        return this;
    }

    /** The back key, to the topmost window. */
    public Phone back() {
        List<View> w = windows(false);
        if (w.isEmpty()) {
            System.out.println("   (no window to go back from)");
            return this;
        }
        View root = w.get(w.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return this;
    }

    /** Lets ms pass on the app's clock, in frames, following the activities it starts. */
    public Phone advance(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += TICK_MS) {
            looper.idleFor(Duration.ofMillis(TICK_MS));
            follow();
            frame();
            Thread.sleep(2);
        }
        return this;
    }

    /** The app outside answers the last intent for a result that left the app (the picked picture, the photo taken). */
    public Phone answer(int resultCode, Intent data) {
        if (outside == null) throw new AssertionError("no intent for a result left the app");
        shadowOf(outsideCaller.a).receiveResult(outside, resultCode, data);
        outside = null;
        return this;
    }

    /**
     * The user answers the system's permission dialog as it asks: allows (the app holds the permissions) or denies (once,
     * so that it may ask again; twice, and Android no longer asks), and the asker gets the answer.
     */
    public Phone permissions(boolean allow) {
        String[] names = outside == null ? null : outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) throw new AssertionError("no permission is asked");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (allow) shadowOf(app).grantPermissions(names[i]);
            else shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], !outsideCaller.a.shouldShowRequestPermissionRationale(names[i]));
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return answer(Activity.RESULT_OK, new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Runs the app until the main looper, the backend and the started activities are quiet. */
    public Phone settle() throws InterruptedException {
        int quiet = 0;
        long last = -1;
        for (int i = 0; i < 800 && quiet < 30; i++) {
            looper.idleFor(Duration.ofMillis(TICK_MS));
            follow();
            frame();
            Thread.sleep(10);
            long count = server.requestCount();
            quiet = server.inFlight() == 0 && count == last && looper.isIdle() ? quiet + 1 : 0;
            last = count;
        }
        return this;
    }

    /**
     * What the screen's next frame moves besides layout (nothing draws the windows here): the scrolls that views run as
     * they are drawn (View.computeScroll), e.g. a pager turning to the page of a tapped tab.
     */
    private void frame() {
        for (View w : windows(true)) computeScroll(w);
    }

    private static void computeScroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
    }

    /** Runs the app, frame by frame, until the condition holds or realMs of real time have passed. */
    public boolean until(BooleanSupplier condition, long realMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + realMs; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            advance(TICK_MS);
            Thread.sleep(8);
        }
        return true;
    }

    /** Finishes every activity of the task, as when the app is swiped away. */
    public void close() {
        for (Rec r : stack) if (!r.a.isFinishing()) r.a.finish();
        sweep();
        services();
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        services.clear();
    }

    // ---- activities

    private Rec top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The topmost activity that is not finishing: the one that can have started an activity since the last look. */
    private Rec caller() {
        for (int i = stack.size() - 1; i >= 0; i--) if (!stack.get(i).a.isFinishing()) return stack.get(i);
        return top();
    }

    /** The activity in front, or null when the app has none. */
    public Activity foreground() {
        Rec top = top();
        return top == null ? null : top.a;
    }

    /** The activities of the task, bottom to top. */
    public List<Activity> task() {
        List<Activity> out = new ArrayList<>();
        for (Rec r : stack) out.add(r.a);
        return out;
    }

    /** Every activity created so far, in order. */
    public List<Class<? extends Activity>> opened() {
        return opened;
    }

    /** Every intent so far that another app (dialler, map, WeChat) would have taken, in order. */
    public List<Intent> left() {
        return left;
    }

    /** Creates the activities the app started since the last look, then retires finished ones. */
    private void follow() {
        List<IntentForResult> started = new ArrayList<>();
        for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, r); // the log is read newest first
            shadowOf(app).getNextStartedActivity();
        }
        for (IntentForResult r : started) open(r.intent, caller(), r.requestCode, r.intent);
        sweep();
        services();
    }

    /** Stops the services the app stopped, then runs the ones it started (a restart is a stop, then a start). */
    private void services() {
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> s = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (s != null) s.destroy();
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                try {
                    s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                } catch (ClassNotFoundException e) {
                    System.out.println("   !! service " + name + " is not in the build");
                    continue;
                }
                System.out.println("   -> service " + name);
                services.put(name, s);
            }
            s.withIntent(i).startCommand(0, services.size());
        }
    }

    private void open(Intent intent, Rec caller, int requestCode, Intent requestIntent) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo ai = ri == null ? null : ri.activityInfo;
        ComponentName cn = intent.getComponent();
        if (ai == null && cn != null && cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("   !! " + cn.getClassName() + " is not declared in the manifest (a phone throws ActivityNotFoundException)");
            return;
        }
        if (ai == null || !ai.packageName.equals(app.getPackageName())) {
            System.out.println("   -> leaves the app: " + intent.toUri(0));
            if (requestCode >= 0 && caller != null) {
                outside = intent;
                outsideCaller = caller;
            }
            left.add(intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(ai.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("   !! " + ai.name + " is declared but not in the build");
            return;
        }
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean singleTask = ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Rec r : stack) r.a.finish();
        } else {
            Rec existing = null;
            for (Rec r : stack) if (r.a.getClass() == cls && !r.a.isFinishing()) existing = r;
            if (existing != null && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask)) {
                for (Rec r : stack.subList(stack.indexOf(existing) + 1, stack.size())) r.a.finish();
                if (singleTop || singleTask) {
                    System.out.println("   -> new intent to " + ai.name);
                    existing.c.newIntent(intent);
                    sweep();
                    return;
                }
                existing.a.finish();
            } else if (singleTop && existing != null && existing == top()) {
                System.out.println("   -> new intent to " + ai.name);
                existing.c.pause().newIntent(intent).resume();
                return;
            }
        }
        Rec prev = top();
        if (prev != null && prev.resumed) {
            prev.c.pause();
            prev.resumed = false;
        }
        System.out.println("   -> start " + ai.name + (caller == null ? "" : " from " + caller.a.getClass().getSimpleName())
                + (requestCode >= 0 ? " for result " + requestCode : ""));
        opened.add(cls);
        Rec r = new Rec();
        r.caller = caller;
        r.requestCode = requestCode;
        r.requestIntent = requestIntent;
        r.c = Robolectric.buildActivity(cls, new Intent(intent));
        r.a = r.c.get();
        stack.add(r);
        r.c.create();
        if (!r.a.isFinishing()) {
            r.c.start().postCreate(null).resume();
            r.resumed = true;
            r.c.visible();
        }
        TypedArray ta = r.a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        r.translucent = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        if (prev != null && !prev.stopped && !r.translucent && !r.a.isFinishing()) {
            prev.c.stop();
            prev.stopped = true;
        }
        sweep();
    }

    /** Destroys finished activities; the result goes to the caller, the one below comes back. */
    private void sweep() {
        for (boolean again = true; again; ) {
            again = false;
            for (int i = stack.size() - 1; i >= 0 && !again; i--) {
                Rec r = stack.get(i);
                if (!r.a.isFinishing() && !r.a.isDestroyed()) continue;
                again = true;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (r.resumed) {
                    r.c.pause();
                    r.resumed = false;
                }
                int code = shadowOf(r.a).getResultCode();
                Intent data = shadowOf(r.a).getResultIntent();
                System.out.println("   <- finish " + r.a.getClass().getName()
                        + (r.requestCode >= 0 ? " result " + code + (data == null ? "" : " " + data.toUri(0)) : ""));
                Rec below = wasTop ? top() : null;
                if (below != null && below.a.isFinishing()) below = null;
                if (below != null && below.stopped) {
                    below.c.restart();
                    below.stopped = false;
                }
                if (r.requestCode >= 0 && r.caller != null && stack.contains(r.caller) && !r.caller.a.isFinishing()) {
                    shadowOf(r.caller.a).receiveResult(r.requestIntent, code, data);
                }
                if (below != null && !below.resumed) {
                    below.c.resume();
                    below.resumed = true;
                }
                if (!r.a.isDestroyed()) {
                    if (!r.stopped) r.c.stop();
                    r.c.destroy();
                }
            }
        }
    }

    // ---- what is on the screen

    /**
     * Root views of the windows on the screen, bottom to top: from the foreground activity (or,
     * with all, from the lowest activity still visible under translucent ones) upwards.
     */
    public List<View> windows(boolean all) {
        List<View> out = new ArrayList<>();
        if (stack.isEmpty()) return out;
        int from = stack.size() - 1;
        while (all && from > 0 && stack.get(from).translucent) from--;
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        View base = stack.get(from).a.getWindow().getDecorView();
        int start = roots.indexOf(base);
        if (start < 0) {
            out.add(base);
            start = roots.size();
        }
        for (int i = Math.max(start, 0); i < roots.size(); i++) {
            if (roots.get(i).getVisibility() == View.VISIBLE) out.add(roots.get(i));
        }
        // a dialog shown in onCreate is added before its activity's window, yet shows above it
        for (int i = Math.min(start, roots.size()) - 1; i >= 0; i--) {
            if (roots.get(i).getVisibility() == View.VISIBLE && ownerIndex(roots.get(i).getContext()) >= from) out.add(1, roots.get(i));
        }
        return out;
    }

    /** The shown page of the page engine (a Lynx view), topmost window first, or null. */
    public LynxView page() {
        return shown(LynxView.class);
    }

    /** The shown web page (a WebView), topmost window first, or null. */
    public WebView web() {
        return shown(WebView.class);
    }

    private <T extends View> T shown(Class<T> type) {
        List<View> w = windows(false);
        for (int i = w.size() - 1; i >= 0; i--) {
            T p = shown(w.get(i), type);
            if (p != null) return p;
        }
        return null;
    }

    private static <T extends View> T shown(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                T p = shown(((ViewGroup) v).getChildAt(i), type);
                if (p != null) return p;
            }
        }
        return null;
    }

    /** The place in the task of the activity that a window's context belongs to, or -1. */
    private int ownerIndex(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        for (int i = 0; i < stack.size(); i++) if (stack.get(i).a == c) return i;
        return -1;
    }

    /** A shown view by id name, else by text (equal, then containing); topmost window first. */
    public View find(String key) {
        View v = find(key, 0);
        if (v == null) v = find(key, 1);
        return v == null ? find(key, 2) : v;
    }

    /** A shown view by id name (how 0) or by text: equal (1) or containing (2); topmost window first. */
    private View find(String key, int how) {
        List<View> w = windows(false);
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), key, how);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String key, int how) {
        if (!v.isShown()) return null;
        if (how == 0 ? key.equals(idName(v)) : matches(label(v), key, how == 1) || matches(hint(v), key, how == 1)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key, how);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static boolean matches(String label, String key, boolean exact) {
        return label != null && (exact ? label.trim().equals(key) : label.contains(key));
    }

    private static String label(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        return v.getContentDescription() == null ? null : v.getContentDescription().toString();
    }

    /** The hint that an empty text shows in its place. */
    private static String hint(View v) {
        TextView t = v instanceof TextView ? (TextView) v : null;
        return t != null && t.getText().length() == 0 && t.getHint() != null ? t.getHint().toString() : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Prints the foreground activity, its visible ids and texts, new toasts and log lines (-Dlog=all: every line). */
    public void printScreen() {
        looper.idleFor(Duration.ofMillis(TICK_MS)); // lay out what changed
        follow();
        Rec top = top();
        StringBuilder s = new StringBuilder();
        for (Rec r : stack) s.append(s.length() == 0 ? "" : " > ").append(r.a.getClass().getSimpleName());
        System.out.println("foreground: " + (top == null ? "(none: the app has no activity)" : top.a.getClass().getName())
                + (stack.size() > 1 ? "   [task: " + s + "]" : ""));
        for (View w : windows(false)) dump(w, "  ");
        String[] asked = outside == null ? null : outside.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (asked != null) System.out.println("permission asked: " + Arrays.toString(asked) + " (allow / deny)");
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + lastToast());
        }
        boolean allLogs = "all".equals(System.getProperty("log"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem l = logs.get(logsShown);
            if (allLogs || l.type >= Log.WARN && !NOISE.contains(l.tag)) {
                System.out.println("log " + "VDIWEA".charAt(Math.max(0, Math.min(5, l.type - 2))) + "/" + l.tag + ": " + l.msg
                        + (l.throwable == null ? "" : " " + l.throwable));
            }
        }
    }

    /** The text of the last toast shown, also when it has a view of its own. */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        if (v != null && !(v instanceof TextView)) v = v.findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect();
        String id = idName(v);
        String text = label(v);
        String next = indent;
        // a WebView has no size here (nothing renders it), yet its page's url is shown
        if ((v.getGlobalVisibleRect(r) || v instanceof WebView) && (id != null || text != null || v instanceof WebView)) {
            String cls = v.getClass().getName();
            StringBuilder line = new StringBuilder(indent).append(cls.substring(cls.lastIndexOf('.') + 1));
            if (id != null) line.append(" #").append(id);
            if (text != null) line.append(" \"").append(clip(text)).append('"');
            if (hint(v) != null) line.append(" hint \"").append(clip(hint(v))).append('"');
            if (v instanceof WebView) line.append(" url ").append(((WebView) v).getUrl());
            line.append(" [").append(r.left).append(',').append(r.top).append(' ').append(r.width()).append('x').append(r.height()).append(']');
            if (v.isClickable()) line.append(" clickable");
            System.out.println(line);
            next = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), next);
        }
    }

    private static String clip(String s) {
        s = s.replace("\n", "\\n");
        return s.length() > 80 ? s.substring(0, 80) + "..." : s;
    }

    /** Draws the windows on the screen, each where its gravity puts it, with the dim behind dialogs. */
    public void screenshot(File png) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : windows(true)) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                boolean fillW = lp == null || lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
                boolean fillH = lp == null || lp.height == ViewGroup.LayoutParams.MATCH_PARENT;
                root.measure(View.MeasureSpec.makeMeasureSpec(w, fillW ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, fillH ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (lp instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams wl = (WindowManager.LayoutParams) lp;
                if ((wl.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (wl.dimAmount * 255), 0, 0, 0));
                }
                int g = Gravity.getAbsoluteGravity(wl.gravity, View.LAYOUT_DIRECTION_LTR); // 0: centred, as the window manager does
                Gravity.apply(g, root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), wl.x, wl.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
