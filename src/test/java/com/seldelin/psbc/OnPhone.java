package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.FragmentCache;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import constants.TrackConstants;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.OldScreensArea;
import stubserver.StubServer;

/** A test that runs the app on a {@link Phone} (the start command's screen) against the stand-in backend (a new one per test, on the app's port). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public abstract class OnPhone {
    protected StubServer server;
    protected Phone phone;

    @Before
    public void startPhone() throws Exception {
        freshProcess();
        for (long end = System.currentTimeMillis() + 120_000; server == null; ) {
            try {
                server = StubServer.start(StubServer.DEFAULT_PORT);
            } catch (BindException e) { // another run on this machine has the app's port: wait for it
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
        server.state.verbose = Boolean.getBoolean("stub.verbose");
        phone = new Phone(server).installed();
    }

    @After
    public void stopPhone() throws Exception {
        try {
            if (phone != null) phone.close();
        } finally {
            if (server != null) server.close(); // the next test needs the ports
            // the process ends: the Lynx modules are those that the next test's App registers
            ((java.util.Map<?, ?>) field(com.lynx.tasm.LynxEnv.class, "modules").get(com.lynx.tasm.LynxEnv.inst())).clear();
        }
    }

    /**
     * On a phone every test would start a new process; here the app's classes stay loaded from test to
     * test, so the singletons that hold the previous test's Application or state start again.
     */
    private static void freshProcess() throws Exception {
        for (String c : Arrays.asList("util.PrefsHelper", "util.KvStore", "util.RxBus", "util.CrashHandler",
                "util.AMapLocationHelper", "util.BirthdayDialogManager")) {
            set(Class.forName("com.seldelin.psbc." + c), "instance", null);
        }
        set(com.seldelin.psbc.util.KvStore.class, "mmkv", null);
        java.lang.reflect.Constructor<SpUtils> preferences = SpUtils.class.getDeclaredConstructor();
        preferences.setAccessible(true);
        set(SpUtils.class, "instance", preferences.newInstance()); // made once with the first app's preferences
        set(com.tencent.mmkv.MMKV.class, "defaultInstance", null);
        Arrays.fill((long[]) field(tracking.ClickThrottle.class, "clickTimes").get(null), 0);
        set(com.seldelin.psbc.util.ToastUtils.class, "initialized", true);
        FragmentCache.clear();
        com.seldelin.psbc.mvp.ui.fragment.FragmentFactory.clearFragments(); // the old tab host's fragments
        // the analytics SDK keeps an instance per Application (sharedInstance() answers the first one), its store and its database
        ((java.util.Map<?, ?>) field(Class.forName("com.sensorsdata.analytics.android.sdk.AbstractSensorsDataAPI"), "sInstanceMap").get(null)).clear();
        set(Class.forName("com.sensorsdata.analytics.android.sdk.data.persistent.PersistentLoader"), "INSTANCE", null);
        set(Class.forName("com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter"), "instance", null);
        UserDataUtils.loggedIn = false;
        App.locationPoint = new com.seldelin.psbc.mvp.bean.LocationPoint(0, 0); // no fix yet, as App starts it
        BaseActivity.isTransitioning = false;
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The app's preferences file ("config"), as it stands on the phone. */
    protected SharedPreferences prefs() {
        return phone.app().getSharedPreferences("config", 0);
    }

    /** On an earlier start the user agreed to the privacy protocol that the server has now. */
    protected void agreedEarlier() {
        prefs().edit().putBoolean("PRIVACY_KEY_217", true).putLong("PRIVACY_KEY_TIME", server.state.protocolTime).commit();
    }

    /** The app started with the protocol agreed, on its main screen; logged in earlier (its sid) when phoneNumber is not null. */
    protected String started(String phoneNumber) throws Exception {
        agreedEarlier();
        String sid = phoneNumber == null ? null : server.state.login(phoneNumber);
        if (sid != null) {
            prefs().edit().putString("userSID", sid).putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        }
        phone.launch().settle();
        return sid;
    }

    /** The classes of the task's activities, bottom to top. */
    protected List<Class<?>> task() {
        List<Class<?>> out = new ArrayList<>();
        for (Activity a : phone.task()) out.add(a.getClass());
        return out;
    }

    /** The cmds the app has sent, in order. */
    protected List<Integer> cmds() {
        List<Integer> out = new ArrayList<>();
        synchronized (server.state.calls) {
            for (JsonObject c : server.state.calls) out.add(c.get("cmd").getAsInt());
        }
        return out;
    }

    /** The last request of that cmd (its data parsed). */
    protected JsonObject lastCall(int cmd) {
        JsonObject last = null;
        synchronized (server.state.calls) {
            for (JsonObject c : server.state.calls) if (c.get("cmd").getAsInt() == cmd) last = c;
        }
        if (last == null) throw new AssertionError("no cmd " + cmd + " in " + cmds());
        return last;
    }

    /** The older cmds the app has posted to /appApi, in order. */
    protected List<Integer> oldCmds() {
        List<Integer> out = new ArrayList<>();
        OldScreensArea old = server.area(OldScreensArea.class);
        synchronized (old.calls) {
            for (JsonObject c : old.calls) out.add(c.get("cmd").getAsInt());
        }
        return out;
    }

    protected String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The text that the screen shows under a label (the next view of the label's group). */
    protected String under(String label) {
        View l = phone.find(label);
        ViewGroup group = (ViewGroup) l.getParent();
        return ((TextView) group.getChildAt(group.indexOfChild(l) + 1)).getText().toString();
    }

    /** POSTs body to the stand-in's path (its test hooks: a merchant's scan, a refund, a dropped socket). */
    protected JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** WeChat answers the pay request through the SDK's own channel (no WeChat app here). */
    protected void weChatAnswers(int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args back = new MMessageActV2.Args();
        back.targetPkgName = phone.app().getPackageName();
        back.targetClassName = phone.app().getPackageName() + ".wxapi.WXPayEntryActivity";
        back.token = "com.tencent.mm.openapi.token";
        back.content = "weixin://sendresp?appid=" + TrackConstants.WX_APP_ID;
        back.bundle = bundle;
        assertTrue(MMessageActV2.send(phone.app(), back));
        phone.settle();
    }

    protected void assertForeground(Class<? extends Activity> expected) {
        Activity a = phone.foreground();
        assertEquals("foreground in task " + phone.task(), expected, a == null ? null : a.getClass());
    }

    /** Runs the action and returns the status the app called System.exit with (the process stays). */
    protected int exitStatus(Phone.Step action) throws Exception {
        final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
        } catch (Throwable t) {
            for (Throwable c = t; c != null; c = c.getCause()) if (c instanceof Exit) return ((Exit) c).status;
            throw new AssertionError(t);
        } finally {
            System.setSecurityManager(null);
        }
        throw new AssertionError("the app did not exit");
    }
}
