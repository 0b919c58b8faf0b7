/*
 * Fetches brand categories and brand listings for a location. Both methods put a backend path, the
 * POST method name and the application id into the map alongside the query fields, and send it
 * under code 531 via RequestUtil. The response is mapped with ResponseMapper into a list, switched
 * with ioToMain, and delivered to the callback through CallbackObserver. The two bodies share
 * every key except the path and the extra showMarketingTag and firstCateId in listBrands.
 */
package api;

import com.seldelin.psbc.mvp.bean.BrandCategoryList;
import com.seldelin.psbc.mvp.bean.BrandList;
import com.seldelin.psbc.util.UserDataUtils;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 品牌服务API
 */
public class BrandApi {
    /**
     * Injected endpoint interface used by both requests.
     */
    private final ApiService apiService;

    @Inject
    public BrandApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 获取品牌分类列表
     */
    public void listBrandCategories(List<String> selectionCodes, double defaultLatitude, 
                                   double defaultLongitude, double realTimeLatitude, 
                                   double realTimeLongitude, String styleType, String styleRule, 
                                   ResultCallback<List<BrandCategoryList>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Code 531 carries the target backend path and HTTP method in the body, so this path
        // string selects which listing the request returns.
        map.put("path", "/platform/product/h5/product/merchant/listCategoryInfo");
        map.put("httpMethod", "POST");
        map.put("appCode", UserDataUtils.getApplicationId());
        // The list is put as-is, and its JSON form comes from RequestUtil. A null list is stored
        // as a null value.
        map.put("selectionCodes", selectionCodes);
        // Coordinates are sent as strings from String.valueOf. For example, 39.9 becomes "39.9"
        // and an unset 0.0 becomes "0.0".
        map.put("defaultLatitude", String.valueOf(defaultLatitude));
        map.put("defaultLongitude", String.valueOf(defaultLongitude));
        map.put("realTimeLatitude", String.valueOf(realTimeLatitude));
        map.put("realTimeLongitude", String.valueOf(realTimeLongitude));
        map.put("styleType", styleType);
        map.put("styleRule", styleRule);
        String str = RequestUtil.buildRequestWithMap(531,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getBrandCategoryList(body)
                .map(new ResponseMapper<List<BrandCategoryList>>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取品牌列表
     */
    public void listBrands(List<String> selectionCodes, double defaultLatitude, 
                          double defaultLongitude, double realTimeLatitude, 
                          double realTimeLongitude, String styleType, String styleRule, 
                          boolean showMarketingTag, int firstCateId, 
                          ResultCallback<List<BrandList>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/platform/product/h5/product/merchant/listBrandInfo");
        map.put("httpMethod", "POST");
        map.put("appCode", UserDataUtils.getApplicationId());
        map.put("selectionCodes", selectionCodes);
        map.put("defaultLatitude", String.valueOf(defaultLatitude));
        map.put("defaultLongitude", String.valueOf(defaultLongitude));
        map.put("realTimeLatitude", String.valueOf(realTimeLatitude));
        map.put("realTimeLongitude", String.valueOf(realTimeLongitude));
        map.put("styleType", styleType);
        map.put("styleRule", styleRule);
        // These two keys are the only additions over listBrandCategories. The boolean and the int
        // go in unconverted, unlike the coordinates.
        map.put("showMarketingTag", showMarketingTag);
        map.put("firstCateId", firstCateId);
        String str = RequestUtil.buildRequestWithMap(531,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getBrandList(body)
                .map(new ResponseMapper<List<BrandList>>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
