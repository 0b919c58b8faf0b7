// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
// There is no page renderer: the view loads the template through the template provider and shows
// as plain text its url, then the template (as text) and the data it was handed, or the load error,
// and then the last global event sent to the page with its arguments. The registered native modules are made for the
// view, and a page's call to a module method can be played by name with callModule.
package com.lynx.tasm;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lynx.jsbridge.LynxMethod;
import com.lynx.jsbridge.LynxModule;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.provider.AbsTemplateProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class LynxView extends FrameLayout {

    private static final String TAG = "LynxView";

    private final AbsTemplateProvider templateProvider;
    private final LynxContext lynxContext;
    private final Map<String, LynxModule> modules = new LinkedHashMap<>();
    private final TextView urlView;
    private TemplateData data = TemplateData.empty();
    private String page = "";

    LynxView(Context context, LynxViewBuilder builder) {
        super(context);
        templateProvider = builder.templateProvider;
        lynxContext = new LynxContext(context);
        urlView = new TextView(context);
        urlView.setGravity(Gravity.CENTER);
        addView(urlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadTemplate(LynxLoadMeta meta) {
        renderTemplateUrl(meta.url, meta.initialData);
    }

    public void renderTemplateUrl(String url, TemplateData initialData) {
        data = initialData == null ? TemplateData.empty() : initialData;
        show(url);
        if (templateProvider == null) {
            return;
        }
        templateProvider.loadTemplate(url, new AbsTemplateProvider.Callback() {
            @Override
            public void onSuccess(byte[] template) {
                Log.d(TAG, "template " + url + ": " + template.length + " bytes, data " + data);
                post(() -> show(url + "\n" + new String(template, StandardCharsets.UTF_8) + "\n" + data));
            }

            @Override
            public void onFailed(String msg) {
                Log.w(TAG, "template " + url + " failed: " + msg);
                post(() -> show(url + "\n" + msg));
            }
        });
    }

    /** An event for the page's global listeners; with no page running it is only logged. */
    public void sendGlobalEvent(String name, JavaOnlyArray params) {
        Log.d(TAG, "global event " + name + ": " + params);
        urlView.setText(page + "\n" + name + " " + params);
    }

    private void show(String text) {
        page = text;
        urlView.setText(text);
    }

    /**
     * Calls a registered module's @LynxMethod by name, as the page's script would, and returns its
     * result. The module is made (with this view's LynxContext) on its first call.
     */
    public Object callModule(String moduleName, String methodName, Object... args) {
        LynxModule module = getModule(moduleName);
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(LynxMethod.class)
                    && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(module, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalArgumentException("no @LynxMethod " + moduleName + "." + methodName + " with " + args.length + " arguments");
    }

    private synchronized LynxModule getModule(String name) {
        LynxModule module = modules.get(name);
        if (module == null) {
            Class<? extends LynxModule> type = LynxEnv.inst().getModules().get(name);
            if (type == null) {
                throw new IllegalArgumentException("no module registered as " + name);
            }
            try {
                module = type.getConstructor(Context.class).newInstance(lynxContext);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make module " + name, e);
            }
            modules.put(name, module);
        }
        return module;
    }
}
