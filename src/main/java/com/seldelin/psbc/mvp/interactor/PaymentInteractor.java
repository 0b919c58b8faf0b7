/*
 * Wraps the payment server calls. Each public method puts its arguments into a map under fixed
 * lowercase keys and turns that map into a JSON string with JsonUtils.buildCmdBody and a numeric
 * command code. It posts the string as an application/json RequestBody through the injected
 * ApiService, and the reply reaches the caller's ResultCallback. Every method builds the same Rx
 * chain: ResultFilter is mapped over the response, TransformUtils.ioToMainThread is composed in,
 * and a DefaultHttpSubscriber wrapping the callback subscribes. Methods return as soon as they
 * subscribe, and the only field is the final service, so calls need no particular order.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.PaymentStatus;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.payment.LifeCardList;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.LifePayAccount;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaymentInteractor {
    /**
     * The one collaborator, set once by the injected constructor and used by every method.
     */
    private final ApiService apiService;

    @Inject
    public PaymentInteractor(ApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * Sends type, billkey and companyid under command 305 and delivers a LifePayAccount. The
     * parameters billKey and companyId go out under the lowercase keys billkey and companyid.
     */
    public void queryPayAccount(int type, String billKey, String companyId, ResultCallback<LifePayAccount> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("type", type);
        ptcurdmsg.put("billkey", billKey);
        ptcurdmsg.put("companyid", companyId);

        String body = JsonUtils.buildCmdBody(305, ptcurdmsg);
        // body is already a String, so toString() returns it unchanged; the same call appears in
        // most methods below.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchLifePayAccount(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * The phone number is the only entry in the map; command 300 returns a PhoneAddr.
     */
    public void getPhoneAddr(String phone, ResultCallback<PhoneAddr> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("phone", phone);
        String body = JsonUtils.buildCmdBody(300, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchPhoneAddr(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Sends the same type and billkey pair as queryPayAccount, but without companyid, under
     * command 309 and through queryLifePayAccount instead of fetchLifePayAccount. Both methods
     * deliver a LifePayAccount.
     */
    public void getBillAccount(int type, String billKey, ResultCallback<LifePayAccount> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("type", type);
        ptcurdmsg.put("billkey", billKey);

        String body = JsonUtils.buildCmdBody(309, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.queryLifePayAccount(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Only the type goes into the map; command 304 returns a LifeCardList.
     */
    public void getLifeCardList(int type, ResultCallback<LifeCardList> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("type", type);

        String body = JsonUtils.buildCmdBody(304, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchLifeCardList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }


    /**
     * Paged request under command 308. offset and limit go into the map unchanged, with no bounds
     * check here, and the callback receives a List of LifeHistory.
     */
    public void getLifeHistory(int type, int offset, int limit, ResultCallback<List<LifeHistory>> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("type", type);
        ptcurdmsg.put("limit", limit);
        ptcurdmsg.put("offset", offset);

        String body = JsonUtils.buildCmdBody(308, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchLifeHistoryList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Command 310 is sent with an empty parameter map, so every call sends the same request.
     */
    public void getPaymentStatusList(ResultCallback<List<PaymentStatus>> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();

        String body = JsonUtils.buildCmdBody(310, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        apiService.fetchPaymentStatusList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }


    /**
     * money is an int and is put into the map exactly as passed, with no unit conversion. It
     * travels with type and billkey under command 302, and the callback receives the pay-order
     * bean.
     */
    public void createPayOrder(int type, String billKey, int money, ResultCallback<HeXinPayOrder> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("type", type);
        ptcurdmsg.put("billkey", billKey);
        ptcurdmsg.put("money", money);

        String body = JsonUtils.buildCmdBody(302, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchHeXinPayOrder(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    /**
     * Only the id is sent, under command 307 through fetchObject. The callback is typed Object
     * because whatever ResultFilter yields is passed on untyped.
     */
    public void cancelOrder(int id, ResultCallback<Object> requestCallBack) {
        Map<String, Object> ptcurdmsg = new HashMap<>();
        ptcurdmsg.put("id", id);

        String body = JsonUtils.buildCmdBody(307, ptcurdmsg);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

        apiService.fetchObject(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
