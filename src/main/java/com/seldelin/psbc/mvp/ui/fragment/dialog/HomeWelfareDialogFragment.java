/*
 * Shows one welfare notice in a centred, title-less dialog. newInstance stores the serializable
 * content object in the arguments Bundle, onCreateDialog reads it back and renders its text as
 * HTML, and the single button closes the dialog. Every dismissal, including back press, reaches
 * the optional dismiss listener after DialogFragment's own handling, which is how the caller
 * learns it may show the next notice. showDialog adds the fragment with a commit that is allowed
 * after the host saved its state.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeWelfareNotifyList;

import java.lang.reflect.Field;

/**
 * Home popup for one welfare notice (an HTML text sent by the company). Dismissing it lets the
 * home page go on to the next notice.
 */
public class HomeWelfareDialogFragment extends DialogFragment {

    /**
     * Held only in a field, so it is lost if the system rebuilds the fragment; set it before
     * showing.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public static HomeWelfareDialogFragment newInstance(HomeWelfareNotifyList.ContentDTO content) {
        HomeWelfareDialogFragment fragment = new HomeWelfareDialogFragment();
        Bundle bundle = new Bundle();
        // Stored in the Bundle, so the notice survives the fragment being rebuilt; ContentDTO must
        // therefore stay Serializable.
        bundle.putSerializable("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaglog_home_welfare);
        // Outside taps are ignored; only the button or back press close the notice.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        HomeWelfareNotifyList.ContentDTO content =
                (HomeWelfareNotifyList.ContentDTO) getArguments().getSerializable("content");
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        // A null object or null text leaves the view with its layout text, so Html.fromHtml is
        // never given null.
        if (content != null && content.getContent() != null) {
            tvContent.setText(Html.fromHtml(content.getContent()));
        }
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    /** Like show(), but commits with state loss allowed. */
    public void showDialog(FragmentManager fragmentManager, String tag) {
        try {
            // Sets the same two fields that show() sets. A failure prints a trace, and the add
            // still commits.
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
        ft.commitAllowingStateLoss();
    }
}
