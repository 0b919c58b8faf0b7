/*
 * Sends analytics events through the SensorsDataAPI SDK, always reaching it via sharedInstance().
 * initSensors starts the SDK, enables app start and end auto-tracking and registers super
 * properties, which registerCompanyCode, registerVip and registerUserId later replace one key at a
 * time. The track methods depend on that start, so initSensors needs to run before them. Each
 * track method turns null or empty strings into "", puts them into a new JSONObject and sends it
 * under a fixed event name, several sharing "click". A JSONException is only printed: the event is
 * then not sent and the caller is not told.
 */
package tracking;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.internal.beans.LimitKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    /**
     * 点击事件上报
     *
     * @param click_type：
     *                 站内跳转button      //button，bar：底部菜单，block：热区，
     *                 menu：三横，
     *                 share：分享，
     *                 image：首页轮播图片，
     *                 index_module：首页资讯模块区域


     *                 所有广告位统一使用：ad
     *
     * @param jump_type      跳转类型  inside_mall
     * @param hrefurl        地址
     * @param click_name     点击内容
     */
    public static void trackClick(String click_type, String jump_type, String hrefurl, String click_name) {
        try {
            JSONObject object = new JSONObject();
            // Null and empty both become "", so each of the four keys is always present with a
            // string value, and the event goes out under the name "click".
            object.put("click_type", click_type == null || click_type.isEmpty() ? "" : click_type);
            object.put("jump_type", jump_type == null || jump_type.isEmpty() ? "" : jump_type);
            object.put("hrefurl", hrefurl == null || hrefurl.isEmpty() ? "" : hrefurl);
            object.put("click_name", click_name == null || click_name.isEmpty() ? "" : click_name);
            // Keys are literals and values are strings, so put has nothing to reject here; the
            // catch exists because JSONException is a checked exception.
            SensorsDataAPI.sharedInstance().track("click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 计划弹窗 上报
     *
     * @param st_popup_name 弹窗名称
     *
     *  *                 //收益页弹窗：earnings，
     *  *                 //收益页二级收益弹窗：earnings_deal，
     *  *                 //收益页三级收益弹窗：earnings_settlement，
     *  *                 //消息页弹窗：message，
     *  *                 //雇员页弹窗：staff，
     *  *                 //个人页自动推出弹窗：personal_auto，
     *  *                 //个人页手动点固定弹窗：personal_hand，
     *  *                 //个人页倍增计划弹窗：personal_add，
     *  *                 //个人页礼包计划弹窗：personal_package，
     *  *                 //加盟页弹窗：join，
     *  *                 //市场顾问一星级弹窗：consultant1，
     *  *                 //市场顾问二星级弹窗：consultant2，
     *  *                 //市场顾问三星级弹窗：consultant3，
     *  *                 //市场经理一星级弹窗：marketing1，
     *  *                 //市场经理二星级弹窗：marketing2，
     *  *                 //市场经理三星级弹窗：marketing3，
     *  *                 //市场总监弹窗：master，
     *  *                 //小店弹窗：shop，
     *  *                 //资料修改未认证弹窗：v_nv，
     *  *                 //资料修改已认证弹窗：v_v
     * @param st_click_name 按钮名称：gotIt：我知道了，cancell:取消，ok：确定，Later：稍后再说,apply：申请，details：查看权益
     * @param st_page_id 页面id
     * @param st_page_type 页面类型（代码）
     * @param st_page_type_name 页面类型（中文名称）
     */
    public static void trackPlanPopupClick(String st_popup_name, String st_click_name, String st_page_id, String st_page_type, String st_page_type_name) {
        try {
            JSONObject object = new JSONObject();
            // Five popup properties sent under "plan_popup_click", the click counterpart of
            // trackPlanPopupDisplay; the popup and button codes listed above are passed through as
            // given, not checked.
            object.put("st_popup_name", st_popup_name == null || st_popup_name.isEmpty() ? "" : st_popup_name);
            object.put("st_click_name", st_click_name == null || st_click_name.isEmpty() ? "" : st_click_name);
            object.put("st_page_id", st_page_id == null || st_page_id.isEmpty() ? "" : st_page_id);
            object.put("st_page_type", st_page_type == null || st_page_type.isEmpty() ? "" : st_page_type);
            object.put("st_page_type_name", st_page_type_name == null || st_page_type_name.isEmpty() ? "" : st_page_type_name);
            SensorsDataAPI.sharedInstance().track("plan_popup_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品点击事件上报
     *
     * @param click_type：
     *                 站内跳转button      //button，bar：底部菜单，block：热区，
     *                 menu：三横，
     *                 share：分享，
     *                 image：首页轮播图片，
     *                 index_module：首页资讯模块区域


     *                 所有广告位统一使用：ad
     *
     * @param jump_type      跳转类型  inside_mall
     * @param hrefurl        地址
     * @param click_name     点击内容
     * @param st_good_spu    产品ID
     */
    public static void trackGoodClick(String click_type, String jump_type, String hrefurl, String click_name, String st_good_spu) {
        try {
            JSONObject object = new JSONObject();
            // Same "click" event as trackClick plus st_good_spu, so the two kinds of click differ
            // only by which keys the event carries.
            object.put("click_type", click_type == null || click_type.isEmpty() ? "" : click_type);
            object.put("jump_type", jump_type == null || jump_type.isEmpty() ? "" : jump_type);
            object.put("hrefurl", hrefurl == null || hrefurl.isEmpty() ? "" : hrefurl);
            object.put("click_name", click_name == null || click_name.isEmpty() ? "" : click_name);
            object.put("st_good_spu", st_good_spu == null || st_good_spu.isEmpty() ? "" : st_good_spu);
            SensorsDataAPI.sharedInstance().track("click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付上报事件
     *
     * @param st_click_name 点击按钮：wechat：微信，alipayment：支付
     * @param st_serial_number 订单号
     * @param st_model 产品id
     * @param st_model_name 产品名称
     */
    public static void trackPaymentClick(String st_click_name, String st_serial_number, String st_model, String st_model_name) {
        try {
            JSONObject object = new JSONObject();
            // Sent as "payment_click" with the same order and product keys as trackPaymentSuccess,
            // so the two events share st_serial_number and can be matched on it.
            object.put("st_click_name", st_click_name == null || st_click_name.isEmpty() ? "" : st_click_name);
            object.put("st_serial_number", st_serial_number == null || st_serial_number.isEmpty() ? "" : st_serial_number);
            object.put("st_model", st_model == null || st_model.isEmpty() ? "" : st_model);
            object.put("st_model_name", st_model_name == null || st_model_name.isEmpty() ? "" : st_model_name);
            SensorsDataAPI.sharedInstance().track("payment_click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 支付成功上报事件
     *
     * @param st_name 支付名称
     * @param st_serial_number 订单号
     * @param st_model 产品id
     * @param st_model_name 产品名称
     */
    public static void trackPaymentSuccess(String st_name, String st_serial_number, String st_model, String st_model_name) {
        try {
            JSONObject object = new JSONObject();
            // Uses st_name where trackPaymentClick uses st_click_name; the other three keys match,
            // and the event name is "payment_successful".
            object.put("st_name", st_name == null || st_name.isEmpty() ? "" : st_name);
            object.put("st_serial_number", st_serial_number == null || st_serial_number.isEmpty() ? "" : st_serial_number);
            object.put("st_model", st_model == null || st_model.isEmpty() ? "" : st_model);
            object.put("st_model_name", st_model_name == null || st_model_name.isEmpty() ? "" : st_model_name);
            SensorsDataAPI.sharedInstance().track("payment_successful", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 页面点击事件
     *
     * @param st_click_name 点击按钮：市场经理一星级弹窗：marketing1，市场经理二星级弹窗：marketing2，市场顾问三星级弹窗：marketing3，市场总监弹窗：master，以此类推
     * @param st_page_type 页面类型  home
     * @param st_page_type_name 页面名称  个人中心
     */
    public static void trackPageClick(String st_click_name, String st_page_type, String st_page_type_name) {
        try {
            JSONObject object = new JSONObject();
            // Another "click" event, with only the three page keys; they are written in a
            // different order from the parameters, which changes nothing since JSON object members
            // are looked up by name.
            object.put("st_click_name", st_click_name == null || st_click_name.isEmpty() ? "" : st_click_name);
            object.put("st_page_type_name", st_page_type_name == null || st_page_type_name.isEmpty() ? "" : st_page_type_name);
            object.put("st_page_type", st_page_type == null || st_page_type.isEmpty() ? "" : st_page_type);

            SensorsDataAPI.sharedInstance().track("click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 页面浏览事件
     *
     * @param page_name：请传具体的页面名称
     * @param referrer_page_name：为该页面前一个页面名称
     * @param st_page_type_id 页面id，可转换为数值时上报
     */
    public static void trackPageView(String page_name, String referrer_page_name, String st_page_type_id) {
        try {
            JSONObject object = new JSONObject();
            object.put("page_name", page_name == null || page_name.isEmpty() ? "" : page_name);
            object.put("referrer_page_name", referrer_page_name == null || referrer_page_name.isEmpty() ? "" : referrer_page_name);
            // Unlike the two names, the id is sent only when it parses as a number, and then as a
            // double: "12" goes out as 12.0, while "abc", "" or null leaves st_page_type_id out of
            // the event.
            if (st_page_type_id != null && !st_page_type_id.isEmpty()) {
                try {
                    object.put("st_page_type_id", Double.parseDouble(st_page_type_id)); // 转换为数值类型（double）
                } catch (NumberFormatException e) {
                    // 数字转换失败（字符串格式错误），忽略该属性
                }
            }
            // Sent through trackScreen, so the event name is the SDK's page-view event
            // "$AppViewScreen" rather than a custom one.
            trackScreen(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackScreen(JSONObject pageProps) {
        // pageProps goes to the SDK as given, without the "" substitution the other track methods
        // apply.
        SensorsDataAPI.sharedInstance().track("$AppViewScreen", pageProps);
    }

    /**
     * 计划弹窗曝光事件
     *
     * @param st_popup_name 弹窗名称：
     *                  st_popup_name //收益页弹窗：earnings，
     *                  //收益页二级收益弹窗：earnings_deal，
     *                  //收益页三级收益弹窗：earnings_settlement，
     *                  //消息页弹窗：message，
     *                  //雇员页弹窗：staff，
     *                  //个人页自动推出弹窗：personal_auto，
     *                  //个人页手动点固定弹窗：personal_hand，
     *                  //个人页倍增计划弹窗：personal_add，
     *                  //个人页礼包计划弹窗：personal_package，
     *                  //加盟页弹窗：join，
     *                  //市场顾问一星级弹窗：consultant1，
     *                  //市场顾问二星级弹窗：consultant2，
     *                  //市场顾问三星级弹窗：consultant3，
     *                  //市场经理一星级弹窗：marketing1，
     *                  //市场经理二星级弹窗：marketing2，
     *                  //市场经理三星级弹窗：marketing3，
     *                  //市场总监弹窗：master，
     *                  //小店弹窗：shop，
     *                  //资料修改未认证弹窗：v_nv，
     *                  //资料修改已认证弹窗：v_v
     * @param st_page_id 页面id
     * @param st_page_type 页面类型（代码）
     * @param st_page_type_name 页面类型（中文名称） 市场总监弹窗、小店弹窗、资料修改未认证弹窗、资料修改已认证弹窗 无名称 st_page_type_name存空
     */
    public static void trackPlanPopupDisplay(String st_popup_name, String st_page_id, String st_page_type, String st_page_type_name) {
        try {
            JSONObject object = new JSONObject();
            // Display counterpart of trackPlanPopupClick under "plan_popup_display": same popup
            // and page keys, without st_click_name.
            object.put("st_popup_name", st_popup_name == null || st_popup_name.isEmpty() ? "" : st_popup_name);
            object.put("st_page_id", st_page_id == null || st_page_id.isEmpty() ? "" : st_page_id);
            object.put("st_page_type", st_page_type == null || st_page_type.isEmpty() ? "" : st_page_type);
            object.put("st_page_type_name", st_page_type_name == null || st_page_type_name.isEmpty() ? "" : st_page_type_name);
            SensorsDataAPI.sharedInstance().track("plan_popup_display", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情点击事件上报
     *
     * @param click_type：
     *                 站内跳转button      //button，bar：底部菜单，block：热区，
     *                 menu：三横，
     *                 share：分享，
     *                 image：首页轮播图片，
     *                 index_module：首页资讯模块区域


     *                 所有广告位统一使用：ad
     *
     * @param jump_type      跳转类型  inside_mall
     * @param hrefurl        地址
     * @param click_name     点击内容
     * @param st_good_spu    产品ID
     */
    public static void     trackProductClick(String click_type, String jump_type, String hrefurl, String click_name, String st_good_spu, String st_click_name, String st_search_name, String st_page_id, String st_page_type, String st_page_type_name, String st_component_code, String st_component_name, int st_component_page_index, String st_component_index, String st_spu_code, String st_scene_type, String st_spu_name, String st_sku_code, String st_sku_name, String st_search_region, String st_sources_id, String st_sources_name, String st_supplier_type) {
        // Page names are remapped before the object is built: "个人中心" is rewritten to "首页", and the
        // second if then sees the new name, so both names end with st_page_type "home". Example:
        // ("个人中心", "profile") is sent as ("首页", "home"). Any other name keeps the caller's
        // st_page_type, and TextUtils.isEmpty skips the block for a null or empty name.
        if (!TextUtils.isEmpty(st_page_type_name)) {
            if (st_page_type_name.equals("个人中心")) {
                st_page_type_name = "首页";
                st_page_type = "home";
            }
            if(st_page_type_name.equals("首页")){
                st_page_type = "home";
            }
        }

        try {
            JSONObject object = new JSONObject();
            object.put("click_type", click_type == null || click_type.isEmpty() ? "" : click_type);
            object.put("jump_type", jump_type == null || jump_type.isEmpty() ? "" : jump_type);
            object.put("hrefurl", hrefurl == null || hrefurl.isEmpty() ? "" : hrefurl);
            object.put("click_name", click_name == null || click_name.isEmpty() ? "" : click_name);
            object.put("st_good_spu", st_good_spu == null || st_good_spu.isEmpty() ? "" : st_good_spu);
            object.put("st_click_name", st_click_name == null || st_click_name.isEmpty() ? "" : st_click_name);
            object.put("st_search_name", st_search_name == null || st_search_name.isEmpty() ? "" : st_search_name);



            // st_page_id is sent twice: as the raw string and, when it parses, as a double under
            // st_page_type_id, e.g. "305" gives "305" and 305.0 while "a1" gives only the string.
            // A null or empty id leaves both keys out; these are the only optional keys in this
            // event.
            if (st_page_id != null && !st_page_id.isEmpty()) {
                object.put("st_page_id", st_page_id); // 1. 保留原始字符串属性
                try {
                    object.put("st_page_type_id", Double.parseDouble(st_page_id)); // 转换为数值类型（double）
                } catch (NumberFormatException e) {
                    // 数字转换失败（字符串格式错误），忽略该属性
                }
            }



            object.put("st_page_type", st_page_type == null || st_page_type.isEmpty() ? "" : st_page_type);
            object.put("st_page_type_name", st_page_type_name == null || st_page_type_name.isEmpty() ? "" : st_page_type_name);
            object.put("st_component_code", st_component_code == null || st_component_code.isEmpty() ? "" : st_component_code);
            object.put("st_component_name", st_component_name == null || st_component_name.isEmpty() ? "" : st_component_name);
            // The int is put as a JSON number with no fallback, so every value, 0 included, is
            // sent.
            object.put("st_component_page_index", st_component_page_index);
            object.put("st_component_index", st_component_index == null || st_component_index.isEmpty() ? "" : st_component_index);
            object.put("st_spu_code", st_spu_code == null || st_spu_code.isEmpty() ? "" : st_spu_code);
            object.put("st_scene_type", st_scene_type == null || st_scene_type.isEmpty() ? "" : st_scene_type);
            object.put("st_spu_name", st_spu_name == null || st_spu_name.isEmpty() ? "" : st_spu_name);
            object.put("st_sku_code", st_sku_code == null || st_sku_code.isEmpty() ? "" : st_sku_code);
            object.put("st_sku_name", st_sku_name == null || st_sku_name.isEmpty() ? "" : st_sku_name);
            object.put("st_search_region", st_search_region == null || st_search_region.isEmpty() ? "" : st_search_region);
            object.put("st_sources_id", st_sources_id == null || st_sources_id.isEmpty() ? "" : st_sources_id);
            object.put("st_sources_name", st_sources_name == null || st_sources_name.isEmpty() ? "" : st_sources_name);
            object.put("st_supplier_type", st_supplier_type == null || st_supplier_type.isEmpty() ? "" : st_supplier_type);


            // The event carries 22 keys always plus the two optional page-id keys, and shares the
            // name "click" with the smaller click events above.
            SensorsDataAPI.sharedInstance().track("click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards every argument unchanged to trackProductClickShort, so this overload sends that
     * method's "click" event: the fields of trackProductClick minus st_search_region,
     * st_sources_id, st_sources_name and st_supplier_type.
     */
    public static void trackClick(String click_type, String jump_type, String hrefurl, String click_name, String st_good_spu, String st_click_name, String st_search_name, String st_page_id, String st_page_type, String st_page_type_name, String st_component_code, String st_component_name, int st_component_page_index, String st_component_index, String st_spu_code, String st_scene_type, String st_spu_name, String st_sku_code, String st_sku_name) {
        trackProductClickShort(click_type, jump_type, hrefurl, click_name, st_good_spu, st_click_name, st_search_name, st_page_id, st_page_type, st_page_type_name, st_component_code, st_component_name, st_component_page_index, st_component_index, st_spu_code, st_scene_type, st_spu_name, st_sku_code, st_sku_name);
    }

    /**
     * 购物车和详情上报
     */
    public static void     trackProductClickShort(String click_type, String jump_type, String hrefurl, String click_name, String st_good_spu, String st_click_name, String st_search_name, String st_page_id, String st_page_type, String st_page_type_name, String st_component_code, String st_component_name, int st_component_page_index, String st_component_index, String st_spu_code, String st_scene_type, String st_spu_name, String st_sku_code, String st_sku_name) {
        // Same page-name remap as in trackProductClick, written out again here, so a change to one
        // copy does not reach the other.
        if (!TextUtils.isEmpty(st_page_type_name)) {
            if (st_page_type_name.equals("个人中心")) {
                st_page_type_name = "首页";
                st_page_type = "home";
            }
            if (st_page_type_name.equals("首页")) {
                st_page_type = "home";
            }
        }

        try {
            JSONObject object = new JSONObject();
            object.put("click_type", click_type == null || click_type.isEmpty() ? "" : click_type);
            object.put("jump_type", jump_type == null || jump_type.isEmpty() ? "" : jump_type);
            object.put("hrefurl", hrefurl == null || hrefurl.isEmpty() ? "" : hrefurl);
            object.put("click_name", click_name == null || click_name.isEmpty() ? "" : click_name);
            object.put("st_good_spu", st_good_spu == null || st_good_spu.isEmpty() ? "" : st_good_spu);
            object.put("st_click_name", st_click_name == null || st_click_name.isEmpty() ? "" : st_click_name);
            object.put("st_search_name", st_search_name == null || st_search_name.isEmpty() ? "" : st_search_name);


            // As in trackProductClick, st_page_id goes out as a string and, if it parses, also as
            // a double under st_page_type_id; both are left out for a null or empty id.
            if (st_page_id != null && !st_page_id.isEmpty()) {
                object.put("st_page_id", st_page_id); // 1. 保留原始字符串属性
                try {
                    object.put("st_page_type_id", Double.parseDouble(st_page_id)); // 转换为数值类型（double）
                } catch (NumberFormatException e) {
                    // 数字转换失败（字符串格式错误），忽略该属性
                }
            }


            object.put("st_page_type", st_page_type == null || st_page_type.isEmpty() ? "" : st_page_type);
            object.put("st_page_type_name", st_page_type_name == null || st_page_type_name.isEmpty() ? "" : st_page_type_name);
            object.put("st_component_code", st_component_code == null || st_component_code.isEmpty() ? "" : st_component_code);
            object.put("st_component_name", st_component_name == null || st_component_name.isEmpty() ? "" : st_component_name);
            object.put("st_component_page_index", st_component_page_index);
            object.put("st_component_index", st_component_index == null || st_component_index.isEmpty() ? "" : st_component_index);
            object.put("st_spu_code", st_spu_code == null || st_spu_code.isEmpty() ? "" : st_spu_code);
            object.put("st_scene_type", st_scene_type == null || st_scene_type.isEmpty() ? "" : st_scene_type);
            object.put("st_spu_name", st_spu_name == null || st_spu_name.isEmpty() ? "" : st_spu_name);
            object.put("st_sku_code", st_sku_code == null || st_sku_code.isEmpty() ? "" : st_sku_code);
            object.put("st_sku_name", st_sku_name == null || st_sku_name.isEmpty() ? "" : st_sku_name);


            // Sends 18 keys always plus the two optional page-id keys.
            SensorsDataAPI.sharedInstance().track("click", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String getDistinctId() {
        // Returns the SDK's current distinct id, the identifier it attaches to events for this
        // user or device.
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * 注册信息
     *
     * @param app_code 平台  mall，union
     * @param app_name 平台名称
     * @param app_type 租户
     * @param st_user_id  userId
     * @param company_code 厂商
     * @param is_vip 是否认证
     * @param channel_id 包
     */
    public static void  initSensors(Context applicationContext, String configureURL, String app_code, String app_name, String app_type, String st_user_id, String company_code, int is_vip, int channel_id) {

        // configureURL is the server address handed to SAConfigOptions, where the SDK sends its
        // events.
        SAConfigOptions options = new SAConfigOptions(configureURL);

        // Options are set on this object before it is passed to startWithConfigOptions below.
        options.enableSession(true);

        // Only APP_START and APP_END go into the auto-track list; page views and clicks in this
        // class come from the explicit track methods.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);


        // Start comes first; enableAutoTrack and the later calls act on the instance that
        // sharedInstance() returns once the SDK is started.
        SensorsDataAPI.startWithConfigOptions(applicationContext, options);
        SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

        // Each call registers an empty value for one limited key, ANDROID_ID and then OAID, so the
        // SDK uses that value instead of reading the identifier itself.
        SensorsDataAPI.sharedInstance().registerLimitKeys(Collections.singletonMap(LimitKey.ANDROID_ID, ""));
        SensorsDataAPI.sharedInstance().registerLimitKeys(Collections.singletonMap(LimitKey.OAID, ""));



        try {
            // Values are put as given with no "" fallback; org.json removes a key whose value is
            // null, so a null argument leaves that super property out.
            JSONObject object = new JSONObject();
            object.put("app_code", app_code);
            object.put("app_name", app_name);
            object.put("app_type", app_type);
            object.put("st_user_id", st_user_id);
            object.put("company_code", company_code);
            // is_vip and channel_id are ints and go out as JSON numbers.
            object.put("is_vip", is_vip);
            object.put("channel_id", channel_id);
            // 请通过调用 registerSuperProperties 接口，以进行用户信息关联
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void registerCompanyCode(String company_code) {
        try {
            // Super properties are added to every event sent afterwards; registering company_code
            // alone replaces that one value and leaves the others from initSensors in place.
            JSONObject object = new JSONObject();
            object.put("company_code", company_code);
            // 请通过调用 registerSuperProperties 接口，以进行用户信息关联
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void registerVip(int is_vip) {
        try {
            // Same as registerCompanyCode, for is_vip, which is sent as a number.
            JSONObject object = new JSONObject();
            object.put("is_vip", is_vip);
            // 请通过调用 registerSuperProperties 接口，以进行用户信息关联
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setLogEnabled(boolean flag) {
       // Turns the SDK's own logging on or off.
       SensorsDataAPI.sharedInstance().enableLog(flag);
    }

    public static void registerUserId(String st_user_id) {
        try {
            // Changes only the st_user_id super property; it is an event property, not the SDK's
            // login identity.
            JSONObject object = new JSONObject();
            object.put("st_user_id", st_user_id);
            // 请通过调用 registerSuperProperties 接口，以进行用户信息关联
            SensorsDataAPI.sharedInstance().registerSuperProperties(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String eventName, JSONObject pageProps) {
        // Generic passthrough: eventName and pageProps reach the SDK as given, with none of the ""
        // substitution the fixed events use.
        SensorsDataAPI.sharedInstance().track(eventName, pageProps);
    }
}
