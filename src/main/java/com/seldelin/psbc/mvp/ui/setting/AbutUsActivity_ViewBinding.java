/*
 * Connects the about-us activity to its layout. The constructor looks up eight views in the given
 * root view and assigns them to the activity's fields, and unbind releases them. The field names
 * and view classes here must match the activity's declarations.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

/**
 * 关于我们页
 */

public class AbutUsActivity_ViewBinding implements Unbinder {
    private AbutUsActivity target;


    /**
     * Runs on the UI thread, after the layout has been inflated into source, and before the
     * activity touches any bound field.
     */
    @UiThread
    public AbutUsActivity_ViewBinding(AbutUsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view has a
        // different class. Binding therefore fails as a whole instead of leaving a field null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvPlatformDesc = Utils.findRequiredViewAsType(source, R.id.tv_platform_desc, "field 'tvPlatformDesc'", TextView.class);
        target.tvPlatformPri = Utils.findRequiredViewAsType(source, R.id.tv_platform_private, "field 'tvPlatformPri'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.ivShowUpdate = Utils.findRequiredViewAsType(source, R.id.iv_show_update, "field 'ivShowUpdate'", ImageView.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvBA = Utils.findRequiredViewAsType(source, R.id.tv_beian, "field 'tvBA'", TextView.class);
    }

    /**
     * Drops the activity's view references, so the views are no longer reachable through this
     * binding.
     */
    @Override
    public void unbind() {
        AbutUsActivity target = this.target;
        // Calling unbind twice throws, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before any field is cleared, so the binding counts as cleared even
        // if a later step fails.
        this.target = null;

        // Every field set in the constructor is reset here; a view added there must also be
        // cleared here.
        target.titleBar = null;
        target.tvPlatformDesc = null;
        target.tvPlatformPri = null;
        target.tvVersion = null;
        target.ivShowUpdate = null;
        target.rlVersion = null;
        target.tvNewVersion = null;
        target.tvBA = null;
    }

}
