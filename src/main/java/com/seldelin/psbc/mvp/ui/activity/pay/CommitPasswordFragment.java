/*
 * Collects a six-character payment password for an order, sends it through the injected
 * PayPresenter, and shows the outcome inside the hosting OrderPayActivity. Arguments built by
 * newInstance are read back in onCreate. initView wires the password field so that reaching six
 * characters, or pressing Done at six, calls submitPassword, which sets the paying flag and calls
 * presenter.pay. The presenter answers through the PayContract.View callbacks: onPayComplete and
 * showPayError clear the flag, fill the result panel, and store in the close button's tag whether
 * closing finishes the activity or goes back.
 */
package com.seldelin.psbc.mvp.ui.activity.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.Order;
import com.seldelin.psbc.mvp.bean.pay.OrderInfo;
import com.seldelin.psbc.mvp.bean.pay.PayMethod;
import com.seldelin.psbc.mvp.contract.PayContract;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.gridpasswordview.NewGridPasswordView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CommitPasswordFragment extends BaseFragment implements View.OnClickListener, PayContract.View {
    @Inject
    PayPresenter presenter;
    /**
     * Taken from the order inside the orderInfo argument in onCreate and sent with every pay
     * request.
     */
    private String orderId;
    private ImageView closeButton;
    private NewGridPasswordView passwordView;
    private EditText pwdEdit;
    OrderInfo orderInfo;

    Order order;
    OrderInfo.PayInfoBean payInfo;
    String orderNumber;
    private TextView titleText;
    private int payType;
    private int cardId;
    private RelativeLayout resultLayout;
    private ImageView resultIcon;
    private TextView resultText;
    private TextView errorText;

    RelativeLayout firstIntegralLayout;
    RelativeLayout secondIntegralLayout;
    TextView firstIntegralText;
    TextView secondIntegralText;
    TextView specialNameText;
    TextView amountText;
    TextView factAmountText;
    Button okButton;
    RelativeLayout factLayout;
    RelativeLayout amountLayout;
    RelativeLayout discountLayout;
    RelativeLayout bankLayout;
    TextView discountAmountText;
    TextView bankNameText;
    TextView bankAmountText;

    /**
     * Length of the field's text after the latest edit; the Done key reads it to decide whether to
     * submit.
     */
    private int passwordLength;

    /**
     * Set by submitPassword and cleared by both result callbacks, so a second submit while a
     * request is pending is ignored.
     */
    boolean paying = false;

    /**
     * The host is cast to OrderPayActivity, so this fragment only works inside that activity; its
     * payStatus and result are set from here.
     */
    private OrderPayActivity payActivity;
    ArrayList<PayMethod> payMethods;

    private void onOkClick(View v) {
        finishAfterDelay();
    }

    /**
     * The bundle keys must match the ones onCreate reads; orderInfo and payMethods travel as
     * Serializable.
     */
    public static CommitPasswordFragment newInstance(String orderNumber, OrderInfo orderInfo, int payType, int cardId, ArrayList<PayMethod> payMethods) {

        CommitPasswordFragment fragment = new CommitPasswordFragment();
        Bundle b = new Bundle();
        b.putInt("payType", payType);
        b.putSerializable("orderInfo", orderInfo);
        b.putString("orderNumber", orderNumber);
        b.putSerializable("payMethods", payMethods);
        b.putInt("cardId", cardId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {

        if (orderInfo != null) {
            this.order = orderInfo.getOrderInfo();
            this.payInfo = orderInfo.getPayInfo();
            if (order != null) {
                amountLayout.setVisibility(View.VISIBLE);
                factLayout.setVisibility(View.VISIBLE);
                amountText.setText(MiscUtils.formatAmount(order.getAmount() / 100f));

                // Sum of all discount entries in hundredths, staying 0 when the list is empty so
                // the payable amount equals the order amount.
                int discount = 0;
                if (ListUtils.isNotEmpty(order.getMkPayInfoList())) {
                    for (Order.DiscountInfo discountInfo : order.getMkPayInfoList()) {
                        discount += discountInfo.getDiscountAmount();
                    }
                    discountLayout.setVisibility(View.VISIBLE);
                    discountAmountText.setText(MiscUtils.formatAmount(discount / 100f));
                }
                // For example, amount 12345 with discounts 300 and 45 gives discount 345, so 12000
                // / 100f = 120.0 is passed to formatAmount.
                factAmountText.setText(MiscUtils.formatAmount((order.getAmount() - discount) / 100f));

                if (order.getOtherPay() != null) {
                    bankLayout.setVisibility(View.VISIBLE);
                    String cardNumber = order.getOtherPay().getCardNumber();
                    // Only the last four digits are shown; a card number of four characters or
                    // fewer leaves the bank name text unchanged.
                    if (StringUtils.isNotEmpty(cardNumber) && cardNumber.length() > 4) {
                        bankNameText.setText("银行卡（" + cardNumber.substring(cardNumber.length() - 4) + ")");
                    }
                    bankAmountText.setText(MiscUtils.formatAmount(order.getOtherPay().getPayAmount() / 100f));
                }

            }
            if (payInfo != null) {
                // Each points row is shown only for a positive amount; zero or negative values
                // keep its layout hidden.
                if (payInfo.getNormalAmount() > 0) {
                    firstIntegralLayout.setVisibility(View.VISIBLE);
                    firstIntegralText.setText(MiscUtils.formatAmount(payInfo.getNormalAmount() / 100f));
                }
                if (payInfo.getSpecialAmount() > 0) {
                    secondIntegralLayout.setVisibility(View.VISIBLE);
                    specialNameText.setText(payInfo.getSpecialName());
                    secondIntegralText.setText(MiscUtils.formatAmount(payInfo.getSpecialAmount() / 100f));
                }
            }
        }
    }

    /**
     * Shows the in-progress text and icon and hides the keyboard before the request starts; the
     * outcome arrives later through onPayComplete or showPayError.
     */
    private void submitPassword(String password) {
        if (paying) return;
        paying = true;
        UiUtils.hideKeyboard(getActivity(), pwdEdit);
        resultText.setText("正在支付");
        resultIcon.setImageResource(R.mipmap.ic_payment);
        presenter.pay(password, orderId, payType, cardId, payMethods);
    }

    /**
     * Shared by both result callbacks; the error line is shown only on failure, with the given
     * message.
     */
    private void showResult(boolean success, String error) {

        resultLayout.setVisibility(View.VISIBLE);
        titleText.setText("支付结果");
        if (success) {
            resultIcon.setImageResource(R.mipmap.ic_success);
            resultText.setText("支付成功");
            errorText.setVisibility(View.GONE);
        } else {
            resultIcon.setImageResource(R.mipmap.icon_payment_failure);
            resultText.setText("支付失败");
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(error);
        }
    }

    /**
     * Posts the finish 500 ms later instead of finishing at once; it is reached only from the OK
     * button shown after a successful payment.
     */
    private void finishAfterDelay() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payActivity.finish();
            }
        }, 500);
    }

    @Override
    public void showAliOrder(AliOrder order) {

    }

    @Override
    public void launchAliPay(AliOrder order) {

    }

    @Override
    public void onPayComplete() {
        paying = false;
        UiUtils.hideKeyboard(getActivity(), pwdEdit);
        // Clearing the text runs the text watcher with length 0, which resets the grid display
        // without submitting.
        pwdEdit.setText("");
        ((ViewGroup) pwdEdit.getParent()).setVisibility(View.GONE);
        showResult(true, null);
        closeButton.setTag(true);
        payActivity.payStatus = 1;
        payActivity.setResult(Activity.RESULT_OK);
        closeButton.setImageDrawable(payActivity.getResources().getDrawable(R.mipmap.ic_close));
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(this::onOkClick);
        // Asks the presenter for the order again by its number after payment succeeds.
        presenter.getOrderInfo(orderNumber);
    }

    @Override
    public void showPayError(String error) {
        paying = false;
        UiUtils.hideKeyboard(getActivity(), pwdEdit);
        pwdEdit.setText("");
        payActivity.payStatus = 0;
        okButton.setVisibility(View.GONE);
        showResult(false, error);
        closeButton.setTag(false);
        closeButton.setImageDrawable(payActivity.getResources().getDrawable(R.mipmap.ic_black_back));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_commit_pwd;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Fills the presenter field through the fragment component; presenter stays null until this
     * runs.
     */
    @Override
    public void injectComponent() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        closeButton = rootView.findViewById(R.id.close_btn);
        // onClick casts this tag to boolean, so it must hold a Boolean before any click.
        closeButton.setTag(false);
        passwordView = rootView.findViewById(R.id.password);
        pwdEdit = rootView.findViewById(R.id.et_pwd);
        titleText = rootView.findViewById(R.id.tv_title);
        resultLayout = rootView.findViewById(R.id.result_layout);
        resultIcon = rootView.findViewById(R.id.result_icon);
        resultText = rootView.findViewById(R.id.result_text);
        errorText = rootView.findViewById(R.id.error_text);

        firstIntegralLayout = rootView.findViewById(R.id.ll_first_integral);
        secondIntegralLayout = rootView.findViewById(R.id.ll_second_integral);
        firstIntegralText = rootView.findViewById(R.id.tv_first_integral);
        secondIntegralText = rootView.findViewById(R.id.tv_second_integral);
        specialNameText = rootView.findViewById(R.id.tv_specail_name);

        amountLayout = rootView.findViewById(R.id.rl_amount);
        factLayout = rootView.findViewById(R.id.rl_fact);
        discountLayout = rootView.findViewById(R.id.ll_discount);
        bankLayout = rootView.findViewById(R.id.ll_bank);
        bankNameText = rootView.findViewById(R.id.tv_bank_name);
        discountAmountText = rootView.findViewById(R.id.tv_discount_amount);
        bankAmountText = rootView.findViewById(R.id.tv_bank_amount);

        amountText = rootView.findViewById(R.id.tv_amount);
        okButton = rootView.findViewById(R.id.btn_ok);
        factAmountText = rootView.findViewById(R.id.tv_fact_amount);

        // Throws ClassCastException if the host is not an OrderPayActivity.
        payActivity = (OrderPayActivity) getActivity();

        closeButton.setOnClickListener(this);

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the grid with the new length; reaching exactly 6 submits the
                // full text.
                passwordLength = s.toString().length();
                passwordView.setPassword(passwordLength);
                if (passwordLength == 6) {
                    String password = pwdEdit.getText().toString();

                    submitPassword(password);
                }
            }
        });

        pwdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done submits only at six characters but always returns true, so the editor
                    // action is consumed even when nothing is sent.
                    if (passwordLength == 6) {
                        String password = pwdEdit.getText().toString();

                        submitPassword(password);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        pwdEdit.setFocusable(true);
        pwdEdit.setFocusableInTouchMode(true);
        pwdEdit.requestFocus();

        // Focus is requested first so the delayed keyboard opens on the password field.
        UiUtils.showKeyboardDelayed(getActivity());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_btn:
                // True only after onPayComplete; otherwise the host's back handling runs.
                if ((boolean) closeButton.getTag()) {
                    payActivity.finish();
                } else {
                    payActivity.onBackPressed();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments every field keeps its default; when arguments exist, orderInfo and its
        // order must be non-null for orderId to be read.
        Bundle args = getArguments();
        if (args != null) {
            payType = args.getInt("payType");
            orderInfo = (OrderInfo) args.getSerializable("orderInfo");
            orderNumber = args.getString("orderNumber");
            payInfo = orderInfo.getPayInfo();
            order = orderInfo.getOrderInfo();
            orderId = order.getOrderId();
            payMethods = (ArrayList<PayMethod>) args.getSerializable("payMethods");
            cardId = args.getInt("cardId", 0);
        }
    }
}
