/*
 * Mobile top-up screen: the user types or picks a phone number, the number is checked, and one of
 * two fixed-amount buttons creates a payment order that is passed to OrderPayActivity. Each number
 * change from MobileInputWidget goes to PhoneChargePresenter.loadPhoneAddr, and showPhoneAddr
 * turns both amount buttons' selected state on or off. onClick only calls
 * PaymentPresenter.createPayOrder for a selected button. Device contacts are read in the
 * background at start and handed to the widget. The phone-book button opens the system contact
 * picker once READ_CONTACTS is granted. Numbers from both contact paths go through normalizePhone.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.Manifest;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ContactBean;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;
import com.seldelin.psbc.mvp.contract.PaymentContract;
import com.seldelin.psbc.mvp.contract.PhoneChargeContract;
import com.seldelin.psbc.mvp.presenter.PaymentPresenter;
import com.seldelin.psbc.mvp.presenter.PhoneChargePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.permission.PermissionUtil;
import com.seldelin.psbc.util.permission.callback.PermissionResultAdapter;
import com.seldelin.psbc.widget.MobileInputView.MobileInputWidget;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PayMobileActivity extends BaseActivity implements MobileInputWidget.MobileChargeListener, PhoneChargeContract.View, PaymentContract.View, View.OnClickListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @Inject
    PhoneChargePresenter phoneChargePresenter;
    /**
     * Not returned by createPresenter, so this activity calls its onCreate, attachView and
     * onDestroy itself.
     */
    @Inject
    PaymentPresenter paymentPresenter;
    private MobileInputWidget mobileInput;
    private TextView fiftyKeyword;
    private TextView hundredKeyword;
    /**
     * Last number reported by onMobileChanged, valid or not; onClick sends it with the order.
     */
    private String mobileNumber;
    private AsyncQueryHandler contactsQueryHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_mobile;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return phoneChargePresenter;
    }

    @Override
    public void initViews() {
        // Fills both @Inject presenter fields; they are null until this call.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBarView.setOnRightTextClickListener(recordView -> this.openRecords(recordView));
        contactsQueryHandler = new MyAsyncQueryHandler(getContentResolver());
        mobileInput = findViewById(R.id.layout_input);
        fiftyKeyword = findViewById(R.id.tv_keyword_fifty);
        hundredKeyword = findViewById(R.id.tv_keyword_hundred);
        mobileInput.setMobileChargeListener(this);
        fiftyKeyword.setOnClickListener(this);
        hundredKeyword.setOnClickListener(this);
        paymentPresenter.onCreate();
        paymentPresenter.attachView(this);
        // The title bar's right text opens the record list with type 4, the same type code used
        // for the orders created in onClick.
        titleBarView.setOnRightTextClickListener(recordView -> this.openRechargeRecords(recordView));
        mobileInput.setMobile(AppUtils.getPhone());
        // Must run after mobileInput is found, since onQueryComplete writes the contact list into
        // it.
        queryContacts();

    }

    @Override
    public void showPhoneAddr(PhoneAddr phoneAddr) {
        // A null result and any ispay value other than 1 both count as unsupported.
        if (phoneAddr != null && phoneAddr.getIspay() == 1) {
            mobileInput.setMobileAddress(phoneAddr.getBelong());
            // Selecting the buttons is what lets onClick create an order for this number.
            setKeywordButtonsSelected(true);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder("暂不支持该号码充值！");
            ForegroundColorSpan warningColorSpan = new ForegroundColorSpan(getResources().getColor(
                    R.color.payment_company_txt_color));
            builder.setSpan(warningColorSpan, 0, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            mobileInput.setMobileAddress(builder);
            // Deselected buttons make onClick ignore taps until a supported number is shown.
            setKeywordButtonsSelected(false);
        }
    }

    private void queryContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // With no selection, arguments or sort order, every phone row of every contact comes back;
        // duplicates are removed in onQueryComplete.
        contactsQueryHandler.startQuery(0,
                null,
                uri,
                projection,
                null,
                null,
                null);
    }

    /**
     * Turns the contacts cursor into a ContactBean list for the input widget; onQueryComplete runs
     * on the thread that created the handler.
     */
    private class MyAsyncQueryHandler extends AsyncQueryHandler {

        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            List<ContactBean> list = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ContactBean bean = new ContactBean();
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // A null number becomes an empty string here, and the row is skipped.
                    phoneNumber = normalizePhone(phoneNumber);
                    if (phoneNumber.isEmpty()) {
                        continue;
                    }
                    bean.setName(contactName);
                    bean.setMobileNum(phoneNumber);
                    // contains relies on ContactBean's equals; only the first of any equal entries
                    // is kept.
                    if (!list.contains(bean)) {
                        list.add(bean);
                    }
                }
            }
            // Closed here once the list is built, before the base handler's callback.
            if (cursor != null) {
                cursor.close();
            }
            mobileInput.setLocalContacts(list);
            super.onQueryComplete(token, cookie, cursor);
        }
    }

    private void openRecords(View view) {
        UiUtils.openActivity(this, PaymentRecordActivity.class);
    }

    private void openRechargeRecords(View view) {
        Intent intent = new Intent(this, PaymentRecordActivity.class);
        // Type 4 sets PaymentRecordActivity's title to 充值记录 and is passed to its history query.
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @Override
    public void showCardList(LifeCardList lifeCardList) {

    }

    @Override
    public void showPayAccount(LifePayAccount lifeAccount) {

    }

    @Override
    public void showPayAccountDetail(LifePayAccount response) {

    }

    @Override
    public void onPaymentSuccess() {

    }

    @Override
    public void showChargeHistory(List<LifeHistory> historyList) {

    }

    @Override
    public void clearHistory() {

    }

    @Override
    public void showHeXinPayOrder(HeXinPayOrder order) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderToPay", order);
        // Request code 10011 comes back to onActivityResult, where only request code 1 is acted
        // on.
        startActivityForResult(intent, 10011);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or any other result does nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // Request code 1 is the contact pick started in onPhoneNoteClick.
                    case 1:
                        if (data == null) {
                            return;
                        }
                        ContentResolver reContentResolverol = getContentResolver();
                        // 获取联系人数据
                        Uri contactData = data.getData();
                        // The returned URI points at one contact row; its _ID is then used to
                        // fetch that contact's phone rows.
                        Cursor cursor = reContentResolverol.query(contactData, null,
                                null,
                                null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{contactId},
                                        null);
                                if (phone != null) {
                                    // With several numbers the cursor is handed to
                                    // showContactPicker, which owns it and closes it when the
                                    // dialog is dismissed.
                                    if (phone.getCount() > 1) {
                                        showContactPicker(phone);
                                    } else if (phone.getCount() == 1) {
                                        // The loop runs once; an empty normalized number leaves
                                        // the input unchanged.
                                        while (phone.moveToNext()) {
                                            String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                            phoneNumber = normalizePhone(phoneNumber);
                                            if (phoneNumber.isEmpty()) {
                                                continue;
                                            }
                                            mobileInput.setMobile(phoneNumber);
                                        }
                                    } else {
                                        ToastUtil.showToast("通讯录号码不存在");
                                    }
                                    // Closes the phone cursor only when it was not handed to the
                                    // dialog.
                                    if (phone.getCount() <= 1) {
                                        phone.close();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while reading the contact ends in this toast.
                                ToastUtil.showToast("请确认有访问通讯录的权限");
                            } finally {
                                // The contact cursor is always closed; the phone cursor follows
                                // the rules above.
                                cursor.close();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the cursor's NUMBER column in a dialog; tapping row which moves the cursor there and
     * copies that number, after normalizePhone, into the input.
     */
    private void showContactPicker(Cursor cursor) {
        new AlertDialog.Builder(this).setCursor(cursor, (dialog, which) -> {
            if (cursor.moveToPosition(which)) {
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phoneNumber = normalizePhone(phoneNumber);
                mobileInput.setMobile(phoneNumber);
            }
        }, ContactsContract.CommonDataKinds.Phone.NUMBER)
                .setTitle("选择联系人")
                .setOnDismissListener(dialog -> cursor.close())
                .create()
                .show();
    }

    /**
     * Strips spaces, hyphens and plus signs, then keeps the last 11 characters when longer: "+86
     * 139-1234-5678" becomes "8613912345678" (13 characters) and then "13912345678". Null returns
     * an empty string, which callers treat as no number.
     */
    private String normalizePhone(String phone) {
        if (phone != null) {
            phone = phone.trim()
                    .replace(" ", "")
                    .replace("-", "")
                    .replace("+", "");
            if (phone.length() > 11) {
                //国际区号+手机号
                phone = phone.substring(phone.length() - 11);
            }
            return phone;
        }
        return "";
    }

    @Override
    public void onPhoneNoteClick() {
        // The system contact picker opens only after READ_CONTACTS is granted; a denial shows a
        // toast pointing to the settings.
        PermissionUtil.getInstance().request(new String[]{Manifest.permission.READ_CONTACTS}, new PermissionResultAdapter() {

            @Override
            public void onPermissionGranted() {
                super.onPermissionGranted();
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                super.onPermissionDenied(permissions);
                ToastUtil.showToast("您拒绝了相关权限，使用该功能需重新在设置中打开相关权限。");
            }
        });

    }

    @Override
    public void onMobileChanged(String mobile, boolean isValid) {
        // A valid number starts an address lookup whose answer arrives in showPhoneAddr; an
        // invalid one deselects the amount buttons at once.
        if (isValid) {
            phoneChargePresenter.loadPhoneAddr(mobile);
        } else {
            setKeywordButtonsSelected(false);
        }
        mobileNumber = mobile;
    }

    /**
     * The selected state doubles as the enabled flag that onClick checks.
     */
    private void setKeywordButtonsSelected(boolean selected) {
        fiftyKeyword.setSelected(selected);
        hundredKeyword.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // Taps on a deselected button are ignored, so no order is created for a number that was
        // not accepted.
        if (!v.isSelected()) {
            return;
        }
        switch (v.getId()) {
            // Both buttons use type 4 and mobileNumber; the fifty button passes 5000 and the
            // hundred button 10000.
            case R.id.tv_keyword_fifty:
                //50
                paymentPresenter.createPayOrder(4, mobileNumber, 5000);

                break;
            case R.id.tv_keyword_hundred:
                paymentPresenter.createPayOrder(4, mobileNumber, 10000);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call in initData.
        paymentPresenter.onDestroy();
    }
}
