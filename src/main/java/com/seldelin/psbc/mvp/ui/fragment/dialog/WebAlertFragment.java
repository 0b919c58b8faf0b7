/*
 * Shows a centred dialog whose WebView renders the HTML string stored in the arguments Bundle by
 * newInstance. The button or an outside tap closes it, and nothing is reported back.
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
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.seldelin.psbc.R;

/**
 * Dialog that renders an HTML description (e.g. a coupon's usage notes) in a WebView.
 */
public class WebAlertFragment extends DialogFragment {

    public static WebAlertFragment newInstance(String content) {
        WebAlertFragment fragment = new WebAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_web_view_dialog);
        // An outside tap also closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        WebView webView = dialog.findViewById(R.id.webview);
        String content = getArguments().getString("content");
        // With a null base URL the page loads as about:blank, and the string is read as UTF-8
        // HTML. Null content becomes an empty page instead of being passed on.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        // dismissAllowingStateLoss is used so that a tap after the host saved its state closes the
        // dialog without throwing.
        dialog.findViewById(R.id.agree_view).setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }
}
