/*
 * A full-screen popup that lists strings over a translucent dark background, with an optional
 * bottom text row. The constructor stores its arguments and then builds everything in initView, so
 * the fields must be assigned before that call. Picking a row calls the item listener with its
 * position and then dismisses. Tapping the bottom text, or lifting a finger below the top of the
 * bottom area, dismisses and then calls the optional cancel listener.
 */
package com.seldelin.psbc.widget.listpop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldelin.psbc.R;

import java.util.List;

public class ListPopWindow extends PopupWindow {
    private List<String> items;
    private View contentView;
    private Context context;
    private String bottomText;
    private OnPopItemClickListener itemClickListener;
    private OnCancelListener cancelListener;

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnPopItemClickListener {
        void onPopItemClick(View view, int position);
    }

    public ListPopWindow(Context context, OnPopItemClickListener listener, View contentView, List<String> items, String bottomText) {
        this.context = context;
        this.itemClickListener = listener;
        this.contentView = contentView;
        this.items = items;
        this.bottomText = bottomText;
        initView();
    }

    private void initView() {
        Context context = this.context;
        // The contentView argument is overwritten here by the inflated layout, so the view passed
        // to the constructor is not what the popup shows.
        contentView = LayoutInflater.from(context).inflate(R.layout.list_popwindow, null);
        ListView listView = (ListView) contentView.findViewById(R.id.lv_popwindow);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The handler returns true, so every touch on the content view is consumed, not only the
        // ones that dismiss.
        contentView.setOnTouchListener((v, event) -> onOutsideTouch(v, event));
        update();

        TextView tvBottom = contentView.findViewById(R.id.tv_popwindow_bottom);
        PopWindowAdapter adapter = new PopWindowAdapter(context, items);
        listView.setAdapter(adapter);
        // TextUtils.isEmpty is true for null as well as for "", so both hide the bottom row.
        if (!TextUtils.isEmpty(bottomText)) {
            tvBottom.setVisibility(View.VISIBLE);
            tvBottom.setText(bottomText);
        } else {
            tvBottom.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        tvBottom.setOnClickListener(v -> onBottomClick(v));
    }

    private void onBottomClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private boolean onOutsideTouch(View view, MotionEvent event) {
        // The bottom area's top edge, taken from getTop and so relative to its parent, is compared
        // with the touch's y in the content view.
        int top = contentView.findViewById(R.id.ll_bottom).getTop();
        int y = (int) event.getY();
        // Only a finger lift below that edge dismisses; down and move events, and lifts above it,
        // are swallowed without action.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y > top) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        }
        return true;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no null check here: a null item listener passed to the constructor throws on
        // the first row click, before dismiss runs.
        itemClickListener.onPopItemClick(view, position);
        dismiss();
    }
}
