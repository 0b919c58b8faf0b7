/*
 * Connects OpenToastActivity to its layout. The constructor fills titleView and attaches a
 * debouncing click listener on agree_view that calls onViewClick, and unbind undoes both.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class OpenToastActivity_ViewBinding implements Unbinder {
	private OpenToastActivity activity;
	private View agreeView;
	@UiThread
	public OpenToastActivity_ViewBinding(OpenToastActivity activity, View source) {
		this.activity = activity;
		activity.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
		agreeView = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
		// The debouncing listener drops rapid repeat clicks, so a double tap does not reach
		// onViewClick twice.
		agreeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onViewClick(p0);
			}
		});
	}

	/**
	 * The activity reference is copied to a local first, so its fields can still be cleared after
	 * this.activity is nulled. A second call throws.
	 */
	public void unbind() {
		OpenToastActivity activity = this.activity;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.titleView = null;
		agreeView.setOnClickListener(null);
		agreeView = null;
	}
}
