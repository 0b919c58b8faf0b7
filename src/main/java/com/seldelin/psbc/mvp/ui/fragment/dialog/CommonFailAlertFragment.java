/*
 * Builds a centred, title-less failure alert whose title and message come from the arguments
 * Bundle filled by newInstance. Its one button and any outside tap close it, and nothing is
 * reported back. showDialog adds it the way show() would, but with a commit that is allowed after
 * the host saved its state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldelin.psbc.R;

import java.lang.reflect.Field;

/**
 * Centred failure alert with a title, a message and one button that closes it.
 */
public class CommonFailAlertFragment extends DialogFragment {

    /**
     * A null title or content makes the matching view show no text.
     */
    public static CommonFailAlertFragment newInstance(String title, String content) {
        CommonFailAlertFragment fragment = new CommonFailAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_common_alert_fail);
        // Unlike CommonAlertFragment, an outside tap dismisses this alert.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        // dismissAllowingStateLoss is used so that a late tap does not throw after the host saved
        // its state.
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    /** Like show(), but commits with state loss allowed. */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        try {
            // Mirrors show(): it clears the dismissed flag and marks the fragment as shown by
            // itself, so a later dismissal goes through DialogFragment's normal path. A missing
            // field only prints a trace.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        // The commit is allowed after onSaveInstanceState, but such an add is not kept if the host
        // is restored.
        ft.commitAllowingStateLoss();
    }
}
