/*
 * Lets the user choose how payments are ordered. It shows a draggable list of wallet accounts and
 * a two-item list of deduction rules, and sends the whole setting back to the presenter after each
 * change. initData attaches both RecyclerViews to the shared walletList and options lists and then
 * asks the presenter for data. showPaySequence fills those lists and sets dataLoaded. Picking a
 * rule, dragging an account and toggling the switch each call submitPaySequence, which reads
 * selectedIndex, the switch and walletList at the moment of the call.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.seldelin.psbc.mvp.bean.PaySequence;
import com.seldelin.psbc.mvp.presenter.PaySequencePresenter;
import com.seldelin.psbc.mvp.ui.adapter.SelectDragSequenceItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.SelectPaySequenceItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ListUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.widget.RxCompoundButton;

import contract.PaySequenceView;

/**
 * 支付顺序页面
 */
public class PaySequenceActivity extends BaseActivity implements PaySequenceView {

    /**
     * Shown only while the switch is checked, both on load and on each toggle.
     */
    @BindView(R.id.ll_content)
    LinearLayout layoutContent;
    @BindView(R.id.st_pay)
    Switch stSwitch;
    @BindView(R.id.recycle_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.recycle_view1)
    SwipeRecyclerView recyclerView1;
    /**
     * Backed by walletList, so swapping entries in walletList changes what this adapter draws.
     */
    SelectDragSequenceItemAdapter dragAdapter;
    /**
     * Backed by options, which holds the two rule items once data has loaded.
     */
    SelectPaySequenceItemAdapter payAdapter;
    /**
     * Stays false until the first showPaySequence call, so switch events before that are not
     * submitted.
     */
    boolean dataLoaded;
    private List<PaySequence.WalletListDTO> walletList;
    private List<MyFgitem> options;
    /**
     * 0 selects the first rule, 1 selects the second. submitPaySequence turns this into order 1 or
     * 2.
     */
    int selectedIndex;
    @Inject
    PaySequencePresenter presenter;

    /**
     * Selects only the tapped rule and clears the other, then redraws and submits at once. For
     * example, tapping position 1 sets options[0] to unselected and options[1] to selected, and
     * the request is sent with order 2.
     */
    private void selectOption(int position) {
        selectedIndex = position;
        for(int i=0;i<options.size();i++){
            MyFgitem item = options.get(i);
            if(i==position){
                item.isSelect =true;
            }else{
                item.isSelect =false;
            }
            options.set(i, item);
        }
        payAdapter.notifyDataSetChanged();
        submitPaySequence();
    }

    private void submitPaySequence() {

        PaySequence paySequence = new PaySequence();
        // Index 0 becomes order 1, and any other index becomes order 2.
        if (selectedIndex == 0) {
            paySequence.order = 1;
        } else {
            paySequence.order = 2;
        }
        if (stSwitch.isChecked()) {
            paySequence.switchX = 1;
        } else {
            paySequence.switchX = 0;
        }
        // Passes the live walletList reference, so the account order sent is the current drag
        // order.
        paySequence.accountOrder = walletList;
        presenter.setPaySequence(paySequence);
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void showPaySequence(PaySequence paySequence) {
        // Swaps and submissions now act on the loaded list. The adapter is only given this list
        // when it is not empty; otherwise it keeps its earlier list.
        walletList = paySequence.walletList;
        if(ListUtils.isNotEmpty(walletList)){
            dragAdapter.setItems(walletList);
            dragAdapter.notifyDataSetChanged();
        }
        boolean status;
        // itemPayOrder 1 selects the first rule, and any other value selects the second. status
        // and !status keep exactly one rule marked.
        if (paySequence.itemPayOrder == 1) {
            selectedIndex = 0;
            status = true;
        } else {
            selectedIndex = 1;
            status = false;
        }
        // Clearing first means a second load still leaves exactly two entries.
        options.clear();
        options.add(new MyFgitem( "优先使用余额较小的积分/福利", status));
        options.add(new MyFgitem( "优先使用先到期的积分/福利", !status));
        payAdapter.notifyDataSetChanged();
        // setChecked fires the checkedChanges listener. Because dataLoaded is still false on the
        // first load, that event does not submit.
        if (paySequence.switchX == 1) {
            stSwitch.setChecked(true);
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            stSwitch.setChecked(false);
            layoutContent.setVisibility(View.GONE);
        }
        // From here on, toggling the switch submits the setting.
        dataLoaded = true;
    }

    @Override
    public Presenter createPresenter() {
        // Returns the field filled by injection in initViews.
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_sequence;
    }

    @Override
    public void initViews() {
        // Fills presenter. This must run before initData calls presenter.getPaySequence.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty lists give both adapters a non-null backing list before the data arrives.
        walletList = new ArrayList<>();
        options = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the wallet list can be reordered, by long press.
        recyclerView.setLongPressDragEnabled(true);
        dragAdapter = new SelectDragSequenceItemAdapter(this);
        dragAdapter.setItems(walletList);
        recyclerView.setAdapter(dragAdapter);

        recyclerView1.setLongPressDragEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new SelectPaySequenceItemAdapter(this);
        payAdapter.setData(options);
        recyclerView1.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(position -> {
            selectOption(position);
        });

        // Each swap callback swaps walletList in place, moves the row, and submits. A drag across
        // several rows can therefore send several requests.
        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Item被Swap时触发接口。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(walletList, fromPosition, toPosition);
                dragAdapter.notifyItemMoved(fromPosition, toPosition);
                submitPaySequence();
                // 返回true，换位成功，否则，不换位置。
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Item被Dismiss时触发接口。
                int position = srcHolder.getAdapterPosition();
                // Removes the account from walletList but does not submit.
                walletList.remove(position);
                dragAdapter.notifyItemRemoved(position);
            }
        };
        recyclerView.setOnItemMoveListener(mItemMoveListener);

        // 开关切换时显示或隐藏排序内容，数据加载完成后提交设置
        RxCompoundButton.checkedChanges(stSwitch).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    layoutContent.setVisibility(View.VISIBLE);
                }else{
                    layoutContent.setVisibility(View.GONE);
                }
                // checkedChanges also emits the switch's current state when subscribed, and this
                // guard stops that emission, and any before loading, from submitting.
                if(dataLoaded){
                    submitPaySequence();
                }
            }
        });

        // The result comes back through showPaySequence.
        presenter.getPaySequence();


    }
}
