/*
 * Renders the product sets of a single fund group as payment rows. Each row shows the set amount,
 * up to three product pictures and a nested list of item coupons. Call bindFundGroup first,
 * because it caches the coupon catalog and the existing matches that row binding looks up.
 * setProductSetCodes then supplies the rows. Each bind creates new child adapters, passes the fund
 * group to the coupon adapter, saves the computed coupon entries back onto the product set, and
 * relays child clicks through the listener interfaces with the row position added.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NewPayItemParentAdapterV1 extends RecyclerView.Adapter {
    private Context context;
    private List<NewOrderInfo.ProductSetCodeDTO> productSetCodes;
    /**
     * Gets coupon clicks from every row's nested adapter; while it is null, they are ignored.
     */
    OnItemClickListener itemClickListener;
    /**
     * The inner picture adapters read this field when clicked, so a listener set after binding
     * still applies to existing rows.
     */
    OnPicItemClickListener picClickListener;
    /**
     * Handed to each nested coupon adapter when a row is bound.
     */
    private SingleFundGroup fundGroup;
    private int amount;
    /**
     * Coupon catalog of the group, used to create unselected entries for ids with no match.
     */
    private List<NewOrderInfo.ItemInfosDTO> itemInfos;
    /**
     * Existing coupon-to-set matches; entries found here are reused and flagged selected.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatching;

    /**
     * The sender lets the listener act on the exact nested adapter that raised the click.
     */
    private void dispatchItemClick(NewPayItemAdapterForSelectV1 sender, int parentPosition, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(sender, parentPosition, position);
        }
    }

    public NewPayItemParentAdapterV1(Context context) {
        this.context = context;
    }

    public List<NewOrderInfo.ProductSetCodeDTO> getProductSetCodes() {
        return productSetCodes;
    }

    /**
     * fundGroup must be non-null, and this must run before rows bind. Otherwise both lookup lists
     * are null and no coupon entries are produced.
     */
    public void bindFundGroup(SingleFundGroup fundGroup, int amount) {
        this.fundGroup = fundGroup;
        this.amount = amount;
        this.itemInfos = fundGroup.getItemInfos();
        this.itemProductMatching = fundGroup.getItemProductMatching();
    }

    /**
     * Swapping the list rebinds every row; there is no diffing.
     */
    public void setProductSetCodes(List<NewOrderInfo.ProductSetCodeDTO> productSetCodes) {
        this.productSetCodes = productSetCodes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no list set, the adapter reports zero rows.
        return productSetCodes == null ? 0 : productSetCodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParentV1ItemViewHolder parentItemViewHolder = (ParentV1ItemViewHolder) holder;
        // The displayed amount is the set amount divided by 100, so 250 is formatted from 2.5.
        NewOrderInfo.ProductSetCodeDTO productSetCodeDTO = productSetCodes.get(position);
        //金额
        parentItemViewHolder.amountView.setAmountText(MiscUtils.formatMoney(productSetCodeDTO.getAmount() / 100f), "");
        // Each bind installs a new horizontal layout manager on the recycled strip.
        parentItemViewHolder.rvPic.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> productsDTOList = productSetCodeDTO.getProducts();
        // Pictures are only shown when the set has products. Otherwise the strip's adapter is
        // cleared so images from a previously bound set disappear.
        if (ListUtils.isNotEmpty(productSetCodeDTO.getProducts())) {
            //若有产品，则展示产品图片
            ProductPicV1Adapter productPicAdapter = new ProductPicV1Adapter(context);
            productPicAdapter.setProducts(productsDTOList);
            productPicAdapter.setProductSetDto(productSetCodeDTO);
            parentItemViewHolder.rvPic.setAdapter(productPicAdapter);
            productPicAdapter.notifyDataSetChanged();
        } else {
            parentItemViewHolder.rvPic.setAdapter(null);
        }
        //商品券处理
        List<Integer> itemId = productSetCodeDTO.getItemId();
        // At most one coupon entry per item id, kept in id order.
        List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatchingDTOList = new ArrayList<>();
        if (itemId != null) {
            for (int i = 0; i < itemId.size(); i++) {
                NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO = null;
                //根据传回的itemMatch，标记select为true
                if (itemProductMatching != null) {
                    // Looks for an entry matching both the item id and this set's code and stops
                    // at the first hit. That shared object is flagged selected in place, so the
                    // flag persists across binds.
                    for (NewOrderInfo.ItemProductMatchingDTO tempDTO : itemProductMatching) {
                        if (tempDTO.getItemId() == itemId.get(i) && tempDTO.getProductSetCode().equals(productSetCodeDTO.getProductSetCode())) {
                            itemProductMatchingDTO = tempDTO;
                            tempDTO.setSelect(true);
                            break;
                        }
                    }
                }
                // Without a match, a new unselected entry is made from the catalog with useAmount
                // 0. No break, so a repeated id in the catalog yields its last occurrence.
                if (itemProductMatchingDTO == null) {
                    if (itemInfos != null) {
                        for (NewOrderInfo.ItemInfosDTO itemInfosDTO : itemInfos) {
                            if (itemInfosDTO.getItemId() == itemId.get(i)) {
                                itemProductMatchingDTO = new NewOrderInfo.ItemProductMatchingDTO();
                                itemProductMatchingDTO.setItemName(itemInfosDTO.getItemName());
                                itemProductMatchingDTO.setItemId(itemId.get(i));
                                itemProductMatchingDTO.setItemType(itemInfosDTO.getItemType());
                                itemProductMatchingDTO.setAmount(itemInfosDTO.getAmount());
                                itemProductMatchingDTO.setUseAmount(0);
                                itemProductMatchingDTO.setProductSetCode(productSetCodeDTO.getProductSetCode());
                                itemProductMatchingDTO.setSelect(false);
                            }
                        }
                    }
                }
                // Ids missing from both lists add nothing. For ids [3, 4, 5] where only 3 and 5
                // are known, the row gets two entries.
                if (itemProductMatchingDTO != null) {
                    itemProductMatchingDTOList.add(itemProductMatchingDTO);
                }
            }
        }

        // Saves the entries on the product set, so getProductSetCodes exposes them for rows that
        // have been bound.
        productSetCodeDTO.setItemCoupons(itemProductMatchingDTOList);
        // Any non-null id list, even an empty one, gets a coupon adapter; a null list removes the
        // adapter left from a recycled row.
        if (itemId != null) {
            NewPayItemAdapterForSelectV1 adapter = new NewPayItemAdapterForSelectV1(context);
            adapter.updateMatchingItems(itemProductMatchingDTOList, productSetCodeDTO.getProductSetCode());
            // The nested adapter receives the cached fund group rather than the order-level data.
            adapter.bindFundGroup(fundGroup);
            parentItemViewHolder.recycleItem.setLayoutManager(new LinearLayoutManager(context));
            parentItemViewHolder.recycleItem.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // parentPosition is the row position at bind time; position1 is the coupon index
            // within the row.
            adapter.setOnItemClickListener(position1 -> {
                dispatchItemClick(adapter, position, position1);
            });
        } else {
            parentItemViewHolder.recycleItem.setAdapter(null);
        }

        // The coupon header is visible only if the row produced at least one entry.
        if (ListUtils.isNotEmpty(itemProductMatchingDTOList)) {
            parentItemViewHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            parentItemViewHolder.titleLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_items_parent_new, parent, false);
        return new ParentV1ItemViewHolder(view);
    }

    /**
     * Keeps the four row views found once in the inflated layout.
     */
    class ParentV1ItemViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rvPic;
        private RecyclerView recycleItem;
        private AmountUnitView amountView;
        private LinearLayout titleLayout;

        public ParentV1ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rvPic = itemView.findViewById(R.id.rv_pic);
            recycleItem = itemView.findViewById(R.id.recycle_item);
            amountView = itemView.findViewById(R.id.tv_amount);
            titleLayout = itemView.findViewById(R.id.ll_title);
        }
    }

    /**
     * Declared as an inner class so clicks can reach the outer picClickListener.
     */
    class ProductPicV1Adapter extends RecyclerView.Adapter {
        private List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> products;
        /**
         * Holds at most three products and drives getItemCount.
         */
        private List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> visibleProducts;// 对外数据
        private Context context;
        /**
         * The product set reported when any of its tiles is clicked.
         */
        NewOrderInfo.ProductSetCodeDTO productSetDto;
        public ProductPicV1Adapter(Context context) {
            this.context = context;
        }

        public void setProductSetDto (NewOrderInfo.ProductSetCodeDTO productSetDto) {
            this.productSetDto = productSetDto;
        }

        /**
         * Requires a non-null list. For 4 products, visibleProducts becomes a subList view of
         * indices 0 to 2, backed by the original list.
         */
        public void setProducts(List<NewOrderInfo.ProductSetCodeDTO.ProductsDTO> products) {
            this.products = products;
            // 大于3个只展示前3个
            if (products.size() > 3) {
                visibleProducts = products.subList(0, 3);
            } else {
                visibleProducts = products;
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_pic, parent, false);
            return new PicV1ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Reports no tiles before setProducts has run.
            return visibleProducts == null ? 0 : visibleProducts.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PicV1ViewHolder picViewHolder = (PicV1ViewHolder) holder;
            // VIP users get a different placeholder and error drawable.
            int defaultPic = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
            //第3张且产品多于3个时，显示剩余数量并模糊图片
            if (position == 2 && products.size() > 3) {
                // Only the third tile of a set with more than three products gets the badge
                // products.size() - 2. With 4 products it reads "+2": the blurred tile plus one
                // hidden product.
                picViewHolder.countView.setVisibility(View.VISIBLE);
                int overCnt = products.size() - 2;
                picViewHolder.countView.setText("+" + overCnt);
                // Blurs the image, then rounds its corners; both use 5dp in pixels.
                Glide.with(context).load(visibleProducts.get(position).getImg())
                        .error(defaultPic)
                        .placeholder(defaultPic)
                        // 为图片添加圆角效果
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(UiUtils.dp2px(5)), new RoundedCorners(UiUtils.dp2px(5)))))
                        .into(picViewHolder.picView);
            } else {

                // The badge is hidden again here, because recycled holders can carry it over from
                // the third tile.
                picViewHolder.countView.setVisibility(View.GONE);
                Glide.with(context).load(visibleProducts.get(position).getImg())
                        .error(defaultPic)
                        .placeholder(defaultPic)
                        // 为图片添加圆角效果
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(UiUtils.dp2px(5))))
                        .into(picViewHolder.picView);
            }
            // Rebound on every bind. A tap passes the whole product set to the listener, then
            // records the click with the analytics SDK.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (picClickListener != null) {
                        picClickListener.onPicItemClick(productSetDto); // 透传点击事件
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Caches the tile's image view and count badge.
         */
        class PicV1ViewHolder extends RecyclerView.ViewHolder {
            private ImageView picView;
            private TextView countView;

            public PicV1ViewHolder(@NonNull View itemView) {
                super(itemView);
                picView = itemView.findViewById(R.id.iv_pic);
                countView = itemView.findViewById(R.id.tv_num);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPicItemClickListener(OnPicItemClickListener listener) {
        this.picClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewPayItemAdapterForSelectV1 sender, int parentPosition, int position);
    }

    public interface OnPicItemClickListener {
        void onPicItemClick(NewOrderInfo.ProductSetCodeDTO dto); // 定义点击事件的回调方法
    }
}
