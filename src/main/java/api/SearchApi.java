/*
 * Builds search requests that all go out under code 531 with a "path" entry naming a search
 * endpoint. Each map mixes caller arguments with values read at call time from UserDataUtils and,
 * for three methods, App.locationPoint. loadSearchTabs also reads SensorsTracker. loadSearchPage
 * and loadSearchRecommend share service.searchList and the SearchList result type, while the other
 * methods each have their own service method. Every response passes through ResponseMapper and
 * RxSchedulers.ioMain() to a CallbackObserver, so results reach callers only through the
 * ResultCallback.
 */
package api;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import tracking.SensorsTracker;

/**
 * 搜索 API：搜索列表、推荐、建议、热词、标签等
 */
public class SearchApi {
    /**
     * This injected service is shared by every method; no other state is held.
     */
    private final ApiService service;

    @Inject
    public SearchApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载搜索结果分页列表
     *
     * @param selectionCodes 选择码
     * @param whiteIds       白名单 ID
     * @param blackIds       黑名单 ID
     * @param decorationId   装饰 ID
     * @param tabCode        搜索 Tab 编码
     * @param city           城市
     * @param lat            纬度
     * @param lon            经度
     * @param keyword        搜索关键词
     * @param pageNum        页码
     * @param pageSize       每页数量
     * @param callback       结果回调
     */
    public void loadSearchPage(String selectionCodes, String whiteIds, String blackIds, int decorationId,
                               String tabCode, String city, double lat, double lon, String keyword,
                               int pageNum, int pageSize, ResultCallback<SearchList> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("path", "/platform/search/h5/v1/search/page");
        param.put("selectionCodes", selectionCodes);
        // decorationId is sent as text, so 12 becomes "12", while pageNum and pageSize stay
        // numbers.
        param.put("decorationId", String.valueOf(decorationId));
        param.put("keyword", keyword);
        // appCode is not an argument; it is read from UserDataUtils on every call.
        param.put("appCode", UserDataUtils.getApplicationId());
        param.put("city", city);
        // The coordinates are sent as doubles under "latitude" and "longitude".
        param.put("latitude", lat);
        param.put("longitude", lon);
        param.put("tabCode", tabCode);
        param.put("whiteIds", whiteIds);
        param.put("blackIds", blackIds);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // whiteFlag is always true here and in loadSearchTabs, whatever whiteIds holds.
        param.put("whiteFlag", true);
        param.put("httpMethod", "POST");
        // cityCode comes from the current location if that is not blank, otherwise from the stored
        // user city, otherwise it is omitted. App.locationPoint is read without a null check, so
        // it must be set before this call.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            param.put("cityCode", App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getCityCode())) {
            param.put("cityCode", UserDataUtils.getCityCode());
        }
        // channelId is always sent, whatever the city outcome.
        param.put("channelId", UserDataUtils.getChannelId());

