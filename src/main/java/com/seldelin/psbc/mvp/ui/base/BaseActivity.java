/*
 * Gives every screen of the app a shared lifecycle. onCreate builds the dependency component,
 * inflates and binds the layout, attaches the presenter, colours the status bar from the title
 * bar, calls initData, and only then subscribes to app-wide bus events. Each bus subscription and
 * welfare-app request is added to one CompositeDisposable, which onDestroy clears after the
 * presenters are destroyed. Bus events lead to handlers that clear user data, open login, show
 * identity or bank-account prompts, or open the server-error screen. Subclasses call the
 * loading-dialog, bank-alert and welfare-app helpers.
 */
package com.seldelin.psbc.mvp.ui.base;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.di.ApiClient;
import app.di.RequestUtil;
import app.di2.ActivityComponent;
import app.di2.ActivityComponent2;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.di.module.ActivityModule;
import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.WelfareApp;
import com.seldelin.psbc.mvp.bean.WelfareAppListResponse;
import com.seldelin.psbc.mvp.bean.event.GoLogin;
import com.seldelin.psbc.mvp.bean.event.IdentifySuccess;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.NeedVerifyEvent;
import com.seldelin.psbc.mvp.bean.event.RefreshUserLocal;
import com.seldelin.psbc.mvp.bean.event.SeverError;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.ui.ServerErrorActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.CommonAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.WaitDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.WelfareAppSelectDialog;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivity;
import com.seldelin.psbc.mvp.ui.setting.OpenToastActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import callback.ResultCallback;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.NetUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.BankUrlApi;
import contract.BankSignView;
import statusbar.StatusBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity passes itself to the presenter as V through an unchecked cast, so a subclass that
 * does not implement V is not caught at attach time.
 */
