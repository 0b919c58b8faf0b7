/*
 * Binds the views of an inflated SearchActivity layout to the activity's fields, and releases them
 * again. The constructor looks up each view by its resource id in the source view and assigns it
 * to the matching field. unbind() later sets all those fields back to null. Each binding object
 * serves one activity and can be unbound only once.
 */
package com.seldelin.psbc.mvp.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;

/**
 * The fields are assigned directly, so each bound field on SearchActivity must be visible from
 * this package.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind() runs; null afterwards marks the bindings as cleared.
     */
    private SearchActivity target;

    /**
     * Must run on the UI thread after the layout containing every id below has been inflated into
     * source.
     */
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type. A layout without any of these ids therefore cannot be bound at
        // all.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
        // tvSearch is looked up as a Button here, so the tv_search view in this layout must be a
        // Button or a subclass of it.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", Button.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
        // The field name and the id differ: layoutLeft comes from rl_left and must be a
        // RelativeLayout.
        target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'layoutLeft'", RelativeLayout.class);
        target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        // flContent is typed as a LinearLayout, so the fl_content view must be a LinearLayout even
        // though its id suggests another container.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rvHotWords = Utils.findRequiredViewAsType(source, R.id.rv_hot_words, "field 'rvHotWords'", RecyclerView.class);
        // rvSuggestion is bound from the id rv_search_suggestion, not from an id matching the
        // field name.
        target.rvSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_search_suggestion, "field 'rvSuggestion'", RecyclerView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.layoutHotWords = Utils.findRequiredViewAsType(source, R.id.ll_hot_words, "field 'layoutHotWords'", LinearLayout.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
        // The field and id spellings must match the activity and layout exactly as written,
        // including "Produt".
        target.layoutRecommendProdut = Utils.findRequiredViewAsType(source, R.id.ll_recommend_produt, "field 'layoutRecommendProdut'", LinearLayout.class);
        target.rvRecommendProduct = Utils.findRequiredViewAsType(source, R.id.rv_recommend_product, "field 'rvRecommendProduct'", RecyclerView.class);
        target.layoutRecommendStore = Utils.findRequiredViewAsType(source, R.id.ll_recommend_store, "field 'layoutRecommendStore'", LinearLayout.class);
        target.rvRecommendStore = Utils.findRequiredViewAsType(source, R.id.rv_recommend_store, "field 'rvRecommendStore'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind() call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind() call fail at the
        // check above.
        this.target = null;

        // Nulling each field releases the activity's references to the view hierarchy. Any code
        // that touches these fields after unbind() gets null.
        target.llTitle = null;
        target.etKey = null;
        target.tvSearch = null;
        target.labelsView = null;
        target.ivDel = null;
        target.layoutLeft = null;
        target.rlDel = null;
        target.tvCity = null;
        target.viewPage = null;
        target.tabLayout = null;
        target.flContent = null;
        target.tvEmpty = null;
        target.rvHotWords = null;
        target.rvSuggestion = null;
        target.rlRoot = null;
        target.tvKey = null;
        target.scrollView = null;
        target.layoutHotWords = null;
        target.tvRecommendTitle = null;
        target.layoutRecommendProdut = null;
        target.rvRecommendProduct = null;
        target.layoutRecommendStore = null;
        target.rvRecommendStore = null;
    }
}
