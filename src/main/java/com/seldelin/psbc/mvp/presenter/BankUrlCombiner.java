/*
 * Merges two query results: apply casts both arguments to BankUrl and passes them, with the held
 * store, to BankSignPresenter.saveBankUrls, returning whatever that call returns.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.bean.BankUrl;

import contract.BankUrlStore;

import function.PairFunction;

// 将查询结果组合起来
public final class BankUrlCombiner implements PairFunction {
    private final BankUrlStore store;

    public BankUrlCombiner(BankUrlStore store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object t1, Object t2) {
        return BankSignPresenter.saveBankUrls(store, (BankUrl) t1, (BankUrl) t2);
    }
}
