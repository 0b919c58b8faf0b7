/*
 * Shows a keyboard in its own system overlay windows from a bound Service. onCreate first records
 * the SDK level and the manufacturer, then setup measures the screen and adds two windows. One is
 * a secure bottom window for the keyboard view; the other is a pass-through window holding a
 * header frame above a one-pixel anchor. Those two recorded facts choose the keyboard window's
 * type and whether either window is added at all. The keyboard starts dismissed and is shown when
 * any message reaches showHandler. onDestroy removes the windows under the same condition that
 * added them.
 */
package cn.zalreria.iprotect.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.view.BottomExToast;
import cn.zalreria.iprotect.view.CKeyBoardHead;
import cn.zalreria.iprotect.view.CKeyBoardSet;
import cn.zalreria.iprotect.view.CKeyBoardTopLayer;
import cn.zalreria.iprotect.view.CKeyBoardView;

public class CKeyBoardService extends Service {
    private int initialOffset = 0;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int screenWidth;
    private int keyBoardHeight;
    private RelativeLayout rootLayout;
    private View anchorView;
    private CKeyBoardView keyBoardView;
    private int gapHeight;
    private CKeyBoardHead keyBoardHead;
    private CKeyBoardTopLayer topLayer;
    private CKeyBoardSet keyBoardSet;
    private BottomExToast tipToast;
    private BottomExToast secondTipToast;
    private String keyValue = null;
    private boolean isVendorFiltered = false;
    private int windowType = WindowManager.LayoutParams.TYPE_TOAST;
    private boolean isLegacySdk = false;
    //收到消息时显示键盘
    private Handler showHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            CKeyBoardService.this.showKeyBoard();
        }
    };

    //初始化
    private void setup() {
        //初始化屏幕大小
        initMetrics();
        //添加键盘
        addKeyBoardView();
        //添加背景图组件和遮挡层
        addHeadLayer();
        //设置键盘名称
        keyValue = "1111111111";
        CEditTextAttrSet editTextAttrSet = new CEditTextAttrSet();
        editTextAttrSet.kbdName = keyValue;
        // Created before dismissKeyBoard below, which dereferences keyBoardSet.
        keyBoardSet = new CKeyBoardSet(getApplicationContext());
        //初始时先关闭键盘
        dismissKeyBoard();
    }

    //移除键盘视图
    private void removeViews() {
        // The condition reduces to isLegacySdk || !isVendorFiltered, the same one under which both
        // windows were added. So removeView is only called on views the window manager actually
        // holds.
        if (isLegacySdk || (!isLegacySdk && !isVendorFiltered)) {
            if (null != this.rootLayout) {
                this.windowManager.removeView(this.rootLayout);
                this.rootLayout = null;
            }

            if (null != this.keyBoardView) {
                this.windowManager.removeView(this.keyBoardView);
                this.keyBoardView = null;
            }
        } else {
            // On this path the views were never added, so only the toast references are dropped.
            tipToast = null;
            secondTipToast = null;
        }
    }

    //判断是否属于特殊情况
    private void detectVendor() {
        // Below KitKat, the keyboard window uses TYPE_PHONE instead of TYPE_TOAST. isLegacySdk
        // then makes both windows be added whatever the manufacturer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.windowType = WindowManager.LayoutParams.TYPE_PHONE;
            this.isLegacySdk = true;
        }

        //手机制造商
        String brand = Build.MANUFACTURER;
        //系统小米厂商
        if ("Xiaomi".equalsIgnoreCase(brand)) {
            // Two manufacturer names, matched case-insensitively, set the flag that skips adding
            // the windows on KitKat and later.
            this.isVendorFiltered = true;
        } else if ("MEIZU".equalsIgnoreCase(brand)) {
            //系统魅族厂商
            this.isVendorFiltered = true;
        } else {
            this.isVendorFiltered = false;
        }
    }

    //添加键盘视图
    private void addKeyBoardView() {
        //创建布局参数对象
        this.layoutParams = new WindowManager.LayoutParams();

        //窗口类型
        this.layoutParams.type = this.windowType;
        //像素格式
        this.layoutParams.format = PixelFormat.RGB_888;
        //窗口标志
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_SECURE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //指定悬浮窗的位置
        this.layoutParams.gravity = Gravity.BOTTOM;
        //指定X坐标
        this.layoutParams.x = 0;
        //指定Y坐标
        this.layoutParams.y = 0;
        //窗口所占的宽度
        this.layoutParams.width = this.screenWidth;
        //窗口所占的高度
        this.layoutParams.height = this.keyBoardHeight;

        //创建一个视图
        this.keyBoardView = new CKeyBoardView(this.getApplication());
        // The keyboard window is full screen width, sits at the bottom and is keyBoardHeight tall.
        // FLAG_SECURE keeps its contents out of screenshots, and FLAG_NOT_FOCUSABLE leaves key
        // focus with the app below.
        if (this.isLegacySdk || !this.isVendorFiltered) {
            //将组件添加到窗口
            this.windowManager.addView(this.keyBoardView, this.layoutParams);
        }
    }

    //添加键盘头部图层
    private void addHeadLayer() {
        // Unlike the keyboard window, this one always uses TYPE_TOAST. It is centered, gapHeight
        // tall, and FLAG_NOT_TOUCHABLE lets touches pass through it.
        WindowManager.LayoutParams headParams = new WindowManager.LayoutParams();
        headParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        headParams.format = PixelFormat.TRANSLUCENT;
        headParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        headParams.gravity = Gravity.CENTER;
        headParams.x = 0;
        headParams.y = 0;
        headParams.width = this.screenWidth;
        headParams.height = this.gapHeight;

        this.rootLayout = new RelativeLayout(this.getApplication());
        this.anchorView = new View(this.getApplication());


        // A fully transparent background, so only the header frame is visible.
        this.rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // A one-pixel-high view pinned to the bottom with id 1, which relative2's ABOVE rule
        // refers to.
        RelativeLayout.LayoutParams relative1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0x01);
        relative1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.anchorView.setId(0x01);

        rootLayout.addView(this.anchorView, relative1);

        this.keyBoardHead = new CKeyBoardHead(this.getApplication());
        this.topLayer = new CKeyBoardTopLayer(this.getApplication());
        // The header frame is a quarter of the keyboard height; for example, 768 gives 192.
        RelativeLayout.LayoutParams relative2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.keyBoardHeight / 0x04);
        relative2.addRule(RelativeLayout.ABOVE, 0x01);

        FrameLayout frame = new FrameLayout(this.getApplication());
        this.rootLayout.addView(frame, relative2);

        FrameLayout.LayoutParams frame1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frame.addView(this.keyBoardHead, frame1);

        this.topLayer.bringToFront();
        // Added after the header, so the FrameLayout draws the top layer over it.
        frame.addView(this.topLayer, frame1);
        this.topLayer.bringToFront();

        if (this.isLegacySdk || !this.isVendorFiltered) {
            this.windowManager.addView(this.rootLayout, headParams);
        }
    }

    //初始化屏幕大小
    private void initMetrics() {
        Application app = this.getApplication();
        // Sets windowManager, which both add methods and removeViews use, so this must run first
        // in setup.
        this.windowManager = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));

        DisplayMetrics display = new DisplayMetrics();
        //取得窗口属性
        this.windowManager.getDefaultDisplay().getMetrics(display);

        //窗口的宽度
        this.screenWidth = display.widthPixels;
        //键盘的高度
        Float px = Float.valueOf(display.heightPixels * CEditTextAttrSet.zoomScale / 10.0F);
        // intValue truncates toward zero. If heightPixels were 1920 and zoomScale 4, the keyboard
        // would be 768 tall and gapHeight would be 1920 − 2×768 = 384.
        this.keyBoardHeight = px.intValue();
        //屏幕高度减去两倍键盘高度
        this.gapHeight = display.heightPixels - (this.keyBoardHeight * 2);
    }

    //键盘显示
    private void showKeyBoard() {
        this.keyBoardSet.show();
    }

    //键盘关闭
    public String dismissKeyBoard() {
        // Returns the fixed name stored in keyValue by setup.
        this.keyBoardSet.dismiss();
        return this.keyValue;
    }

    //绑定服务时返回的 Binder
    public class CKeyBoardBuild extends Binder {

    }

    //--------------All override methods-------------
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind receives a new binder that exposes no methods.
        return new CKeyBoardBuild();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setup, since windowType and the two flags decide how setup adds the
        // windows.
        this.detectVendor();
        //键盘初始化
        this.setup();
    }

    @Override
    public void onDestroy() {
        //移除键盘视图
        this.removeViews();
        // The windows are removed before the Service itself is torn down.
        super.onDestroy();
    }
}
