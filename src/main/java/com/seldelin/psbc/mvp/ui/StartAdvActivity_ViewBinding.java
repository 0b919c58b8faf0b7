/*
 * Connects StartAdvActivity's image and skip-label fields to the views with ids image_main and
 * text_jump in the given root, and clears them again on unbind.
 */
package com.seldelin.psbc.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class StartAdvActivity_ViewBinding implements Unbinder {
    private StartAdvActivity target;

    @UiThread
    public StartAdvActivity_ViewBinding(StartAdvActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view is missing or has the wrong type, and the
        // error names the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'imageView'", ImageView.class);
        target.jumpView = Utils.findRequiredViewAsType(source, R.id.text_jump, "field 'jumpView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartAdvActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.jumpView = null;
    }
}
