// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here: a column of
// group titles beside a list of the groups' items under their headers. Tapping a group scrolls
// the list to it; scrolling the list selects the group on top.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final RecyclerView primaryList;
    private final RecyclerView secondaryList;
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> groupPositions = new ArrayList<>();
    private List<BaseGroupedItem<T>> items = new ArrayList<>();
    private int selected;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primaryList = new RecyclerView(context);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        addView(primaryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        secondaryList = new RecyclerView(context);
        // No sticky group header is pinned over the secondary list in this stub, unlike
        // LinkageRecyclerView, which shows the current group's header at its top.
        addView(secondaryList, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
    }

    public void init(List<BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        items = linkageItems == null ? new ArrayList<>() : linkageItems;
        groups.clear();
        groupPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groups.add(items.get(i).header);
                groupPositions.add(i);
            }
        }
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        selected = 0;

        PrimaryAdapter primaryAdapter = new PrimaryAdapter(primaryConfig);
        primaryList.setAdapter(primaryAdapter);

        GridLayoutManager grid = new GridLayoutManager(getContext(), Math.max(1, secondaryConfig.getSpanCount()));
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).isHeader ? grid.getSpanCount() : 1;
            }
        });
        secondaryList.setLayoutManager(grid);
        secondaryList.setAdapter(new SecondaryAdapter(secondaryConfig));
        secondaryList.clearOnScrollListeners();
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int top = grid.findFirstVisibleItemPosition();
                int group = groupOf(top);
                if (top >= 0 && group != selected) {
                    selected = group;
                    primaryAdapter.notifyDataSetChanged();
                    primaryList.scrollToPosition(group);
                }
            }
        });
    }

    private int groupOf(int position) {
        int group = 0;
        for (int i = 0; i < groupPositions.size(); i++) {
            if (groupPositions.get(i) <= position) {
                group = i;
            }
        }
        return group;
    }

    private final class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        private final ILinkagePrimaryAdapterConfig config;

        PrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
            this.config = config;
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.getLayoutId(), parent, false);
            return new LinkagePrimaryViewHolder(view, config.getTitleViewId(), config.getRootViewId());
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            String title = groups.get(position);
            config.onBindViewHolder(holder, position == selected, title);
            View clickable = holder.mLayout != null ? holder.mLayout : holder.itemView;
            clickable.setOnClickListener(v -> {
                int group = holder.getAdapterPosition();
                if (group == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = group;
                notifyDataSetChanged();
                ((GridLayoutManager) secondaryList.getLayoutManager())
                        .scrollToPositionWithOffset(groupPositions.get(group), 0);
                config.onItemClick(holder, v, title);
            });
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    private final class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ILinkageSecondaryAdapterConfig<T> config;

        SecondaryAdapter(ILinkageSecondaryAdapterConfig<T> config) {
            this.config = config;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(config.getHeaderLayoutId(), parent, false));
            }
            return new LinkageSecondaryViewHolder(inflater.inflate(config.getItemLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseGroupedItem<T> item = items.get(position);
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                View title = holder.itemView.findViewById(R.id.secondary_header);
                if (title instanceof TextView) {
                    ((TextView) title).setText(item.header);
                }
                config.onBindHeader((LinkageSecondaryHeaderViewHolder) holder, item);
            } else {
                config.onBindItem((LinkageSecondaryViewHolder) holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
