/*
 * Builds bill requests and sends them through the injected ApiService. Each method fills a
 * parameter map and turns it into a JSON string with RequestUtil.buildRequestWithMap under a fixed
 * numeric code. That string is wrapped as an application/json body, and the resulting stream is
 * passed through ResponseMapper, composed with RxSchedulers.ioMain() and subscribed with a
 * CallbackObserver. Methods return nothing, so results reach the caller only through the
 * ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;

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

/**
 * 账单 API
 */
public class BillApi {
    /**
     * This is the only state in the class; both methods share it, and it is set once by injection.
     */
    private final ApiService service;

    @Inject
    public BillApi(ApiService service) {
        this.service = service;
    }

    /**
     * 加载账单记录列表
     *
     * @param page      页码
     * @param pageSize  每页数量
     * @param type      账单类型
     * @param year      年份
     * @param transType 交易类型
     * @param callback  结果回调
     */
    public void loadRecords(int page, int pageSize, int type, int year, int transType, ResultCallback<RecordInfoBean> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("type", type);
        // itemId is always 0 here, whatever the arguments; TransferApi sends a real coin type
        // under the same key.
        param.put("itemId", 0);
        // The year is joined to fixed text, so a four-digit year gives eight-digit bounds from the
        // first to the last day of that year. A year with fewer digits gives shorter strings.
        param.put("beginDate", year + "0101"); // 查询年初
        param.put("endDate", year + "1231");   // 查询年末
        param.put("transType", transType);

        // The numeric code differs per method: 146 here, 164 for loadBillDetail.
        String requestParam = RequestUtil.buildRequestWithMap(146, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam);
        // Subscribing is what issues the request.
        service.getRecordInfo(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 加载账单详情
     *
     * @param orderNo  订单号
     * @param callback 结果回调
     */
    public void loadBillDetail(String orderNo, ResultCallback<BillDetail> callback) {
        Map<String, Object> param = new HashMap<>();
        // orderNo is stored as given; HashMap accepts a null value, so a null order number is not
        // rejected here.
        param.put("orderNo", orderNo);
        String requestParam = RequestUtil.buildRequestWithMap(164, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam);
        service.getBillDetail(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
