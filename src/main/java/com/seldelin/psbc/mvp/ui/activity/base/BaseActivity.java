/*
 * Base for the app's screens. onCreate runs a fixed sequence: it builds the dependency component,
 * sets the layout from getLayoutId, calls initViews, creates and attaches the optional presenter,
 * binds views with ButterKnife, styles the status bar from the title bar, calls initData and
 * subscribes to four bus events. Each event (a lost login, a not-opened or not-activated account,
 * or an unsigned state) hides any loading dialog and may send the user to the login or ID-picture
 * upload screen. Subclasses supply the layout, presenter and init hooks, and onDestroy tears down
 * the presenter, subscriptions, dialog and input method references.
 */
package com.seldelin.psbc.mvp.ui.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.di.component.ActivityComponent;
import com.seldelin.psbc.di.component.DaggerActivityComponent;
import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.event.LoginLose;
import com.seldelin.psbc.mvp.bean.event.NotActivate;
import com.seldelin.psbc.mvp.bean.event.NotOpen;
import com.seldelin.psbc.mvp.bean.event.SignState;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.util.InputMethodUtils;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * V is the view type the presenter attaches to; P is the presenter type returned by
 * createPresenter.
 */
public abstract class BaseActivity<V extends BaseView, P extends Presenter<V>> extends AppCompatActivity implements BaseView {

    /**
     * Null when createPresenter returns null; every presenter call below is guarded by that check.
     */
    protected P presenter;
    /**
     * Created on the first showLoading and reused for the life of the activity.
     */
    protected ProgressDialog progressDialog;
    protected ActivityComponent activityComponent;
    /**
     * Holds the four event-bus subscriptions made in onCreate, so onDestroy can drop them
     * together.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected RxBus rxBus;

    private void initComponent() {
        // Built from the application-wide component plus a module holding this activity, before
        // setContentView, so it exists by the time initViews and initData run.
        activityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((App) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();


    }

    /**
     * get the layout resource id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * initialize your view, like {@code findViewById}
     */
    public abstract void initViews();

    /**
     * initialize your data, like {@code onCreate(savedInstanceState)}
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * init the mPresenter if you use mvp
     *
     * @return P extends Presenter<V>
     */
    @Nullable
    public abstract P createPresenter();

    /**
     * 关闭加载框
     */
    @Override
    public void hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden, so the event
        // handlers can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Wired to the title bar's left button: runs the subclass hook first, then the normal back
     * handling.
     */
    private void onLeftBtnClick(View view) {
        onBackClicked();
        onBackPressed();
    }

