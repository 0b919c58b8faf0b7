/*
 * Sends the payment requests: creating an order from a selection bean or from serial numbers,
 * submitting a payment, and fetching pay info. Bean-based calls serialize the bean directly with
 * RequestUtil.buildRequest, and the serial-number call builds a map. Everything is posted as JSON
 * through ApiService with ioToMain. submitPayment encrypts the pay password in place on the passed
 * bean before serializing it.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.newpay.SelectQuestPayItem;
import com.seldelin.psbc.util.CryptoUtil;

import callback.ResultCallback;
import codec.BytesCodec;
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
 * 支付服务API
 */
public class PaymentApi {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public PaymentApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 创建订单
     */
    public void createOrder(SelectQuestPayItem item, ResultCallback<NewOrderInfo> callback) {
        // buildRequest serializes the whole bean under code 229, so any field set on item goes
        // into the body.
        String str = RequestUtil.buildRequest(229,item);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.createNewOrder(body)
                .map(new ResponseMapper<NewOrderInfo>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 提交支付
     */
    public void submitPayment(NewQuestCommonPayParam payParam, ResultCallback<BaseBean> callback) {
        try {
            // The encrypted value is written back into payParam. After this call the caller's
            // object no longer holds the plain password, and passing the same object again would
            // encrypt an already encrypted value.
            payParam.setPayPassword(CryptoUtil.encrypt(BytesCodec.encode(payParam.getPayPassword().getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String str = RequestUtil.buildRequest(228,payParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.submitPayment(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取支付信息
     */
    public void getPayInfo(NewQuestCommonPayParam payParam, ResultCallback<BaseBean<NewPayInfo>> callback) {
        // Uses the same code 228 as submitPayment but calls getNewPayInfo and sends the password
        // field as it currently stands.
        String str = RequestUtil.buildRequest(228,payParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.getNewPayInfo(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 根据序列号创建订单
     */
    public void createOrderBySerialNumbers(List<String> bancardCode,String accountFundingType, ResultCallback<NewOrderInfo> callback) {
        Map<String,Object> map=new HashMap<>();
        // The whole list goes under the single key serialNumber.
        map.put("serialNumber", bancardCode);
        map.put("accountFundingType", accountFundingType);
        String str = RequestUtil.buildRequestWithMap(227,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        // Shares the createNewOrder endpoint with createOrder, but uses code 227 and a map body.
        apiService.createNewOrder(body)
                .map(new ResponseMapper<NewOrderInfo>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
