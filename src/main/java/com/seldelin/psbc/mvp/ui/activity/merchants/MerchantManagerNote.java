/*
 * Shows the permission descriptions of four staff roles, each in its own vertical list. initViews
 * injects the presenter. initData sets the title, asks the presenter to load the notes and wires
 * the back row to finish. The presenter answers through showManagerNotes, which sorts the returned
 * beans by title into one adapter per list. createPresenter returns the injected field, so it is
 * null until initViews has run.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ManagerNoteBean;
import com.seldelin.psbc.mvp.contract.MerchantManagerNoteContract;
import com.seldelin.psbc.mvp.presenter.MerchantManagerNotePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.ManagerNoteAdapter;
import com.seldelin.psbc.util.StatusBarUtil;

import java.util.List;

import javax.inject.Inject;

public class MerchantManagerNote extends BaseActivity implements MerchantManagerNoteContract.View{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_manager)
    RecyclerView recyManager;
    @BindView(R.id.recy_financial)
    RecyclerView recyFinalcial;
    @BindView(R.id.recy_store)
    RecyclerView recyStore;
    @BindView(R.id.recy_operator)
    RecyclerView recyOperator;
    @Inject
    MerchantManagerNotePresenter presenter;
    /**
     * One adapter per role list, each built in showManagerNotes; a role whose title does not come
     * back keeps a null adapter and its list shows nothing.
     */
    private ManagerNoteAdapter managerAdapter;
    private ManagerNoteAdapter financialAdapter;
    private ManagerNoteAdapter storeAdapter;
    private ManagerNoteAdapter operatorAdapter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initViews() {
        // Fills presenter from the activity component; before this call the field is null.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("员工角色权限说明");
        StatusBarUtil.setLightStatusBar(this, true);
        // The loaded notes are delivered back through showManagerNotes, not returned here.
        presenter.loadNotes();
        findViewById(R.id.ll_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_note;
    }

    @Override
    public void showManagerNotes(List<ManagerNoteBean> list) {
        // Each bean is matched to a list by exact title text, and beans with any other title are
        // skipped. A later bean with the same title replaces the earlier adapter: for example, two
        // beans with the manager title leave managerAdapter holding the second bean's spec.
        for (ManagerNoteBean bean : list) {
            if (bean.getTitle().equals("管理员")) {
                managerAdapter = new ManagerNoteAdapter(R.layout.adapter_manager_note, bean.getSpec());
            } else if (bean.getTitle().equals("财务员")) {
                financialAdapter = new ManagerNoteAdapter(R.layout.adapter_manager_note, bean.getSpec());
            } else if (bean.getTitle().equals("主管")) {
                storeAdapter = new ManagerNoteAdapter(R.layout.adapter_manager_note, bean.getSpec());
            } else if (bean.getTitle().equals("收银员")) {
                operatorAdapter = new ManagerNoteAdapter(R.layout.adapter_manager_note, bean.getSpec());
            }
        }
        // Layout managers are set on every call, whether or not each role was present in the list.
        recyManager.setLayoutManager(new LinearLayoutManager(this));
        recyFinalcial.setLayoutManager(new LinearLayoutManager(this));
        recyStore.setLayoutManager(new LinearLayoutManager(this));
        recyOperator.setLayoutManager(new LinearLayoutManager(this));
        recyManager.setAdapter(managerAdapter);
        recyFinalcial.setAdapter(financialAdapter);
        recyStore.setAdapter(storeAdapter);
        recyOperator.setAdapter(operatorAdapter);
    }
}
