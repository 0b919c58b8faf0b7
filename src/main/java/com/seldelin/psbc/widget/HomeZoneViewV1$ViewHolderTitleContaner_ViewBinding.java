/*
 * Fills the four views of a schedule-tab holder from its inflated layout by id and type, and
 * clears them on unbind; unbinding twice throws IllegalStateException.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeZoneViewV1$ViewHolderTitleContaner_ViewBinding implements Unbinder {
    private HomeZoneViewV1.ViewHolderTitleContaner target;

    @UiThread
    public HomeZoneViewV1$ViewHolderTitleContaner_ViewBinding(HomeZoneViewV1.ViewHolderTitleContaner target, View source) {
        this.target = target;

        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The tab layout must hold a HomeTimeCounterViewV1 under tv_count_down; a missing or
        // mismatched view makes this lookup throw.
        target.timeCounterView = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'timeCounterView'", HomeTimeCounterViewV1.class);
        target.tvNoStart = Utils.findRequiredViewAsType(source, R.id.tv_no_start, "field 'tvNoStart'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeZoneViewV1.ViewHolderTitleContaner target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails at the check above instead of
        // nulling fields twice.
        this.target = null;

        target.tv_date = null;
        target.tvTime = null;
        target.timeCounterView = null;
        target.tvNoStart = null;
    }
}
