/*
 * Dialog that confirms a successful bind and shows the amount charged. newInstance stores the
 * amount in the arguments. onCreateDialog builds a title-less, full-width dialog from the layout,
 * binds its views with ButterKnife and fills them through setupViews. The button posts a
 * RefreshCard event on RxBus, notifies App through onCardBound and closes the dialog.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.RefreshCard;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;

public class SuccessAlertFragment extends DialogFragment {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_login)
    Button btnLogin;

    Unbinder unbinder;

    private void setupViews() {
        // Reads the "money" value stored by newInstance; the views must already be bound when this
        // runs.
        int money = getArguments().getInt("money");
        // The amount is divided by 100 before formatting; for example, 1050 becomes 10.5f.
        tvHint.setText("您已绑定成功，充值¥ " + MiscUtils.formatAmount(money / 100f));
        btnLogin.setOnClickListener(this::onLoginClick);
    }

    private void onLoginClick(View view) {
        // The RefreshCard event is posted and App is told before dismiss(), while getActivity() is
        // still available.
        RxBus.getDefault().post(new RefreshCard());
        ((App) getActivity().getApplication()).onCardBound();
        dismiss();
    }

    public static SuccessAlertFragment newInstance(int money) {
        SuccessAlertFragment fragment = new SuccessAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog is built here instead of a view from onCreateView, so views are bound
        // against the dialog below.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_success_alert);
        // Tapping outside cancels the dialog without running onLoginClick, so no event is posted.
        dialog.setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so the ids exist, and must precede setupViews, which
        // uses tvHint and btnLogin.
        unbinder = ButterKnife.bind(this, dialog);
        Window dialogWindow = dialog.getWindow();
        // getWindow() can return null, so the layout change is applied only when a window exists.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog is centered vertically and stretched to the full width of the screen.
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        setupViews();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
