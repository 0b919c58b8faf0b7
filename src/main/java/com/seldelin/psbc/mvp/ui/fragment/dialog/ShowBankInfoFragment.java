/*
 * Shows a dialog with the stored user's name, ID number and bank account number, with both numbers
 * masked by default. onCreateDialog builds the dialog from its layout, binds the views with
 * ButterKnife, then wires the listeners and fills in data from UserDataUtils. The two eye icons
 * toggle idVisible and bankVisible, and refreshDisplay redraws both numbers and both icons from
 * those flags on every toggle. Tapping the button row closes the dialog.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShowBankInfoFragment extends DialogFragment {
    /**
     * Holds the raw number from the user record; it stays null when there is no user or no bank
     * info.
     */
    private String bankAcctNo;

    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    /**
     * Both flags start false, so both numbers first appear masked.
     */
    private boolean bankVisible = false;

    @BindView(R.id.iv_bank_eye)
    ImageView ivBankEye;

    @BindView(R.id.iv_id_eye)
    ImageView ivIdEye;
    private String idNumber;
    private boolean idVisible = false;

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;

    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @BindView(R.id.tv_name)
    TextView tvName;
    Unbinder unbinder;

    public static ShowBankInfoFragment newInstance() {
        ShowBankInfoFragment showBankInfoFragment = new ShowBankInfoFragment();
        showBankInfoFragment.setArguments(new Bundle());
        return showBankInfoFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // FEATURE_NO_TITLE must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_bank_info_alert);
        dialog.setCanceledOnTouchOutside(true);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // content. It must also precede initListeners, which uses the bound fields at once.
        this.unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The transparent ColorDrawable lets the layout draw its own background.
            attributes.gravity = Gravity.CENTER_VERTICAL;
            // The width spans the screen; the height stays as the window already has it.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(attributes);
        }
        initListeners();
        return dialog;
    }

    private void initListeners() {
        this.btnLayout.setOnClickListener(view -> onCloseClick(view));
        // With no stored user, nothing is filled in and refreshDisplay does not run until an eye
        // is tapped. The fields then show empty text, because the numbers are still null and
        // maskNumber returns an empty string for null.
        User user = UserDataUtils.getUser();
        if (user != null) {
            this.idNumber = user.getIdNumber();
            this.tvName.setText(user.getNickName());
            BankInfo bankInfo = user.getBankInfo();
            // A user without bank info leaves bankAcctNo null, which displays as empty text.
            if (bankInfo != null) {
                this.bankAcctNo = bankInfo.getBankAcctNo();
            }
            refreshDisplay();
        }
        this.ivIdEye.setOnClickListener(view -> onIdEyeClick(view));
        this.ivBankEye.setOnClickListener(view -> onBankEyeClick(view));
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIdEyeClick(View view) {
        // Each tap flips one flag but redraws both fields, so the other field keeps its current
        // state.
        this.idVisible = !this.idVisible;
        refreshDisplay();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBankEyeClick(View view) {
        this.bankVisible = !this.bankVisible;
        refreshDisplay();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void refreshDisplay() {
        // A visible field shows the raw value; a hidden one shows maskNumber's result with the
        // first 5 and last 4 characters kept.
        this.tvIdCard.setText(this.idVisible ? this.idNumber : maskNumber(this.idNumber, 5, 4));
        this.tvBankCard.setText(this.bankVisible ? this.bankAcctNo : maskNumber(this.bankAcctNo, 5, 4));
        this.ivIdEye.setImageResource(this.idVisible ? R.drawable.ic_visibility_24dp : R.drawable.ic_visibility_off_24dp);
        this.ivBankEye.setImageResource(this.bankVisible ? R.drawable.ic_visibility_24dp : R.drawable.ic_visibility_off_24dp);
    }

    // Keeps the first keepStart and last keepEnd characters and replaces the rest with '*'
    private String maskNumber(String number, int keepStart, int keepEnd) {
        // A null number becomes an empty string, so an absent value shows nothing instead of
        // failing.
        if (number == null) {
            return "";
        }
        int length = number.length();
        // With 5 and 4 kept, a number of 9 characters or fewer has nothing to hide and is returned
        // unchanged.
        if (length <= keepStart + keepEnd) {
            return number;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(number, 0, keepStart);
        // The loop adds one star per hidden character, so the length is kept: '1234567890123456'
        // (16 characters) becomes '12345' plus 7 stars plus '3456'.
        for (int i = keepStart; i < length - keepEnd; i++) {
            sb.append('*');
        }
        sb.append(number, length - keepEnd, length);
        return sb.toString();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This override and the four below it call super first, then report the lifecycle event to the
     * analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
}