public abstract class BaseActivity<V extends BaseView, P extends Presenter<V>>
    extends AppCompatActivity
    implements BaseView {

  /**
   * Built in initActivityComponent before setContentView, so it is ready by the time initViews and
   * initData run.
   */
  protected ActivityComponent activityComponent;
  /**
   * Holds the six bus subscriptions and every welfare-app request; clear() in onDestroy disposes
   * them all, which stops their callbacks from reaching a destroyed activity.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();
  // Other names under which subclasses use the same disposables.
  protected CompositeDisposable compositeDisposable = disposables, accentColor = disposables;
  /**
   * Stays null when the layout has no TitleBarView with id title_bar; onCreate then falls back to
   * the default status-bar colour.
   */
  TitleBarView titleBar;
  /**
   * May be null, since createPresenter is allowed to return null and every use is guarded.
   */
  protected P presenter;
  /**
   * Kept across showLoading calls and reset to null by hideLoading. While it is non-null, a new
   * message passed to showLoading is not applied.
   */
  protected WaitDialogFragment waitDialog;
  /**
   * Static, so it reflects the last onResume or onPause of any BaseActivity. isTopActivity uses it
   * when task information is unavailable.
   */
  public static boolean isForeground;

  /**
   * Created when the activate or open-account alert is confirmed, and destroyed in onDestroy.
   */
  BankSignPresenter bankSignPresenter;
  /**
   * Each of these three flags stops the same bank alert from being stacked; its dismiss listener
   * clears it again.
   */
  private boolean bankOpenShowing = false;
  private boolean smallAmountShowing = false;
  private boolean bankActivateShowing = false;
  public static boolean isTransitioning = false;

  /**
   * Copied into the wait dialog only when showLoading creates a new instance.
   */
  public boolean dimmed = false;
  protected boolean isRestricted = false;

  // 判断当前Activity是否在Task栈顶
  private boolean isTopActivity() {
    // Compares the class name of the top activity in the first app task with this class. Two live
    // instances of the same class would therefore both count as top.
    android.app.ActivityManager am = (android.app.ActivityManager)
        getSystemService(android.content.Context.ACTIVITY_SERVICE);
    // With no activity manager or no tasks, it falls back to the shared foreground flag.
    if (am == null || am.getAppTasks().size() <= 0) return isForeground;
    android.app.ActivityManager.AppTask top = am.getAppTasks().get(0);
    String topName = top.getTaskInfo().topActivity.getClassName();
    return topName.equals(getClass().getName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate and before any view exists, so overrides must not touch views.
    onBeforeCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    NetUtil.showNetworkErrorIfOffline();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    initActivityComponent();


    // Views are inflated, then bound, then handed to initViews; bound fields only resolve after
    // setContentView.
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    initViews();
    presenter = createPresenter();

    if (presenter != null) {
      // The presenter is attached and created before initData, so initData can already issue
      // presenter calls.
      presenter.attachView((V) this);
      presenter.onCreate();
    }
    // Looked up after initViews, which means a subclass that changes the title bar there still
    // gets the back handler and status-bar colour.
    titleBar = findTitleBar();
    StatusBarUtils.initStatusBar(this);
    if (null != titleBar) {
      StatusBarUtils.setColor(this, titleBar.getBgColor());
    } else {
      StatusBarUtils.setDefaultColor(this);
    }

    initData(savedInstanceState);


    // Every live BaseActivity registers its own handlers, so one posted event reaches each
    // instance that has not been destroyed. The identity and bank prompts check isTopActivity for
    // that reason.
    Disposable subscribe = RxBus.getInstance()
        .observeType(LogouOut.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(BaseActivity::onLogout);
    disposables.add(subscribe);

    Disposable subscribe2 = RxBus.getInstance()
        .observeType(GoLogin.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onGoLogin);
    disposables.add(subscribe2);

    Disposable subscribe3 = RxBus.getInstance()
        .observeType(NeedVerifyEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onNeedVerify);
    disposables.add(subscribe3);

    Disposable subscribe4 = RxBus.getInstance()
        .observeType(IdentifySuccess.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onIdentifySuccess);
    disposables.add(subscribe4);

    Disposable subscribe5 = RxBus.getInstance()
        .observeType(SeverError.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onServerError);
    disposables.add(subscribe5);

    Disposable subscribe6 = RxBus.getInstance()
        .observeType(LoginIn.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLoginIn);
    disposables.add(subscribe6);



  }

  /**
   * Empty hook for subclasses.
   */
  protected void onBeforeCreate(Bundle savedInstanceState) {

  }

  /**
   * layout file id 资源xml布局
   *
   * @return layoutId
   */
  @LayoutRes
  public abstract int getLayoutId();

  public abstract void initViews();

  public abstract void initData(Bundle savedInstanceState);

  public abstract P createPresenter();

  /**
   * 依据id查找titlebar
   */
  final TitleBarView findTitleBar() {
    View fv = findViewById(R.id.title_bar);
    // The instanceof test alone already rejects null. Any other view type with this id yields no
    // title bar.
    if (null != fv && fv instanceof TitleBarView) {
      TitleBarView titleBar = (TitleBarView) fv;
      // Left-button clicks go through onBackClick, so every screen gets the same back behaviour.
      titleBar.setOnLeftBtnClickListener(this::onBackClick);
      return titleBar;

    } else {
      return null;
    }
  }

  @SensorsDataInstrumented
  private void onBackClick(View v) {
    // 这里处理统一的返回按钮点击事件
    onBeforeBack();
    onBackPressed();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Empty hook for subclasses, called just before the title-bar back action.
   */
  protected void onBeforeBack() {

  }



  private static void onLogout(LogouOut event) throws Exception {
    if (event != null) {

      UserDataUtils.clearUserData();
    }
  }

  /**
   * Clears user data, then opens LoginActivity with whereFrom 10001. With FLAG_ACTIVITY_CLEAR_TOP,
   * activities above an existing LoginActivity in the task are finished.
   */
  private void onGoLogin(GoLogin event) throws Exception {
    if (event != null) {

      UserDataUtils.clearUserData();

      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("whereFrom", 10001);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  private void onNeedVerify(NeedVerifyEvent event) throws Exception {
    // Only the top screen shows the identity prompt, so stacked screens do not each open one.
    if (!isTopActivity()) return;
    if (event != null) {
      IdentifyAlertFragment fragment = IdentifyAlertFragment.newInstance("请先实名认证");
      fragment.showDialog(getSupportFragmentManager(), "identify_alert");
    }
  }

  /**
   * The checks run in this order: null, top screen, then bank status. The bank-open prompt is
   * shown only when the stored bank info reports the account as not open.
   */
  private void onIdentifySuccess(IdentifySuccess event) throws Exception {
    if (event == null) return;
    if (!isTopActivity()) return;
    if (!UserDataUtils.getBankInfo().isOpen()) {
      showBankOpenDialog();
    }
  }

  /**
   * Unlike the prompt handlers, this one has no top-screen check. Each receiving activity starts
   * ServerErrorActivity with the error message under "msg".
   */
  private void onServerError(SeverError error) throws Exception {
    if (error != null) {
      Intent intent = new Intent(this, ServerErrorActivity.class);
      intent.putExtra("msg", error.getErrMsg());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  /**
   * The event carries no data that is read here; loadWelfareApps decides whether to do anything.
   */
  private void onLoginIn(LoginIn event) throws Exception {
    loadWelfareApps();
  }



  /**
   * Empty hook, called after isForeground has been set to false.
   */
  public void onPaused() {

  }
  @Override
  protected void onPause() {
    super.onPause();
    isForeground = false;
    onPaused();
  }
  @Override
  protected void onResume() {
    super.onResume();
    isForeground = true;
      // The birthday dialog manager is asked to show its dialog on every resume.
      BirthdayDialogManager.getInstance().showBirthdayDialog(this);
  }

  @Override
  protected void onDestroy() {

    // Presenters are torn down before the subscriptions are cleared and before super.onDestroy
    // runs.
    if (presenter != null) {
      presenter.onDestroy();
    }
    if (bankSignPresenter != null) {
      bankSignPresenter.onDestroy();
      bankSignPresenter = null;
    }
    disposables.clear();

    super.onDestroy();
  }

  private void initActivityComponent() {
    // Casts getApplication() to App, so the manifest must use that application class or this
    // throws.
    activityComponent = ActivityComponent2.newBuilder()
        .setDependencies(((App)getApplication()).getApplicationComponent())
        .setActivityModule(new ActivityModule(this))
        .build();
  }

  @Override
  public void showLoading(String msg) {
    // Returns without showing anything if the activity is finishing or destroyed, or if its state
    // is already saved.
    if (isFinishing()
        || isDestroyed()
        || getSupportFragmentManager().isStateSaved()) {
      return;
    }

    String txtMsg = msg;
    // A null or empty message falls back to the loading string resource.
    if (TextUtils.isEmpty(txtMsg)) {
      txtMsg = getString(R.string.loading);
    }

    FragmentManager fm = getSupportFragmentManager();
    // The tag is the dialog class's simple name; hideLoading looks it up with the same tag.
    Fragment existing = fm.findFragmentByTag(WaitDialogFragment.class.getSimpleName());
    if (existing instanceof WaitDialogFragment) {
      WaitDialogFragment wd = (WaitDialogFragment) existing;
      // If a wait dialog is already visible, nothing changes, so repeated calls leave one dialog.
      // An added but hidden one is dismissed instead.
      if (wd.isVisible()) {
        // Already visible
        return;
      }
      wd.dismiss();
    }

    // For example, showLoading("A") followed by showLoading("B") with no hideLoading in between
    // still shows "A".
    if (waitDialog == null) {
      waitDialog = WaitDialogFragment.newInstance(txtMsg);
      waitDialog.setDimmed(dimmed);
    }
    // The isAdded check prevents adding the same fragment instance twice.
    if (!waitDialog.isAdded()) {
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(waitDialog, WaitDialogFragment.class.getSimpleName());
      ft.commitAllowingStateLoss();
    }
  }

  @Override
  public void showError(String msg) {
    // Errors are shown as a long toast.
    ToastUtils.showLong(msg);
  }

  @Override
  public void hideLoading() {
    // When the state is already saved, this returns early and waitDialog is left set.
    if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
      return;
    }
    FragmentManager fm = getSupportFragmentManager();
    Fragment existing = fm.findFragmentByTag(WaitDialogFragment.class.getSimpleName());
    // The dialog is found by tag rather than through the field, so a dialog the fragment manager
    // restored is still dismissed.
    if (existing != null && existing.isAdded()) {
      ((WaitDialogFragment) existing).dismissAllowingStateLoss();
    }
    // Cleared so the next showLoading builds a fresh dialog with its own message.
    waitDialog = null;
  }

  public void openWebPage(String url) {
    Intent intent = new Intent(this, WebActivity.class);
    // WebActivity receives the address under the "url" extra.
    intent.putExtra("url", url);
    startActivity(intent);
  }



  protected void postRefreshUser() {
    // Posts a RefreshUserLocal event on the bus; any subscriber to that type can react to it.
    RxBus.getInstance().post(new RefreshUserLocal());
  }

  public void showBankActivateDialog() {
    // The flag is set before the dialog is shown and cleared by the dismiss listener registered
    // just after.
    if (!bankActivateShowing) {
      bankActivateShowing = true;
      CommonAlertFragment fragment = CommonAlertFragment.newInstanceWithActive("银行账户未激活，请激活",
          true, "温馨提示", "取消", "立即激活");
      fragment.show(getSupportFragmentManager(), "common_alert");
      fragment.setOnDismissListener(this::onBankActivateDismiss);
      fragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm(String url) {
          // Each confirm builds a new presenter and assigns it to the shared field.
          bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
          bankSignPresenter.scH5Activate(url);
          // Of this view, only onActiveUrl and showError do anything; the other callbacks are
          // empty.
          bankSignPresenter.attachView(new BankSignView() {
            @Override
            public void showLoading(String msg) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void onSerialReceived(PhoneSerial phoneSerial) {
            }

            @Override
            public void showSignSuccess(AccountId accountId) {
            }

            @Override
            public void onActiveUrl(BankUrl bankUrl) {
              // Opens the activation URL in WebActivity with whereFrom 446.
              Intent intent = new Intent(BaseActivity.this, WebActivity.class);
              intent.putExtra("url", bankUrl.getActiveUrl());
              intent.putExtra("whereFrom", 446);
              startActivity(intent);
            }

            @Override
            public void showError(String msg) {
              BaseActivity.this.showError(msg);
            }

            @Override
            public void showSignFail(String msg) {
            }

            @Override
            public void onOpenAccountUrl(BankUrl bankUrl) {
            }
          });
        }
      });
    }
  }

  public void showSmallAmountDialog() {
    if (!smallAmountShowing) {
      smallAmountShowing = true;
      // Confirming opens BankSignActivity and ignores the url argument.
      CommonAlertFragment fragment = CommonAlertFragment.newInstance("银行账户未开通小额免密支付，请开通",
          "温馨提示", "取消", "开通免密");
      fragment.show(getSupportFragmentManager(), "common_alert");
      fragment.setOnDismissListener(this::onSmallAmountDismiss);
      fragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm(String url) {
          UiUtils.startActivity(BaseActivity.this, BankSignActivity.class);
        }
      });
    }
  }

  /**
   * Clears the bank-open guard so the next request can show the alert again.
   */
  private void onBankOpenDismiss(DialogInterface dialogInterface) {
    bankOpenShowing = false;
  }

  /**
   * Clears the small-amount guard in the same way.
   */
  private void onSmallAmountDismiss(DialogInterface dialogInterface) {
    smallAmountShowing = false;
  }

  /**
   * Clears the activate guard in the same way.
   */
  private void onBankActivateDismiss(DialogInterface dialogInterface) {
    bankActivateShowing = false;
  }

  public void showBankOpenDialog() {
    if (!bankOpenShowing) {
      bankOpenShowing = true;
      // Shown through showDialog, and reached from onIdentifySuccess as well as from subclasses.
      CommonAlertFragment fragment = CommonAlertFragment.newInstance("未开通银行账户，请完成开户", "温馨提示",
          "取消", "立即开户");
      fragment.showDialog(getSupportFragmentManager(), "common_alert");
      fragment.setOnDismissListener(this::onBankOpenDismiss);
      fragment.setAgreeListener(new CommonAlertFragment.AgreeListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm(String url) {
          bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
          bankSignPresenter.scH5Open();
          bankSignPresenter.attachView(new BankSignView() {

            @Override
            public void showLoading(String msg) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void onSerialReceived(PhoneSerial phoneSerial) {

            }

            @Override
            public void showSignSuccess(AccountId accountId) {

            }

            @Override
            public void onActiveUrl(BankUrl bankUrl) {

            }

            @Override
            public void onOpenAccountUrl(BankUrl bankUrl) {
              // Starts OpenToastActivity with whereFrom 445 and the open-account URL under "url".
              Intent intent = new Intent(BaseActivity.this, OpenToastActivity.class);
              intent.putExtra("whereFrom", 445);
              intent.putExtra("url", bankUrl.getOpenAcctUrl());
              startActivity(intent);
            }

            @Override
            public void showError(String msg) {
              BaseActivity.this.showError(msg);
            }

            @Override
            public void showSignFail(String msg) {

            }
          });
        }
      });
    }
  }

  public void loadWelfareApps() {
    // Returns at once while the shared loggedIn flag is true. That flag is set only after the
    // selection dialog has been shown.
    if (UserDataUtils.loggedIn) return;
    // RequestUtil builds the JSON body from code 192 and an empty parameter map, which is then
    // posted as application/json.
    String json = RequestUtil.buildRequestWithMap(192, new java.util.HashMap<>());
    okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
    ApiClient.getInstance().getApiService()
        .getWelfareAppList(body)
        .map(new ResponseMapper<>())
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new CallbackObserver<>(new ResultCallback<WelfareAppListResponse>() {
          @Override
          public void beforeRequest(io.reactivex.disposables.Disposable d) {
            // The request is registered with disposables, so onDestroy cancels it if it is still
            // running.
            disposables.add(d);
          }
          @Override
          public void onError(String errorMsg) {
          }
          @Override
          public void onSuccess(WelfareAppListResponse data) {
            // A null response or an empty application list shows nothing.
            if (data == null || data.getApplications() == null || data.getApplications().isEmpty()) return;
            // Returns if the activity is finishing or destroyed, or its state is saved, because
            // the dialog cannot be shown then.
            if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) return;
            // A selection dialog is shown only for two or more applications. With exactly one,
            // nothing appears and loggedIn stays false, so the next LoginIn event requests the
            // list again.
            if (ListUtils.isNotEmpty(data.getApplications()) && data.getApplications().size() > 1) {
              WelfareAppSelectDialog dialog = WelfareAppSelectDialog.newInstance(data.getApplications());
              // Choosing an application calls switchToWelfareApp with it.
              dialog.setOnAppSelectedListener(BaseActivity.this::switchToWelfareApp);
              dialog.show(getSupportFragmentManager(), "WelfareAppSelectDialog");
              UserDataUtils.loggedIn = true;
            }
          }
        }));
  }

  /**
   * Does nothing for null. Otherwise it sends the chosen application id and its default channel id
   * under request code 193.
   */
  public void switchToWelfareApp(WelfareApp welfareApp) {
    if (welfareApp == null) return;
    java.util.Map<String, Object> params = new java.util.HashMap<>();
    params.put("targetApplicationId", welfareApp.getId());
    params.put("targetChannelId", welfareApp.getDefaultChannelId());
    String json = RequestUtil.buildRequestWithMap(193, params);
    okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
    ApiClient.getInstance().getApiService()
        .switchWelfareApp(body)
        .map(new ResponseMapper<>())
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new CallbackObserver<>(new ResultCallback<User>() {
          @Override
          public void beforeRequest(io.reactivex.disposables.Disposable d) {
            disposables.add(d);
          }
          @Override
          public void onError(String errorMsg) {
            // Unlike loadWelfareApps, errors here are shown as a toast.
            ToastUtils.showLong(errorMsg);
          }
          @Override
          public void onSuccess(User data) {
            if (data == null) return;
            // The returned user is saved before the refresh event is posted, so subscribers read
            // the new user.
            UserDataUtils.saveUser(data);
            postRefreshUser();
          }
        }));
  }
}
