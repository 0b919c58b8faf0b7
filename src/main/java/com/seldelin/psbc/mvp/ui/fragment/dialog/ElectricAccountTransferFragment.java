/*
 * Lets the user submit a transfer of part or all of an available amount, kept in hundredths, using
 * the bank account number from UserDataUtils. showDialog creates the dialog through newInstance
 * with the amount, item id and name as arguments; onCreateDialog then builds the presenter, the
 * dialog and its views, and initViews fills the texts and installs the input limits. Confirming
 * checks the text, converts it to hundredths and hands it to the presenter, and the
 * ElectricAmountView callbacks at the end of the class drive the progress view and the success or
 * failure dialogs shown on the host activity.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.RefreshCard;
import com.seldelin.psbc.mvp.presenter.ElectricAmountPresenter;
import com.seldelin.psbc.mvp.ui.user.ElectricAccountActivity;
import com.seldelin.psbc.util.ActivityNavigator;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.ClearableEditText;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import app.di.ApiClient;

import api.TransferApi;

import contract.ElectricAmountView;

import com.jakewharton.rxbinding3.widget.RxTextView;

public class ElectricAccountTransferFragment extends DialogFragment implements ElectricAmountView {
    Unbinder unbinder;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_input)
    ClearableEditText etInput;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_pending_amount)
    TextView tvPendingName;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Host screen whose fragment manager shows the result dialogs; set by the one-argument
     * constructor or by onAttach.
     */
    ElectricAccountActivity activity;
    ElectricAmountPresenter presenter;


    /**
     * amount is the available balance in hundredths and the upper bound for input; itemId goes to
     * the presenter and itemName to the title text.
     */
    int amount;
    int itemId;
    String itemName;

    public ElectricAccountTransferFragment(ElectricAccountActivity activity) {
        this.activity = activity;
    }

    /**
     * The fragment manager uses this no-argument constructor when it recreates the fragment,
     * leaving activity to be set in onAttach.
     */
    public ElectricAccountTransferFragment() {
    }


    private void initViews() {
        // The arguments are set by newInstance; "amount" was stored with putSerializable, and
        // getInt still reads it because the stored value is a boxed Integer.
        amount = getArguments().getInt("amount");
        itemId = getArguments().getInt("itemId");
        itemName = getArguments().getString("itemName");

        tvItemName.setText(itemName);
        // e.g. amount 12345 is shown as "123.45".
        tvPendingName.setText(BigDecimal.valueOf(amount, 2).toPlainString());

        // 限制金额输入框的内容
        etInput.setFilters(new InputFilter[]{new InputFilter() {
            final Pattern pattern = Pattern.compile("^\\d+(\\.\\d{0,2})?$|^\\d*\\.\\d{0,2}$");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text the field would hold after the edit by splicing the new
                // characters over dest between dstart and dend, so the pattern checks the whole
                // value and not just the typed part.
                String result = dest.toString().substring(0, dstart) +
                        source.subSequence(start, end) + dest.toString().substring(dend);

                // Returning null keeps the edit as made, so emptying the field is always allowed.
                if (result.isEmpty()) {
                    return null;
                }

                // A lone dot, as when typing "." into an empty field, is replaced by "0." so the
                // value starts with a digit.
                if (result.equals(".")) {
                    return "0.";
                }

                // The pattern allows one dot and at most two decimals: "12.3" and "5." pass,
                // "12.345" and "1.2.3" fail, and returning "" drops the inserted characters.
                final boolean b = pattern.matcher(result).matches();
                if (!b) {
                    return "";
                }

                return null;
            }
        }});


        // The button starts disabled; updateButtonState turns it on as soon as the field holds any
        // text.
        btnOk.setEnabled(false);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

                // 处理 12.1.12.51.5.2 等情况
                if (text.indexOf('.') != text.lastIndexOf('.')) {
                    // Deleting a dot changes s, which calls afterTextChanged again with the
                    // shorter text, so the return keeps this pass from parsing the old value.
                    s.delete(text.lastIndexOf('.'), text.lastIndexOf('.') + 1);
                    return;
                }

                try {
                    // Parsing fails for text such as "" or ".", and the field is then cleared,
                    // while "5." and ".5" parse as numbers.
                    BigDecimal f = new BigDecimal(text);
                    BigDecimal max = BigDecimal.valueOf(amount, 2);
                    // Values above the available amount are replaced by it; e.g. amount 5000 caps
                    // input at "50.00".
                    if (f.compareTo(max) > 0) {
                        etInput.setText(max.toPlainString());
                        s.clear();
                    }
                } catch (NumberFormatException ignored) {
                    s.clear();
                }
            }
        });

        // textChanges emits the current text on subscribe as well as on each change, so the button
        // state follows the field from the start.
        RxTextView.textChanges(etInput).subscribe(this::updateButtonState);

        tvAll.setOnClickListener(this::onAllClicked);
        btnOk.setOnClickListener(this::onConfirmClicked);

        etInput.requestFocus();
        ActivityNavigator.showSoftInputDelayed(getActivity());

        ivClose.setOnClickListener(this::onCloseClicked);
    }

    private void updateButtonState(CharSequence charSequence) throws Exception {
        if (StringHelper.isNullOrEmpty(charSequence.toString())) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }
    }

    @SensorsDataInstrumented
    private void onAllClicked(View view) {
        // Fills in the full available amount, e.g. amount 5000 gives "50.00", which the filter
        // accepts, and moves the cursor to the end.
        etInput.setText(BigDecimal.valueOf(amount, 2).toPlainString());
        etInput.setSelection(etInput.getText().length());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        doTransfer();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Packs the amount, item id and name into the arguments initViews reads, and passes the
     * activity to the constructor for the result dialogs.
     */
    public static ElectricAccountTransferFragment newInstance(ElectricAccountActivity activity, int amount, int itemId, String itemName) {
        ElectricAccountTransferFragment fragment = new ElectricAccountTransferFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable("amount", amount);
        args.putString("itemName", itemName);
        args.putInt("itemId", itemId);
        fragment.setArguments(args);
        return fragment;
    }


    private void doTransfer() {
        // Each failed check here goes through showError, so input problems appear in the same
        // failure dialog as any other error, and no request is sent.
        BankInfo bankInfo = UserDataUtils.getBankInfo();
        if (bankInfo == null) {
            showError("请先绑定银行卡");
            return;
        }

        String amountString = etInput.getText().toString().trim();
        if (amountString.isEmpty()) {
            showError("请输入转账金额");
            return;
        }

        // Converts to hundredths; e.g. "12.34" gives 1234. Anything past the cent is dropped.
        int f;
        try {
            f = new BigDecimal(amountString).movePointRight(2).intValue();
        } catch (NumberFormatException e) {
            showError("请输入转账金额");
            return;
        }
        // Text like "0" or "0.00" turns into 0 and is rejected here even though it enables the
        // button.
        if (f == 0) {
            showError("请输入转账金额");
            return;
        }

        // The progress layout stays visible until hideLoading, onTransferSuccess or showError
        // hides it.
        showLoading("加载中...");
        presenter.electricTransfer(bankInfo.getBankAcctNo(), f, itemId);
    }

    /**
     * Shows a new instance on the activity's fragment manager, tagged with the class's canonical
     * name.
     */
    public static void showDialog(ElectricAccountActivity activity, int amount, int itemId, String itemName) {
        newInstance(activity, amount, itemId, itemName)
                .show(activity.getSupportFragmentManager(), ElectricAccountTransferFragment.class.getCanonicalName());
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces activity only when the host is an ElectricAccountActivity; otherwise the field
        // keeps the value given to the constructor.
        if (context instanceof ElectricAccountActivity) {
            activity = (ElectricAccountActivity) context;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before initViews, so it exists before the confirm
        // button can call doTransfer.
        presenter = new ElectricAmountPresenter(new TransferApi(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_electric_transfer_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // bind has to follow setContentView and precede initViews, which reads the bound views.
        unbinder = ButterKnife.bind(this, dialog);


        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.CENTER_VERTICAL;
            // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // A transparent window background leaves only the layout's own drawing visible.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.setAttributes(params);
        }

        initViews();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls super first and then reports the event to the analytics
        // helper.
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

    @Override
    public void hideLoading() {
        // Hides the progress layout that showLoading makes visible.
        llProgress.setVisibility(View.GONE);
    }

    @Override
    public void onTransferSuccess() {

        llProgress.setVisibility(View.GONE);
        // RefreshCard lets other RxBus subscribers reload. dismissAllowingStateLoss does not throw
        // if the state is already saved. The success dialog goes on the accounts screen, which
        // still shows it when this dialog was closed before the reply came.
        RxBus.getInstance().post(new RefreshCard());
        this.dismissAllowingStateLoss();
        CommonSuccessAlertFragment.newInstance("转账成功").showDialog(activity.getSupportFragmentManager(), "CommonSuccessAlertFragment");
    }

    @Override
    public void showLoading(String msg) {
        // The progress layout's visibility is the only change made here.
        llProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        llProgress.setVisibility(View.GONE);
        // Hides the progress layout, then opens a failure dialog with a fixed title and msg on the
        // host activity's fragment manager.
        CommonFailAlertFragment.newInstance("转账失败", msg).showDialog(activity.getSupportFragmentManager(), "CommonFailAlertFragment");
    }

}
