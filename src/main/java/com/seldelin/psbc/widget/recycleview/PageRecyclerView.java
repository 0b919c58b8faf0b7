/*
 * A horizontally scrolling RecyclerView that snaps to whole pages of cells and keeps a
 * PageIndicatorView in step. init installs an AutoGridLayoutManager with rowCount spans.
 * setAdapter requires a PageAdapter and an indicator set beforehand, because updatePages reads the
 * adapter's cells and sets the dot count. onScrolled adds up the horizontal offset and the dragged
 * distance. When scrolling goes idle, onScrollStateChanged picks the target page using the
 * one-third-width threshold set in onMeasure, scrolls there and updates the indicator.
 */
package com.seldelin.psbc.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.mvp.bean.CellUiBean;

import java.util.List;

/**
 * 分页线性列表控件
 */
public class PageRecyclerView extends RecyclerView {
    //上下文-----------------------------------------------------
    private Context context = null;


    //适配器-----------------------------------------------------
    private PageAdapter pageAdapter = null;


    //滚动距离---------------------------------------------------
    private float pendingScrollX = 0;//手指拖动的距离
    /**
     * Sum of every dx seen, so it holds the absolute offset from the first page, assuming
     * scrolling starts at offset 0.
     */
    private float totalScrollX = 0;//滚动X方向坐标


    //分页设置---------------------------------------------------
    private int rowCount = 1;//行数
    private int columnCount = 2;//列数

    /**
     * ceil(cells / (rowCount * columnCount)), recomputed only in updatePages.
     */
    private int pageCount = 0;//自动计算，按条目数与每页条目数
    private int currentPage = 1;//索引1开始
    /**
     * Set on every measure to a third of the measured width, so it follows size changes.
     */
    private int swipeThreshold;//页面移动的阀值
    private int pageMargin = 0;

    //页指示控件-------------------------------------------------
    private PageIndicatorView indicator = null;

    //选择的position----------------------------------------------
    private int selectedPosition = 0;

    //滚动状态---------------------------------------------------
    //策略：进度划至1/3翻页
    private int scrollState = 0; //0:完成1:手动拖动2:代码移动（回弹不处理）


    //init-----------------------------------------------------
    public PageRecyclerView(Context context) {
        this(context, null);
    }


    //init-----------------------------------------------------
    public PageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    //init-----------------------------------------------------
    public PageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    //init-----------------------------------------------------
    private void init(Context context) {
        this.context = context;//保存引用
        // rowCount is the span count.
        AutoGridLayoutManager manager = new AutoGridLayoutManager(context, rowCount, HORIZONTAL, false);//水平方向
        this.setLayoutManager(manager);
        this.setOverScrollMode(OVER_SCROLL_NEVER);//去除边界回弹
    }


    //重置页--------------------------------------------------
    private void updatePages() {
        // The double cast avoids integer division; for example, 5 cells with 1 row and 2 columns
        // give ceil(5 / 2.0) = 3 pages.
        int page = (int) Math.ceil((double) pageAdapter.cells.size() / (rowCount * columnCount));//计算页数
        if (page != pageCount) {
            // The indicator has no null check, so setIndicator must be called before setAdapter.
            indicator.setPageCount(page);
            // If pages shrink while the old last page is showing, the view moves to the new last
            // page and scrolls back one width.
            if (page < pageCount && currentPage == pageCount) {//如果新页数小于旧页数且当前页为旧页数
                currentPage = page;//跳到最后一页
                smoothScrollBy(-getWidth(), 0);//回弹
            }
            indicator.setSelectedPage(currentPage - 1);//索引从1开始，button控件从0开始
            // pageCount is updated last because the check above needs the old count.
            pageCount = page;//旧页总数更新
        }
    }

