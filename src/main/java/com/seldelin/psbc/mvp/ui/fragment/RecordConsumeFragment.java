/*
 * Lists consumption records page by page with refresh and load-more. initView creates the adapter,
 * registers itself as load listener and requests page 1. Each request goes through loadRecords,
 * which remembers the requested page. showRecordList then replaces the rows for page 1 and appends
 * them otherwise. onError rolls the page counter back and shows the error message in a toast.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.mvp.contract.RecordContract;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.ui.adapter.RecordConsumeRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.widget.CustomRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class RecordConsumeFragment extends BaseFragment implements RecordContract.View, contract.BillDetailView, CustomRecyclerView.LoadListener {
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;


    @Inject
    RecordPresenter presenter;
    RecordConsumeRecyAdapter adapter;


    /**
     * Next page to request, starting at 1. A refresh resets it, and each load-more increments it
     * before the request is sent.
     */
    private int pageIndex = 1;



    /**
     * Private and never assigned in this class, so requests always carry 0 for it.
     */
    private int queryStatus;
    /**
     * Page of the most recent request. The callbacks use it to tell a first-page result from an
     * appended one.
     */
    private int lastRequestPage;

    public static RecordConsumeFragment newInstance() {
        return new RecordConsumeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_bill;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
      public void initData() {
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectRecordConsumeFragment(this);
    }

    @Override
    public void initView(View view) {
        adapter = new RecordConsumeRecyAdapter(getActivity());
        recyclerview.setAdapter(adapter);
        pageIndex = 1;
        recyclerview.setListener(this);
        loadRecords();
    }

    private void loadRecords(){
        // Stored before the presenter call, so the response handlers see the page that was
        // actually requested.
        lastRequestPage = pageIndex;
        recyclerview.startLoading();
        // Differs from RecordChargeFragment's request only in the final argument, 1 here.
        presenter.getRecordList(pageIndex, 15, queryStatus, 0,1);
    }

    @Override
    public void showRecordList(List<RecordInfoBeanV2> records) {
        recyclerview.stopLoading();
        // The list passed in must be non-null. An empty page 1 shows the "没有记录" empty view, and an
        // empty later page adds nothing.
        if(lastRequestPage == 1 && records.isEmpty()){
            recyclerview.showEmptyView("没有记录", getResources().getDrawable(R.mipmap.list_bill_empty));
        }else {
            if(lastRequestPage == 1){
                adapter.setData(records);
            }else {
                adapter.addData(records);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        recyclerview.stopLoading();
        if(lastRequestPage > 1){
            // Undoes the load-more increment. For example, if page 4 fails, pageIndex becomes 3,
            // and the next load-more retries 4.
            pageIndex = lastRequestPage - 1;
        }
        // The presenter's message is shown to the user as it is received.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Increments first, so loadRecords stores the new page as lastRequestPage.
        pageIndex++;
        loadRecords();
    }
}
