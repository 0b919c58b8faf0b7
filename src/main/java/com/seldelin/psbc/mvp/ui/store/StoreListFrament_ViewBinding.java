/*
 * Binds twenty-nine views of StoreListFrament's layout to that fragment's fields and nulls the
 * same twenty-nine in unbind, in the same order. The parameter named storeListActivity holds a
 * StoreListFrament. The layout must provide every listed id with the exact class given, including
 * the refresh layout, the consecutive scroller, the marquee hint and the three floating buttons,
 * or the constructor throws. When a view is added or removed, the constructor list and the unbind
 * list have to be changed together.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.samluys.filtertab.FilterTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class StoreListFrament_ViewBinding implements Unbinder {

    private StoreListFrament target;

    @UiThread
    public StoreListFrament_ViewBinding(
            StoreListFrament storeListActivity, View view) {
        // target is kept so that unbind can reach the same fragment later.
        this.target = storeListActivity;

        // Unlike StoreListActivity_ViewBinding, recyclerView here only has to be a RecyclerView,
        // not CustomRecyclerView.
        storeListActivity.selectTabView = Utils.findRequiredViewAsType(view, R.id.ftb_filter,
                "field 'selectTabView'", FilterTabView.class);
        storeListActivity.ivMap = Utils.findRequiredViewAsType(view, R.id.iv_map, "field 'ivMap'",
                AppCompatImageView.class);
        storeListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);

        storeListActivity.categoryRV = Utils.findRequiredViewAsType(view, R.id.rv_category,
                "field 'categoryRV'", RecyclerView.class);
        // viewSpace uses findRequiredView with no class, so any View type at view_space is
        // accepted.
        storeListActivity.viewSpace = Utils.findRequiredView(view, R.id.view_space, "field 'viewSpace'");
        storeListActivity.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'",
                ImageView.class);
        storeListActivity.rvHead = Utils.findRequiredViewAsType(view, R.id.rv_head,
                "field 'rvHead'", RecyclerView.class);
        storeListActivity.llHeader = Utils.findRequiredViewAsType(view, R.id.ll_header,
                "field 'llHeader'", LinearLayout.class);
        // The three floating buttons have separate ids, and each must be an ImageView.
        storeListActivity.ivFloatBtn = Utils.findRequiredViewAsType(view, R.id.iv_float_btn,
                "field 'ivFloatBtn'", ImageView.class);
        storeListActivity.ivFloatBtn2 = Utils.findRequiredViewAsType(view, R.id.iv_float_btn2,
                "field 'ivFloatBtn2'", ImageView.class);
        storeListActivity.ivFloatBtn3 = Utils.findRequiredViewAsType(view, R.id.iv_float_btn3,
                "field 'ivFloatBtn3'", ImageView.class);
        storeListActivity.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'",
                RelativeLayout.class);
        // tvSearchHint must be a MarqueeView, while tvSearchHint1 is the plain TextView.
        storeListActivity.tvSearchHint = Utils.findRequiredViewAsType(view, R.id.tv_search_hint,
                "field 'tvSearchHint'", MarqueeView.class);
        storeListActivity.tvSearchHint1 = Utils.findRequiredViewAsType(view, R.id.tv_search_hint1,
                "field 'tvSearchHint1'", TextView.class);
        storeListActivity.ivHomeSearch = Utils.findRequiredViewAsType(view, R.id.iv_home_search,
                "field 'ivHomeSearch'", ImageView.class);
        storeListActivity.tvSearch = Utils.findRequiredViewAsType(view, R.id.tv_search,
                "field 'tvSearch'", TextView.class);
        storeListActivity.rlSearchContent = Utils.findRequiredViewAsType(view, R.id.rl_search_content,
                "field 'rlSearchContent'", RelativeLayout.class);
        // ivSearchBg is read from the iv_search id, while ivHomeSearch comes from iv_home_search.
        storeListActivity.ivSearchBg = Utils.findRequiredViewAsType(view, R.id.iv_search,
                "field 'ivSearchBg'", ImageView.class);
        storeListActivity.pullToRefreshLayout = Utils.findRequiredViewAsType(view, R.id.pull_to_refresh,
                "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
        storeListActivity.scrollerLayout = Utils.findRequiredViewAsType(view, R.id.scroller_layout,
                "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
        // rlSearch uses rl_search, the id StoreListActivity_ViewBinding binds as layoutSearch;
        // each binding searches only the root view it is given.
        storeListActivity.rlSearch = Utils.findRequiredViewAsType(view, R.id.rl_search,
                "field 'rlSearch'", RelativeLayout.class);
        // myClassicHeader is read from material_header and must be the project's MyClassicHeader
        // class.
        storeListActivity.myClassicHeader = Utils.findRequiredViewAsType(view, R.id.material_header,
                "field 'myClassicHeader'", MyClassicHeader.class);
        storeListActivity.btnLoad = Utils.findRequiredViewAsType(view, R.id.btn_load,
                "field 'btnLoad'", Button.class);
        storeListActivity.emptyResult = Utils.findRequiredViewAsType(view, R.id.empty_result,
                "field 'emptyResult'", TextView.class);
        storeListActivity.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty,
                "field 'llEmpty'", LinearLayout.class);
        // rlRoot is checked as a LinearLayout and rlRootParent as a RelativeLayout; if the layout
        // uses other classes for these ids, this constructor throws.
        storeListActivity.rlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root,
                "field 'rlRoot'", LinearLayout.class);
        storeListActivity.rlRootParent = Utils.findRequiredViewAsType(view, R.id.rl_root_parent,
                "field 'rlRootParent'", RelativeLayout.class);
        // Both background views must be ImageView instances.
        storeListActivity.viewHomeBg = Utils.findRequiredViewAsType(view, R.id.view_home_bg,
                "field 'viewHomeBg'", ImageView.class);
        storeListActivity.viewHomeTopBg = Utils.findRequiredViewAsType(view, R.id.view_home_top_bg,
                "field 'viewHomeTopBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreListFrament storeListActivity = this.target;
        // A second unbind throws because target was set to null by the first.
        if (storeListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the fields in the same order they were bound above.
        storeListActivity.selectTabView = null;
        storeListActivity.ivMap = null;
        storeListActivity.recyclerView = null;

        storeListActivity.categoryRV = null;
        storeListActivity.viewSpace = null;
        storeListActivity.ivIcon = null;
        storeListActivity.rvHead = null;
        storeListActivity.llHeader = null;
        storeListActivity.ivFloatBtn = null;
        storeListActivity.ivFloatBtn2 = null;
        storeListActivity.ivFloatBtn3 = null;
        storeListActivity.llTitle = null;
        storeListActivity.tvSearchHint = null;
        storeListActivity.tvSearchHint1 = null;
        storeListActivity.ivHomeSearch = null;
        storeListActivity.tvSearch = null;
        storeListActivity.rlSearchContent = null;
        storeListActivity.ivSearchBg = null;
        storeListActivity.pullToRefreshLayout = null;
        storeListActivity.scrollerLayout = null;
        storeListActivity.rlSearch = null;
        storeListActivity.myClassicHeader = null;
        storeListActivity.btnLoad = null;
        storeListActivity.emptyResult = null;
        storeListActivity.llEmpty = null;
        storeListActivity.rlRoot = null;
        storeListActivity.rlRootParent = null;
        storeListActivity.viewHomeBg = null;
        storeListActivity.viewHomeTopBg = null;
    }
}
