/*
 * Lists credit records and sends credit card details to the server as numbered JSON commands: 324
 * for the record list, 323 for submit and 322 for add. The user identity fields come from AppUtils
 * at the moment of each call, not from the arguments. Each reply is unwrapped by ResultFilter,
 * passed through the ioToMainThread transformer and reported to the callback by
 * DefaultHttpSubscriber.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.CreditCommitInfo;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreditCardInteractor {

    private final ApiService apiService;

    @Inject
    public CreditCardInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getCreditRecords(int page, int pageSize, ResultCallback<List<CreditRecord>> requestCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The userId comes from AppUtils, so the request names the current user. page and pageSize
        // go through unchanged.
        params.put("userId", AppUtils.getUserId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        String json = JsonUtils.buildCmdBody(324, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchCreditRecordList(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void submitCreditCard(CreditCommitInfo creditInfo, ResultCallback<String> requestCallBack) {
        // Eight fields are copied from creditInfo and three (userId, startUserPhone, accountId)
        // come from AppUtils. A null creditInfo throws to the caller before any request is made,
        // and the reply arrives as a plain String.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", creditInfo.getCardNo());
        params.put("payeeName", creditInfo.getPayeeName());
        params.put("payeePhone", creditInfo.getPayeePhone());
        params.put("province", creditInfo.getProvince());
        params.put("city", creditInfo.getCity());
        params.put("branchBankName", creditInfo.getBranchBankName());
        params.put("bankId", creditInfo.getBankId());
        params.put("money", creditInfo.getMoney());
        params.put("userId", AppUtils.getUserId());
        params.put("startUserPhone", AppUtils.getPhone());
        params.put("accountId", AppUtils.getUserAccount());
        String json = JsonUtils.buildCmdBody(323, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchString(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }

    public void addCreditCard(CreditCommitInfo creditInfo, ResultCallback<CreditInfo> requestCallBack) {
        // This builds the same eleven keys as submitCreditCard. The two methods differ only in
        // command code 322, the fetchCreditInfo endpoint and the CreditInfo result.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNo", creditInfo.getCardNo());
        params.put("payeeName", creditInfo.getPayeeName());
        params.put("payeePhone", creditInfo.getPayeePhone());
        params.put("province", creditInfo.getProvince());
        params.put("city", creditInfo.getCity());
        params.put("branchBankName", creditInfo.getBranchBankName());
        params.put("bankId", creditInfo.getBankId());
        params.put("money", creditInfo.getMoney());
        params.put("userId", AppUtils.getUserId());
        params.put("startUserPhone", AppUtils.getPhone());
        params.put("accountId", AppUtils.getUserAccount());
        String json = JsonUtils.buildCmdBody(322, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        apiService.fetchCreditInfo(body)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
