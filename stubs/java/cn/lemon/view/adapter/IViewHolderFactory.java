// Stand-in for RefreshRecyclerView (cn.lemon.view), which is not served here.
package cn.lemon.view.adapter;

import android.view.ViewGroup;

/** Makes the view holder for a view type of a CustomMultiTypeAdapter. */
public interface IViewHolderFactory {
    <V extends BaseViewHolder> V getViewHolder(ViewGroup parent, int viewType);
}
