/*
 * Binds the eight views of the inflated SearchContainActivity layout to the activity's fields, and
 * clears them in unbind(). The constructor must run on the UI thread after inflation, and it fails
 * on the first id that is missing or has the wrong type. unbind() nulls the same fields and throws
 * if it is called a second time.
 */
package com.seldelin.psbc.mvp.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;

public class SearchContainActivity_ViewBinding implements Unbinder {
    private SearchContainActivity target;

    @UiThread
    public SearchContainActivity_ViewBinding(SearchContainActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        // Unlike SearchActivity's binding, tv_search is only required to be a TextView here.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'layoutLeft'", RelativeLayout.class);
        target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchContainActivity target = this.target;
        // The target is cleared before the fields, so a repeated unbind() always reaches this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null; handlers that read them would fail.
        target.llTitle = null;
        target.etKey = null;
        target.tvSearch = null;
        target.labelsView = null;
        target.ivDel = null;
        target.layoutLeft = null;
        target.rlDel = null;
        target.tvCity = null;
    }
}
