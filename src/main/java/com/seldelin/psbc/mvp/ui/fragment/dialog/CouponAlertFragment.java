/*
 * Shows a centered, animated dialog for one PayResponse.GetCoupon passed through newInstance.
 * onCreateDialog builds and styles the window and binds the six views with ButterKnife. bindData
 * then reads the coupon back from the arguments and fills in the name, expiry date, amount and
 * condition text according to the coupon type. The main button opens MyCouponPagerActivity and
 * closes the dialog; the cancel icon only closes it. Both dismiss with state loss allowed and
 * report the tap to Sensors Data, and the lifecycle overrides forward to the superclass and to the
 * analytics helpers.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CouponAlertFragment extends DialogFragment {
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;

    @BindView(R.id.tv_mount_redpack)
    TextView tvMountRedpack;

    @BindView(R.id.tv_coupon_mount)
    AmountUnitView tvCouponAmount;

    @BindView(R.id.iv_cancel_btn)
    ImageView ivCancelBtn;

    @BindView(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @BindView(R.id.btn_redpack)
    Button btnRedpack;

    Unbinder unbinder;
    /**
     * Coupon read back from the "content" argument in bindData.
     */
    private PayResponse.GetCoupon coupon;

    /**
     * Needs the arguments from newInstance and a coupon whose type is set, since the bundle,
     * coupon and type are dereferenced directly. It must also run after bind, because it writes
     * into the bound views.
     */
    private void bindData() {
        Bundle bundle = getArguments();
        coupon = (PayResponse.GetCoupon) bundle.getSerializable("content");
        tvCouponName.setText(coupon.getName());
        // The end time is formatted by DateFormatUtil.formatDate and appended to the fixed
        // validity prefix.
        tvCouponDate.setText("部分场景可用·有效期至" + DateFormatUtil.formatDate(coupon.getEndTime()));

        // Money fields are in hundredths: a threshold of 5000 becomes 50.0 before formatMoney and
        // trimZeros build the shown number. A type other than "reduction" or "discount" leaves the
        // amount and condition views as the layout defines them.
        if(coupon.getCouponType().equals("reduction")){
            tvMountRedpack.setText("满" + MiscUtils.trimZeros(MiscUtils.formatMoney(coupon.getThreshold() / 100f)) + "可用");
            // A reduction coupon shows its amount with an empty unit; for example, an amount of
            // 1000 becomes 10.0 before formatting.
            tvCouponAmount.setAmountAndUnit(MiscUtils.trimZeros(MiscUtils.formatMoney(coupon.getAmount() / 100f)),"");
        }else if(coupon.getCouponType().equals("discount")){

            // A discount coupon shows its discount string as given, with the 折 unit. The condition
            // line is built from amount, also divided by 100.
            String discount = coupon.getDiscount();
            tvCouponAmount.setAmountAndUnit(discount,"折");
            tvMountRedpack.setText("最高减" + MiscUtils.trimZeros(MiscUtils.formatMoney(coupon.getAmount() / 100f)) + UserDataUtils.getSessionId());
        }

        btnRedpack.setOnClickListener(this::onRedpackClick);
        ivCancelBtn.setOnClickListener(this::onCancelClick);
    }

    /**
     * Opens MyCouponPagerActivity from the host activity, then closes the dialog and records the
     * tap.
     */
    @SensorsDataInstrumented
    private void onRedpackClick(View view) {
        UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The coupon goes into the arguments as a Serializable under "content", the key bindData
     * reads.
     */
    public static CouponAlertFragment newInstance(PayResponse.GetCoupon coupon) {
        CouponAlertFragment fragment = new CouponAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", coupon);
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

    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        // The content view is set before bind so the generated binding finds all six ids in this
        // dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaglog_get_coupon);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);

        // 设置dialog定位及动画
        Window dialogWindow = dialog.getWindow();
        // MyDialogAnimation sets the window's enter and exit animations. The window is then
        // centered at full width and wrapped height over a transparent background.
        dialogWindow.setWindowAnimations(R.style.MyDialogAnimation);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(params);
        // Runs last, once the views are bound and the window is configured.
        bindData();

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

    /**
     * Each lifecycle override calls super first and then reports the event to FragmentTrackHelper
     * for Sensors Data page tracking.
     */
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
}
