/*
 * Implements ButterKnife's Unbinder for StoreFeedbackActivity. The constructor looks up four views
 * by id in the given root and writes them into the activity's fields, and unbind clears them. Each
 * findRequiredViewAsType call throws if the id is missing or the view has another class, and the
 * message names the field.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class StoreFeedbackActivity_ViewBinding implements Unbinder {

    private StoreFeedbackActivity target;

    @UiThread
    public StoreFeedbackActivity_ViewBinding(StoreFeedbackActivity storeFeedbackActivity,
            View view) {
        this.target = storeFeedbackActivity;

        storeFeedbackActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler,
                "field 'recyclerView'", RecyclerView.class);
        storeFeedbackActivity.etContent = Utils.findRequiredViewAsType(view, R.id.et_content,
                "field 'etContent'", EditText.class);
        storeFeedbackActivity.btnOk = Utils.findRequiredViewAsType(view, R.id.btn_bind, "field 'btnOk'",
                Button.class);
        storeFeedbackActivity.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'",
                TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind works once only: target is nulled on the first call, so a second call throws
        // IllegalStateException.
        StoreFeedbackActivity storeFeedbackActivity = this.target;
        if (storeFeedbackActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        storeFeedbackActivity.recyclerView = null;
        storeFeedbackActivity.etContent = null;
        storeFeedbackActivity.btnOk = null;
        storeFeedbackActivity.tvNum = null;
    }
}
