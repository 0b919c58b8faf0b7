/*
 * Loads merchant filter data, merchant search results and brand lists through ApiService.
 * loadStoreFilter zips four streams: the city list from a 30-day MMKV cache or the network, subway
 * and shopping data, filter items, and brands with merchant types, the last refined by a follow-up
 * category request. One shared params object is changed before each request is serialized, so the
 * path and city fields must be set in the order shown. combineFilter puts an empty list in place
 * of any part whose response has a non-zero errorCode. Before caching, city data is flattened so
 * that 市辖区 and 县 levels are replaced by their children.
 */
package api;

import android.text.TextUtils;

import app.di.ApiService;
import app.di.RequestUtil;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.shop.AreaModel;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.mvp.bean.shop.CityListEntify;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreFitlerParams;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 商家筛选/搜索相关接口仓库。
 *
 * <p>用 zip 并发加载筛选数据、失败容错合并、商家类型二次拉取、城市数据 MMKV 缓存。
 */
public class StoreFilterRepository {

    /**
     * MMKV key for the cached city JSON; the next key holds the time that JSON was written.
     */
    private static final String KEY_CITY_LIST = "https://cg-cdn.ygfuli.com/info/area_info.json";
    private static final String KEY_CITY_LIST_TIME = "https://cg-cdn.ygfuli.com/info/area_info.json_time";
    /**
     * 30 days in milliseconds: 30×24×60×60×1000 = 2,592,000,000, which exceeds the int range, so
     * the first factor is a long literal.
     */
    private static final long MAX_CACHE_TIME = 30L * 24 * 60 * 60 * 1000;

    private final ApiService api;

    @Inject
    public StoreFilterRepository(ApiService api) {
        this.api = api;
    }

