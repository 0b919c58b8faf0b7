/*
 * Builds home page requests, sends them through ApiService and hands each result to a
 * ResultCallback. fetchHomeDataById picks request code 401 or 403 depending on whether a zone id
 * is given. loadHomeDataWithCache then either returns cached home data or zips the parsed detail
 * data with search data from a second request that carries ossFlag 2. Detail data is read from a
 * remote detail URL when the response names one, otherwise from the inline content, and
 * fillHomeData copies bottom navigation, id and name onto it. For a blank id the result is written
 * to KvStore, with the detail URL kept beside it as the cache check; the goods and tab methods are
 * single requests mapped by ResponseMapper.
 */
package api;

import app.di.ApiService;
import app.di.RequestUtil;
import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2Temp;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.HomeDataJsonParser;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 首页数据/首页商品接口仓库。
 */
public class HomeDataRepository {

    /**
     * Injected through the constructor; every request in this class goes through it.
     */
    private final ApiService api;

    @Inject
    public HomeDataRepository(ApiService api) {
        this.api = api;
    }

    /**
     * 加载首页详情数据：detailUrl 不为空时请求远程详情 JSON，否则解析 content。
     */
    private Observable<HomeDataV2> loadHomeData(String id, HomeDataV2Temp temp) {
        // A non-blank detail URL takes priority over the inline content: a temp that has both a
        // detailUrl and content is loaded from the URL, and its content is not used.
        String detailUrl = temp.getDetailUrl();
        if (StringHelper.isNotBlank(detailUrl)) {
            // The body is read and parsed inside map, so a failed fetch or a parse exception
            // reaches the subscriber as an error rather than as a value.
            return api.fetchUrl(detailUrl).map(responseBody -> parseHomeDataBody(temp, responseBody));
        } else {
            return Observable.just(temp.getContent()).map(json -> parseHomeDataContent(temp, json));
        }
    }

    /**
     * Reads the whole response body as a string, parses it with HomeDataJsonParser and fills it
     * from temp. An OkHttp ResponseBody can be read only once, so this method must be its single
     * reader.
     */
    private HomeDataV2 parseHomeDataBody(HomeDataV2Temp temp, ResponseBody responseBody) throws Exception {
        String json = responseBody.string();
        HomeDataV2 homeData = HomeDataJsonParser.parseHomeData(json);
        return fillHomeData(homeData, temp);
    }

    /**
     * Same parse-and-fill path as parseHomeDataBody, but for JSON already held in the temp
     * content.
     */
    private HomeDataV2 parseHomeDataContent(HomeDataV2Temp temp, String content) throws Exception {
        HomeDataV2 homeData = HomeDataJsonParser.parseHomeData(content);
        return fillHomeData(homeData, temp);
    }

    /**
     * Returns a new HomeDataV2 that holds only the search data parsed from temp1's searchData.
     * When that field is blank the result has no search entity, so mergeSearchData leaves the
     * detail data as it is.
     */
    private static HomeDataV2 buildSearchData(HomeDataV2Temp temp1, String content1) throws Exception {
        HomeDataV2 dataV2 = new HomeDataV2();
        if (StringHelper.isNotBlank(temp1.getSearchData())) {
            dataV2.setSearchDataEntity(GsonUtils.fromJson(temp1.getSearchData(), HomeDataV2.SearchDataEntity.class));
        }
        return dataV2;
    }

    /**
     * Wraps the temp in a one-item stream so the second home request can be flatMapped into a
     * HomeDataV2 that carries only search data.
     */
    private static ObservableSource<HomeDataV2> loadSearchData(HomeDataV2Temp temp1) throws Exception {
        return Observable.just(temp1.getContent()).map(content ->
                buildSearchData(temp1, content)
        );
    }

    /**
     * Copies the search entity from the search-only result onto the detail result and returns the
     * detail object. When the search entity is missing, the detail data keeps whatever it already
     * had.
     */
    private static HomeDataV2 mergeSearchData(HomeDataV2 dataV2, HomeDataV2 data) throws Exception {
        if (data.getSearchDataEntity() != null) {
            dataV2.setSearchDataEntity(data.getSearchDataEntity());
        }
        return dataV2;
    }

