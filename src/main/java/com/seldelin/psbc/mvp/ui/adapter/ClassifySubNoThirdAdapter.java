/*
 * Shows a flat grid of category icons and names, used where there is no third level of categories.
 * Each bind loads the icon with Glide, using a VIP or regular placeholder. A tap builds an H5
 * search URL with the category's codes, fragment.productSet, pageId and index, and opens it in
 * WebActivity, then logs the click. setClassifications refreshes the whole grid. Clicks do nothing
 * beyond logging until setFragment has been called.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.ClassificationEntity;
import com.seldelin.psbc.mvp.ui.fragment.ClassificationFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClassifySubNoThirdAdapter extends RecyclerView.Adapter {
    private List<ClassificationEntity> classifications;
    private Context context;

    public ClassifySubNoThirdAdapter(Context context) {
        this.context = context;
    }

    /**
     * pageId and index are passed through unchanged into the pageId and indexs query parameters.
     */
    ClassificationFragment fragment;
    int pageId;
    int index;

    public void setFragment(ClassificationFragment fragment) {
        this.fragment = fragment;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {

    }
    public void setClassifications(List<ClassificationEntity> classifications) {
        this.classifications = classifications;
        // Refreshes the whole grid at once, because the adapter has no record of which items
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can attach before any data arrives.
        return classifications == null ? 0 : classifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        IconItemViewHolder iconItemViewHolder = (IconItemViewHolder) viewHolder;
        final ClassificationEntity classification = classifications.get(position);
        iconItemViewHolder.nameView.setText(classification.getName());
        // The placeholder and error image depend on the VIP check at bind time. Rows bound before
        // a change in VIP state keep the old image until they are rebound.
        int defaultDraw =R.drawable.shape_bg_grey_loading_logo_r5;
        if(UserDataUtils.isVip()){
            defaultDraw = R.drawable.shape_vip_bg_grey_loading_logo_r5;
        }
        // The request is tied to the application context, not to the row's view, so Glide does not
        // cancel it based on the screen's lifecycle.
        Glide
                .with(App.getAppContext())
                .load(classification.getIconUrl())
                .placeholder(defaultDraw)
                .error(defaultDraw)
                .fitCenter()
                .into(iconItemViewHolder.iconView);
        // The click handler captures the category and position as bound, for the URL and the
        // indexs parameter.
        viewHolder.itemView.setOnClickListener(v -> {
            onCategoryClicked(classification, position,v);
        });
    }

    @SensorsDataInstrumented
    private void onCategoryClicked(ClassificationEntity classificationEntity, int pos, View v) {
        if(fragment == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        StringBuilder platformCategories = new StringBuilder();
        // Joins child codes with commas, e.g. children X and Y give "X,Y". A category with no
        // children sends its own code.
        if (ListUtils.isNotEmpty(classificationEntity.getSubclassificationList())){
            for (ClassificationEntity classification:classificationEntity.getSubclassificationList()){
                platformCategories.append(classification.getCode());
                platformCategories.append(",");
            }
            // Removes the trailing comma. This runs only when at least one code was appended.
            platformCategories.delete(platformCategories.length()-1,platformCategories.length());
        }else platformCategories.append(classificationEntity.getCode());
        String url = UserDataUtils.getSaasUrl().getH5Search() + "?" +
                "selectionCodes=" + fragment.productSet +
                "&platformCategories=" + platformCategories +
                "&title=" + Uri.encode(classificationEntity.getName())+ "&pageId=" + pageId + "&indexs=" + index + ","+pos;
        // Opens the search page in the app's web activity, not a mini-program.
        UiUtils.startWebActivity(context, WebActivity.class, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);        // 埋点也放进去
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        return new IconItemViewHolder(view);
    }

    class IconItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public IconItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageview_icon);
            nameView = itemView.findViewById(R.id.textview_name);
        }
    }
}
