/*
 * Shows a paged list of coupons, filtered by a type passed in at creation. Pull-to-refresh goes
 * back to page 1 and load-more asks for the next page, each through the injected CouponPresenter
 * with 20 items per request. The presenter answers through showCouponList or showError; both stop
 * the refresh indicator, and showError also adjusts the page counter.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Coupon;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.ui.adapter.CouponRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import contract.CouponView;

import java.util.List;

import javax.inject.Inject;

public class MyCouponFragment extends BaseFragment implements CouponView, CustomRecyclerView.LoadListener {
    @BindView(R.id.recycle_view) CustomRecyclerView recyView;
    private CouponRecyAdapter adapter;
    /**
     * The 1-based page last requested; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int pageIndex;
    private int couponType;
    @Inject
    CouponPresenter presenter;

    public static MyCouponFragment newInstance(int type) {
        MyCouponFragment fragment = new MyCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showCouponList(CouponList couponList) {
        recyView.stopRefresh();
        List<Coupon> coupons = couponList.getData();

        // 判断数据还否为空
        if (pageIndex == 1 && (coupons == null || coupons.isEmpty())) {
            recyView.showEmpty("没有数据", getResources().getDrawable(R.mipmap.list_bill_empty));
        }

        // An empty result ends paging: on page 1 the empty view set above stays, and on later
        // pages load-more is marked finished. Example: page 1 returns 20 coupons and replaces the
        // list, page 2 returns 5 and appends them, and page 3 returns none and shows no-more.
        if (ListUtils.isEmpty(coupons)) {
            recyView.showNoMore();
        } else {
            if (pageIndex == 1) {
                // Resets the load-more state so paging can continue after an earlier no-more.
                recyView.resetLoadMore();
                adapter.setData(coupons);
            } else {
                adapter.addData(coupons);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCouponNotify(HomeCouponNotify homeCouponNotify) {

    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        pageIndex = 1;
        presenter.getMyCouponList(1, 20, couponType);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // The pre-increment sends the request for the next page number, and the counter already
        // holds that number; showError takes it back on failure.
        presenter.getMyCouponList(++pageIndex, 20, couponType);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        recyView.stopRefresh();
        // A failed load-more leaves its page to be requested again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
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
    public void initView(View rootView) {
        // Expects the fragment to have been made through newInstance; without arguments this line
        // throws.
        couponType = getArguments().getInt("tType");
        pageIndex = 1;
        adapter = new CouponRecyAdapter(getActivity());
        recyView.setAdapter(adapter);
        recyView.setRefreshEable(true);
        recyView.startRefresh();
        recyView.setListener(this);
    }

    private final int pageSize = 20;
}
