/*
 * Builds and sends the bank-card requests: binding, password checks and changes, card listing,
 * card-type lookup, card-number recognition from an image string, and the hide-zero-card setting.
 * Each method fills a HashMap, turns it into JSON with RequestUtil.buildRequestWithMap under a
 * numeric code, posts it as an application/json body through the shared ApiService, and subscribes
 * a CallbackObserver on ioToMain. Methods whose callback type is a bare bean insert
 * ResponseMapper, while those typed BaseBean pass the wrapper through. Password fields are first
 * encoded with BytesCodec and then encrypted with CryptoUtil.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;
import com.seldelin.psbc.util.CryptoUtil;
import com.seldelin.psbc.util.StringHelper;

import callback.ResultCallback;
import codec.BytesCodec;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 银行卡服务API
 */
public class BankCardApi {
    /**
     * Injected endpoint interface that all requests here share.
     */
    private final ApiService apiService;

    @Inject
    public BankCardApi(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 绑定银行卡
     */
    public void bindCard(String cardNo, String pwd, String phone, String verifyCode,
                        Map<String,String> equityInfo, ResultCallback<BindCardUser> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("cardNo", cardNo);
        try {
            // The plain password goes through default-charset bytes, then BytesCodec, then
            // CryptoUtil.encrypt. A null pwd throws inside the try, so it reaches the catch like
            // an encryption failure.
            map.put("cardPwd", CryptoUtil.encrypt(BytesCodec.encode(pwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            // A fresh CallbackObserver is used only to route the error to the callback. The return
            // then stops the method before any request is built.
            new CallbackObserver<>(callback).onError(e);
            return;
        }
        // Optional fields are added only when present. With equityInfo null and phone blank, the
        // body holds just cardNo and cardPwd, plus smsCode if one was given.
        if (equityInfo != null) {
            map.put("equityIssueInfo", equityInfo);
        }

        if (StringHelper.isNotBlank(phone)) {
            map.put("phone", phone);
        }

        if (StringHelper.isNotBlank(verifyCode)) {
            map.put("smsCode", verifyCode);
        }

        String str= RequestUtil.buildRequestWithMap(275,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getBindCardUser(body)
                .map(new ResponseMapper<BindCardUser>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 绑定银行卡权益
     */
    public void bindCardWithEquity(String cardNo, String pwd, Map<String,String> equityInfo,
                                  ResultCallback<BaseBean<BindCardType>> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("cardNo", cardNo);
        // Unlike bindCard, equityIssueInfo is always put, even when it is null.
        map.put("equityIssueInfo", equityInfo);
        try {
            map.put("cardPwd", CryptoUtil.encrypt(BytesCodec.encode(pwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver<>(callback).onError(e);
            return;
        }
        // Uses the same code 148 and getBindCardType endpoint as verifyCardPassword; the only
        // difference in the body is the equityIssueInfo key.
        String str= RequestUtil.buildRequestWithMap(148,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getBindCardType(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 验证银行卡密码
     */
    public void verifyCardPassword(String cardNo, String pwd,
                                  ResultCallback<BaseBean<BindCardType>> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("cardNo", cardNo);
        // 加密处理
        try {
            map.put("cardPwd", CryptoUtil.encrypt(BytesCodec.encode(pwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver<>(callback).onError(e);
            return;
        }
        String str= RequestUtil.buildRequestWithMap(148,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        // The callback is typed BaseBean, so there is no ResponseMapper and the wrapper reaches
        // the callback as received.
        apiService.getBindCardType(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取银行卡列表
     */
    public void getCardList(int page, int pageSize, String itemIds, int itemId, 
                           String key, ResultCallback<CardList> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        // itemIds is not sent.
        map.put("itemId", itemId);
        // key is put even when null, because HashMap accepts null values.
        map.put("key", key);
        String str= RequestUtil.buildRequestWithMap(149,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getCardList(body)
                .map(new ResponseMapper<CardList>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 修改银行卡密码
     */
    public void changeCardPassword(String verifyCode, String cardNo, String oldPwd, 
                                  String newPwd, ResultCallback<BaseBean> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("verifycationCode", verifyCode);
        map.put("cardNo", cardNo);
        try {
            // If encrypting either password throws, the request is not sent.
            map.put("oldPassword", CryptoUtil.encrypt(BytesCodec.encode(oldPwd.getBytes())));
            map.put("newPassword", CryptoUtil.encrypt(BytesCodec.encode(newPwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver<>(callback).onError(e);
            return;
        }
        String str= RequestUtil.buildRequestWithMap(154,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        // Sent through getBindCardType with code 154, and the BaseBean response is passed on
        // without mapping.
        apiService.getBindCardType(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取卡类型
     */
    public void getCardType(String cardNo, ResultCallback<QueryCardType> callback) {
        Map<String,Object> map=new HashMap<>();
        map.put("cardNo", cardNo);
        String str= RequestUtil.buildRequestWithMap(276,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getQueryCardType(body)
                .map(new ResponseMapper<QueryCardType>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 识别银行卡号
     */
    public void recognizeCardNo(String file, ResultCallback<CardNo> callback) {
        Map<String, Object> map = new HashMap<>();
        // The image string goes into the img key exactly as the caller supplies it.
        map.put("img", file);
        String str = RequestUtil.buildRequestWithMap(109, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.getCardNo(body)
                .map(new ResponseMapper<CardNo>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 设置隐藏零余额卡片
     */
    public void setHideZeroCard(int hide, ResultCallback<BaseBean> callback) {
        Map<String, Object> map = new HashMap<>();
        // The int is sent unchanged; this method does not check its range.
        map.put("isHideZeroCard", hide);
        String str = RequestUtil.buildRequestWithMap(157, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.setHideZeroCard(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
