/*
 * Binds tv_bank_id and tvFaceState by id and sends debounced agree_view clicks to onViewClick.
 * unbind reverses this by nulling the fields and removing the listener.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ShowBankIdDialogActivity_ViewBinding implements Unbinder {
	private ShowBankIdDialogActivity activity;
	private View agreeView;
	@UiThread
	public ShowBankIdDialogActivity_ViewBinding(ShowBankIdDialogActivity activity, View source) {
		this.activity = activity;
		activity.tv_bank_id = Utils.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tv_bank_id'", TextView.class);
		activity.tvFaceState = Utils.findRequiredViewAsType(source, R.id.tv_face_state, "field 'tvFaceState'", TextView.class);
		agreeView = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
		// The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClick only
		// once.
		agreeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.onViewClick(p0);
			}
		});
	}

	public void unbind() {
		// The activity reference is copied first, so the view fields can be cleared after
		// this.activity is nulled. A second call throws.
		ShowBankIdDialogActivity activity = this.activity;
		if (activity == null) throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.tv_bank_id = null;
		activity.tvFaceState = null;
		agreeView.setOnClickListener(null);
		agreeView = null;
	}
}