    /**
     * 滚动联动，移动位置不归位的修正处理
     *
     * @param state 0 STATE_IDLE 空闲
     *              1 STATE_DRAGGING 手指按住
     *              2 STATE_SETTLING 正在滚动
     */
    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case SCROLL_STATE_IDLE:
                // pendingScrollX grows only while scrollState is 1, so it is non-zero only after a
                // user drag. The settle started by smoothScrollBy below sets the state to 2, so
                // its idle event does nothing.
                if (pendingScrollX != 0) {
                    scrollState = 0;
                    if (pendingScrollX < 0) {
                        currentPage = (int) Math.ceil(totalScrollX / getWidth());//向上取整，初步算到第几页
                        // Backward drag, for example width 900 and threshold 300: an offset of
                        // 1600 gives ceil(1600/900) = 2, and 1800 - 1600 = 200 < 300 keeps page 3.
                        // An offset of 1500 leaves 300, which moves to page 2.
                        if (currentPage * getWidth() - totalScrollX < swipeThreshold) {//加上了滑动力度判断
                            currentPage++;
                        }
                    } else {
                        int page = (int) Math.ceil(totalScrollX / getWidth()) + 1;//向上取整
                        currentPage = page;
                        if (currentPage <= pageCount) {//未超过总页数
                            // Forward drag with width 900: an offset of 400 gives page 2, and 400
                            // - 0 = 400 ≥ 300 keeps it. An offset of 200 falls under the threshold
                            // and returns to page 1.
                            if (totalScrollX - (page - 2) * getWidth() < swipeThreshold) {//没超过阀值，往回走
                                currentPage--;
                            }
                        } else {
                            // A drag past the last page is clamped to it.
                            currentPage = pageCount;
                        }
                    }
                    // Scrolls by the gap between the target page's start, (currentPage - 1) times
                    // the width, and the current offset; for example, page 2 at offset 400 with
                    // width 900 scrolls by 500.
                    smoothScrollBy((int) ((currentPage - 1) * getWidth() - totalScrollX), 0); //移动到currentPage
                    indicator.setSelectedPage(currentPage - 1);//索引从1开始，button控件从0开始
                    pendingScrollX = 0;
                }
                break;
            case SCROLL_STATE_DRAGGING:
                this.scrollState = 1;
                break;
            case SCROLL_STATE_SETTLING:
                this.scrollState = 2;
                break;
        }
        // Every state reaches super.onScrollStateChanged after the local handling.
        super.onScrollStateChanged(state);
    }


    //控件滚动的过程响应
    @Override
    public void onScrolled(int dx, int dy) {
        // Every dx is counted, including programmatic scrolls, so totalScrollX stays the true
        // offset after snapping.
        totalScrollX += dx;
        if (scrollState == 1) {//实时记录用户拖动的量
            pendingScrollX += dx;
        }
        super.onScrolled(dx, dy);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // For example, a measured width of 900 px gives a threshold of 300 px.
        swipeThreshold = getMeasuredWidth() / 3;//设置滑动力度的判断阀值，为控件宽度的1/3
    }


    //设置列表适配器--------------------------------------------
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type throws ClassCastException here, and a null adapter then fails in
        // updatePages, so a non-null PageAdapter is required.
        pageAdapter = (PageAdapter) adapter;
        updatePages();
    }

    /**
     * 关联指示器
     *
     * @param indicator 指示器
     */
    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    /**
     * 设置页间距
     *
     * @param margin 间距
     */
    public void setPageMargin(int margin) {
        // onBindViewHolder uses seven times this value as the left or right padding of a page's
        // first or last column, so set it before items are bound.
        this.pageMargin = margin;
    }


    //线性页面列表适配器------------------------------------------
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        PageRecyclerView recyclerView;
        private int cellWidth;
        private CallBack callBack;
        private List<CellUiBean> cells;
        private int itemCount;

        public PageAdapter(List<CellUiBean> cells, CallBack callBack) {
            this.recyclerView = PageRecyclerView.this;
            this.cells = cells;
            this.callBack = callBack;
            // The count is captured once here, so items added to or removed from the list later do
            // not change getItemCount.
            this.itemCount = cells.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Computed on the first view creation only, as a sixth of the screen width; for
            // example, 1080 px gives 180 px.
            if (cellWidth <= 0) {
                WindowManager wm = (WindowManager) recyclerView.context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                cellWidth = width / 6;
            }
            // The second argument is onCreateViewHolder's own, which RecyclerView supplies as the
            // view type, not as an adapter position.
            RecyclerView.ViewHolder holder = callBack.createViewHolder(parent, position);
            // measure(0, 0) means UNSPECIFIED in both directions, so the view reports its natural
            // height; the view must already have layout params.
            holder.itemView.measure(0, 0);
            holder.itemView.getLayoutParams().width = cellWidth;
            holder.itemView.getLayoutParams().height = holder.itemView.getMeasuredHeight();
            return holder;
        }

        private void setSelectedPosition(int selected) {
            recyclerView.selectedPosition = selected;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WindowManager wm = (WindowManager) recyclerView.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            if (recyclerView.columnCount != -1) {
                // The position within its page. With 1 row and 2 columns, position 2 gives 0, the
                // first column, which gets half the screen width and left padding. Position 3
                // gives 1, the last column, which gets half width and right padding.
                int localPosition = position % (recyclerView.rowCount * recyclerView.columnCount);
                if (localPosition < recyclerView.rowCount) {//本页第一列左内边距增加
                    holder.itemView.getLayoutParams().width = (width / 2);
                    holder.itemView.setPadding(7 * recyclerView.pageMargin, 0, 0, 0);
                } else if (localPosition >= recyclerView.rowCount * recyclerView.columnCount - recyclerView.rowCount) {//本页末一列右内边距增加
                    holder.itemView.getLayoutParams().width = (width / 2);
                    holder.itemView.setPadding(0, 0, 7 * recyclerView.pageMargin, 0);
                }
            }
            // selectedPosition is overwritten on every bind, so it holds the most recently bound
            // position, not a user choice.
            setSelectedPosition(position);
            holder.itemView.setTag(recyclerView.selectedPosition);
            bindClickListeners(holder);
            callBack.bindViewHolder(holder, position);//交给使用类绑定数据
        }

        private void bindClickListeners(RecyclerView.ViewHolder holder) {
            // Fresh listeners replace the previous ones on each bind, and they read the position
            // from the tag at click time.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onItemClick(v, (Integer) v.getTag());
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callBack.onItemLongClick(v, (Integer) v.getTag());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns the size captured in the constructor, not the current size of cells.
            return itemCount;
        }

    }

    /**
     * 适配器回调
     */
    public interface CallBack {
        /**
         * Implemented by the using code to create and bind item views and to handle taps; click
         * positions come from the item view's tag.
         */
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
