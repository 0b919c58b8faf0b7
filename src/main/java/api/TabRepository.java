/*
 * Sends two single requests through ApiService, one for tab detail under code 402 and one for the
 * account unit under code 107. Each response is mapped by ResponseMapper and delivered to a
 * ResultCallback through CallbackObserver.
 */
package api;

import app.di.ApiService;
import app.di.RequestUtil;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.util.UserDataUtils;
import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/** 首页 Tab 详情数据接口仓库 */
public class TabRepository {

    private final ApiService api;

    @Inject
    public TabRepository(ApiService api) {
        this.api = api;
    }

    /** 获取首页tab详情（对应 getTabDetail） */
    public void fetchTabDetail(String id, final ResultCallback<TabDetail> callback) {
        // Only company id, application id and clientType 1 go into the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserDataUtils.getCompanyId());
        map.put("applicationId", UserDataUtils.getApplicationId());
        map.put("clientType", 1);

        String json = RequestUtil.buildRequestWithMap(402, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        api.getTabDetail(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** 获取结算单元（对应 getAccountUnit） */
    public void fetchAccountUnit(final ResultCallback<AccountUnit> callback) {
        Map<String, Object> map = new HashMap<>();
        // This request carries only clientType, set to 3 here rather than the 1 used by
        // fetchTabDetail.
        map.put("clientType", 3);

        String json = RequestUtil.buildRequestWithMap(107, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        api.getAccountUnit(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
