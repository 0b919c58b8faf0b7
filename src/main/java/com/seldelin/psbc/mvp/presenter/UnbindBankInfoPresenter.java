/*
 * Requests unbind-bank-card information by calling the API service directly, with no interactor in
 * between. The request body is a JSON command built from CMD_UNBIND_BANK and an empty parameter
 * map. ResultFilter maps the response to UnBindBankInfo, and the ioToMainThread transformer from
 * TransformUtils is applied. The result is delivered to a ResultCallback wrapped in
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.presenter;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.UnBindBankInfo;
import com.seldelin.psbc.mvp.contract.UnbindBankContract;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.RetrofitManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnbindBankInfoPresenter extends BasePresenter<UnbindBankContract.View,Void> implements UnbindBankContract.Presenter {

    /**
     * Command code handed to JsonUtils.buildCmdBody to mark which request the body carries.
     */
    private static final int CMD_UNBIND_BANK = 6002;//解绑银行卡

    /**
     * The presenter has no injected dependencies because it reaches the network through the
     * RetrofitManager singleton, so Dagger builds it with no arguments.
     */
    @Inject
    public UnbindBankInfoPresenter() {
    }

    public void loadUnbindBankInfo() {
        // This command sends no parameters, so the map passed in is empty.
        String json = JsonUtils.buildCmdBody(CMD_UNBIND_BANK, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),json.toString());
        // ResultFilter runs before the transformer is composed, and nothing is sent until
        // subscribe is called. The callback inside DefaultHttpSubscriber then receives the
        // Disposable and the mapped result.
        RetrofitManager.getInstance().getApiService()
                .fetchUnBindBankInfo(body)
                .map(new ResultFilter<UnBindBankInfo>())
                .compose(TransformUtils.<UnBindBankInfo>ioToMainThread())
                .subscribe(new DefaultHttpSubscriber(new ResultCallback<UnBindBankInfo>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                        mCompositeSubscription.add(disposable);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(UnBindBankInfo data) {
                        // Skips the update when the view detached while the request was in flight.
                        if (getView() == null) return;
                        getView().showUnbindResult(data);
                    }
                }));
    }
}
