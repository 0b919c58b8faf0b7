/*
 * BaseDialog that can be used without subclassing: the caller sets a layout resource and a
 * ViewBinder, and bindView forwards to that binder. getLayoutId returns layoutRes itself, so when
 * BaseDialog.onCreate copies it back the value is unchanged. setLayoutRes therefore has to be
 * called before the dialog is created, or inflation gets -1.
 */
package com.seldelin.psbc.widget.Dialog;

import android.app.Dialog;

import androidx.annotation.LayoutRes;

import com.seldelin.psbc.widget.ViewHolder;

public class CommonDialog extends BaseDialog {
    private ViewBinder binder;

    public static CommonDialog newInstance() {
        CommonDialog dialog = new CommonDialog();
        return dialog;
    }

    @Override
    public void bindView(ViewHolder viewHolder, Dialog dialog) {
        // Without a binder the layout is shown as inflated, with nothing bound.
        if (binder != null) {
            binder.bindView(viewHolder, dialog);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    public CommonDialog setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public CommonDialog setBinder(ViewBinder binder) {
        this.binder = binder;
        return this;
    }

    // Other names under which callers set the layout and the binder.
    public CommonDialog setLayoutId(@LayoutRes int layoutRes) { return setLayoutRes(layoutRes); }
    public CommonDialog setConvertListener(ViewBinder binder) { return setBinder(binder); }
    public CommonDialog setViewConvertListener(ViewBinder binder) { return setBinder(binder); }

    public interface ViewBinder {
        void bindView(ViewHolder viewHolder, Dialog dialog);
    }
}
