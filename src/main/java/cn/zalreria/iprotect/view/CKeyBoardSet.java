/*
 * Shows a translucent, screenshot-protected dialog that holds an on-screen keyboard. It stacks a
 * header strip above the GL keyboard view, anchors the stack to the bottom of the window and
 * centres it horizontally. The constructor builds the views and slide animations. onCreate then
 * sizes the keyboard from display metrics and the native layout type and assembles the layout, so
 * the sizes are fixed once the dialog is created. show slides the keyboard in and reports state 1;
 * dismiss slides it out, reports state 0, and closes the window only when that animation ends.
 */
package cn.zalreria.iprotect.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.plugin.CKbdJniLib;
import cn.zalreria.iprotect.service.CKeyBoardFinishCallBack;
import cn.zalreria.iprotect.service.CKeyBoardStateCallBack;

public class CKeyBoardSet extends Dialog {
    private CKeyBoardView mKeyBoardView;    //键盘
    private CKeyBoardHead mKeyBoardHead;    //键盘头部
    private CKeyBoardTopLayer mKeyBoardTopLayer; //键盘头部上层
    private FrameLayout mHeadKbdLayout;     //键盘头部布局容器
    private CEditTextView mEditText;        //编辑框控件
    private LinearLayout mLlCKeyBoardLayout; // 显示键盘布局
    private RelativeLayout mRlCKeyBoardContainer;  // 键盘容器所在的位置
    private CKbdJniLib mCKbdJni;  //键盘JNI接口类
    /**
     * Receives the touch events that onTouchEvent forwards when the context is not an Activity.
     */
    private Dialog ownerDialog = null;  //上一层Dialog对象

    private Context mContext;   //使用键盘控件的上调用
    private Animation mAniShowCKeyBoard;  //键盘显示动画
    private Animation mAniCloseCKeyBoard;  //键盘关闭动画
    private CKeyBoardStateCallBack mStateCallBack = null;       //键盘状态回调函数
    CKeyBoardFinishCallBack mFinishCallBack = null;      //输入完毕回调函数
    /**
     * When true, onTouchEvent passes touches on the dialog to the screen below instead of the
     * default dialog handling.
     */
    private boolean mEnabledTouchDismiss;       //是否支持触摸任意位置隐藏键盘
    /**
     * Set before super.show() and cleared at the start of dismiss(). A second dismiss() during the
     * 100 ms close animation therefore returns early, even though isShowing() is still true until
     * the animation ends.
     */
    private boolean mIsShowing;                 //键盘是否显示
    private int mOrientation;                   //手机旋转方向
    private int mKeyBoardScreenWidth;        //键盘宽度
    private int mKeyBoardScreenHeight;       //键盘高度
    /**
     * Height of the header strip, always a quarter of mKeyBoardScreenHeight.
     */
    private int mMarginTop;
    /**
     * Set to screen height minus keyboard height; in key type 120 the header height is also
     * subtracted.
     */
    private int mKbdBottom;   //键盘距离底部位置
    private boolean mbSet = false; //修改键盘的位置

    private boolean m_bFullScreen = false; //横屏模式下键盘是否全屏
    /**
     * Width and height fractions used only for a full-screen landscape keyboard. For a 1920x1080
     * display the keyboard is 1280 wide and 1080*0.6666667/2 = 360 high.
     */
    private float m_farWidth = 0.6666667f;
    private float m_farHeight = 0.6666667f;

    public CKeyBoardSet(@NonNull Context context) {
        // Theme_Translucent lets the app show through the window parts that the keyboard does not
        // cover.
        super(context, android.R.style.Theme_Translucent);
        this.mContext = context;
        initData();
    }

