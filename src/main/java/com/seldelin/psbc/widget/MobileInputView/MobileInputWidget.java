/*
 * Builds a mobile-number entry field with a drop-down of suggested numbers taken from server
 * history records, labelled with names from local contacts. setHistoriesServer and
 * setLocalContacts each store their list, and once both are non-null either call merges them into
 * filteredContacts. Each text change toggles the clear and phone-note buttons and narrows the
 * suggestions by prefix. At exactly 11 characters it looks up a name and hides the list and
 * keyboard, and every change is reported to the MobileChargeListener. Tapping a suggestion fills
 * the field, and tapping the footer asks for confirmation before passing the history-clear request
 * to the listener.
 */
package com.seldelin.psbc.widget.MobileInputView;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ContactBean;
import com.seldelin.psbc.mvp.bean.MobileRecord;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.UiUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MobileInputWidget extends LinearLayout implements View.OnClickListener {
    private EditText mobileNumInput;
    private TextView mobileNameText;
    private TextView mobileAddressText;
    private ImageView clearButton;
    private ImageView phoneNoteButton;
    private RecyclerView recyclerView;
    private MobileChargeAdapter adapter;
    private MobileChargeListener chargeListener;
    private List<MobileRecord> histories;
    private List<ContactBean> localContacts;
    private List<ContactBean> filteredContacts;
    private AlertDialog dialog;

    public MobileInputWidget(Context context) {
        this(context, null, 0);
    }

    public MobileInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Linear scan where the first contact with an exactly equal number wins; returns null when
     * there are no contacts or no match.
     */
    private String findNameByMobile(String mobile) {
        if (localContacts == null || localContacts.isEmpty())
            return null;
        for (ContactBean c : localContacts) {
            if (c.getMobileNum().equals(mobile)) {
                return c.getName();
            }
        }
        return null;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_input_widget_view, this, true);

        mobileNumInput = findViewById(R.id.tv_mobile_num);

        mobileNameText = findViewById(R.id.tv_mobile_name);
        mobileAddressText = findViewById(R.id.tv_mobile_address);

        clearButton = findViewById(R.id.iv_clear);
        phoneNoteButton = findViewById(R.id.iv_phone_note);

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 1 is DividerItemDecoration.VERTICAL, which draws dividers between the stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        adapter = new MobileChargeAdapter(getContext());
        // Must come before any setContacts call, because the adapter shows or hides this
        // RecyclerView when its data changes.
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        bindListeners();
    }

    /**
     * Turns every history record into a contact entry in history order, keeping duplicates. The
     * user's own number gets a fixed label, a number found in local contacts gets that contact's
     * name, and any other number gets an empty name.
     */
    private void mergeHistories(List<MobileRecord> histories) {
        User user = AppUtils.getUser();
        filteredContacts = new ArrayList<>();
        for (MobileRecord rec : histories) {
            ContactBean c = new ContactBean();
            c.setMobileNum(rec.getMobileNum());
            if (user != null && user.getTelephone().equals(rec.getMobileNum())) {
                c.setName("用户手机号码");
                filteredContacts.add(c);
            } else {
                String name = findNameByMobile(rec.getMobileNum());
                if (name != null) {
                    c.setName(name);
                } else {
                    c.setName("");
                }
                filteredContacts.add(c);
            }
        }
        // The merged list becomes the full suggestion set that filterContacts and the clear button
        // go back to.
        setAdapter(filteredContacts);
    }


    private void bindListeners() {
        clearButton.setOnClickListener(this);
        phoneNoteButton.setOnClickListener(this);

        mobileNumInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mobileNumInput.getText() != null && mobileNumInput.getText().length() > 0) {
                    clearButton.setVisibility(VISIBLE);
                    phoneNoteButton.setVisibility(GONE);
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });

        mobileNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unless the text is exactly 11 characters, the listener receives an empty string
                // and false.
                String mobile = "";
                boolean updateName = false;
                if (s == null || s.toString().isEmpty()) {
                    mobileNameText.setText("");
                    mobileAddressText.setText("");
                    phoneNoteButton.setVisibility(VISIBLE);
                    clearButton.setVisibility(GONE);
                } else {
                    phoneNoteButton.setVisibility(GONE);
                    clearButton.setVisibility(VISIBLE);
                    // An 11-character number gets its name looked up here. filterContacts then
                    // hides the list, and for this length it also shows the phone-note button
                    // again.
                    if (s.toString().length() == 11) {
                        updateContactName(s.toString());
                        mobile = s.toString();
                        updateName = true;
                    } else {
                        mobileNameText.setText("");
                        mobileAddressText.setText("");
                    }
                    filterContacts(s.toString());
                }
                // Runs on every change, including clearing, so the listener can reset any state
                // tied to the number.
                if (chargeListener != null)
                    chargeListener.onMobileChanged(mobile, updateName);
            }
        });

        adapter.setOnItemClickListener(new MobileChargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list, which may be a filtered subset
                // rather than filteredContacts.
                ContactBean c = adapter.getContacts().get(position);
                // setMobile fires afterTextChanged, which for an 11-digit number looks up a name
                // and hides the list. The next line then sets the name to the chosen entry's
                // merged label.
                setMobile(c.getMobileNum());
                mobileNameText.setText(c.getName());
            }

            @Override
            public void onFooterClick(View view) {
                // Only the listener is asked to clear history; this widget's own lists stay until
                // new histories are set.
                dialog = new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("是否清除历史记录！")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (chargeListener != null) {
                                    chargeListener.clearHistory();
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * At 11 characters the list is hidden and the keyboard closed. Above 3 characters only prefix
     * matches are shown, and at 3 or fewer the full merged list is shown. For example "1381" keeps
     * numbers starting with "1381", while "138" shows everything.
     */
    private void filterContacts(String mobile) {
        if (mobile.length() == 11) {
            phoneNoteButton.setVisibility(VISIBLE);
            clearButton.setVisibility(GONE);
            UiUtils.hideKeyboard(getContext(), this);
            setAdapter(null);
            return;
        }
        if (mobile.length() > 3) {
            // Before any merge has happened, the adapter keeps whatever it was showing.
            if (filteredContacts == null || filteredContacts.isEmpty())
                return;
            List<ContactBean> filteredList = new ArrayList<>();
            for (ContactBean c : filteredContacts) {
                // Prefix test on the stored number; a stored number shorter than the typed text
                // never matches.
                if (c.getMobileNum().regionMatches(0, mobile, 0, mobile.length())) {
                    filteredList.add(c);
                }
            }
            setAdapter(filteredList);
        } else {
            setAdapter(filteredContacts);
        }
    }

    private void updateContactName(String mobile) {
        User user = AppUtils.getUser();
        if (user != null && user.getTelephone().equals(mobile)) {
            mobileNameText.setText("用户手机号");
            return;
        }
        String name = findNameByMobile(mobile);
        if (name != null) {
            mobileNameText.setText(name);
        } else {
            mobileNameText.setText("");
        }
    }

    /**
     * Sizes the list in raw pixels as one 42-pixel row per entry plus one for the footer, plus one
     * pixel per entry. With 3 entries that gives (3 + 1) * 42 + 3 = 171, and 5 or more entries are
     * capped at 257. Null or empty lists leave the height alone, and the adapter hides the list.
     */
    private void setAdapter(List<ContactBean> contacts) {
        if (contacts != null && contacts.size() > 0) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            if (contacts.size() >= 5) {
                params.height = 257;
            } else {
                params.height = (contacts.size() + 1) * 42 + contacts.size();
            }
            recyclerView.setLayoutParams(params);
        }
        adapter.setContacts(contacts);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                setMobile("");
                // setMobile("") leads afterTextChanged into its empty branch, which never touches
                // the adapter, so the full list is restored here.
                setAdapter(filteredContacts);
                break;
            case R.id.iv_phone_note:
                if (chargeListener != null) {
                    chargeListener.onPhoneNoteClick();
                }
                break;
            case R.id.layout_input:
                mobileNumInput.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Merging waits until both lists are present, so the two setters can be called in either
     * order.
     */
    public void setHistoriesServer(List<MobileRecord> histories) {
        this.histories = histories;
        if (localContacts == null) {
            return;
        }
        mergeHistories(histories);
    }

    public void setLocalContacts(List<ContactBean> localContacts) {
        this.localContacts = localContacts;
        if (histories == null) {
            return;
        }
        mergeHistories(histories);
    }

    /**
     * Null is ignored. Setting text fires the TextWatcher, and the cursor is moved to the end.
     */
    public void setMobile(String mobile) {
        if (mobile != null) {
            mobileNumInput.setText(mobile);
            mobileNumInput.setSelection(mobile.length());
        }
    }

    public void setMobileAddress(CharSequence address) {
        if (address != null) {
            mobileAddressText.setText(address);
        }

    }

    /**
     * onMobileChanged receives the full number with true only for 11-character input, and
     * otherwise an empty string with false.
     */
    public interface MobileChargeListener {
        void onPhoneNoteClick();

        void onMobileChanged(String mobile, boolean updateName);

        void clearHistory();
    }

    public void setMobileChargeListener(MobileChargeListener listener) {
        this.chargeListener = listener;
    }
}