        // The "path" entry picks the search endpoint that code 531 is sent to.
        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        service.searchList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 加载推荐内容
     *
     * @param selectionCodes 选择码
     * @param decorationId   装饰 ID
     * @param recommendType 推荐类型
     * @param payNo          交易号
     * @param pageNum        页码
     * @param pageSize       每页数量
     * @param callback       结果回调
     */
    public void loadSearchRecommend(String selectionCodes, int decorationId, String recommendType, String payNo,
                                    int pageNum, int pageSize, ResultCallback<SearchList> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("path", "/platform/search/h5/v1/search/recommend");
        param.put("selectionCodes", selectionCodes);
        param.put("decorationId", String.valueOf(decorationId));
        param.put("appCode", UserDataUtils.getApplicationId());
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // Unlike loadSearchPage, this request carries no keyword, city or coordinates, only the
        // recommendation type and payNo.
        param.put("recommendType", recommendType);
        param.put("payNo", payNo);

        param.put("httpMethod", "POST");

        // This uses the same city-code fallback as loadSearchPage, with the same need for
        // App.locationPoint to be set.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            param.put("cityCode", App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getCityCode())) {
            param.put("cityCode", UserDataUtils.getCityCode());
        }
        param.put("channelId", UserDataUtils.getChannelId());

        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        // The result type SearchList matches loadSearchPage because both use service.searchList.
        service.searchList(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 加载搜索建议
     *
     * @param keyword  搜索关键词
     * @param callback 结果回调
     */
    public void loadSuggestions(String keyword, ResultCallback<List<Suggestion>> callback) {
        Map<String, Object> param = new HashMap<>();
        // Suggestions send only the keyword, path and httpMethod, with no appCode, city or
        // channel.
        param.put("keyword", keyword);
        param.put("path", "/platform/search/h5/v1/search/suggestion");
        param.put("httpMethod", "POST");

        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        // The callback receives the list of Suggestion items directly.
        service.getSuggestions(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 加载搜索热词
     *
     * @param trendingWordId 热词 ID
     * @param callback       结果回调
     */
    public void loadHotWordDetails(String trendingWordId, ResultCallback<List<HotWord>> callback) {
        Map<String, Object> param = new HashMap<>();
        // This is the only search request here that sends no httpMethod entry.
        param.put("trendingWordId", trendingWordId);
        param.put("path", "/platform/search/h5/trending/getDetailListById");
        String param1 = RequestUtil.buildRequestWithMap(531, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1.toString());
        service.getHotWords(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));

    }


    /**
     * 加载搜索标签列表
     *
     * @param selectionCodes 选择码
     * @param whiteIds       白名单 ID
     * @param blackIds       黑名单 ID
     * @param decorationId   装饰 ID
     * @param keyword        搜索关键词
     * @param city           城市
     * @param lat            纬度
     * @param lon            经度
     * @param callback       结果回调
     */
    public void loadSearchTabs(String selectionCodes, String whiteIds, String blackIds, int decorationId,
                               String keyword, String city, double lat, double lon,
                               ResultCallback<List<SearchItem>> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("path", "/platform/search/h5/v1/search/tabs");
        param.put("selectionCodes", selectionCodes);
        param.put("decorationId", String.valueOf(decorationId));
        param.put("keyword", keyword);
        param.put("appCode", UserDataUtils.getApplicationId());
        param.put("city", city);
        param.put("latitude", lat);
        param.put("longitude", lon);
        param.put("whiteIds", whiteIds);
        param.put("blackIds", blackIds);
        param.put("whiteFlag", true);
        param.put("httpMethod", "POST");

        // appType is fixed to "ANDROID" and is sent only by this method.
        param.put("appType", "ANDROID");
        // The key companyCode carries the numeric company id, and only when that id is above zero;
        // zero or a negative id leaves the key out.
        if (UserDataUtils.getCompanyId() > 0) {
            param.put("companyCode", UserDataUtils.getCompanyId());
        }
        // companyName is added only when it has non-blank text.
        if (StringHelper.isNotBlank(UserDataUtils.getCompanyName())) {
            param.put("companyName", UserDataUtils.getCompanyName());
        }
        // The SensorsTracker distinct id is sent only when it is not blank.
        String distinctID = SensorsTracker.getDistinctId();
        if (StringHelper.isNotBlank(distinctID)) {
            param.put("distinctId", distinctID);
        }
        param.put("channelId", UserDataUtils.getChannelId());


        // This city-code fallback matches loadSearchPage and depends on App.locationPoint being
        // set.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            param.put("cityCode", App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getCityCode())) {
            param.put("cityCode", UserDataUtils.getCityCode());
        }
        param.put("channelId", UserDataUtils.getChannelId());
        String param1 = RequestUtil.buildRequestWithMap(531, param);
        // The body is the built string as-is, just as in the methods that call toString on it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param1);
        service.getSearchTabs(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
