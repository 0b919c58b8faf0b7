/*
 * A centred horizontal row of dots, one per page, in which a different background marks the
 * selected page. setPageCount rebuilds all dots and selects the first, and setSelectedPage then
 * highlights the dot at a zero-based index. The dot list is created only in setPageCount, so
 * setSelectedPage must not run before it. Dot size and margin start as dp values and are converted
 * to pixels once during construction.
 */
package com.seldelin.psbc.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页指示选择控件
 */
public class PageIndicatorView extends LinearLayout {
    //上下文----------------------------------------------------
    private Context context=null;


    //小圆点大小------------------------------------------------
    private int dotSize=6;


    //小圆点外边距----------------------------------------------
    private int dotMargin=2;


    //小圆点列表------------------------------------------------
    private List<View> dots=null;


    //init--------------------------
    public PageIndicatorView(Context context) {
        this(context,null);
    }


    //init--------------------------
    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    //init---------------------------
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        init(context);
    }


    //init--------------------------
    private void init(Context context) {
        this.context=context;//保存引用
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        // The 6 dp size and 2 dp margin become pixels here; init runs once per instance, so they
        // are never converted twice.
        this.dotSize=UiUtils.dpToPx(this.dotSize);
        this.dotMargin=UiUtils.dpToPx(this.dotMargin);
    }


    //设置页数----------------------
    public void setPageCount(int count) {

        // On the first call the list is created; on later calls old dots are removed both from the
        // list and from the layout, so counts don't accumulate.
        if(this.dots==null) {
            this.dots=new ArrayList<View>();
        }else {
            this.dots.clear();
            this.removeAllViews();
        }

        // One LayoutParams object serves every dot, so all dots share the same size and margins.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(this.dotSize,this.dotSize);
        params.setMargins(this.dotMargin, this.dotMargin, this.dotMargin, this.dotMargin);
        View view=null;
        for(int i=0;i<count;i++) {                                               //按count添加指示点
            view=new View(this.context);
            view.setBackgroundResource(R.drawable.icon_button_unselected);
            this.addView(view, params);
            this.dots.add(view);
        }

        // A count of 0 or less adds no dots, and this guard then skips the default selection.
        if(this.dots.size()>0) {
            this.dots.get(0).setBackgroundResource(R.drawable.icon_button_selected);//默认第一个为选中点
        }

    }

    //设置选中页----------------------
    public void setSelectedPage(int index) {
        // An index outside 0 to size minus 1 leaves every dot unselected; page 1 in callers maps
        // to index 0.
        for (int i=0;i<this.dots.size();i++){
            if(i==index) {
                this.dots.get(i).setBackgroundResource(R.drawable.icon_button_selected);//选中点
            }else {
                this.dots.get(i).setBackgroundResource(R.drawable.icon_button_unselected);//其余为非选择点
            }
        }
    }

}
