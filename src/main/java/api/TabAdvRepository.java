/*
 * Sends one ad-slot request under code 271 and passes the mapped list of TabAdv to the callback.
 */
package api;

import app.di.ApiService;
import app.di.RequestUtil;
import com.seldelin.psbc.mvp.bean.TabAdv;
import callback.ResultCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/** 首页广告位/广告模块数据接口仓库 */
public class TabAdvRepository {

    private final ApiService api;

    @Inject
    public TabAdvRepository(ApiService api) {
        this.api = api;
    }

    /** 获取广告位：广告模块和广告位数据（对应 getTabAdvList） */
    public void fetchTabAdvs(int adId, String typeIdentification, int page, int pageSize, final ResultCallback<List<TabAdv>> callback) {
        // adId, identification and paging fields go into a map that RequestUtil serializes.
        // ResponseMapper maps the response, and CallbackObserver hands it to callback using the
        // schedulers from RxSchedulers.
        Map<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        map.put("identification", typeIdentification);
        map.put("page", page);
        map.put("pageSize", pageSize);

        String json = RequestUtil.buildRequestWithMap(271, map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        api.getTabAdvList(requestBody)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
