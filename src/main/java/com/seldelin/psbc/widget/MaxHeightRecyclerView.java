/*
 * A RecyclerView whose height can grow with its content up to maxHeight pixels, from the XML
 * attribute or setMaxHeight. A value of zero or below sets no cap.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;

/**
 * 设置最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }


    /**
     * Reads the maxHeight attribute. match_parent and wrap_content come back negative and so set
     * no cap.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Retrieve the value of maxHeight attribute
        maxHeight = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        array.recycle();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight, so the parent's
        // own height constraint is not used.
        if (maxHeight > 0) {
            // Calculate the max height measure spec
            height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // The new cap applies on the next measure pass.
        requestLayout();
    }
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context,attrs);
    }
    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context,attrs);
    }
}