    public void setParentDialog(Dialog dialog) {
        this.ownerDialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and FLAG_SECURE keeps the
        // window contents out of screenshots and screen recordings.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        createLayout();
        setContentView(mRlCKeyBoardContainer);
        // Touches outside do not cancel the dialog here; onTouchEvent decides what happens to
        // them.
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("NewApi")
    private void initData() {

        // Slides the keyboard up from one full own height below its final position to rest.
        mAniShowCKeyBoard = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        // Reverse of the show animation: slides from rest down by one own height, out of view.
        mAniCloseCKeyBoard = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        mAniCloseCKeyBoard.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is removed only after the slide-out finishes. It calls super.dismiss
                // because this.dismiss would return early once mIsShowing is false.
                CKeyBoardSet.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAniShowCKeyBoard.setDuration(100);
        mAniCloseCKeyBoard.setDuration(100);
        mRlCKeyBoardContainer = new RelativeLayout(mContext);
        mLlCKeyBoardLayout = new LinearLayout(mContext);
        mHeadKbdLayout = new FrameLayout(mContext);
        mKeyBoardView = new CKeyBoardView(mContext);
        mKeyBoardHead = new CKeyBoardHead(mContext);
        mKeyBoardTopLayer = new CKeyBoardTopLayer(mContext);
        // On API levels above 17 all three surfaces are marked secure, so their content is left
        // out of screenshots and non-secure displays.
        if (Build.VERSION.SDK_INT > 17) {
            mKeyBoardView.setSecure(true);
            mKeyBoardHead.setSecure(true);
            mKeyBoardTopLayer.setSecure(true);
        }
    }

    /**
     * 计算键盘尺寸并创建键盘布局
     */
    private void createLayout() {
        // The size must be computed first, because the three layout steps read
        // mKeyBoardScreenWidth, mKeyBoardScreenHeight and mMarginTop. The header is added before
        // the keyboard view so that it sits above it in the vertical stack.
        computeKbdScreenSize();
        setLayout();
        setViewMask();
        setView();
    }

    private void setViewMask() {
        // The header frame is mMarginTop high. The head view and the top layer both fill it, and
        // the top layer is added second so it draws over the head view.
        FrameLayout.LayoutParams onLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mMarginTop);
        FrameLayout.LayoutParams topLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlCKeyBoardLayout.addView(mHeadKbdLayout, onLayout);
        mHeadKbdLayout.addView(mKeyBoardHead, topLayout);
        mKeyBoardTopLayer.bringToFront();
        mHeadKbdLayout.addView(mKeyBoardTopLayer, topLayout);
        mKeyBoardTopLayer.bringToFront();
    }

