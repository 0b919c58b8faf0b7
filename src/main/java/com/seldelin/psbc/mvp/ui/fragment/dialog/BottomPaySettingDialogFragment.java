/*
 * Bottom sheet that hosts two child fragments in its frame_layout: a pay-setting page shown first
 * and a combined-payment page. Both children live in this dialog's child fragment manager. A
 * switch hides every existing child and shows or adds the wanted one in a single transaction. The
 * setting child calls onSettingClick to open the payment page; the left header view returns to the
 * setting page and the right one dismisses. Header visibility and title text change with the page
 * shown.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.ui.fragment.PayMethodChildFragment;
import com.seldelin.psbc.mvp.ui.fragment.PaySettingChildFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BottomPaySettingDialogFragment extends DialogFragment implements PaySettingChildFragment.SettingChildListener {

    Unbinder unbinder;

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.title_view)
    TextView tvTitle;

    /**
     * Created lazily on first use and then kept, so each switch reuses the same instances and
     * their state.
     */
    PayMethodChildFragment payMethodFragment;
    PaySettingChildFragment paySettingFragment;

    /**
     * Read from the arguments in initData. A null fundType disables the payment page, because
     * showPayMethod then returns at once.
     */
    AccountFundingTypes fundType;
    Bank defaultBank;

    /**
     * Hides whichever children exist, so the caller can then show exactly one; children not yet
     * created are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (paySettingFragment != null) {
            transaction.hide(paySettingFragment);
        }
        if (payMethodFragment != null) {
            transaction.hide(payMethodFragment);
        }
    }

    /**
     * Called from onCreateDialog after binding, so the header views exist; it needs the arguments
     * set by newInstance.
     */
    private void initData() {
        fundType = (AccountFundingTypes) getArguments().getSerializable("fundType");
        defaultBank = (Bank) getArguments().getSerializable("defaultBank");
        showPaySetting();

        rlLeft.setOnClickListener(v -> onBackClick(v));
        rlRight.setOnClickListener(v -> onCloseClick(v));
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        showPaySetting();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static BottomPaySettingDialogFragment newInstance(AccountFundingTypes fundType, Bank defaultBank) {
        BottomPaySettingDialogFragment fragment = new BottomPaySettingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fundType", fundType);
        bundle.putSerializable("defaultBank", defaultBank);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call creates the setting child with fundType and defaultBank, registers this
     * dialog as its listener and adds it. Later calls show it again when it is still added.
     * Commits allow state loss, so a switch after the host has saved state does not throw.
     */
    public void showPaySetting() {
        rlLeft.setVisibility(View.GONE);
        rlRight.setVisibility(View.VISIBLE);
        tvTitle.setText("支付设置");

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (paySettingFragment == null) {
            paySettingFragment = PaySettingChildFragment.newInstance(fundType, defaultBank);
            paySettingFragment.setOnPaySettingChildFragmentListener(this);
            transaction.add(R.id.frame_layout, paySettingFragment);
            transaction.commitAllowingStateLoss();
        } else {
            if (paySettingFragment.isAdded()) {
                transaction.show(paySettingFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_btm_non_pay_dialog);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
        initData();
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
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Callback from the setting child; this is the only route to the payment page.
     */
    @Override
    public void onSettingClick() {
        showPayMethod();
    }

    /**
     * Only the first creation gets the right-slide animations; later re-adds or shows happen
     * without them. An exception while setting the animations is ignored, so the page still opens.
     * A child that exists but is no longer added is added again instead of shown.
     */
    public void showPayMethod() {
        if (fundType == null)
            return;
        // The left (back) view is shown and the right (close) view hidden while this page is up;
        // showPaySetting reverses both.
        rlLeft.setVisibility(View.VISIBLE);
        rlRight.setVisibility(View.GONE);
        tvTitle.setText("组合付款");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (payMethodFragment == null) {
            try {
                transaction.setCustomAnimations(R.anim.translate_right_in,
                        R.anim.translate_right_out);
            } catch (Exception e) {

            }
            payMethodFragment = PayMethodChildFragment.newInstance(fundType);
            transaction.add(R.id.frame_layout, payMethodFragment);
        } else {
            if (!payMethodFragment.isAdded()) {
                transaction.add(R.id.frame_layout, payMethodFragment);
            } else {
                transaction.show(payMethodFragment);
            }
        }
        // One commit applies the hide and the add or show together, so the page switch happens as
        // a single step.
        transaction.commitAllowingStateLoss();
    }

}
