/*
 * Connects a MerchantMainActivity to its inflated layout through Butter Knife. The constructor
 * looks up each required view under the source root and stores the ones the activity keeps as
 * fields. It gives every clickable view a debouncing listener that forwards to
 * target.onViewClicked, and keeps those views in this object's own fields so unbind can detach
 * their listeners later. The constructor runs on the UI thread once the layout exists, and unbind
 * may be called only once, after which the activity's bound fields are null.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * One instance belongs to one activity and serves as the Unbinder the activity holds until
 * teardown.
 */
public class MerchantMainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how unbind detects a
     * second call.
     */
    private MerchantMainActivity target;
    /**
     * These twenty fields hold every view that got a click listener. Sixteen of them
     * (title_right_txt, ll_bill, ll_setting, ll_about_us, rl_delete, tv_point, tv_0 to tv_9) have
     * no field on the activity, so these references are the only handle unbind has to them.
     */
    private View viewLlUndo;
    private View viewTvNote;
    private View viewTvColl;
    private View viewLlStore;
    private View viewTitleRightTxt;
    private View viewLlBill;
    private View viewLlSetting;
    private View viewLlAboutUs;
    private View viewRlDelete;
    private View viewTvPoint;
    private View viewTv0;
    private View viewTv1;
    private View viewTv2;
    private View viewTv3;
    private View viewTv4;
    private View viewTv5;
    private View viewTv6;
    private View viewTv7;
    private View viewTv8;
    private View viewTv9;

    /**
     * Each lookup is required. If an id is absent under source, or the view has another type, the
     * library throws an IllegalStateException whose message carries the quoted description, such
     * as field 'tvName'. A layout that drops one of these ids therefore fails here, not at a later
     * click.
     */
    @UiThread
    public MerchantMainActivity_ViewBinding(final MerchantMainActivity target, View source) {
        this.target = target;

        // Scratch slot reused for each clickable lookup before the view is copied into its own
        // field.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpgae, "field 'mViewPager'", BannerViewPager.class);
        // A view that is both a field and a click target is found once and then cast, so the
        // activity's llUndo and viewLlUndo are the same View object.
        view = Utils.findRequiredView(source, R.id.ll_undo, "field 'llUndo' and method 'onViewClicked'");
        target.llUndo = Utils.castView(view, R.id.ll_undo, "field 'llUndo'", LinearLayout.class);
        viewLlUndo = view;
        // Every listener forwards to the single target.onViewClicked(View), which must tell
        // sources apart by v.getId(), so a new clickable id needs a matching case there. The
        // debouncing base class drops clicks that arrive before the previous debounced click has
        // been re-enabled, across all views bound this way, so a double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Kept as a plain View, so no cast is done and a view of any type with this id satisfies
        // the lookup.
        target.viewCursor = Utils.findRequiredView(source, R.id.view_cursor, "field 'viewCursor'");
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onViewClicked'");
        target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
        viewTvNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coll, "field 'tvColl' and method 'onViewClicked'");
        target.tvColl = Utils.castView(view, R.id.tv_coll, "field 'tvColl'", TextView.class);
        viewTvColl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
        target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
        viewLlStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.sStore = Utils.findRequiredViewAsType(source, R.id.space_store, "field 'sStore'", Space.class);
        // From here on the clickable views have no field on the activity; the description names
        // only the method, and only this object keeps a reference.
        view = Utils.findRequiredView(source, R.id.title_right_txt, "method 'onViewClicked'");
        viewTitleRightTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onViewClicked'");
        viewLlBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        viewLlSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        viewLlAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onViewClicked'");
        viewRlDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_point, "method 'onViewClicked'");
        viewTvPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ids tv_0 to tv_9 get identical listeners, so the handler knows which one fired only
        // from the id of the View it receives.
        view = Utils.findRequiredView(source, R.id.tv_0, "method 'onViewClicked'");
        viewTv0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
        viewTv1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
        viewTv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
        viewTv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'");
        viewTv4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'");
        viewTv5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_6, "method 'onViewClicked'");
        viewTv6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7, "method 'onViewClicked'");
        viewTv7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_8, "method 'onViewClicked'");
        viewTv8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_9, "method 'onViewClicked'");
        viewTv9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twelve fields the constructor assigned on the activity are cleared here.
        target.tvName = null;
        target.tvPhone = null;
        target.mViewPager = null;
        target.llUndo = null;
        target.viewCursor = null;
        target.tvMoney = null;
        target.tvNote = null;
        target.tvColl = null;
        target.slContent = null;
        target.llStore = null;
        target.tvStore = null;
        target.sStore = null;

        // Removing each listener releases the anonymous listener, which captures the activity as
        // target, so the views stop holding the activity. Nulling the field right after also
        // releases the view from this object.
        viewLlUndo.setOnClickListener(null);
        viewLlUndo = null;
        viewTvNote.setOnClickListener(null);
        viewTvNote = null;
        viewTvColl.setOnClickListener(null);
        viewTvColl = null;
        viewLlStore.setOnClickListener(null);
        viewLlStore = null;
        viewTitleRightTxt.setOnClickListener(null);
        viewTitleRightTxt = null;
        viewLlBill.setOnClickListener(null);
        viewLlBill = null;
        viewLlSetting.setOnClickListener(null);
        viewLlSetting = null;
        viewLlAboutUs.setOnClickListener(null);
        viewLlAboutUs = null;
        viewRlDelete.setOnClickListener(null);
        viewRlDelete = null;
        viewTvPoint.setOnClickListener(null);
        viewTvPoint = null;
        viewTv0.setOnClickListener(null);
        viewTv0 = null;
        viewTv1.setOnClickListener(null);
        viewTv1 = null;
        viewTv2.setOnClickListener(null);
        viewTv2 = null;
        viewTv3.setOnClickListener(null);
        viewTv3 = null;
        viewTv4.setOnClickListener(null);
        viewTv4 = null;
        viewTv5.setOnClickListener(null);
        viewTv5 = null;
        viewTv6.setOnClickListener(null);
        viewTv6 = null;
        viewTv7.setOnClickListener(null);
        viewTv7 = null;
        viewTv8.setOnClickListener(null);
        viewTv8 = null;
        viewTv9.setOnClickListener(null);
        viewTv9 = null;
    }
}
