/*
 * Shows a row of tab buttons in a RecyclerView, one cell per TabItem. Each cell is sized from the
 * screen width and the column count, and its icon and text colour depend on the item's selected
 * state and the user's VIP status. The tab titled "购物车" also gets a cart count badge. Setters
 * store columns, compact mode, colours and the cart number, but none of them notifies the
 * RecyclerView, so callers must refresh after changing them. A click marks the item checked,
 * rebinds every cell and then reports the position and item to the registered
 * OnTabItemClickListener.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.widget.PressLinearLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TabItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private String selectedColor;
    private String unselectedColor;
    private String vipSelectedColor;
    private String vipUnselectedColor;
    /**
     * setItems keeps the caller's list itself rather than a copy, so addData appends to that same
     * list.
     */
    List<TabItem> items = new ArrayList<>();
    OnTabItemClickListener listener;
    /**
     * Must be positive before the first bind, because onBindViewHolder divides the screen width by
     * it whenever it is 5 or less.
     */
    int columnCount;
    /**
     * When true, cells are 72dp tall with a 38dp logo box and the cart badge is pushed 10dp down.
     * When false, cells are 52dp tall with a 22dp box and no top margin.
     */
    private boolean compact;
    /**
     * Icon edge lengths in dp: activeIconSize is used for SCALE and NO_TEXT icons and for the
     * compact logo box, and iconSize for all the others.
     */
    int activeIconSize=38;
    int iconSize=22;
    /**
     * Raw badge text. onBindViewHolder parses it as an integer and hides the badge when it is
     * blank, not a number, or not above zero.
     */
    String cartNumber="";




    public TabItemAdapter(Context context) {
        this.context = context;
    }

    public List<TabItem> getItems() {
        return items;
    }
    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<TabItem> items) {
        this.items = items;
    }

    public void setColors(String selectedColor, String unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    public void setVipColors(String vipSelectedColor, String vipUnselectedColor) {
        this.vipSelectedColor = vipSelectedColor;
        this.vipUnselectedColor = vipUnselectedColor;
    }

    // The names under which HomeFragmentTabScroller calls the members above.
    public List<TabItem> getData() { return getItems(); }
    /**
     * Appends without notifying the RecyclerView.
     */
    public void addData(List<TabItem> list) { items.addAll(list); }
    public void setCount(int count) { setColumnCount(count); }
    public void setScaleEnabled(boolean scale) { setCompact(scale); }
    public void setTextColors(String selectedColor, String unselectedColor) { setColors(selectedColor, unselectedColor); }
    public void setVipTextColors(String selectedColor, String unselectedColor) { setVipColors(selectedColor, unselectedColor); }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderContaner) {
            ViewHolderContaner holderContaner = (ViewHolderContaner) holder;
            ViewGroup.LayoutParams layoutParams = holderContaner.layout.getLayoutParams();
            // At most five cells share the screen width. On a 1080px-wide screen, 4 columns give
            // 270px cells, and 7 columns fall back to five and give 216px cells.
            if (columnCount <= 5) {
                layoutParams.width = UiUtils.getScreenWidth() / columnCount;

            } else {
                layoutParams.width = UiUtils.getScreenWidth() / 5;

            }
            if (compact){
               layoutParams.height = UiUtils.dp2px(72);

           } else {
               layoutParams.height = UiUtils.dp2px(52);

           }
            TabItem item = items.get(position);
            // Hidden first because holders are reused. bindIcon shows it again only for a selected
            // VIP item whose type is NO_TEXT.
            holderContaner.space.setVisibility(View.GONE);
            if (compact){
                resize(holderContaner.rlLogo, activeIconSize);
            }else {
                resize(holderContaner.rlLogo, iconSize);
            }
            // A SCALE item gets the larger icon. For a selected VIP item, bindIcon later replaces
            // this size based on its NO_TEXT check.
            if (StringHelper.isNotBlank(item.getIconActiveType()) && item.getIconActiveType().equals("SCALE")) { //缩放
                resize(holderContaner.ivLogo, activeIconSize);

            } else {
                resize(holderContaner.ivLogo, iconSize);
            }
            holderContaner.tvTitle.setText(item.getTitle());

            // A cell looks selected only when both flags are true; if either flag is false it gets
            // the unselected look.
            if (item.isCheck() && item.isIfSelect()) {
                bindSelectionState(holderContaner.tvTitle, holderContaner.ivLogo, holderContaner.space, true,item);
            } else {
                bindSelectionState(holderContaner.tvTitle, holderContaner.ivLogo, holderContaner.space, false,item);
            }
            holderContaner.layout.setOnClickListener(view -> onItemClick(item, position, view));

            // Only the tab whose title is exactly "购物车" can show the badge. Every other cell hides
            // it in the final else, so a recycled cell never keeps an old badge.
            if (item.getTitle().equals("购物车")){
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holderContaner.tvCartNumber.getLayoutParams();
                if (compact){
                    layoutParams1.topMargin=UiUtils.dp2px(10);

                } else {
                    layoutParams1.topMargin=UiUtils.dp2px(0);
                }
                layoutParams1.leftMargin=UiUtils.dp2px(10);
                layoutParams1.bottomMargin=UiUtils.dp2px(5);
                // Worked cases: "7" gives a 15dp circle with no padding, and "42" gives a
                // wrap-content pill with 4dp side padding. "150" shows "99+" in a pill moved to a
                // 15dp left margin. "0", "-3" or "abc" hide the badge, the last one through the
                // caught NumberFormatException.
                if (StringHelper.isNotBlank(cartNumber)){
                    try {
                        int i = Integer.parseInt(cartNumber);
                        if (i>0){
                            if (i>99){
                                holderContaner.tvCartNumber.setText("99+" );
                                layoutParams1.leftMargin=UiUtils.dp2px(15);
                                holderContaner.tvCartNumber.setLayoutParams(layoutParams1);
                                holderContaner.tvCartNumber.setPadding(UiUtils.dp2px(4),0,UiUtils.dp2px(4),0);
                                holderContaner.tvCartNumber.setBackgroundResource(R.drawable.bg_circle_red_number);
                                holderContaner.tvCartNumber.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
                                holderContaner.tvCartNumber.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                holderContaner.tvCartNumber.setText(cartNumber);
                                layoutParams1.leftMargin=UiUtils.dp2px(10);
                                holderContaner.tvCartNumber.setLayoutParams(layoutParams1);
                                if (i<10){
                                    holderContaner.tvCartNumber.setBackgroundResource(R.drawable.bg_circle_red_number_circle);
                                    holderContaner.tvCartNumber.setPadding(UiUtils.dp2px(0),0,UiUtils.dp2px(0),0);
                                    holderContaner.tvCartNumber.getLayoutParams().width= UiUtils.dp2px(15);
                                    holderContaner.tvCartNumber.getLayoutParams().height=UiUtils.dp2px(15);
                                } else {
                                    holderContaner.tvCartNumber.setPadding(UiUtils.dp2px(4),0,UiUtils.dp2px(4),0);
                                    holderContaner.tvCartNumber.setBackgroundResource(R.drawable.bg_circle_red_number);
                                    holderContaner.tvCartNumber.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
                                    holderContaner.tvCartNumber.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;

                                }
                            }
                            // Setting the params again makes the badge lay out anew with the
                            // margins and size chosen above.
                            holderContaner.tvCartNumber.setLayoutParams(layoutParams1);
                            holderContaner.tvCartNumber.setVisibility(View.VISIBLE);

                        } else {
                            holderContaner.tvCartNumber.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        holderContaner.tvCartNumber.setVisibility(View.GONE);

                    }
                } else {
                    holderContaner.tvCartNumber.setVisibility(View.GONE);

                }

            } else {
                holderContaner.tvCartNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the click to the Sensors Analytics SDK whether or not a listener is set. The item is
     * marked checked only when a listener exists.
     */
    @SensorsDataInstrumented
    private void onItemClick(TabItem item, int position, View view) {
        if (listener != null) {
            // Only the clicked item's flag is set here, and other items keep theirs.
            // notifyDataSetChanged rebinds every cell before the listener runs.
            item.setCheck(true);
            notifyDataSetChanged();
            listener.onTabItemClick(position, item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindSelectionState(TextView textView, ImageView imageView, View space, boolean selected,TabItem item) {
        // Four cases. A selected VIP item goes through bindIcon and the VIP selected picture, and
        // a selected non-VIP item uses the selected picture. Unselected items use the VIP or the
        // plain unselected picture. Each case uses its matching colour pair.
        boolean vip=UserDataUtils.isVip();
        if (selected) {
            if (vip) {
                bindIcon(textView,imageView,space,item);
                applyTextColor(textView, vipSelectedColor, R.color.theme_color);
            } else {
                space.setVisibility(View.GONE);

                Glide.with(context).load(item.getSelectPic()).into(imageView);
                applyTextColor(textView, selectedColor, R.color.theme_color);
            }
        } else {
            // Restores the title that bindIcon may have hidden on a recycled holder.
            textView.setVisibility(View.VISIBLE);

            if (vip) {
                Glide.with(context).load(item.getVipUnSelectPic()).into(imageView);
                applyTextColor(textView, vipUnselectedColor, R.color.text_title);
            } else {
                space.setVisibility(View.GONE);

                Glide.with(context).load(item.getUnSelectPic()).into(imageView);
                applyTextColor(textView, unselectedColor, R.color.text_title);
            }
        }
    }

    private void bindIcon(TextView textView, ImageView imageView, View space,@NonNull TabItem item) {
        // NO_TEXT replaces the title with the space view and a 38dp icon. Any other type shows the
        // title with a 22dp icon.
        if (StringHelper.isNotBlank(item.getIconActiveType()) && item.getIconActiveType().equals("NO_TEXT")) {
            textView.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
            resize(imageView,  activeIconSize);
        } else {
            space.setVisibility(View.GONE);
            resize(imageView,  iconSize);
            textView.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(item.getVipSelectPic()).into(imageView);

    }

    private void applyTextColor(TextView textView, String colorString, int defaultColorRes) {
        // A non-blank colour goes through Color.parseColor, which throws IllegalArgumentException
        // for an unparsable string such as "abc". A blank colour falls back to the given colour
        // resource.
        if (StringHelper.isNotBlank(colorString)) {
            textView.setTextColor(Color.parseColor(colorString));
        } else {
            textView.setTextColor(context.getResources().getColor(defaultColorRes));
        }
    }

    private void resize(View view, int sizeDp) {
        // Edits the view's current params in place, converting dp with UiUtils.dp2px, so the new
        // square size takes effect at the view's next layout pass.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = UiUtils.dp2px(sizeDp);
        layoutParams.height = UiUtils.dp2px(sizeDp);
        view.invalidate();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_layout, parent, false);
        return new ViewHolderContaner(view);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int index, TabItem item);
    }

    /**
     * ButterKnife.bind fills the fields below from item_tab_layout by id.
     */
    static class ViewHolderContaner extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_press_layout)
        PressLinearLayout layout;
        @BindView(R.id.rl_logo)
        RelativeLayout rlLogo;
        @BindView(R.id.view_space)
        View space;
        @BindView(R.id.tv_cart_number)
        TextView tvCartNumber;
        public ViewHolderContaner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
