/*
 * Test screen whose buttons open other test screens, show an area picker, show a toast, and start
 * a one-tap phone-number login through the GenAuthnHelper SDK. initView first runs initAuthSdk,
 * which stores the SDK helper, the token listener and a theme builder in fields. It then wires
 * each button to a handler that performs its action and then reports the click to the Sensors Data
 * tracker. Login runs onLoginButtonClick, then checkPermissionAndLogin, then authHelper.loginAuth.
 * The SDK then calls back into the listeners set on the builder: a loading dialog around the login
 * button press, and showPrivacyDialog for the agreement step.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.AuthLoginCallBack;
import com.cmic.gen.sdk.view.GenAuthLoginListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenBackPressedListener;
import com.cmic.gen.sdk.view.GenCheckBoxListener;
import com.cmic.gen.sdk.view.GenCheckedChangeListener;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.universal.TestLinkRecyclerViewActivity;
import com.seldelin.psbc.mvp.ui.universal.TestThirdPayActivity;
import com.seldelin.psbc.mvp.ui.universal.fragment.dialog.AreaSelectFragment;
import com.seldelin.psbc.mvp.ui.universal.market.MarketMainActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.ViewUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.TrackConstants;

import org.json.JSONObject;

/**
 * Has no presenter; all login state lives in the fields below, and they are set during initView.
 */
