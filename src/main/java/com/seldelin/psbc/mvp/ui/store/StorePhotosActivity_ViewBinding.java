/*
 * Binds the single title_bar view to StorePhotosActivity.titleBarView, requiring it to be a
 * TitleBarView, and nulls it in unbind. A second unbind throws IllegalStateException because
 * target is cleared on the first call.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class StorePhotosActivity_ViewBinding implements Unbinder {

    private StorePhotosActivity target;

    @UiThread
    public StorePhotosActivity_ViewBinding(StorePhotosActivity storePhotosActivity,
            View view) {
        this.target = storePhotosActivity;

        // Throws if title_bar is missing or is not a TitleBarView; initData calls setTitleText on
        // this field without a null check.
        storePhotosActivity.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar,
                "field 'titleBarView'",TitleBarView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StorePhotosActivity storePhotosActivity = this.target;
        if (storePhotosActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        storePhotosActivity.titleBarView = null;
    }
}
