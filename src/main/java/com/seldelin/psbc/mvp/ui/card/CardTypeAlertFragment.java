/*
 * Shows a bottom-anchored dialog that lists the card types held by MyCardListActivity, lets the
 * user pick one, and posts the chosen index over RxBus on confirm. onCreateDialog builds the
 * Dialog from its layout, binds the views with ButterKnife, and places the window at the bottom at
 * full width with a transparent background. It then calls initViews, which reads
 * activity.cardTypes, starts selectedIndex at the flagged item, and wires the list taps, the
 * confirm button and the close button. The activity reference must be set before onCreateDialog
 * runs, either by the constructor through newInstance and show, or by onAttach. The lifecycle
 * overrides forward to Sensors analytics helpers.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CardType;
import com.seldelin.psbc.mvp.bean.event.SelectIndex;
import com.seldelin.psbc.mvp.ui.adapter.CardTypeDialogAdapter;
import com.seldelin.psbc.util.RxBus;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CardTypeAlertFragment extends DialogFragment {

  /**
   * This is the same list object as the activity's cardTypes, not a copy, so selection flags set
   * here are the ones the activity sees.
   */
  List<CardType> cardTypes;

  /**
   * Set by the one-argument constructor or by onAttach; initViews reads it directly, so it must be
   * non-null by the time onCreateDialog runs.
   */
  MyCardListActivity activity;
  /**
   * Starts at the item shown selected, so confirming without a tap posts that item.
   */
  int selectedIndex;

  @BindView(R.id.iv_close)
  ImageView ivClose;

  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  @BindView(R.id.recycler)
  RecyclerView recyclerView;

  /**
   * Returned by ButterKnife.bind in onCreateDialog; it binds against the Dialog, not a fragment
   * view.
   */
  Unbinder unbinder;

  /**
   * With this constructor, activity stays null unless onAttach finds a MyCardListActivity host.
   */
  public CardTypeAlertFragment() {
  }

  public CardTypeAlertFragment(MyCardListActivity activity) {
    this.activity = activity;
  }

  /**
   * Needs the bound views and the activity, so onCreateDialog calls it only after
   * ButterKnife.bind.
   */
  private void initViews() {
    cardTypes = activity.cardTypes;
    // selectedIndex starts at the item the activity marks selected, which is what confirm posts.
    if (cardTypes != null) {
      // The loop keeps overwriting, so if several items are flagged the last one wins; flags
      // [false, true, true] give 2, and no flag leaves 0.
      for (int index = 0; index < cardTypes.size(); index++) {
        if (cardTypes.get(index).isSelected()) {
          selectedIndex = index;
        }
      }
    }

    CardTypeDialogAdapter adapter = new CardTypeDialogAdapter(R.layout.adapter_dialog_card_type, cardTypes);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(adapter);
    // A tap sets only the tapped item's flag and clears all the others; tapping position 1 of
    // three items gives [false, true, false] and selectedIndex 1.
    adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

      for (int index = 0; index < cardTypes.size(); index++) {
        if (index == position) {
          selectedIndex = index;
          cardTypes.get(index).setSelected(true);
        } else {
          cardTypes.get(index).setSelected(false);
        }
      }

      // Full refresh, so the row that was selected before also redraws as unselected.
      adapter.notifyDataSetChanged();
    });

    tvConfirm.setOnClickListener(v -> {
      // Only the index is posted, so whoever receives it must read it against the same ordering of
      // cardTypes.
      RxBus.getInstance().post(new SelectIndex(selectedIndex));
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    // Closing posts nothing, but flags changed by taps stay on the shared list.
    ivClose.setOnClickListener(v -> {
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Any other host leaves activity as the constructor set it.
    if (context instanceof MyCardListActivity) {
      activity = (MyCardListActivity) context;
    }
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // 通过继承自Dialog的对话框实现该效果
    Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
    // 取消title
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // 设置内容区域
    dialog.setContentView(R.layout.dialog_show_card_type);
    // 设置是否可以点击外部关闭
    dialog.setCanceledOnTouchOutside(true);

    // Binding comes before initViews, which uses ivClose, tvConfirm and recyclerView; binding any
    // later would leave those fields null.
    unbinder = ButterKnife.bind(this, dialog);

    Window window = dialog.getWindow();
    if (window != null) {
      // The attributes are edited here and applied through setAttributes, so the bottom gravity
      // and full width take effect.
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.BOTTOM; // 设置对话框底部显示
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT); // 设置透明背景
      window.setBackgroundDrawable(dw);
      window.setAttributes(layoutParams);
    }

    initViews();

    return dialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Like the other annotated lifecycle overrides below, this calls super first and then reports
    // the event to the Sensors tracking helper.
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * The arguments bundle is empty. The activity reaches the fragment through the constructor or onAttach.
   */
  public static CardTypeAlertFragment newInstance(MyCardListActivity activity) {
    CardTypeAlertFragment dialogUtil = new CardTypeAlertFragment(activity);
    Bundle args = new Bundle();
    dialogUtil.setArguments(args);
    return dialogUtil;
  }

  public static void show(MyCardListActivity activity) {
    CardTypeAlertFragment fragment = newInstance(activity);
    // Each call creates and shows a new instance, tagged with the class's canonical name.
    fragment.show(activity.getSupportFragmentManager(), CardTypeAlertFragment. class.getCanonicalName());
  }
}
