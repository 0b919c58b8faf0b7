/*
 * Wraps a root view and caches findViewById results by id in a SparseArray, so later lookups of
 * the same id skip the tree search. The chaining setters all go through getView.
 */
package com.seldelin.psbc.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder {

    /**
     * 存放整个item的View
     */
    private View rootView;
    /**
     * 缓存的View
     */
    private SparseArray<View> viewCache;

    /**
     * 构造函数
     *
     * @param rootView 根View
     */
    public ViewHolder(View rootView) {
        this.rootView = rootView;
        viewCache = new SparseArray<>();
    }

    /**
     * 通过id获取控件
     *
     * @param id     控件id
     * @param <T>    返回View的子类
     * @return 相应的View
     */
    public <T extends View> T getView(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            // A null result is cached too, but get returns null for it, so a missing id is
            // searched again on each call.
            viewCache.put(id, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    /**
     * 设置点击事件
     *
     * @param id         控件id
     * @param onClickListener 执行的方法
     * @return this，方便链式调用
     */
    public ViewHolder setOnClick(@IdRes int id, View.OnClickListener onClickListener) {
        getView(id).setOnClickListener(onClickListener);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int id, View.OnClickListener onClickListener) {
        return setOnClick(id, onClickListener);
    }

    public ViewHolder setText(@IdRes int id, CharSequence content) {
        // The id must name a TextView; a missing id leads to a NullPointerException on the next
        // call.
        TextView textView = getView(id);
        textView.setText(content);
        return this;
    }

    public ViewHolder hideView(@IdRes int id) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        getView(id).setVisibility(View.GONE);
        return this;
    }

}
