/*
 * Fetches home-page decoration for one module and turns the reply into a DecorateResult.
 * getDecorate sends the company, application and channel ids from UserDataUtils together with the
 * module name. parseDecorateResult then picks the matching section of the returned DecorateModel
 * and parses its JSON content with GsonUtils. For the user-center module, parseUserCenter walks a
 * JSON array by entry id, and the raw JSON is also cached in KvStore before parsing.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.decoration.DecorateModel;
import com.seldelin.psbc.mvp.bean.decoration.DecorateModule;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.LoginModel;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.mvp.bean.decoration.PersonSetting;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.RxSchedulers;

/**
 * 首页装修
 */
public class DecorateApi {
    private final ApiService service;

    @Inject
    public DecorateApi(ApiService service) {
        this.service = service;
    }

    /**
     * Any non-zero errorCode yields an empty DecorateResult rather than an error, and so does a
     * type that matches none of the cases; callers must treat unset fields as no data.
     */
    private static DecorateResult parseDecorateResult(String type, BaseBean baseBean) throws Exception {
        DecorateResult result = new DecorateResult();
        if (baseBean.errorCode != 0) {
            return result;
        }
        // The cast assumes the service put a DecorateModel in data whenever errorCode is 0.
        DecorateModel model = (DecorateModel) baseBean.data;
        switch (type) {
            case "login":
                DecorateModule loginModule = model.getLogin();
                // A section is parsed only when its module name equals the requested type;
                // otherwise the matching result field stays unset.
                if (loginModule.getModule().equals(type)) {
                    List<LoginModel> models = GsonUtils.parseList(loginModule.getContent(), LoginModel.class);
                    LoginModel lm = null;
                    // Of the parsed login models only the first with id login-base-config is kept;
                    // if none has that id, or the list is empty, login is set to null.
                    if (ListUtils.isNotEmpty(models)) {
                        for (LoginModel loginModel : models) {
                            if (loginModel.getId().equals("login-base-config")) {
                                lm = loginModel;
                                break;
                            }
                        }
                    }
                    result.setLogin(lm);
                }
                break;
            case "payCode":
                DecorateModule payCode = model.getPayCode();
                if (payCode.getModule().equals(type)) {
                    PayCode code = GsonUtils.fromJson(payCode.getContent(), PayCode.class);
                    result.setPayCode(code);
                }
                break;
            case "personalSetting":
                DecorateModule personSetting = model.getPersonalSetting();
                if (personSetting.getModule().equals(type)) {
                    PersonSetting code = GsonUtils.fromJson(personSetting.getContent(), PersonSetting.class);
                    result.setPersonSetting(code);
                }
                break;
            case "userCenter":
                DecorateModule userCenter = model.getUserCenter();
                if (userCenter.getModule().equals(type)) {
                    String str = userCenter.getContent();
                    // The raw content is stored under DecorateResultU before parsing, so the cache
                    // holds the JSON even if parseUserCenter fills only part of the result.
                    KvStore.getInstance().put("DecorateResultU", str);
                    UserCenter code = parseUserCenter(str);
                    result.setUserCenter(code);
                }
                break;
        }
        return result;
    }

    /**
     * 会员中心Json解析
     *
     * @param json json字符串
     * @return UserCenter
     */
    public static UserCenter parseUserCenter(String json) {
        UserCenter vo = new UserCenter();
        try {
            // Each array entry is routed by its id; entries with any other id are skipped, and a
            // later entry with the same id replaces the earlier section.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject statusObj = jsonArray.optJSONObject(i);
                if (statusObj.optString("id").equals("private-center-header")) {
                    UserCenter.Header status = new UserCenter.Header();
                    status.setVisible(statusObj.optBoolean("visible"));
                    JSONObject config = statusObj.optJSONObject("config");
                    // Each header piece is read from config with optString and decoded separately
                    // with GsonUtils into its own nested type.
                    status.setBg(GsonUtils.fromJson(config.optString("bg"), UserCenter.Header.BG.class));
                    status.setPhoto(GsonUtils.fromJson(config.optString("photo"), UserCenter.Header.Photo.class));
                    status.setCustomerIcon(GsonUtils.fromJson(config.optString("customerIcon"), UserCenter.Header.CustomerIcon.class));
                    status.setSetIcon(GsonUtils.fromJson(config.optString("setIcon"), UserCenter.Header.SetIcon.class));
                    status.setAccountInfo(GsonUtils.fromJson(config.optString("accountInfo"), UserCenter.Header.AccountInfo.class));
                    status.setUserName(GsonUtils.fromJson(config.optString("userName"), UserCenter.Header.UserName.class));
                    status.setCompanyName(GsonUtils.fromJson(config.optString("companyName"), UserCenter.Header.CompanyName.class));
                    status.setSpecialStarLink(GsonUtils.fromJson(config.optString("specialStarLink"), UserCenter.Header.SpecialStarLink.class));
                    vo.setHeader(status);
                } else if (statusObj.optString("id").equals("private-center-order")) {
                    UserCenter.Order order = new UserCenter.Order();
                    order.setName(statusObj.optString("name"));
                    order.setVisible(statusObj.optBoolean("visible"));
                    vo.setOrder(order);
                } else if (statusObj.optString("id").equals("private-center-service")) {
                    UserCenter.Service service = new UserCenter.Service();
                    service.setName(statusObj.optString("name"));
                    service.setVisible(statusObj.optBoolean("visible"));
                    JSONObject config = statusObj.optJSONObject("config");
                    service.setTitle(GsonUtils.fromJson(config.optString("title"), UserCenter.Service.Title.class));
                    service.setMenus(GsonUtils.fromJson(config.optString("menus"), UserCenter.Service.Menus.class));
                    vo.setService(service);
                } else if (statusObj.optString("id").equals("private-center-rights")) {
                    // The rights entry reuses the Service type with its Title and Menus, but is
                    // stored as equity.
                    UserCenter.Service equity = new UserCenter.Service();
                    equity.setName(statusObj.optString("name"));
                    equity.setVisible(statusObj.optBoolean("visible"));
                    JSONObject config = statusObj.optJSONObject("config");
                    equity.setTitle(GsonUtils.fromJson(config.optString("title"), UserCenter.Service.Title.class));
                    equity.setMenus(GsonUtils.fromJson(config.optString("menus"), UserCenter.Service.Menus.class));
                    vo.setEquity(equity);
                }
            }
        } catch (JSONException e) {

        }
        // A JSONException ends parsing silently, so malformed input returns whatever sections were
        // set before it, or an empty UserCenter.
        return vo;
    }

    public void getDecorate(String module, final ResultCallback<DecorateResult> listener) {
        Map<String, Object> map = new HashMap<>();
        // The three ids come from UserDataUtils, so stored user data must be present before
        // fetching.
        map.put("companyId", UserDataUtils.getCompanyId());
        map.put("applicationId", UserDataUtils.getApplicationId());
        map.put("channelId", UserDataUtils.getChannelId());
        map.put("clientType", 1);
        // module is sent as a one-element array; the same string later selects which section
        // parseDecorateResult reads.
        map.put("module", new String[]{module});
        String request = RequestUtil.buildRequestWithMap(413, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request);

        // Parsing runs inside map, so an exception thrown there reaches the listener as an error
        // through CallbackObserver.
        service.getDecorateModel(requestBody)
                .map(stringBaseBean -> parseDecorateResult(module, stringBaseBean))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

}
