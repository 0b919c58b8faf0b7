/*
 * Sends payment requests and reports results to a ResultCallback. In each public method an int
 * type argument chooses between two request codes. In getOrderInfo it also chooses between two
 * service endpoints, whose replies are wrapped into a common OrderInfoTemp. Pay passwords are
 * encoded with BytesCodec and encrypted with CryptoUtil before the request is built.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.OrderPayInfo;
import com.seldelin.psbc.mvp.bean.pay.OrderSaasPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.QuestThirdPayParam;
import com.seldelin.psbc.util.CryptoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import codec.BytesCodec;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 支付
 */
public class PayApi {
    private final ApiService service;

    @Inject
    public PayApi(ApiService service) {
        this.service = service;
    }

    /**
     * Wraps a SaaS pay reply in an OrderInfoTemp with only that field set; fromPayInfo does the
     * same for the other reply type.
     */
    private static OrderInfoTemp fromSaasPayInfo(OrderSaasPayInfo orderSaasPayInfo) throws Exception {
        OrderInfoTemp orderInfoTemp = new OrderInfoTemp();
        orderInfoTemp.setOrderSaasPayInfo(orderSaasPayInfo);
        return orderInfoTemp;
    }

    private static OrderInfoTemp fromPayInfo(OrderPayInfo orderPayInfo) throws Exception {
        OrderInfoTemp orderInfoTemp = new OrderInfoTemp();
        orderInfoTemp.setOrderPayInfo(orderPayInfo);
        return orderInfoTemp;
    }

    public void submitCommonPay(final int type, final NewQuestCommonPayParam param, final ResultCallback<BaseBean> listener) {
        try {
            // The caller's param is changed in place: its payPassword is replaced by the encrypted
            // form, so reusing the same object encrypts the already encrypted value again.
            param.setPayPassword(CryptoUtil.encrypt(BytesCodec.encode(param.getPayPassword().getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // type 1 sends code 210; any other value, such as 0 or 2, sends 301.
        String request = RequestUtil.buildRequest(type == 1 ? 210 : 301, param);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.submitNoResult(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    public void getAliOrder(int type, String oId, String ooId, int rechargeFalg, String payType, final ResultCallback<AliOrder> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", oId);
        map.put("otherOrderId", ooId);
        // payType must be a decimal integer string; parseInt throws here, outside any try, before
        // the request is built.
        map.put("payType", Integer.parseInt(payType));
        // Here type 1 selects code 208 and any other type 207; getThirdPayOrder uses the same
        // pair.
        String request = RequestUtil.buildRequestWithMap(type == 1 ? 208 : 207, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.getAliOrder(requestBody)
                .map(new ResponseMapper<AliOrder>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    public void getThirdPayOrder(int type, QuestThirdPayParam param, final ResultCallback<BaseBean<AliOrder>> listener) {
        String request = RequestUtil.buildRequest(type == 1 ? 208 : 207, param);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        // Without a ResponseMapper the listener receives the whole BaseBean<AliOrder>, not just
        // the order.
        service.getAliOrder(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    public void getOrderInfo(int type, List<String> oiList, final ResultCallback<OrderInfoTemp> listener) {
        Map<String, Object> map = new HashMap<>();
        // serialNumber carries the whole list of ids, and isPayInfo is always true.
        map.put("serialNumber", oiList);
        map.put("isPayInfo", true);
        String request = RequestUtil.buildRequestWithMap(type == 1 ? 209 : 206, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        // type 1 posts code 209 to getSaasPayInfo and sets only the SaaS field of the result;
        // other types post 206 to getOrderPayInfo and set only the plain field, so the listener
        // must read the field that matches the type it passed.
        if (type == 1) {
            service.getSaasPayInfo(requestBody)
                    .map(new ResponseMapper<OrderSaasPayInfo>())
                    .map(orderSaasPayInfo -> fromSaasPayInfo(orderSaasPayInfo))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver(listener));
        } else {
            service.getOrderPayInfo(requestBody)
                    .map(new ResponseMapper<OrderPayInfo>())
                    .map(orderPayInfo -> fromPayInfo(orderPayInfo))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new CallbackObserver(listener));
        }

    }


}
