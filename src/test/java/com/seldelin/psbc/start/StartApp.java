package com.seldelin.psbc.start;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lynx.react.bridge.Callback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import stubserver.AccountArea;
import stubserver.HomeArea;
import stubserver.OldStackArea;
import stubserver.StubServer;

/**
 * The start command: starts the stand-in backend, then the manifest's launcher activity under the
 * manifest's Application, as a phone would, and plays the steps of -Dsteps (separated by ';' or
 * new lines, or @file). After each step it prints the foreground activity with its visible ids
 * and texts and writes target/screenshots/NN-step.png.
 *
 * <pre>
 * mvn -B -q test -Dtest=StartApp -Dsteps="tap:agree_view; wait:2000; tap:我的; back"
 *   tap:X            touch the view whose id name is X, else the one whose text or hint is (or contains) X
 *                    (tap:id=X / tap:text=X to say which); a link inside a text is touched where it is
 *   type:ID=TEXT     type TEXT into the view with id name ID
 *   back             the back key, to the topmost window
 *   wait[:MS]        let MS ms pass (default 1000) on the app's clock
 *   start:ARGS       start an activity as `am start` would: -n pkg/.Cls -a ACTION -d URI -c CATEGORY
 *                    -t TYPE -f FLAGS --es K V --ei K N --el K N --ez K B --ef K F
 *   scan:AMOUNT      the merchant scans the pay code on the screen for AMOUNT fen (POST /stub/scan, the old
 *                    pay code's /stub/mina/scan)
 *   get:PATH         what the web page on the screen fetches from the stand-in (Robolectric's WebView runs
 *                    no script), e.g. get:bank/h5/open/done?userSerial=S, the bank page's confirm button
 *   js:METHOD [ARGS] the web page on the screen calls window.app.METHOD (its AppJsBridge) as its script would;
 *                    what it returns and what the app hands back to the page are printed
 *   pull:ID          pull the list with id name ID down to refresh it
 *   push:ID          push the list with id name ID up, toward its end (the next page loads at the end)
 *   allow / deny     answer the system's dialog of the permissions that the app asks for (printed while it asks)
 * other properties: -Dqualifiers=w360dp-h640dp-xhdpi, -Dlog=all (all log lines; default warnings and
 * errors), -Dstub.port=18080, -Dstub.FIELD=VALUE (a field of the stand-in's state, e.g.
 * -Dstub.versionCode=218 -Dstub.asmanda=1), -Dmerchant.token=T (the phone holds the session of the stand-in's
 * merchant staff T, e.g. mt-manager, as the merchant's login would leave it: the tree holds no merchant login; and
 * the camera is allowed),
 * -Dmerchant.payCode=CODE (a customer, 13700000000 with 100 yuan, shows that pay code to the cashier).
 * The stand-in's data (README, "Start the program"): -Dstart.ad, -Dfail, -Dfrozen, -Dwelfare.apps, -Dlauncher,
 * -Dselection.CODE, -Dbundle.version (here), -Dgrant.companies, -Dgrant.cart, -Dgrant.popup (AccountArea, at a new
 * user's first login), -Dimage.code (OldScreensArea).
 * </pre>
 * The phone itself (activities, touches, the screen) is {@link Phone}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.PageView.class)
public class StartApp {
    private final File shots = new File("target/screenshots");
    private StubServer server;
    private Phone phone;

    @Test
    public void start() throws Throwable {
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        server = StubServer.start(Integer.getInteger("stub.port", StubServer.DEFAULT_PORT));
        try {
            phone = new Phone(server).installed();
            setServerState();
            stubData();
            merchant();
            shots.mkdirs();
            File[] old = shots.listFiles((d, n) -> n.matches("\\d\\d+-.*\\.png"));
            if (old != null) for (File f : old) f.delete();
            System.out.println("stand-in backend on " + server.baseUrl() + ", application " + phone.app().getClass().getName());
            int n = 0;
            step(n++, "launch", phone::launch);
            for (String s : steps()) step(n++, s, () -> run(s));
        } finally {
            server.close();
        }
    }

    // ---- steps

    private void step(int n, String label, Phone.Step action) throws Throwable {
        System.out.println("\n== " + String.format("%02d", n) + " " + label);
        Throwable failure = null;
        try {
            action.run();
            phone.settle();
        } catch (Throwable t) {
            failure = t;
        }
        report(n, label);
        if (failure != null) {
            System.out.println("!! step failed: " + failure);
            failure.printStackTrace(System.out);
            throw failure;
        }
    }

    private List<String> steps() throws Exception {
        String p = System.getProperty("steps", "");
        if (p.startsWith("@")) p = new String(Files.readAllBytes(new File(p.substring(1)).toPath()), StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        for (String s : p.split("[;\n]")) {
            s = s.trim();
            if (!s.isEmpty() && !s.startsWith("#")) out.add(s);
        }
        return out;
    }

    private void run(String s) throws Exception {
        int colon = s.indexOf(':');
        String verb = colon < 0 ? s : s.substring(0, colon).trim();
        String arg = colon < 0 ? "" : s.substring(colon + 1).trim();
        switch (verb) {
            case "tap": phone.tap(arg); break;
            case "press": phone.press(arg); break;
            case "type": type(arg); break;
            case "back": phone.back(); break;
            case "wait": phone.advance(arg.isEmpty() ? 1000 : Long.parseLong(arg)); break;
            case "start": phone.start(amStart(arg)); break;
            case "lynx": lynx(arg); break;
            case "scan": scan(arg); break;
            case "get": get(arg); break;
            case "js": js(arg); break;
            case "pull": phone.pull(arg); break;
            case "push": phone.push(arg); break;
            case "allow": phone.permissions(true); break;
            case "deny": phone.permissions(false); break;
            default: throw new IllegalArgumentException("unknown step '" + s + "' (tap, press, type, back, wait, start, lynx, scan, get, js, pull, push, allow, deny)");
        }
    }

    /**
     * lynx:MODULE.METHOD [ARG]: the shown Lynx page calls a native module's method, as its script would on a tap,
     * with the string ARG or with none; a method that takes the page's callback prints what it is answered.
     */
    private void lynx(String arg) {
        int sp = arg.indexOf(' ');
        String call = sp < 0 ? arg : arg.substring(0, sp);
        int dot = call.lastIndexOf('.');
        if (dot < 0 || phone.page() == null) throw new IllegalArgumentException("lynx:MODULE.METHOD [ARG] on a shown Lynx page");
        String module = call.substring(0, dot), method = call.substring(dot + 1);
        if (sp >= 0) {
            phone.page().callModule(module, method, arg.substring(sp + 1).trim());
            return;
        }
        try {
            phone.page().callModule(module, method);
        } catch (IllegalArgumentException e) {
            phone.page().callModule(module, method, (Callback) args -> System.out.println("page callback: " + java.util.Arrays.toString(args)));
        }
    }

    /** The thread on which a WebView calls the objects it hands the page's script (Chromium's "JavaBridge"). */
    private Handler javaBridge;

    /**
     * js:METHOD [ARGS]: the web page on the screen calls window.app.METHOD as its script would, on the WebView's bridge
     * thread, with the string ARGS (split at spaces into as many as it takes; the last takes the rest); what it returns
     * is printed, and what the app hands back to the page prints as it goes (PageView).
     */
    private void js(String arg) throws Exception {
        int sp = arg.indexOf(' ');
        String name = sp < 0 ? arg : arg.substring(0, sp), rest = sp < 0 ? "" : arg.substring(sp + 1).trim();
        Object app = phone.web() == null ? null : Shadows.shadowOf(phone.web()).getJavascriptInterface("app");
        if (app == null) throw new IllegalArgumentException("js:METHOD [ARGS] on a shown web page that has window.app");
        Method m = null;
        for (Method c : app.getClass().getMethods()) if (c.getName().equals(name) && c.isAnnotationPresent(JavascriptInterface.class)) m = c;
        if (m == null) throw new IllegalArgumentException("window.app has no method " + name);
        Object[] args = rest.isEmpty() ? new Object[0] : rest.split("\\s+", Math.max(1, m.getParameterCount()));
        if (args.length != m.getParameterCount()) throw new IllegalArgumentException(name + " takes " + m.getParameterCount() + " arguments");
        if (javaBridge == null) {
            HandlerThread t = new HandlerThread("JavaBridge");
            t.start();
            javaBridge = new Handler(t.getLooper());
        }
        Method method = m;
        FutureTask<Object> call = new FutureTask<>(() -> method.invoke(app, args));
        javaBridge.post(call);
        try {
            Object back = call.get();
            if (m.getReturnType() != void.class) System.out.println("   window.app." + name + " returns " + back);
        } catch (ExecutionException e) {
            Throwable thrown = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
            if (thrown instanceof Error) throw (Error) thrown;
            throw (Exception) thrown;
        }
    }

    /** The WebView here: what the app hands the page's script (a javascript: url, evaluateJavascript) is printed, and loads no page. */
    @Implements(WebView.class)
    public static class PageView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url.startsWith("javascript:")) toPage(url);
            else super.loadUrl(url, headers);
        }

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            toPage(script);
            super.evaluateJavascript(script, callback);
        }

        private static void toPage(String script) {
            System.out.println("   to the page: " + script.replaceAll("\\s*\n\\s*", " ") + (Looper.myLooper() == Looper.getMainLooper() ? ""
                    : "   !! on thread '" + Thread.currentThread().getName() + "' (a phone throws: a WebView's methods run on the thread that made it)"));
        }
    }

    private void type(String arg) {
        int eq = arg.indexOf('=');
        if (eq < 0) throw new IllegalArgumentException("type:ID=TEXT");
        phone.type(arg.substring(0, eq).trim(), arg.substring(eq + 1));
    }

    /** The merchant scans the pay code shown (the stand-in's newest) for AMOUNT fen: POST /stub/scan (the old pay code's: /stub/mina/scan). */
    private void scan(String amount) throws Exception {
        scan(amount, phone.foreground() instanceof com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity ? "stub/mina/scan" : "stub/scan");
    }

    private void scan(String amount, String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("{\"amount\":" + Long.parseLong(amount) + "}").getBytes(StandardCharsets.UTF_8));
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        System.out.println("   scan " + amount + ": " + c.getResponseCode() + " " + new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
    }

    /** The web page shown calls the stand-in: GET PATH (relative to its base address). */
    private void get(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        System.out.println("   get " + path + ": " + c.getResponseCode() + " " + new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
    }

    private Intent amStart(String args) {
        List<String> t = tokens(args);
        Intent i = new Intent();
        for (int k = 0; k < t.size(); k++) {
            String o = t.get(k);
            switch (o) {
                case "-n": i.setComponent(ComponentName.unflattenFromString(t.get(++k))); break;
                case "-a": i.setAction(t.get(++k)); break;
                case "-d": i.setDataAndType(Uri.parse(t.get(++k)), i.getType()); break;
                case "-t": i.setDataAndType(i.getData(), t.get(++k)); break;
                case "-c": i.addCategory(t.get(++k)); break;
                case "-f": i.setFlags(Integer.decode(t.get(++k))); break;
                case "--es": i.putExtra(t.get(++k), t.get(++k)); break;
                case "--ei": i.putExtra(t.get(++k), Integer.parseInt(t.get(++k))); break;
                case "--el": i.putExtra(t.get(++k), Long.parseLong(t.get(++k))); break;
                case "--ez": i.putExtra(t.get(++k), Boolean.parseBoolean(t.get(++k))); break;
                case "--ef": i.putExtra(t.get(++k), Float.parseFloat(t.get(++k))); break;
                default:
                    if (o.contains("/") && i.getComponent() == null) i.setComponent(ComponentName.unflattenFromString(o));
                    else throw new IllegalArgumentException("start: don't know '" + o + "'");
            }
        }
        return i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static List<String> tokens(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder b = null;
        char quote = 0;
        for (char ch : s.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) quote = 0;
                else b.append(ch);
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                if (b == null) b = new StringBuilder();
            } else if (Character.isWhitespace(ch)) {
                if (b != null) out.add(b.toString());
                b = null;
            } else {
                if (b == null) b = new StringBuilder();
                b.append(ch);
            }
        }
        if (b != null) out.add(b.toString());
        return out;
    }

    private void report(int n, String label) throws Exception {
        phone.printScreen();
        String name = (label.split(":")[0] + "-" + (label.contains(":") ? label.substring(label.indexOf(':') + 1) : ""))
                .replaceAll("[^A-Za-z0-9_.]+", "_").replaceAll("^_+|_+$", "");
        File png = new File(shots, String.format("%02d-%s.png", n, name.length() > 40 ? name.substring(0, 40) : name));
        phone.screenshot(png);
        System.out.println("screenshot: " + png.getPath());
    }

    /** -Dmerchant.token and -Dmerchant.payCode: the merchant cashier's session on the phone, a customer's code. */
    private void merchant() {
        OldStackArea area = server.area(OldStackArea.class);
        String token = System.getProperty("merchant.token");
        if (token != null) {
            phone.app().getSharedPreferences("config", 0).edit().putString("user_SID_merchant", area.staff.get(token).toString()).commit();
            // the cashier has let the app use the camera (the permission prompt is the system's, outside the app)
            org.robolectric.Shadows.shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        }
        String code = System.getProperty("merchant.payCode");
        if (code != null) area.payCode(code, server.state.login("13700000000"), 10000);
    }

    /**
     * The stand-in's data of -Dstart.ad=URL (a start-up advert), -Dfail=CMD:CODE,... (errors), -Dfrozen=PHONE,...,
     * -Dwelfare.apps=NAME:FEN,..., -Dlauncher=PAGE, -Dselection.CODE=URL (dynamic urls), -Dbundle.version=V (a newer
     * mini program) and -Dgrant.cart's cart tab; what each new user gets at its first login is AccountArea's.
     */
    private void stubData() throws Exception {
        if (System.getProperty("start.ad") != null) server.state.addAd(1, server.baseUrl() + "files/tab-home-on.png", System.getProperty("start.ad"));
        for (String f : list("fail")) server.state.fail(Integer.parseInt(f.split(":")[0]), Integer.parseInt(f.split(":")[1]));
        server.area(AccountArea.class).frozen.addAll(list("frozen"));
        HomeArea home = server.area(HomeArea.class);
        List<String> apps = list("welfare.apps");
        for (int i = 0; i < apps.size(); i++) {
            String name = apps.get(i).split(":")[0];
            home.welfareApp(200001 + i, name, Integer.parseInt(apps.get(i).split(":")[1]), 201 + i, name);
        }
        if (System.getProperty("launcher") != null) home.launcher(System.getProperty("launcher"));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("selection.")) home.dynamicUrls.put(key.substring(10), System.getProperty(key));
        }
        if (System.getProperty("bundle.version") != null) server.state.miniProgram(System.getProperty("bundle.version"), server.baseUrl());
        if (System.getProperty("grant.cart") != null) server.state.cartTab();
    }

    /** The comma-separated values of a property (none when it is not set). */
    private static List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (String v : System.getProperty(key, "").split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    /** -Dstub.FIELD=VALUE sets a field of the stand-in's state. */
    private void setServerState() throws Exception {
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!key.startsWith("stub.") || key.equals("stub.port")) continue;
            java.lang.reflect.Field f = StubServer.State.class.getField(key.substring(5));
            String v = System.getProperty(key);
            Class<?> t = f.getType();
            f.set(server.state, t == int.class ? (Object) Integer.parseInt(v) : t == long.class ? (Object) Long.parseLong(v)
                    : t == boolean.class ? (Object) Boolean.parseBoolean(v) : v);
            System.out.println("stand-in state: " + f.getName() + " = " + v);
        }
    }
}
