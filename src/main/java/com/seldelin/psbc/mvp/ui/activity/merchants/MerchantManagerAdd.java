/*
 * Collects a staff member's name, phone, role and stores and sends them to the presenter. It sends
 * a new entry, or, when the isEdit extra is true, an update to the entry named by the id extra.
 * The caller supplies the store list and a fallback merchant id as extras. In edit mode the
 * presenter's showManagerDetail pre-fills the form and marks the manager's stores. The role code
 * decides whether the store grid is shown and whether it takes several selections or one, and a
 * successful save returns result 101 and closes.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.MerchantInfoBean;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ManagerDetailBean;
import com.seldelin.psbc.mvp.contract.ManagerAddContract;
import com.seldelin.psbc.mvp.presenter.ManagerAddPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.MerchantAddAdapter;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MerchantManagerAdd extends BaseActivity implements ManagerAddContract.View {
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.img_merchant)
    ImageView imgMerchant;
    @BindView(R.id.img_financial)
    ImageView imgFinancial;
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(R.id.img_operator)
    ImageView imgOperator;
    @Inject
    ManagerAddPresenter presenter;
    /**
     * isEdit and managerDetail together choose the submit path; an edit is sent only once
     * managerDetail has arrived.
     */
    private boolean isEdit;
    private ManagerDetailBean managerDetail;
    /**
     * Selection state lives on these beans, which are the same objects the adapter draws, so every
     * change needs notifyDataSetChanged to appear.
     */
    private List<MerchantInfoBean> merchants = new ArrayList<>();
    private MerchantAddAdapter merchantAdapter;
    /**
     * 0 means no role has been chosen, and submit refuses it; other values are the four codes
     * listed at updateRoleSelection.
     */
    private int selectedRole = 0;
    private String merchantId;
    /**
     * Rebuilt on every submit, and the request map holds this same list, not a copy.
     */
    private List<String> storeIds = new ArrayList<>();

    /**
     * 清空门店选中状态
     */
    private void clearStoreSelection() {
        // Only changes the beans; callers refresh the adapter themselves.
        for (MerchantInfoBean merchant : merchants) {
            merchant.setSelected(false);
        }
    }

    // 10: MerchantManager, 20: FinancialManager, 40: StoreManager, 80: Operator
    private void updateRoleSelection(int selectedRole) {
        // All four icons are reset before the matching one is marked. Any code other than the
        // four, including 0, leaves every icon unselected and the store section's visibility
        // unchanged.
        imgMerchant.setImageResource(R.mipmap.icon_add_unselete);
        imgFinancial.setImageResource(R.mipmap.icon_add_unselete);
        imgStore.setImageResource(R.mipmap.icon_add_unselete);
        imgOperator.setImageResource(R.mipmap.icon_add_unselete);
        if (selectedRole == 10) {
            imgMerchant.setImageResource(R.mipmap.icon_add_selete);
            llStore.setVisibility(View.GONE);
        } else if (selectedRole == 20) {
            imgFinancial.setImageResource(R.mipmap.icon_add_selete);
            llStore.setVisibility(View.GONE);
        } else if (selectedRole == 40) {
            imgStore.setImageResource(R.mipmap.icon_add_selete);
            llStore.setVisibility(View.VISIBLE);
        } else if (selectedRole == 80) {
            imgOperator.setImageResource(R.mipmap.icon_add_selete);
            llStore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_m_manager_add;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true);
        // The store list is the caller's "list" extra, or an empty list when it is absent. The
        // adapter is given this same list object.
        merchants = getIntent().getParcelableArrayListExtra("list");
        if (merchants == null) {
            merchants = new ArrayList<>();
        }
        merchantId = getIntent().getStringExtra("merchantId");
        merchantAdapter = new MerchantAddAdapter(R.layout.adapter_add_merchant, merchants);
        recyView.setLayoutManager(new GridLayoutManager(this, 2));
        recyView.setAdapter(merchantAdapter);
        // A missing isEdit extra means add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            String managerId = getIntent().getStringExtra("id");
            // The form is filled later by showManagerDetail; until then the role is 0 and no store
            // is selected.
            presenter.loadManagerDetail(managerId);
            tvTitle.setText("编辑人员");
        } else {
            tvTitle.setText("添加人员");
        }

        merchantAdapter.addChildClickViewIds(R.id.ll_root);


        merchantAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root:
                        if (selectedRole != 40 && selectedRole != 80) {  // 门店/操作员
                            return;
                        }
                        // Example with stores A and B and A selected: under role 80, tapping B
                        // clears A and selects B; under role 40 both end up selected. Tapping a
                        // selected store deselects it under either role.
                        MerchantInfoBean merchant = merchants.get(position);
                        if (!merchant.isSelected()) {
                            if (selectedRole == 80) { // 操作员 只能单选
                                clearStoreSelection();
                            }
                            merchant.setSelected(true);
                        } else {          // 已经选中的，点击就取消
                            merchant.setSelected(false);
                        }
                        merchantAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void onManagerAdded() {
        ToastUtil.showToast("添加人员成功");
        // 101 is the result code MerchantManager waits for before it reloads its list.
        setResult(101);
        finish();
    }

    @Override
    public void onManagerUpdated() {
        ToastUtil.showToast("编辑人员成功");
        setResult(101);
        finish();
    }

    @Override
    public void showManagerDetail(ManagerDetailBean managerDetailBean) {
        this.managerDetail = managerDetailBean;
        etName.setText(managerDetailBean.getName());
        etPhone.setText(managerDetailBean.getPhone());
        // Maps the typeDesc text onto a role code; an unrecognised value keeps selectedRole at 0.
        if (managerDetailBean.getTypeDesc().equals("MerchantManager")) {
            selectedRole = 10;
        } else if (managerDetailBean.getTypeDesc().equals("FinancialManager")) {
            selectedRole = 20;
        } else if (managerDetailBean.getTypeDesc().equals("StoreManager")) {
            selectedRole = 40;
        } else if (managerDetailBean.getTypeDesc().equals("Operator")) {
            selectedRole = 80;
        }
        updateRoleSelection(selectedRole);
        // Marks each store whose merchantNo equals one of the manager's store ids, compared as
        // strings. If the detail lists no stores, the method returns on the first pass, before
        // notifyDataSetChanged. With an empty merchants list the loop never runs and only the
        // refresh happens.
        for (MerchantInfoBean merchant : merchants) {
            if (managerDetailBean.getStores() != null && managerDetailBean.getStores().size() > 0) {
                for (ManagerDetailBean.StoresBean store : managerDetailBean.getStores()) {
                    if (store.getId().equals(merchant.getMerchantNo())) {
                        merchant.setSelected(true);
                    }
                }
            } else {
                return;
            }

        }
        merchantAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left_btn, R.id.img_merchant, R.id.img_financial, R.id.img_store, R.id.img_operator, R.id.ll_right, R.id.tv_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_left_btn:
                finish();
                break;
            case R.id.img_merchant:
                // Tapping the current role again does nothing, so the store picks are kept.
                if (selectedRole == 10) {
                    return;
                }
                selectedRole = 10;
                updateRoleSelection(selectedRole);
                break;
            case R.id.img_financial:
                if (selectedRole == 20) {
                    return;
                }
                selectedRole = 20;
                updateRoleSelection(selectedRole);
                break;
            case R.id.img_store:
                if (selectedRole == 40) {
                    return;
                }

                selectedRole = 40;
                // Switching into 40 or 80 clears all store picks, so a multi-selection made under
                // 40 never remains once 80 is active. Switching to 10 or 20 keeps the picks, but
                // submit ignores them for those roles.
                clearStoreSelection();
                merchantAdapter.notifyDataSetChanged();
                updateRoleSelection(selectedRole);
                break;
            case R.id.img_operator:
                if (selectedRole == 80) {
                    return;
                }
                selectedRole = 80;
                clearStoreSelection();
                merchantAdapter.notifyDataSetChanged();
                updateRoleSelection(selectedRole);
                break;
            case R.id.ll_right:
                // The checks run in this order and stop at the first failure, each with its own
                // toast. The phone check counts characters only: a 10-character entry is refused
                // and any 11 characters pass.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showToast("请输入员工姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.showToast("请输入员工手机号");
                    return;
                }
                if (etPhone.getText().toString().length() != 11) {
                    ToastUtil.showToast("请输入11位的员工手机号");
                    return;
                }
                if (selectedRole == 0) {
                    ToastUtil.showToast("请选择员工角色");
                    return;
                }
                // Store ids are gathered only for roles 40 and 80. If the caller passed no stores,
                // the merchantId extra becomes the single store; otherwise at least one store must
                // be picked.
                storeIds.clear();
                if (selectedRole == 40 || selectedRole == 80) {
                    if (merchants != null && merchants.size() > 0) {
                        for (MerchantInfoBean merchant : merchants) {
                            if (merchant.isSelected()) {
                                storeIds.add(merchant.getMerchantNo());
                            }
                        }
                        if (storeIds.size() <= 0) {
                            ToastUtil.showToast("请选择归属门店");
                            return;
                        }
                    } else {
                        storeIds.add(merchantId);
                    }
                }
                Map<String, Object> maps = new HashMap<>();
                // Example: role 80 with store B picked sends merchant = B's merchantNo. Role 40
                // with A and B picked sends merchant = merchantId and Merchants = [A, B]. Roles 10
                // and 20 send merchantId and no Merchants key.
                if (selectedRole == 80) {
                    maps.put("merchant", storeIds.get(0));
                } else {
                    maps.put("merchant", merchantId);
                }
                maps.put("Phone", etPhone.getText().toString());
                maps.put("Name", etName.getText().toString());
                // Type carries the numeric role code, boxed as an Integer.
                maps.put("Type", selectedRole);
                if (selectedRole == 40) {
                    if (storeIds.size() > 0) {
                        maps.put("Merchants", storeIds);
                    } else {
                        maps.put("Merchants", storeIds);
                    }
                }
                // In edit mode with no detail loaded yet, nothing is sent and no message is shown.
                if (isEdit) {
                    if (managerDetail != null) {
                        maps.put("id", managerDetail.getId());
                        presenter.updateManager(maps);
                    }
                } else {
                    presenter.addManager(maps);
                }
                break;
            case R.id.tv_note:
                UiUtils.startActivity(this, MerchantManagerNote.class);
                break;
        }
    }
}
