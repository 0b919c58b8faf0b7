/*
 * Shows a list of 20 blank cards in a RecyclerView and reports lifecycle and visibility changes to
 * an analytics helper. The RecyclerView comes from onCreateView and gets its adapter later, in
 * onActivityCreated. Each lifecycle override calls super first and then forwards the same event to
 * FragmentTrackHelper.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FakePageFragment extends Fragment {
    /**
     * Holds the root view inflated in onCreateView. setupRecyclerView relies on the fragment
     * lifecycle having set it before onActivityCreated.
     */
    private RecyclerView recyclerView;
    /**
     * Shows a fixed number of rows that are never bound to data, so every row looks exactly like
     * the inflated list_item_card layout.
     */
    private static class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

        private final int itemCount;

        CardAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes attachToRoot as false because RecyclerView attaches the row view itself;
            // attaching here as well would add the row twice.
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_card, parent, false);
            return new CardViewHolder(root);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    private static class CardViewHolder extends RecyclerView.ViewHolder {

        CardViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void setupRecyclerView() {
        // The fixed count of 20 is the only source of rows; nothing else adds to or changes the
        // list.
        recyclerView.setAdapter(new CardAdapter(20));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_page root must be a RecyclerView, or this cast throws ClassCastException.
        recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_page, container, false);
        return recyclerView;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls super before the analytics hook so that tracking sees the fragment's
        // already-updated hidden state.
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
}
