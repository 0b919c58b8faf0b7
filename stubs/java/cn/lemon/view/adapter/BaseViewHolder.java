// Stand-in for RefreshRecyclerView (cn.lemon.view), which is not served here.
package cn.lemon.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A holder that inflates its layout, looks its views up in onInitializeView and shows one item. */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        onInitializeView();
    }

    public void onInitializeView() {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int resId) {
        return (V) itemView.findViewById(resId);
    }

    public void setData(T data) {
    }
}
