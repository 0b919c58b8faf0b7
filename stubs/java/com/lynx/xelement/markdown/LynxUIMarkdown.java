// Stand-in for the Lynx element library (com.lynx.xelement), which is not served here.
package com.lynx.xelement.markdown;

import android.widget.TextView;

import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** The LynxUIMarkdown element of the element library; the stand-in renderer draws none. */
public class LynxUIMarkdown extends LynxUI<TextView> {
    public LynxUIMarkdown(LynxContext context) {
        super(context);
    }

    public void clearStatus(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getParseResult(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void pauseAnimation(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getSelectedText(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void setTextSelection(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getImages(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getTextBoundingRect(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void resumeAnimation(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }

    public void getContent(ReadableMap params, Callback callback) {
        callback.invoke(UNSUPPORTED);
    }
}