    /**
     * Writes the home data as JSON only when id is null or empty. The detail URL is stored next to
     * it only when it is non-blank, so a later call that sees the same URL can reuse this data.
     */
    private static void cacheHomeData(String id, String homeDataKey,
                                      HomeDataV2Temp temp, String homeUrlKey,
                                      HomeDataV2 homeData) throws Exception {
        if (StringHelper.isNullOrEmpty(id)) {
            KvStore.getInstance().put(homeDataKey, GsonUtils.toJsonSafe(homeData));
            if (StringHelper.isNotBlank(temp.getDetailUrl())) {
                // 保存详情链接，用于判断首页缓存是否仍可用
                KvStore.getInstance().put(homeUrlKey, temp.getDetailUrl());
            }
        }
    }

    /**
     * 加载首页：组合详情数据与搜索词数据，并处理缓存。
     * @param id 分区id
     * @param map 接口参数
     * @param requestCode 接口请求code
     * @param temp1 接口响应模型
     * @return 首页数据
     */
    private ObservableSource<HomeDataV2> loadHomeDataWithCache(String id,
                                                               final Map map,
                                                               final int requestCode,
                                                               HomeDataV2Temp temp1) throws Exception {
        // Both keys are fixed strings, so there is a single home page cache entry no matter which
        // request filled it.
        String homeUrlKey = "home_detail_url_" + "homepage";
        String homeDataKey = "home_data_v2_" + "homepage";

        String detailUrl = temp1.getDetailUrl();
        String detailUrlOld = KvStore.getInstance().get(homeUrlKey);

        // 无分区 id 且详情链接未变化时，优先使用缓存的首页数据
        if (StringHelper.isNullOrEmpty(id) && StringHelper.isNotBlank(detailUrl) && detailUrl.equals(detailUrlOld)) {
            // Reached only when id is empty and the current detail URL equals the stored one, e.g.
            // both are the same URL string. A cached entry that parses to null falls through to a
            // full reload.
            HomeDataV2 homeDataOld = GsonUtils.fromJson(KvStore.getInstance().get(homeDataKey), HomeDataV2.class);
            if (homeDataOld != null) {
                // Returning here skips both the detail load and the second request, so the cached
                // search data is reused as well.
                return Observable.just(homeDataOld);
            }
        }

        Observable<HomeDataV2> homeDataV2Observable = loadHomeData(id, temp1);
        // The map already holds ossFlag 0 or 1 from fetchHomeDataById. Overwriting it with 2 sends
        // the second request with the same identity fields and id, and only the search data of its
        // response is used.
        map.put("ossFlag", 2);

        String json = RequestUtil.buildRequestWithMap(requestCode, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        // zip emits once both the detail data and the search-only data have arrived. If either
        // fails, the whole load fails and doOnNext never runs, so nothing is cached.
        return Observable.zip(homeDataV2Observable,
                api.getHomeDataV2(requestBody)
                        .map(new ResponseMapper<HomeDataV2Temp>())
                        .flatMap(temp -> loadSearchData(temp)), (dataV2, data) ->
                mergeSearchData(dataV2, data)
        ).doOnNext(homeData ->
                // 在有分区 id 时，不需要缓存，无分区ID时，缓存首页数据
                cacheHomeData(id, homeDataKey, temp1, homeUrlKey, homeData)
        );
    }

    /**
     * Parses the response content directly into HomeDataTabV2 for fetchHomeTabData.
     */
    private static HomeDataTabV2 parseTabData(HomeDataV2Temp temp1) throws Exception {
        return GsonUtils.fromJson(temp1.getContent(), HomeDataTabV2.class);
    }

    /**
     * Mutates and returns the parsed detail object. The bottom navigation entity is set only when
     * bottomContent is non-blank, while id and name are always copied from temp1.
     */
    private HomeDataV2 fillHomeData(HomeDataV2 temp, HomeDataV2Temp temp1) {
        // 底部导航数据
        if (StringHelper.isNotBlank(temp1.getBottomContent())) {
            TabDetail.BottomDetailEntity detailEntity = GsonUtils.fromJson(temp1.getBottomContent(), TabDetail.BottomDetailEntity.class);
            temp.setBottomDetailEntity(detailEntity);
        }
        temp.setId(temp1.getId());
        temp.setName(temp1.getName());
        return temp;
    }

    /** 获取商品列表（对应 getHomeGoods） */
    public void fetchHomeGoods(int pageNum, int pageSize, String path, String cityName, String selectionCode, final ResultCallback<HomeGoodTemp> callback) {
        // Sends paging, city name, selection code and path under request code 531 with httpMethod
        // GET in the body. ResponseMapper maps the response and CallbackObserver delivers it to
        // callback.
        Map map = new HashMap();
        map.put("cityName", cityName);
        map.put("selectionCode", selectionCode);
        map.put("path", path);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("httpMethod", "GET");

        String json = RequestUtil.buildRequestWithMap(531, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        api.getHomeGoodTemp(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取首页数据
     * <p>无 id 时请求 401（ossFlag=1）；有 id 时请求 403（ossFlag=0）</p>
     */
    public void fetchHomeDataById(String id, final ResultCallback<HomeDataV2> callback) {
        // Common identity fields; the branch below adds ossFlag and id and picks the request code.
        Map map = new HashMap();
        map.put("companyId", UserDataUtils.getCompanyId());
        map.put("applicationId", UserDataUtils.getApplicationId());
        map.put("clientType", 1);

        String json;
        // The default 401 covers a blank id. For example, id "12" switches to 403 with id 12 and
        // ossFlag 0, while id "abc" reports an error to callback and sends no request.
        int requestCode = 401;
        if (StringHelper.isNotBlank(id)) {
            // 有 id 时按分区请求（403，ossFlag=0）
            map.put("ossFlag", 0);
            try {
                int idInt = Integer.parseInt(id);
                map.put("id", idInt);
                requestCode = 403;
                json = RequestUtil.buildRequestWithMap(requestCode, map);
            } catch (NumberFormatException e){
                callback.onError("id格式错误");
                return;
            }
        } else {
            // 无 id 时，请求首页数据（401，ossFlag=1）
            map.put("ossFlag", 1);
            json = RequestUtil.buildRequestWithMap(requestCode, map);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Copied into an effectively final local so the flatMap lambda can capture the chosen
        // code.
        int finalRequestCode = requestCode;
        // The first response decides between the cache and a full load in loadHomeDataWithCache,
        // which reuses the same map and request code for its second request.
        api.getHomeDataV2(requestBody)
                .map(new ResponseMapper<HomeDataV2Temp>())
                .flatMap(temp1 -> loadHomeDataWithCache(id, map, finalRequestCode, temp1))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取商品列表（对应 getHomeGoodsByZone）
     * <p>有 zone 分区码传 zone，否则传 selectionCodes</p>
     */
    public void fetchHomeGoodsByZone(int pageNum, int pageSize, String path, String zone, String selectionCode, final ResultCallback<HomeGoodTemp> callback) {
        // A non-blank zone sends zoneCodes and leaves out selectionCode; otherwise selectionCodes
        // is sent, even when it is blank or null.
        Map map = new HashMap();
        if (StringHelper.isNotBlank(zone)) {
            map.put("zoneCodes", zone);
        } else {
            map.put("selectionCodes", selectionCode);
        }

        map.put("path", path);

        // 有定位则使用定位城市，否则使用默认城市
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            // The located city code takes priority. The default city code is used only when there
            // is no located code, and cityCode is left out when both are blank.
            map.put("cityCode", App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
            map.put("cityCode", UserDataUtils.getDefaultCityCode());
        }

        // Channel and paging fields are sent for both zone and selection requests, all under
        // request code 531.
        map.put("channelId", UserDataUtils.getChannelId());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        String json = RequestUtil.buildRequestWithMap(531, map);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        api.getHomeGoodTemp(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    /** 获取首页 Tab 数据 */
    public void fetchHomeTabData(String id, final ResultCallback<HomeDataTabV2> callback) {
        // Same 401/403 choice as fetchHomeDataById, but no ossFlag is added. A non-numeric id
        // reports an error and sends nothing.
        Map map = new HashMap();
        map.put("companyId", UserDataUtils.getCompanyId());
        map.put("applicationId", UserDataUtils.getApplicationId());
        map.put("clientType", 1);

        String json;
        if (StringHelper.isNotBlank(id)) {
            // 有 id 时，按分区请求
            try {
                map.put("id", Integer.parseInt(id));
            } catch (NumberFormatException e) {
                callback.onError("id格式错误");
                return;
            }
            json = RequestUtil.buildRequestWithMap(403, map);
        } else {
            // 没有 id 时，请求首页数据
            json = RequestUtil.buildRequestWithMap(401, map);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Only the response content is used, parsed as HomeDataTabV2; no detail URL or cache is
        // involved.
        api.getHomeDataV2(requestBody)
                .map(new ResponseMapper<HomeDataV2Temp>())
                .map(temp -> parseTabData(temp))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
