/*
 * Assigns titleBar and recyclerview of SelectOccTypeListActivity by id from the root view. unbind
 * clears only the binding's own reference, leaving those fields set, and throws if called twice.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class SelectOccTypeListActivity_ViewBinding implements Unbinder {
	private SelectOccTypeListActivity activity;

	@UiThread
	public SelectOccTypeListActivity_ViewBinding(SelectOccTypeListActivity activity, View source) {
		this.activity = activity;
		activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
		activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
	}

	public void unbind() {
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		activity = null;
	}
}
