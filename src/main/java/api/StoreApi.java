/*
 * Loads store detail, store cards and store rights. Each method sends code 531 with a "path" under
 * nearbyMerchants, httpMethod POST, an appCode read from UserDataUtils and the store identifiers.
 * loadStoreCards and loadStoreRights build the same parameter set and differ only in path and
 * service method, and both deliver List<HomeGood>. Responses go through ResponseMapper and
 * RxSchedulers.ioMain() to a CallbackObserver, and the caller's ResultCallback is the only result
 * channel.
 */
package api;

import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import com.seldelin.psbc.util.UserDataUtils;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 门店 API：门店详情、卡券、权益等
 */
public class StoreApi {
    /**
     * The class holds no state other than this injected service.
     */
    private final ApiService service;

    @Inject
    public StoreApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载门店详情
     *
     * @param storeNo        门店编号
     * @param selectionCodes 选择码
     * @param callback       结果回调
     */
    public void loadStoreDetail(String storeNo, String selectionCodes, ResultCallback<ShopDetail> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("path", "/platform/offline/data/h5/nearbyMerchants/getStoreInfo");
        param.put("httpMethod", "POST");
        param.put("appCode", UserDataUtils.getApplicationId());
        // The detail request names the store under "storeCode", while the card and rights requests
        // use "storeNo".
        param.put("storeCode", storeNo);
        // Here selectionCodes is a single string; the other two methods send a List under
        // "selectionCodeList".
        param.put("selectionCodes", selectionCodes);

        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1);
        service.getShopDetail(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 加载门店卡券列表
     *
     * @param storeNo         门店编号
     * @param companyCode     公司编码
     * @param selectionCodeList 选择码列表
     * @param callback        结果回调
     */
    public void loadStoreCards(String storeNo, String companyCode, List<String> selectionCodeList,
                               ResultCallback<List<HomeGood>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("path", "/platform/offline/data/h5/nearbyMerchants/getStoreCard");
        param.put("httpMethod", "POST");
        param.put("appCode", UserDataUtils.getApplicationId());
        param.put("storeNo", storeNo);
        param.put("companyCode", companyCode);
        // The list is stored as-is, and how it appears in the JSON is decided by
        // RequestUtil.buildRequestWithMap.
        param.put("selectionCodeList", selectionCodeList);

        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1);
        // Cards are fetched through getHomeGoodListS, while rights use getRecommendGoods, even
        // though both requests have the same shape.
        service.getHomeGoodListS(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 加载门店权益列表
     *
     * @param storeNo         门店编号
     * @param companyCode     公司编码
     * @param selectionCodeList 选择码列表
     * @param callback        结果回调
     */
    public void loadStoreRights(String storeNo, String companyCode, List<String> selectionCodeList,
                                ResultCallback<List<HomeGood>> callback) {
        Map<String, Object> param = new HashMap<>();
        // This path is the only difference from the card request's parameters.
        param.put("path", "/platform/offline/data/h5/nearbyMerchants/getStoreRights");
        param.put("httpMethod", "POST");
        param.put("appCode", UserDataUtils.getApplicationId());
        param.put("storeNo", storeNo);
        param.put("companyCode", companyCode);
        param.put("selectionCodeList", selectionCodeList);

        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1);
        // The result goes to the callback typed List<HomeGood>, the same type as for store cards.
        service.getRecommendGoods(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }
}
