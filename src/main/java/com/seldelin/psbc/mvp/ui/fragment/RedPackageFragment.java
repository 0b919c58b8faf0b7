/*
 * Shows a refreshable list of red bag items, filtered by the type given to newInstance. initView
 * reads that type, attaches the adapter, turns refresh on and load-more off, and starts a refresh.
 * onRefresh asks the presenter for the data. The RedBagView callbacks showRedBagInfo and showError
 * both end the loading indicator, so a failed request does not leave the spinner running.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.ui.adapter.RedBagInfoRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import contract.RedBagView;

import java.util.List;

import javax.inject.Inject;

public class RedPackageFragment extends BaseFragment implements CustomRecyclerView.LoadListener, RedBagView {
    @BindView(R.id.recycle_view)
    CustomRecyclerView recyView;
    @Inject
    RedBagPresenter redBagPresenter;
    private int page;
    private final int pageSize = 20;
    private RedBagInfoRecyAdapter adapter;
    /**
     * Filter mode read from the arguments: 0 keeps only items whose rpItemType is 1, 1 drops those
     * items, and any other value shows every item unchanged.
     */
    private int type;

    /**
     * Stores the type under the key tType, which initView reads back, so the two keys must match.
     */
    public static RedPackageFragment newInstance(int type) {
        RedPackageFragment redPackageFragment = new RedPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tType", type);
        redPackageFragment.setArguments(bundle);
        return redPackageFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showRedBagInfo(RedBagInfo info) {
        recyView.finishLoad();
        List<RedBagInfo.ItemsDTO> list = info.getItems();
        if (ListUtils.isNotEmpty(list)) {
            if (type == 0) {
                //只保留类型为1的数据
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRpItemType() != 1) {
                        list.remove(i);
                        // Removing an item shifts the later ones left, so i steps back to recheck
                        // the same index. For types [1,2,2,1] in mode 0 this leaves [1,1].
                        i--;
                    }
                }
            } else if (type == 1) {
                //删除类型为1的数据
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getRpItemType() == 1) {
                        list.remove(i);
                        i--;
                    }
                }
            }
        }
        // Checked after filtering, so a response whose items are all filtered out also shows the
        // empty view.
        if (ListUtils.isEmpty(list)) {
            recyView.showEmptyView("暂无可用红包", getResources().getDrawable(R.mipmap.list_bill_empty));
        } else {
            recyView.hideEmptyView();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecordLoaded(RedBagRecord redBagRecord) {

    }

    /**
     * Load-more is turned off in initView, so this only clears any loading state.
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        recyView.finishLoad();
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        recyView.finishLoad();
    }

    /**
     * Returns whatever the injected field holds, so injection in initData has to happen before
     * this value is used.
     */
    @Override
    public Presenter createPresenter() {
        return redBagPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_rv;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getInt("tType");
        page = 1;
        adapter = new RedBagInfoRecyAdapter(getActivity());
        recyView.setAdapter(adapter);
        recyView.setLoadMoreEnable(false);
        recyView.setRefreshEable(true);
        recyView.startRefresh();
        recyView.setListener(this);
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        redBagPresenter.getRedBagInfo();
    }
}
