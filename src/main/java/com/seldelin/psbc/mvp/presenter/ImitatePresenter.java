/*
 * Produces a placeholder list for ChildListView without any network call, using RxJava schedulers
 * for the timing. getList builds the list on an io thread and delivers it on the Android main
 * thread. There the view first hides its loading state and then shows the list.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;

import contract.ChildListView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Simulates loading: delivers a fixed list to the view after a one-second delay.
 */
public class ImitatePresenter extends BasePresenter<ChildListView, Void> {
    /**
     * Holds the latest getList subscription, so a repeated call can dispose the one still waiting
     * before it starts another.
     */
    private Disposable disposable;

    @Inject
    public ImitatePresenter() {

    }

    public void getList() {
        // Without this step, two quick calls would both deliver, and the view would receive
        // hideLoading and showList twice.
        if (null != disposable && !disposable.isDisposed()) disposable.dispose();
        this.disposable = Observable.just(15)
                .subscribeOn(Schedulers.io())
                .map(input -> {
                    // The one-second sleep runs on the io thread chosen by subscribeOn, so the
                    // main thread is not blocked while it waits.
                    Thread.sleep(1000);
                    // The map ignores the emitted input and returns fourteen zero entries.
                    List<Integer> list = new ArrayList<>();
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    list.add(0);
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showList(list);
                    }
                });
        // The same Disposable is also added to the shared mCompositeSubscription, alongside the
        // field that tracks it for re-entry.
        mCompositeSubscription.add(disposable);
    }
}
