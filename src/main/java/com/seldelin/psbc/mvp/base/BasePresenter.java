/*
 * Base presenter that keeps a soft reference to its view and hands out a dynamic proxy of it, so
 * view calls made after the view is gone do nothing. attachView must run before getView returns
 * anything but null. The ResultCallback methods show loading, hide loading and show errors through
 * that proxy, and onDestroy drops the reference and clears mCompositeSubscription.
 */
package com.seldelin.psbc.mvp.base;

import androidx.annotation.NonNull;

import callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BasePresenter<V extends BaseView, E> implements Presenter<V>, ResultCallback<E> {

    protected SoftReference<V> mViewRef;
    private V mProxyView;
    protected CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    @Override
    public void attachView(@NonNull V view) {
        mViewRef = new SoftReference<>(view);
        // The proxy implements the interfaces of the view's concrete class, so the cast only holds
        // when V is an interface the view implements.
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new ViewProxyHandler(mViewRef.get()));
    }

    @Override
    public void beforeRequest(Disposable disposable) {
        V mvpView = getView();
        if (mvpView != null) {
            mvpView.showLoading(null);
        }
    }

    public V getView() {
        return mProxyView;
    }

    /**
     * @return 视图是否已释放
     */
    protected boolean isViewDetached() {
        // True before attachView, after onDestroy, or once the garbage collector has cleared the
        // soft reference.
        return mViewRef == null || mViewRef.get() == null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onError(String error) {
        V mvpView = getView();
        if (mvpView != null) {
            mvpView.hideLoading();
            mvpView.showError(error);
        }
    }

    @Override
    public void onSuccess(E data) {
        V mvpView = getView();
        if (mvpView != null) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (!isViewDetached()) {
            mViewRef.clear();
            mViewRef = null;
        }
        // clear disposes every added Disposable but leaves the container usable for later
        // additions.
        mCompositeSubscription.clear();
    }

    private class ViewProxyHandler implements InvocationHandler {

        private BaseView view;

        ViewProxyHandler(BaseView view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Forwards only while the view reference is live; otherwise it returns null, so calls
            // to BaseView's void methods are dropped.
            if (!isViewDetached())
                return method.invoke(view, args);
            return null;
        }
    }
}