    private void setView() {
        // The keyboard view gets the computed height, so the full stack is mKeyBoardScreenHeight
        // plus a quarter of it.
        LinearLayout.LayoutParams kbViewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mKeyBoardScreenHeight);
        mLlCKeyBoardLayout.addView(mKeyBoardView, kbViewLayout);
    }

    private void setLayout() {
        RelativeLayout.LayoutParams preView =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        preView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRlCKeyBoardContainer.setLayoutParams(preView);
        // The container starts invisible so nothing appears before show() starts the slide-in and
        // makes it visible.
        mRlCKeyBoardContainer.setVisibility(RelativeLayout.INVISIBLE);

        LinearLayout.LayoutParams kbLayoutL =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlCKeyBoardLayout.setLayoutParams(kbLayoutL);
        mLlCKeyBoardLayout.setOrientation(LinearLayout.VERTICAL);

        //键盘底部对齐并水平居中
        RelativeLayout.LayoutParams lpKbd =
                new RelativeLayout.LayoutParams(mKeyBoardScreenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpKbd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpKbd.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRlCKeyBoardContainer.addView(mLlCKeyBoardLayout, lpKbd);

    }

    /**
     * 计算键盘的宽度、高度、键盘头部的高度
     */
    private void computeKbdScreenSize() {
        // Maps the native layout type to the width-to-height ratio stored in the static
        // CEditTextAttrSet.aspectRatio, where other code can read it. Types 2 and 3 share a ratio,
        // and any other type falls back to 9/16.
        if (mCKbdJni.getLayoutType() == 1) {
            CEditTextAttrSet.aspectRatio = 0.6818f;
        } else if (mCKbdJni.getLayoutType() == 2) {
            CEditTextAttrSet.aspectRatio = 0.6429f;
        } else if (mCKbdJni.getLayoutType() == 3) {
            CEditTextAttrSet.aspectRatio = 0.6429f;
        } else if (mCKbdJni.getLayoutType() == 4) {
            CEditTextAttrSet.aspectRatio = 0.6756f;
        } else {
            CEditTextAttrSet.aspectRatio = 9f / 16f;
        }

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        mOrientation = mContext.getResources().getConfiguration().orientation;
        // For an orientation that is neither landscape nor portrait, the width and height keep
        // their earlier values, which are 0 on the first call.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (m_bFullScreen) {//全屏模式
                mKeyBoardScreenWidth = (int) (metrics.widthPixels * m_farWidth);
                mKeyBoardScreenHeight = (int) (metrics.heightPixels * m_farHeight / 2);
            } else {    //非全屏模式
                mKeyBoardScreenWidth = metrics.widthPixels;
                mKeyBoardScreenHeight = metrics.heightPixels / 2;
            }
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mKeyBoardScreenWidth = metrics.widthPixels;
            // Integer arithmetic runs first, then a float division. For width 1080 and type 1:
            // 1080*4/10 = 432, and 432/0.6818 = 633.6 truncates to 633, giving mMarginTop 158.
            // With the 9/16 default: 432/0.5625 = 768.
            mKeyBoardScreenHeight = (int) (mKeyBoardScreenWidth * 4 / 10 / CEditTextAttrSet.aspectRatio);
        }
        mMarginTop = mKeyBoardScreenHeight / 4;
        // In key type 120 the header height is also subtracted, which puts the keyboard closer to
        // the edit box.
        if (mCKbdJni.getKeyType() == 120) { //120模式键盘距离编辑框紧凑些
            mKbdBottom = metrics.heightPixels - mKeyBoardScreenHeight - mMarginTop;
        } else {
            mKbdBottom = metrics.heightPixels - mKeyBoardScreenHeight;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When an edit box is attached, it hides the keyboard. The method returns false before
        // calling super, so the dialog's default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //用于编辑框的键盘回调
            if (mEditText != null) {
                mEditText.hideKeyboard();
                return false;
            }

            //用于预埋键盘，退键键盘关闭回调
            if (mFinishCallBack != null) {
                // With no edit box, the finish callback is told that input ended, then the default
                // Dialog back handling runs.
                mFinishCallBack.onInputFinish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (mEnabledTouchDismiss) {
            if (mContext instanceof Activity) {
                // The keyboard stays open and the touch goes to the activity underneath. Only when
                // Build.MODEL equals the hard-coded model string is the keyboard dismissed first.
                if (android.os.Build.MODEL.equals("V1818A"))
                {
                    dismiss();
                }
                return ((Activity) mContext).dispatchTouchEvent(event);
            } else {
                // With no Activity to forward to, the touch goes to the owner dialog if one is
                // set, and the keyboard is always dismissed and the event consumed.
                if (ownerDialog != null) {
                    ownerDialog.dispatchTouchEvent(event);
                }
                dismiss();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // A repeated show() does nothing, so the animation and the state-1 callback run once for
        // each time the keyboard is opened.
        if (this.isShowing())
            return;
        Configuration configuration = mContext.getResources().getConfiguration();
        mOrientation = configuration.orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape forces native layout mode 0 each time the keyboard is shown.
            mCKbdJni.setLayoutMode((short) 0);
        }
        mIsShowing = true;
        super.show();
        // The animation starts before the container becomes visible, so the first visible frame is
        // already at the off-screen start position.
        mRlCKeyBoardContainer.startAnimation(mAniShowCKeyBoard);
        mRlCKeyBoardContainer.setVisibility(View.VISIBLE);

        if (mStateCallBack != null) {
            mStateCallBack.onKeyBoardState(1);
        }
    }

    //隐藏键盘
    @Override
    public void dismiss() {
        // Either flag being false means the keyboard is already closed or already closing.
        if (!this.isShowing() || mIsShowing == false) {
            return;
        }

        mIsShowing = false;
        // Only starts the slide-out; the close animation's listener removes the window when the
        // slide-out finishes.
        mRlCKeyBoardContainer.startAnimation(mAniCloseCKeyBoard);

        if (mEditText != null)
            mEditText.restoreViewPosition();

        if (mStateCallBack != null) {
            mStateCallBack.onKeyBoardState(0);
        }

        if (mCKbdJni != null) {
            // The native side is told the keyboard is hidden while the close animation is still
            // running.
            mCKbdJni.onKeyboardHidden();
        }
    }
}
