/*
 * Gives subclasses a fixed onCreate sequence: store this activity as context, call initParams,
 * bind the layout from getLayout, set a white status bar with dark icons, then call initView and
 * initData. Subclasses supply those four steps and so can rely on the content view existing when
 * initView runs.
 */
package com.brinevik.mbank.mylibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.seldelin.psbc.util.StatusBarUtil;

public abstract class BaseActivity extends Activity {

  public String tag;
  public Context context;

  public BaseActivity() {
    tag = getClass().getSimpleName();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
      //在子类中进行初始化变量
    initParams();

      // getLayout may be called twice here. It must return either an Integer layout resource id or
      // a View; anything else, including null, throws before any view setup.
      if (getLayout() instanceof Integer) {
          setContentView((Integer) getLayout());
      } else if (getLayout() instanceof View) {
          setContentView((View) getLayout());
      } else {
          throw new RuntimeException("You must use the method of 'setLayout()' to bind view for activity! ");
      }
      //设置状态栏底色及浅色模式
      StatusBarUtil.setStatusBarColor(this, Color.WHITE);
      StatusBarUtil.setLightStatusBar(this, true);
    //子类实现
      initView();
    //子类实现
      initData();

  }

  @Override
  protected void onDestroy() {
      super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

    protected abstract Object getLayout();
  protected abstract void initParams();
  protected abstract void initView();
  protected abstract void initData();
}