    /**
     * 加载筛选数据。
     * 城市 / 地铁线 / 条目 / 品类品牌 的 zip 并发 + 失败容错合并。
     */
    public void loadStoreFilter(RequestStoreFitlerParams params, final ResultCallback<FilterEntity> callback)
    {
        // 设置公共 method/appCode
        params.setHttpMethod("POST");
        // The app code is the application id converted to a string, and it goes into every request
        // serialized from params below.
        params.setAppCode(String.valueOf(UserDataUtils.getApplicationId()));

        // 1. 城市列表：命中 MMKV 缓存直接复用，否则网络请求 + 拍平直属市 + 写缓存
        Observable<CityListEntify> cityObs = loadCityList();

        // 2. 地铁线/商圈（getSubwayLineData）
        Map map = new HashMap();
        // The subway request uses its own map, so it reads cityCode from params before the
        // truncation below.
        map.put("cityName", params.getCityName());
        map.put("cityCode", params.getCityId());
        map.put("httpMethod", "POST");
        map.put("appCode", UserDataUtils.getApplicationId());
        // 选中的 id 集合
        map.put("selectionCodes", params.getSelectionCodes());
        map.put("path", "/platform/offline/data/h5/nearbyMerchants/getSubwayLineData");
        // Only ids longer than four characters are cut, e.g. "440300" becomes "4403". This changes
        // params, so the item and brand requests built later send the short id while the map above
        // keeps the full one.
        if (StringHelper.isNotBlank(params.getCityId()) && params.getCityId().length() > 4) {
            params.setCityId(params.getCityId().substring(0, 4));
        }
        Observable<BaseBean<FilterEntity>> subObs = fetchFilterByMap(map);

        // 3. 条目：getWelfareData
        params.setPath("/platform/offline/data/h5/nearbyMerchants/getWelfareData");
        // fetchFilterItems serializes params immediately, so the path set just before must stay in
        // place here. It may also clear the city name and id for the nearby show name, and that
        // change carries into the next request.
        Observable<BaseBean<List<FilterItemEntity>>> itemsObs = fetchFilterItems(params);

        // 4. 商家品牌与商家类型：getCateAndBrandData + getAllCateGory（后者需取得品类id后二次拉取）
        params.setPath("/platform/offline/data/h5/nearbyMerchants/getCateAndBrandData");
        // Serialized after the path change, so this request carries the getCateAndBrandData path
        // and the same city fields as the item request.
        Observable<BaseBean<FilterEntity>> matchObs = fetchFilterWithMerchantTypes(params);

        // 四个数据 zip 合并为一个结果
        Observable.zip(cityObs, subObs, itemsObs, matchObs, (cityEntify, subway, items, match) ->
                combineFilter(cityEntify, subway, items, match))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** 加载城市列表：命中 MMKV 缓存直接复用，否则网络请求 + 拍平直属市 + 写缓存 */
    private Observable<CityListEntify> loadCityList() {
        // A cached list younger than MAX_CACHE_TIME skips the network entirely.
        CityListEntify cache = readCachedCityList();
        if (cache != null) return Observable.just(cache);
        // The city URL comes from a string resource. A null response is filtered out, and a list
        // that arrives is flattened and cached before it is emitted.
        return api.getCityListEntify(App.getAppContext().getString(R.string.area_info_url)).filter(Objects::nonNull)
                .map(this::fetchAndCacheCities);
    }

    /** 获取城市信息：拍平直属市后写入 MMKV 缓存 */
    private CityListEntify fetchAndCacheCities(CityListEntify entify) throws Exception {
        // Flattening happens before caching, so later cache hits already have the municipality
        // levels removed.
        CityListEntify flat = flattenMunicipalities(entify);
        cacheCityList(flat);
        return flat;
    }

    /** 加载筛选数据条目：getWelfareData */
    private Observable<BaseBean<List<FilterItemEntity>>> fetchFilterItems(RequestStoreFitlerParams params) {
        // Only the exact show name "附近" (nearby) clears the city name and id; any other name keeps
        // them.
        if (StringHelper.isNotBlank(params.getShowName()) && params.getShowName().equals("附近")) {
            // 附近特殊处理：定位传空
            params.setCityName("");
            params.setCityId("");
        }
        // Request code 531 carries the whole params object, including the path the caller set on
        // it.
        String json = RequestUtil.buildRequest(531, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return api.getFilterItems(requestBody);
    }

    /**
     * 商家品牌与商家类型：先 getCateAndBrandData 拿到 merchantTypes，
     * 再用品类id 二次 getAllCateGory 覆盖。
     */
    private Observable<BaseBean<FilterEntity>> fetchFilterWithMerchantTypes(RequestStoreFitlerParams params) {
        if (StringHelper.isNotBlank(params.getShowName()) && params.getShowName().equals("附近")) {
            // 附近特殊处理
            params.setCityName("");
            params.setCityId("");
        }
        String json = RequestUtil.buildRequest(531, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // The brand response goes to loadMerchantTypes, which may issue a second request before
        // the value reaches zip.
        return api.searchFilter(requestBody)
                .flatMap(this::loadMerchantTypes);
    }

    /** 当 getCateAndBrandData 数据有结果时，再 getAllCateGory 二次拉取并覆盖商家类型 */
    private ObservableSource<BaseBean<FilterEntity>> loadMerchantTypes(BaseBean<FilterEntity> it) throws Exception{
        // A failed or empty first response is passed on unchanged, so combineFilter sees the same
        // errorCode. Otherwise every merchant type id is collected, e.g. types 3 and 7 give [3,
        // 7]. An empty id list also skips the second request.
        if (it.errorCode != 0 || it.data == null) return Observable.just(it);
        List<Integer> ids = new ArrayList<>();
        for (CategoryModel cat : it.data.getMerchantTypes()) ids.add(cat.getId());
        if (ListUtils.isEmpty(ids)) return Observable.just(it);
        return fetchCategories(ids).map(
                (other) -> mergeMerchantTypes(it, other)
        );
    }

    /**
     * Builds a new result with the first response's errorCode and brand list. Merchant types come
     * from the category request when its errorCode is 0, otherwise from the first response.
     */
    private static BaseBean<FilterEntity> mergeMerchantTypes(BaseBean<FilterEntity> it, BaseBean<List<CategoryModel>> other) throws Exception {
        BaseBean bean = new BaseBean();
        bean.errorCode = it.errorCode;
        FilterEntity data = new FilterEntity();
        data.setBrandList(it.data.getBrandList());
        // 以 getAllCateGory 结果覆盖商家类型
        // other 加载失败时，回退保留原结果
        if (other.errorCode == 0) {
            data.setMerchantTypes(other.data);
        } else {
            data.setMerchantTypes(it.data.getMerchantTypes());
        }
        bean.data = data;
        return bean;
    }

    /** 按一级品类 id 集合加载品类（getAllCateGory） */
    private Observable<BaseBean<List<CategoryModel>>> fetchCategories(List<Integer> ids) {
        // The collected ids go out as oneCategoryIds under request code 531, with the category
        // path and app code in the map.
        Map map = new HashMap();
        map.put("httpMethod", "POST");
        map.put("appCode", UserDataUtils.getApplicationId());
        map.put("oneCategoryIds", ids);
        map.put("path", "/platform/offline/data/h5/nearbyMerchants/getAllCateGory");
        String json = RequestUtil.buildRequestWithMap(531, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return api.getCategoryList(requestBody);
    }

    /** 加载筛选项数据（getSubwayLineData，map 形式） */
    private Observable<BaseBean<FilterEntity>> fetchFilterByMap(Map map) {
        // Serializes the map as given, so the caller must fill in the path and city fields before
        // calling.
        String json = RequestUtil.buildRequestWithMap(531, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        return api.getFilterEntity(requestBody);
    }

    /**
     * 合并城市、地铁线/商圈、条目、品牌品类数据；接口失败时对应字段置为空列表。
     */
    private static FilterEntity  combineFilter(CityListEntify cityEntify, BaseBean<FilterEntity> subway, BaseBean<List<FilterItemEntity>> items, BaseBean<FilterEntity> match) throws Exception {
        // The city list goes in as is. Each of the other three parts is copied only when its
        // errorCode is 0 (and, for match, its data is non-null), otherwise it is replaced by empty
        // lists. For example, a failed subway response still yields filter data with empty
        // shopping and metro lists.
        FilterEntity data = new FilterEntity();
        data.setAreaList(cityEntify.getData());

        // 地铁线/商圈（code 非 0 时返回空 List）
        if (subway.errorCode == 0) {
            data.setShoppingList(subway.data.getShoppingList());
            data.setMetroLineList(subway.data.getMetroLineList());
        } else {
            data.setShoppingList(new ArrayList<>());
            data.setMetroLineList(new ArrayList<>());
        }

        // 条目（code 非 0 时返回空 List）
        if (items.errorCode == 0) {
            data.setItems(items.data);
        } else {
            data.setItems(new ArrayList<>());
        }

        // 商家品牌与品类（code 非 0 时返回空 List）
        if (match.errorCode == 0 && match.data != null) {
            data.setBrandList(match.data.getBrandList());
            data.setMerchantTypes(match.data.getMerchantTypes());
        } else {
            data.setMerchantTypes(new ArrayList<>());
            data.setBrandList(new ArrayList<>());
        }
        return data;
    }

    /** 带黑白名单条件获取筛选数据 */
    public void fetchFilter(String cityName, String idBlackWhiteResult, String idBlackResult, List<String> items, final ResultCallback<FilterEntity> callback) {
        // The id lists are parsed from strings by GsonUtils only when non-blank. ItemIds is always
        // put, even when items is null or empty, and the request uses code 407.
        Map<String,Object> map = new HashMap<>();
        map.put("cityName", cityName);
        if (StringHelper.isNotBlank(idBlackWhiteResult)) {
            map.put("blackWhiteIdList", GsonUtils.parseIntList(idBlackWhiteResult));
        }

        if (StringHelper.isNotBlank(idBlackResult)) {
            map.put("blackIdList", GsonUtils.parseIntList(idBlackResult));
        }

        map.put("ItemIds", items);
        String json = RequestUtil.buildRequestWithMap(407, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        api.getFilterEntityWithParams(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));

    }

    /** 获取品牌列表（对应 getShopBrands） */
    public void fetchBrands(String cityName,
                            String idBlackWhiteResult,
                            String idBlackResult,
                            List<String> items,
                            final ResultCallback<List<ShopBrand>> callback) {
        // Unlike fetchFilter, this sends ItemIds only for a non-empty list and uses request code
        // 419.
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", cityName);
        if (StringHelper.isNotBlank(idBlackWhiteResult)) {
            map.put("blackWhiteIdList", GsonUtils.parseIntList(idBlackWhiteResult));
        }

        if (StringHelper.isNotBlank(idBlackResult)) {
            map.put("blackIdList", GsonUtils.parseIntList(idBlackResult));
        }
        if (ListUtils.isNotEmpty(items)) {
            map.put("ItemIds", items);
        }
        String json = RequestUtil.buildRequestWithMap(419, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        api.getShopBrands(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** 搜索商家列表（对应 getShopVoList） */
    public void searchStores(RequestStoreListParams params, final ResultCallback<ShopVoList> callback) {
        // 设置公共 path/method
        params.setPath("/platform/offline/data/h5/v1/search/page");
        params.setHttpMethod("POST");
        params.setAppCode(String.valueOf(UserDataUtils.getApplicationId()));

        // The nearby show name clears the city name and id; after that, showName itself is emptied
        // for every request.
        if (StringHelper.isNotBlank(params.getShowName()) && params.getShowName().equals("附近")) {
            // 定位传空
            params.setCityName("");
            params.setCityId("");
        }

        // showName 不随请求传递，清空
        params.setShowName("");

        Map paramsMap = new HashMap();
        paramsMap.put("path", "/platform/offline/data/h5/v1/search/page");
        paramsMap.put("httpMethod", "POST");
        paramsMap.put("appCode", UserDataUtils.getApplicationId());
        // Only params is serialized, with the path, method and app code already set on it.
        String json = RequestUtil.buildRequest(531, params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        api.getShopVoList(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    // ==================== 城市数据持久缓存 ====================

    /** 读取本地缓存的城市列表，未过期时返回，否则 null（触发网络请求） */
    public CityListEntify readCachedCityList() {
        // Reads the JSON and its write time. A missing time defaults to 0, so the current time
        // minus 0 exceeds MAX_CACHE_TIME and the cache counts as expired.
        String cacheJson = MMKV.defaultMMKV().decodeString(KEY_CITY_LIST);
        long cacheTime = MMKV.defaultMMKV().decodeLong(KEY_CITY_LIST_TIME, 0);

        if (!TextUtils.isEmpty(cacheJson)) {
            // For example, data written 10 days ago is about 864,000,000 ms old, under the
            // 2,592,000,000 limit, so it is parsed; at 31 days old the method returns null.
            if (System.currentTimeMillis() - cacheTime < MAX_CACHE_TIME) {
                Gson gSon = new Gson();
                return gSon.fromJson(cacheJson, CityListEntify.class);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /** 写入城市列表缓存（拍平市辖区后即缓存） */
    private void cacheCityList(CityListEntify data) {
        // The JSON and its write time are stored under separate keys, and readCachedCityList needs
        // both.
        Gson gson = new Gson();
        String directJson = gson.toJson(data);
        MMKV.defaultMMKV().encode(KEY_CITY_LIST, directJson);
        MMKV.defaultMMKV().encode(KEY_CITY_LIST_TIME, System.currentTimeMillis());
    }

    /**
     * 直属市处理：将直属市的市辖区数据提升到直属市的child里（移除“市辖区”/“县”一级）。
     */
    private CityListEntify flattenMunicipalities(CityListEntify data) {
        // Null data or a null list is returned unchanged.
        if (data != null && data.getData() != null) {
            for (AreaModel areaModel : data.getData()) {
                List<AreaModel> areaSubModels = areaModel.getChild();
                if (ListUtils.isNotEmpty(areaSubModels)) {
                    // Walks backwards so that children inserted at i are not visited again and
                    // earlier indices stay valid. For example, [市辖区(A, B), X] becomes [A, B, X],
                    // and a 县 entry with no children is simply removed.
                    for (int i = areaSubModels.size() - 1; i >= 0; i--) {
                        AreaModel subAreaModel = areaSubModels.get(i);
                        if ("市辖区".equals(subAreaModel.getName()) || "县".equals(subAreaModel.getName())) {
                            List<AreaModel>  listModels = subAreaModel.getChild();
                            areaSubModels.remove(i);
                            if (ListUtils.isNotEmpty(listModels)) {
                                areaSubModels.addAll(i, listModels);
                            }
                        }
                    }
                }
            }
        }
        return data;
    }
}
