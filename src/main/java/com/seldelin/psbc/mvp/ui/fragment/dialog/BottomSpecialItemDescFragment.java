/*
 * Builds a title-less dialog from a fixed layout and pins it full width to the bottom of the
 * screen on a transparent window background. Its one button closes it, and so does a tap outside.
 * It takes no arguments and reports nothing back.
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

import androidx.fragment.app.DialogFragment;

import com.seldelin.psbc.R;

/**
 * Bottom sheet that explains the special-purpose amount; its button only closes the sheet.
 */
public class BottomSpecialItemDescFragment extends DialogFragment {

    public static BottomSpecialItemDescFragment newInstance() {
        return new BottomSpecialItemDescFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_btm_specail_item_desc_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        // dismissAllowingStateLoss is used instead of dismiss so that a tap arriving after the
        // host has saved its state closes the sheet rather than throwing.
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