public class TestFunctionFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btn_market)
    Button btnMarket;
    @BindView(R.id.btn_goods_category)
    Button btnGoodsCategory;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_getui)
    Button btnGetui;
    @BindView(R.id.btn_address)
    Button btnAddress;
    @BindView(R.id.btn_web)
    Button btnWeb;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in this class, because the binding looks each
        // one up as required.
        return R.layout.fragment_function;
    }

    @Override
    public Presenter createPresenter() {
        // Returns null, so every action is handled directly in this fragment's own click handlers.
        return null;
    }

    @Override
    public void initView(View view) {
        // onLoginButtonClick uses authHelper and themeConfigBuilder, which exist only after this call.
        initAuthSdk();
        // Each handler is a private method reference and carries @SensorsDataInstrumented, and
        // each one calls trackViewOnClick after its own action.
        btnGoodsCategory.setOnClickListener(this::onGoodsCategoryClick);
        btnAddress.setOnClickListener(this::onAddressClick);
        btnPay.setOnClickListener(this::onPayClick);
        // Referenced through the class because onGetuiClick is static and touches no fragment
        // state.
        btnGetui.setOnClickListener(TestFunctionFragment::onGetuiClick);
        btnMarket.setOnClickListener(this::onMarketClick);
        btnWeb.setOnClickListener(this::onWebClick);
        // btnLogin is declared further down but is bound together with the other buttons, so it is
        // set by the time this runs.
        btnLogin.setOnClickListener(this::onLoginButtonClick);
    }

    @Override
    public void initData() {

    }

    /**
     * Ignores the code and logs only the JSON text; a null result logs nothing.
     */
    private static void logAuthResult(int code, JSONObject result) {
        if (result != null) {
            LogUtils.log(result.toString());
        }
    }

    /**
     * Set once in initAuthSdk, using the application context rather than the activity.
     */
    private GenAuthnHelper authHelper;
    /**
     * Passed to loginAuth and receives the login result, which it forwards to logAuthResult.
     */
    private GenTokenListener tokenListener;

    /**
     * Created in onLoginClickStart and reset to null whenever it is dismissed by
     * onLoginClickComplete or by a key release, so the next start always builds a new dialog.
     */
    Dialog loadingDialog;
    /**
     * Replaced on every showPrivacyDialog call; the dialog's buttons dismiss whichever instance is
     * current.
     */
    private AlertDialog authDialog;

    /**
     * The builder is kept after the first build so that onLoginButtonClick can change a few
     * options and build again.
     */
    GenAuthThemeConfig.Builder themeConfigBuilder;

    @BindView(R.id.btn_login)
    Button btnLogin;
    boolean loginEnabled = true;

    @SensorsDataInstrumented
    private void onGoodsCategoryClick(View view) {
        UiUtils.startActivity(getActivity(), TestLinkRecyclerViewActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddressClick(View view) {
        // Uses the host activity's support fragment manager, so the fragment must be attached when
        // this runs.
        AreaSelectFragment.newInstance().show(getActivity().getSupportFragmentManager(), "AreaSelectFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPayClick(View view) {
        UiUtils.startActivity(getActivity(), TestThirdPayActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onGetuiClick(View view) {
        // Only shows a toast; nothing else happens.
        ToastUtils.show("个推");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMarketClick(View view) {
        UiUtils.startActivity(getActivity(), MarketMainActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onWebClick(View view) {
        // Opens WebActivity on a fixed page address.
        UiUtils.startWebActivity(getActivity(), WebActivity.class, "https://www.baidu.com/index.htm");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLoginButtonClick(View view) {
        // These setters change the stored builder itself, so the 300x300 window mode and both
        // offsets stay in place for every later build; each click sets the same values again.
        themeConfigBuilder.setAuthPageWindowMode(300, 300).setNumFieldOffsetY(50).setLogBtnOffsetY(120);
        authHelper.setAuthThemeConfig(themeConfigBuilder.build());
        // The new config is applied before the permission check, so it is in place whichever
        // branch runs.
        checkPermissionAndLogin();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void checkPermissionAndLogin() {
        // 需要读取手机状态信息权限
        if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Only asks for the permission, using request code 3000; loginAuth does not run in
            // this call. It runs only on a later call, once the permission has been granted.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 3000);
        } else {
            // The app id and key come from TrackConstants, and the outcome is delivered to
            // tokenListener.
            authHelper.loginAuth(TrackConstants.APP_ID, TrackConstants.APP_KEY, tokenListener, 3333);
        }
    }

    private void initAuthSdk() {
        // context here is the fragment's field from BaseFragment, so it must already be set before
        // initView runs.
        authHelper = GenAuthnHelper.getInstance(context.getApplicationContext());
        authHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String code, JSONObject jsonObject) {
                // Only the page-in code 200087 is logged; any other code is ignored.
                if (code.equals("200087")) {
                    Log.d("initSDK", "page in---------------");
                }
            }
        });
        // Drops nothing: both the code and the result go to logAuthResult, which logs only the
        // result.
        tokenListener = (code, result) -> logAuthResult(code, result);


        RelativeLayout floatingView = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        floatingView.setLayoutParams(layoutParams);

        // Every option set here stays in the builder. onLoginButtonClick only overrides the window
        // mode and two offsets on top.
        themeConfigBuilder = new GenAuthThemeConfig.Builder()
                .setStatusBar(0xff0086d0, false)//app顶部状态栏背景色，开发者需要单独设置
                .setAuthLayoutResID(R.layout.empty_layout)//授权页个性化控件集合资源文件，比如标题栏、banner、slogan
                .setClauseLayoutResID(R.layout.title_layout, "returnId")
                .setNavTextSize(20)
                .setNavColor(0xff0000ff)
                .setGenBackPressedListener(new GenBackPressedListener() {
                    @Override
                    public void onBackPressed() {
                        /* 在授权页回退按钮时回调，开发者需要自行处理 */
                    }
                })
                .setLogBtnClickListener(new GenLoginClickListener() {
                    // Closes the loading dialog only if one exists and is still showing, then
                    // clears the field.
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        // 获取loading对话框
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            //关闭loading
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }

                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        // 创建和显示loading对话框
                        loadingDialog = new AlertDialog.Builder(context).create();
                        // Together with the key listener below, this means a touch outside the
                        // dialog cannot close it, but a key release can.
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                // Any key release, including back, dismisses the dialog and clears
                                // the field. Back returns true on both down and up, so the
                                // activity never also handles that press.
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    dialogInterface.dismiss();
                                    loadingDialog = null;
                                }
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        loadingDialog.show();
                        // Content is set after show(), so the inflated loading layout replaces the
                        // default alert layout instead of being overwritten by it; the inflater
                        // uses the fragment's context, not the one the SDK passes in.
                        loadingDialog.setContentView(LayoutInflater.from(TestFunctionFragment.this.context).inflate(R.layout.loading_alert, null));
                    }
                }).setGenCheckBoxListener(new GenCheckBoxListener() {
                    @Override
                    public void onLoginClick(Context context, JSONObject jsonObject) {

                    }
                })
                .setGenAuthLoginListener(new GenAuthLoginListener() {
                    @Override
                    public void onAuthLoginListener(Context context, AuthLoginCallBack authLoginCallBack) {
                        // The SDK hands over a callback, and login continues only if
                        // showPrivacyDialog's confirm button calls it with true.
                        showPrivacyDialog(context, authLoginCallBack);
                    }
                }).setGenCheckedChangeListener(new GenCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(boolean b) {
                        // Only logs the new checkbox state; the checked state does not affect
                        // anything else here.
                        Log.d("是否勾选协议", b + "");
                    }
                })
                .setPrivacyState(false)//协议栏checkbox状态
                .setPrivacyAlignment("登录即同意$$运营商条款$$", "https://www.baidu.com", "", "", "", "", "", "", "")
                .setBackButton(true) // 设置是否显示授权页返回键（全屏下可见）
                .setWebDomStorage(true)//是否支持DomStorage
                .setPrivacyAnimation("umcsdk_anim_shake")// 协议弹窗抖动动画
                .setPrivacyBookSymbol(true);
        // Initial config. onLoginButtonClick replaces it with a rebuilt one before each login.
        authHelper.setAuthThemeConfig(themeConfigBuilder.build());
    }

    public static TestFunctionFragment newInstance() {
        return new TestFunctionFragment();
    }

    /**
     * Builds a confirmation dialog in code: a tip line above two equal buttons. Confirm calls
     * authLoginCallBack.onAuthLoginCallBack(true) and then dismisses the dialog. Cancel only
     * dismisses it and never calls the callback. Sizes are taken from this.context, while the
     * views use the dialog's own context.
     */
    public void showPrivacyDialog(Context context, final AuthLoginCallBack authLoginCallBack) {
        Point screenSize = ViewUtils.getScreenSize(this.context);
        // Width strictly less than height counts as portrait; for example, 1080x2340 is portrait,
        // while a square screen counts as landscape.
        boolean isPortrait = screenSize.x < screenSize.y;//判断竖屏和横屏
        // margin20 is 15dp and margin30 is 23dp. They are used as the tip's side margins and as
        // the buttons' vertical padding.
        int margin20 = ViewUtils.dipToPx(this.context, 15);
        int margin30 = ViewUtils.dipToPx(this.context, 23);
        ViewUtils.dipToPx(this.context, 20);
        int tipMarginBottom = ViewUtils.dipToPx(this.context, 30);
        int tipMarginTop = ViewUtils.dipToPx(this.context, 38);

        // 显示隐私栏的确认弹窗
        authDialog = new AlertDialog.Builder(context).create();
        authDialog.setCancelable(false);
        authDialog.setCanceledOnTouchOutside(false);
        // Only back is swallowed, and other keys pass through; with cancel turned off, only the
        // two buttons can close this dialog.
        authDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        LinearLayout view = new LinearLayout(authDialog.getContext());

        // Each button gets rounding on just one pair of radius values, 23, the same value used for
        // all eight on the panel behind them.
        float[] leftBottomRadious = new float[]{0, 0, 0, 0, 0, 0, 23, 23};
        float[] rightBottomRadious = new float[]{0, 0, 0, 0, 23, 23, 0, 0};


        view.setBackground(ViewUtils.createDrawable(0xffffffff, 0xffffffff, 0, new float[]{23, 23, 23, 23, 23, 23, 23, 23}));
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipTextView = new TextView(authDialog.getContext());
        tipTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipTextView.setTextSize(15);
        tipTextView.setIncludeFontPadding(false);
        tipTextView.setTextColor(0xff0000ff);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The side margins depend on orientation: 15dp on each side in portrait, 23dp in
        // landscape. The top margin is 38dp and the bottom margin is 30dp.
        tipParams.setMargins(isPortrait ? margin20 : margin30, tipMarginTop, isPortrait ? margin20 : margin30, tipMarginBottom);
        tipTextView.setText("同意授权？");
        // Lets links in the tip text be tapped, with a transparent highlight so nothing flashes
        // when they are pressed.
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        tipTextView.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        view.addView(tipTextView, tipParams);

        LinearLayout buttonLinearLayout = new LinearLayout(authDialog.getContext());
        buttonLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons use MATCH_PARENT with weight 1. The leftover space is therefore minus one
        // row width, split evenly, so each button ends up at half the row.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        Button cancelButton = new Button(authDialog.getContext());
        cancelButton.setText("取消");
        cancelButton.setPadding(0, margin20, 0, margin20);
        cancelButton.setTextColor(0xff3486D9);
        cancelButton.setTextSize(16);
        cancelButton.setBackground(ViewUtils.createDrawable(0xffffffff, 0xffA6A6A6, 1, leftBottomRadious));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closes the dialog without calling authLoginCallBack, so the SDK is never told to
                // continue.
                authDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Button confirmButton = new Button(authDialog.getContext());
        confirmButton.setText("同意并继续");
        confirmButton.setPadding(0, margin20, 0, margin20);
        confirmButton.setTextColor(0xff3486D9);
        confirmButton.setTextSize(16);
        confirmButton.setBackground(ViewUtils.createDrawable(0xffffffff, 0xffA6A6A6, 1, rightBottomRadious));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback runs before dismiss, so the SDK gets the agreement while the dialog
                // is still on screen.
                authLoginCallBack.onAuthLoginCallBack(true);
                authDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        buttonLinearLayout.addView(cancelButton, buttonLayoutParams);
        buttonLinearLayout.addView(confirmButton, buttonLayoutParams);
        view.addView(buttonLinearLayout);
        authDialog.show();
        // As with the loading dialog, the content is set after show() so that it replaces the
        // alert's default layout.
        authDialog.setContentView(view);
        //自定义授权页弹窗的弹窗框的宽度
        Window dialogWindow = authDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The dialog is centered and 75% of the screen width; for example, a 1080 px wide
            // screen gives an 810 px wide dialog.
            lp.width = (int) (screenSize.x * 0.75);
            authDialog.getWindow().setAttributes(lp);

        }
    }

}
