/*
 * Shows the outcome of a card-binding attempt in a centered dialog. newInstance stores the success
 * flag, failure text and card type as arguments. onCreateView inflates the layout, and initViews
 * reads the arguments and switches between the success panel (app name and phone from
 * UserDataUtils) and the failure panel (the given text). On success, the main button opens a
 * screen chosen by card type, posts RefreshUserLocal and BindCardSuccess on RxBus, dismisses the
 * dialog and finishes the host activity; on failure it only dismisses. onStart sizes the window
 * once it exists.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.BindCardSuccess;
import com.seldelin.psbc.mvp.bean.event.RefreshUserLocal;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.mvp.ui.user.AccountActivity;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindCardResultDialog extends DialogFragment {

    private TextView tvKnow;
    private TextView tvTitle;
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private TextView tvAppName;
    private TextView tvPhone;
    private TextView tvFailDesc;

    /**
     * Copied from the arguments in initViews and read again by onKnowClick.
     */
    boolean isSuccess;
    String description;
    int cardType;

    /**
     * Requires the arguments set by newInstance. On success, getUser must return a user, because
     * its application name is read without a check.
     */
    private void initViews(View view) {
        isSuccess = getArguments().getBoolean("success");
        description = getArguments().getString("desc");
        cardType = getArguments().getInt("cardType");

        tvKnow = view.findViewById(R.id.tv_know);
        tvTitle = view.findViewById(R.id.tv_title);
        successLayout = view.findViewById(R.id.ll_success);
        failLayout = view.findViewById(R.id.ll_fail);
        tvAppName = view.findViewById(R.id.tv_app_name);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvFailDesc = view.findViewById(R.id.tv_fail_desc);
        if (isSuccess) {
            failLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            tvTitle.setText("绑定成功");
            tvKnow.setText("立即使用");
            User user = UserDataUtils.getUser();
            tvAppName.setText(user.getApplicationName());
            tvPhone.setText(UserDataUtils.getPhone());
        } else {
            failLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            tvTitle.setText("绑定失败");
            tvKnow.setText("我知道了");
            tvFailDesc.setText(description);
        }
        tvKnow.setOnClickListener(this::onKnowClick);
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        // Touches outside the dialog no longer close it; the close icon and the button still do.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @SensorsDataInstrumented
    private void onKnowClick(View v) {
        // cardType picks the next screen: 1 card list, 2 equity pager, 3 account page, 4 a web
        // page. Any other value opens nothing but still runs the rest of this branch.
        if (isSuccess) {
            if (cardType == 1) {
                UiUtils.startActivity(requireActivity(), MyCardListActivity.class);
            } else if (cardType == 2) {
                UiUtils.startActivity(requireActivity(), EquityPagerActivity.class);
            } else if (cardType == 3) {
                UiUtils.startActivity(requireActivity(), AccountActivity.class);
            } else if (cardType == 4) {
                UiUtils.startWebActivity(requireActivity(), WebActivity.class, "https://shop.example/travel/my-equity");
            }
            // The events go out before the dialog closes and the host activity finishes. The user
            // then lands on the newly started screen, or on whatever was below the host.
            RxBus.getInstance().post(new RefreshUserLocal());
            RxBus.getInstance().post(new BindCardSuccess());
            dismiss();
            requireActivity().finish();
        } else {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * putBoolean unboxes isSuccess, so passing null throws a NullPointerException.
     */
    public static BindCardResultDialog newInstance(Boolean isSuccess, String description, int cardType) {
        BindCardResultDialog adviceDialog = new BindCardResultDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", isSuccess);
        bundle.putString("desc", description);
        bundle.putInt("cardType", cardType);
        adviceDialog.setArguments(bundle);
        return adviceDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bind_card_result, container, false);
        initViews(view);
        return view;
    }

    /**
     * This and the following lifecycle overrides only forward to the analytics fragment tracker
     * after the superclass call.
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

    /**
     * Window attributes are set here because the dialog's window exists by onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            // Converts 20 dp to pixels, e.g. 40 px at density 2.0. Applied as left and right
            // padding on the full-width decor view, it leaves side margins.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            dialogWindow.getDecorView().setPadding(padding, 0, padding, 0);
        }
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
