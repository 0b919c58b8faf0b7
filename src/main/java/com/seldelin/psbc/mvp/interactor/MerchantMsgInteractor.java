/*
 * Loads the current merchant user's notices one page at a time from /api/notice/loadByUser. The
 * body is signed by JsonUtils.buildSignedBody, authorised with the user's token, filtered by
 * ResultFilterMerchant and delivered on the main thread.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilterMerchant;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;
import com.seldelin.psbc.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MerchantMsgInteractor {

    private final ApiService apiService;

    @Inject
    public MerchantMsgInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadNotices(int pageNo,int type,final ResultCallback<LoadByUserBean> requestCallBack){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        // The page size is fixed at 20, so page 2 covers items 21 to 40 if the server counts pages
        // from 1; only pageNo and type come from the caller.
        map.put("pageSize",20);
        map.put("type",type);

        String postBody = JsonUtils.buildSignedBody(map);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),postBody);
        apiService.postMerchantLoadByUser(App.getInstance().getString(R.string.merchant_api_url) + "/api/notice/loadByUser", AppUtils.getMerchantUser().getToken(),requestBody)
                .map(new ResultFilterMerchant<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
