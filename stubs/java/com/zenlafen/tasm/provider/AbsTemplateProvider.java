// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm.provider;

/** Loads a template's bytes for a url. */
public abstract class AbsTemplateProvider {

    public interface Callback {
        void onSuccess(byte[] template);

        void onFailed(String msg);
    }

    public abstract void loadTemplate(String url, Callback callback);
}
