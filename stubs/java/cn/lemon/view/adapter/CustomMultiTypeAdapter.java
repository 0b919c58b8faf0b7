// Stand-in for RefreshRecyclerView (cn.lemon.view), which is not served here.
package cn.lemon.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter of items of several view types; the holders come from the adapter itself when it is
 * an IViewHolderFactory. Without a context given, the one of the RecyclerView it is attached to is
 * used.
 */
public class CustomMultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Object> items = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();
    private Context context;

    public CustomMultiTypeAdapter() {
    }

    public CustomMultiTypeAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void add(Object data, int viewType) {
        items.add(data);
        types.add(viewType);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (context == null) {
            context = recyclerView.getContext();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ((IViewHolderFactory) this).getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setData(items.get(position));
    }
}