    protected void onBackClicked() {

    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading(String msg) {
        // The dialog is built once with the LoginDialog style; later calls only change its
        // message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.LoginDialog);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        String strMsg = msg;
        // Null or empty text falls back to the loading string resource.
        if (TextUtils.isEmpty(msg)) {
            strMsg = getString(R.string.loading);
        }
        progressDialog.setMessage(strMsg);
        progressDialog.setCancelable(true);
        // A dialog already on screen keeps showing with the new message instead of being shown
        // again.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();

    }

    /**
     * Runs before super.onCreate and before the layout is set, so views are not available here.
     */
    protected void onPreCreate(Bundle savedInstanceState) {

    }

    /**
     * Returns null when the layout has no title_bar view or it is not a TitleBarView; otherwise
     * hooks its left button to back handling.
     */
    final TitleBarView initTitleBar() {
        TitleBarView titleBarView;
        View view = findViewById(R.id.title_bar);
        if (view != null && view instanceof TitleBarView) {
            titleBarView = (TitleBarView) view;
        } else return null;
        titleBarView.setOnLeftBtnClickListener(this::onLeftBtnClick);
        return titleBarView;
    }


    /**
     * 显示中心提示
     */
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    /**
     * 绑定事件处理
     */
    private void handleLoginLose(LoginLose message) throws Exception {
        // Clears the stored session id and phone to empty strings, then opens the login screen
        // with whereFrom 10001; CLEAR_TOP finishes any screens above an existing login screen in
        // the task.
        hideLoading();
        if (message != null) {
            SpUtils.getInstance().putString("userSID", "");
            SpUtils.getInstance().putString("phone", "");
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("whereFrom", 10001);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
        }
    }

    /**
     * A NotOpen event sends the user to the ID-picture upload screen after any loading dialog is
     * hidden.
     */
    private void handleNotOpen(NotOpen notOpen) throws Exception {
        hideLoading();
        if (notOpen != null) {
            openIdPicUpload();
        }
    }

    /**
     * Same redirect as handleNotOpen, for the NotActivate event.
     */
    private void handleNotActivate(NotActivate notActivate) throws Exception {
        hideLoading();
        if (notActivate != null) {
            openIdPicUpload();
        }
    }

    /**
     * Redirects only when the event reports isSign false; a signed state just hides the loading
     * dialog.
     */
    private void handleSignState(SignState signState) throws Exception {
        hideLoading();
        if (!signState.isSign) {
            openIdPicUpload();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        NetUtil.checkNetworkAndToast();
        // The sensor-portrait lock is requested only on API 27 and above.
        if (Build.VERSION.SDK_INT >= 27) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        initComponent();
        setContentView(getLayoutId());
        initViews();
        // initViews has already run at this point, before ButterKnife.bind below, so @BindView
        // fields are still null inside initViews; initData runs after the bind and can use them.
        presenter = createPresenter();
        ButterKnife.bind(this);
        if (null != presenter) {
            presenter.attachView((V) this);
            presenter.onCreate();
        }
        // The title bar lookup needs the layout set above; its background colour, or transparent
        // when there is none, becomes the status bar colour.
        initStatusBar(initTitleBar());
        // Passing false replaces the window's system UI flags with light-status-bar plus
        // layout-fullscreen, so the fullscreen layout from initStatusBar is kept.
        setLightStatusBar(false);
        initData(savedInstanceState);
        //总控事件绑定
        rxBus = RxBus.getInstance();
        // Each subscription goes into compositeDisposable so onDestroy can drop all four at once.
        compositeDisposable.add(rxBus.subscribe(LoginLose.class, this::handleLoginLose));
        compositeDisposable.add(rxBus.subscribe(NotOpen.class, this::handleNotOpen));
        compositeDisposable.add(rxBus.subscribe(NotActivate.class, this::handleNotActivate));
        compositeDisposable.add(rxBus.subscribe(SignState.class, this::handleSignState));
    }


    @Override
    protected void onDestroy() {
        // The presenter is notified before the subscriptions and dialog are torn down.
        if (null != presenter) {
            presenter.onDestroy();
        }

        // clear disposes the subscriptions but keeps the container reusable, unlike dispose.
        compositeDisposable.clear();
        // Dismisses a still-visible loading dialog so it is not left attached to a destroyed
        // window.
        hideLoading();
        InputMethodUtils.clearInputMethodReferences(this);
        super.onDestroy();
    }

    public void openWebPage(String url) {
        Intent i = new Intent(BaseActivity.this, WebActivity.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    /**
     * 设置亮状态栏颜色
     */
    protected void setLightStatusBar(boolean lightStatusBar) {
        // true leaves the window flags untouched; only false applies the light-status-bar flag,
        // which gives dark status bar icons.
        if (lightStatusBar) {
            return;
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    /**
     * 设置全屏状态栏
     */
    protected void initStatusBar(TitleBarView vw) {
        Window window = getWindow();
        // On Lollipop and later the layout draws behind a coloured status bar; older versions only
        // get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            if (vw == null)
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            else
                getWindow().setStatusBarColor(vw.getBgColor());
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * 设置透明状态栏的方法
     */
    protected void setTransparentStatusBar() {
        Window window = getWindow();
        // Works like initStatusBar but always uses a transparent colour; below KitKat nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Target screen for the NotOpen, NotActivate and unsigned events; CLEAR_TOP finishes the
     * screens above an existing instance of it in the task.
     */
    protected void openIdPicUpload() {
        Intent i = new Intent();
        i.setClass(this, AccountUploadIDPicActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


}
