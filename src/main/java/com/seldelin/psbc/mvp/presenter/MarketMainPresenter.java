package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.market.GoodsInfo;

import cart.CartManager;

import contract.GoodsListView;

import java.util.ArrayList;

/**
 * Presenter of the market (mall) test screen. The backend has no command for a market goods list,
 * so loading ends with an empty list; the cart is the in-memory CartManager.
 */
public class MarketMainPresenter extends BasePresenter<GoodsListView, Void> {

    public MarketMainPresenter() {
    }

    public void getMarketData() {
        if (getView() != null) {
            getView().showGoodsList(new ArrayList<GoodsInfo>());
        }
    }

    public int getCartCount() {
        return CartManager.getGoodsCount();
    }
}
