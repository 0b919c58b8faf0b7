/*
 * Connects CommonSettingActivity's two view fields, the clear-cache text and the recommendation
 * switch, to views looked up by id. Both lookups are required, so a missing or mistyped view
 * throws at binding time. unbind sets both fields back to null, and a second unbind call throws.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CommonSettingActivity_ViewBinding implements Unbinder {

    /**
     * Set to null after unbind; unbind uses that to detect a repeated call.
     */
    private CommonSettingActivity target;

    @UiThread
    public CommonSettingActivity_ViewBinding(CommonSettingActivity target, View source) {
        this.target = target;

        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClear'", TextView.class);
        target.stRecommend = Utils.findRequiredViewAsType(source, R.id.st_recommend, "field 'stRecommend'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvClear = null;
        target.stRecommend = null;
    }
}
