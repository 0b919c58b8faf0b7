/*
 * Shows a merchant's staff list and lets the user search it by phone, open the add/edit screen, or
 * delete an entry after confirming in a dialog. Two injected presenters feed it. The user-info
 * presenter fills the store list that is passed to the edit screen. The manager presenter loads,
 * filters and removes staff, and calls back into showManagerBean and onManagerListRefreshed. The
 * list is refetched with an empty filter after a delete, and after the edit screen returns result
 * 101 for request 100. Injection in initViews must happen before initData uses either presenter.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.MerchantInfoBean;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ManagerBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.contract.MerchantManagerContract;
import com.seldelin.psbc.mvp.contract.MerchantUserInfoContract;
import com.seldelin.psbc.mvp.presenter.MerchantManagerPresenter;
import com.seldelin.psbc.mvp.presenter.MerchantUserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.ManagerAdapter;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.gridpasswordview.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MerchantManager extends BaseActivity implements MerchantManagerContract.View, MerchantUserInfoContract.View {
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Inject
    MerchantManagerPresenter managerPresenter;
    @Inject
    MerchantUserInfoPresenter userInfoPresenter;
    /**
     * Built once in initData and reused for every delete; selectedManagerId tells its OK button
     * which entry to remove.
     */
    private Dialog deleteDialog;
    private ManagerAdapter managerAdapter;
    /**
     * Null until the first showManagerBean; the tv_right case checks for that before reading the
     * first entry's merchant id.
     */
    private List<ManagerBean.ListBean> managers;

    private String selectedManagerId;
    /**
     * Must stay an ArrayList, because it is cast to ArrayList when passed as a parcelable list
     * extra. It starts empty and only showUserInfoDetail fills it, so an edit screen opened before
     * user info arrives receives an empty list.
     */
    private List<MerchantInfoBean> stores = new ArrayList<>();

    /**
     * Builds the dialog without showing it; the tv_delete item click shows it. The window is 331
     * dp wide, converted to pixels for the screen density, and as tall as its content. Touches
     * outside do not close it.
     */
    private void showDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.MyDialogStyle);
        View dialogView = View.inflate(this, R.layout.dialog_manager_delete, null);
        deleteDialog.setContentView(dialogView);
        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(Util.dp2px(this, 331), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the dialog closes even when no id is set; an empty id
                // sends no remove request.
                deleteDialog.dismiss();
                if (!TextUtils.isEmpty(selectedManagerId)) {
                    managerPresenter.removeManager(selectedManagerId);
                }
            }
        });
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        deleteDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_m_manger;
    }

    @Override
    protected void onDestroy() {
        userInfoPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("人员管理");
        StatusBarUtil.setStatusBarMode(this, true);
        userInfoPresenter.onCreate();
        // Attaching before loadUserInfo lets the result reach showUserInfoDetail; onDestroy
        // releases this presenter.
        userInfoPresenter.attachView(this);
        userInfoPresenter.loadUserInfo();
        showDeleteDialog();
        // An empty string requests the unfiltered list; tv_search passes the phone box text
        // instead.
        managerPresenter.loadManager("");
        // managers is still null here unless showManagerBean has already run, so the adapter
        // starts empty and later gets its rows through setList.
        managerAdapter = new ManagerAdapter(R.layout.adapter_manager, managers);
        recyView.setLayoutManager(new LinearLayoutManager(this));
        recyView.setAdapter(managerAdapter);
        // Only these two child ids raise onItemChildClick; other taps in a row do not reach the
        // listener below.
        managerAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete);

        managerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ManagerBean.ListBean itemBean = (ManagerBean.ListBean) adapter.getData().get(position);
                // card_more is hidden before either action runs.
                CardView cardView = (CardView) adapter.getViewByPosition(position, R.id.card_more);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        cardView.setVisibility(View.GONE);

                        Intent intent = new Intent(MerchantManager.this, MerchantManagerAdd.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("id", itemBean.getId());
                        intent.putExtra("merchantId", itemBean.getMerchantId());
                        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) stores);
                        // Request code 100 is matched in onActivityResult, and the add screen sets
                        // result 101 on success.
                        startActivityForResult(intent, 100);
                        break;
                    case R.id.tv_delete:
                        cardView.setVisibility(View.GONE);
                        // Remembered for the dialog's OK button; it stays set after the dialog
                        // closes, until another delete replaces it.
                        selectedManagerId = itemBean.getId();
                        deleteDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add or edit, result 101, triggers a reload; leaving the edit screen
        // any other way keeps the list as it was.
        if (requestCode == 100 && resultCode == 101) {
            managerPresenter.loadManager("");
        }
    }

    @Override
    public void showManagerBean(ManagerBean managerBean) {
        this.managers = managerBean.getList();
        managerAdapter.setList(managers);
    }

    @OnClick({R.id.tv_right, R.id.tv_search, R.id.title_left_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.tv_right:
                // The new entry's merchant id is taken from the first listed manager, so adding is
                // refused with a toast while the list is empty or not yet loaded.
                if (managers != null && managers.size() > 0) {
                    Intent intent = new Intent(this, MerchantManagerAdd.class);
                    intent.putExtra("isEdit", false);
                    intent.putExtra("merchantId", managers.get(0).getMerchantId());
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) stores);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtil.showToast("数据错误");
                }
                break;
            case R.id.tv_search:
                // The raw box text is passed as the filter, so an empty box reloads the full list.
                managerPresenter.loadManager(etPhoneNum.getText().toString());
                break;
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Only the manager presenter goes to the base class; the user-info presenter is set up in
        // initData and torn down in onDestroy.
        return managerPresenter;
    }

    @Override
    public void onManagerListRefreshed() {
        // Called after a removal. The list is refetched unfiltered, which drops any phone search
        // that was active.
        ToastUtil.showToast("删除人员成功");
        managerPresenter.loadManager("");
    }

    @Override
    public void showUserInfoDetail(UserInfoBean userInfoBean) {
        // Each store becomes a MerchantInfoBean with its id as merchantNo, and the add screen
        // matches these values against a manager's store ids. Entries are appended, so a second
        // call adds the same stores again.
        List<UserInfoBean.StoresBean> storesBeans = userInfoBean.getStores();
        for (UserInfoBean.StoresBean storesBean : storesBeans) {
            MerchantInfoBean merchantInfoBean = new MerchantInfoBean();
            merchantInfoBean.setMerchantNo(storesBean.getId());
            merchantInfoBean.setMerchantName(storesBean.getName());
            stores.add(merchantInfoBean);
        }
    }
}
