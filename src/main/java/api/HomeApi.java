/*
 * Loads the home page layout and the goods shown on it. getHomeData picks one of two request codes
 * depending on whether a page id is given. The reply then passes through ResponseMapper and
 * toHomeData, which parses the content string into a HomeDataV3 and caches the raw content in
 * KvStore for the default page. getHomeGoods is a separate paged query whose filter is either zone
 * codes or selection codes.
 */
package api;

import com.seldelin.psbc.mvp.bean.home.HomeDataV2Temp;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeDataV3;
import com.seldelin.psbc.util.HomeDataParser;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeApi {

    private final ApiService api;

    @Inject
    public HomeApi(ApiService api) {
        this.api = api;
    }

    /**
     * An exception thrown here inside the Rx map step becomes an error delivered through the
     * CallbackObserver instead of a crash in the caller. Only the default page, requested without
     * an id, has its raw content saved under home_content, so fetching a specific page leaves that
     * entry as it was.
     */
    private static HomeDataV3 toHomeData(String id, HomeDataV2Temp temp) throws Exception {
        HomeDataV3 homeData = HomeDataParser.parseHomeData(temp.getContent());
        homeData.setName(temp.getName());
        if (!StringHelper.isNotBlank(id)) {
            KvStore.getInstance().put("home_content", temp.getContent());
        }
        return homeData;
    }

    public void getHomeData(String id, ResultCallback<HomeDataV3> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("companyId", UserDataUtils.getCompanyId());
        params.put("applicationId", UserDataUtils.getApplicationId());
        params.put("clientType", 1);
        String request;
        // A numeric id selects one page under its own request code; a blank id requests the
        // default page, whose content toHomeData caches.
        if (StringHelper.isNotBlank(id)) {
            // A non-numeric id reports an error through the callback, and no request is sent.
            try {
                params.put("id", Integer.parseInt(id));
            } catch (NumberFormatException e) {
                callback.onError("id格式错误");
                return;
            }
            request = RequestUtil.buildRequestWithMap(416, params);
        } else {
            request = RequestUtil.buildRequestWithMap(414, params);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request);
        api.getHomeDataV2(body)
                .map(new ResponseMapper<>())
                .map(temp -> toHomeData(id, temp))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }

    public void getHomeGoods(int pageNum, int size, String path, String zoneCode, String ids, ResultCallback<HomeGoodTemp> callback) {
        Map<String, Object> params = new HashMap<>();
        // zoneCode takes precedence: with zoneCode "A1" and ids "3,4", only zoneCodes is sent, and
        // ids goes out only when zoneCode is blank.
        if (StringHelper.isNotBlank(zoneCode)) {
            params.put("zoneCodes", zoneCode);
        } else {
            params.put("selectionCodes", ids);
        }
        params.put("path", path);
        params.put("pageNum", pageNum);
        params.put("pageSize", size);
        String request = RequestUtil.buildRequestWithMap(531, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        api.getHomeGoodTemp(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
