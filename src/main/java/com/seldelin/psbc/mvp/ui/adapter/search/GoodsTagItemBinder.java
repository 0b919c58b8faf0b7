/*
 * Fills a tagged product search row and opens the product's mini program page when the card is
 * tapped. bindGoodsTag sets visibility and text for each optional field and splits the item's
 * middle tags into a NEW marker, which drives the month-new icon, and the rest. The remaining tags
 * are laid out later by fillMiddleTags once the text view has a measured width; it joins them with
 * " | " from the left and stops at the first one that would overflow. onGoodsTagClick takes or
 * builds the mini program path, adds channel parameters, opens it and records the product-click
 * analytics event.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeGood;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签项数据绑定器
 */
public class GoodsTagItemBinder {

    // 填充中间标签，放不下的标签不显示
    private static void fillMiddleTags(TextView tvMiddleTags, List<HomeGood.MiddleTag> tags) {
        // Runs from a posted callback, so getWidth reflects the laid-out size; any exception hides
        // the view instead of propagating out of the message loop.
        try {
            Paint paint = tvMiddleTags.getPaint();
            int containerWidth = tvMiddleTags.getWidth() - tvMiddleTags.getPaddingLeft() - tvMiddleTags.getPaddingRight();
            // A width of zero or less means no tag can fit, so the view is hidden rather than left
            // showing the cleared text.
            if (containerWidth <= 0) {
                tvMiddleTags.setVisibility(View.GONE);
                return;
            }
            
            // 从左侧开始尝试添加标签
            StringBuilder validTags = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                String tagText = tags.get(i).getTagText();

                // 计算当前的文本（包含新标签）的宽度
                String testText = validTags.length() == 0 ? tagText : 
                        validTags.toString() + " | " + tagText;
                float textWidth = paint.measureText(testText);

                // 如果宽度小于容器宽度，添加这个标签
                if (textWidth <= containerWidth) {
                    if (validTags.length() > 0) {
                        validTags.append(" | ");
                    }
                    validTags.append(tagText);
                } else {
                    // Kept tags are always a prefix of the list; a shorter later tag is not tried
                    // once one overflows, and if the first tag overflows the view is hidden below.
                    break; // 如果超出宽度，停止添加更多标签
                }
            }
            
            // 设置最终的文本
            if (validTags.length() > 0) {
                tvMiddleTags.setText(validTags.toString());
                tvMiddleTags.setVisibility(View.VISIBLE);
            } else {
                tvMiddleTags.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvMiddleTags.setVisibility(View.GONE);
        }
    }

    /**
     * 处理商品标签点击事件
     */
    @SensorsDataInstrumented
    private static void onGoodsTagClick(SearchItem.Item item, String sopChannel, FragmentActivity context, String searchKey, int position, View view) {
        // 获取埋点参数
        String spuNo = item.getSpuNo();
        String skuNo = item.getSkuNo();
        String productName = item.getProductName();
        
        // 构建跳转URL并打开小程序
        String appletUrl = StringHelper.isNotBlank(item.getAppletHrefUrl()) ? item.getAppletHrefUrl() : 
                "/pages-scene/entity/goods-detail/index?spuNo=" + item.getSpuNo() + 
                        "&productGroupCode=" + item.getSelectionCode() + 
                        "&skuNo=" + item.getSkuNo();
        // The search channel and the literal source "search" are appended by buildUrlWithParams
        // before the mini program opens.
        String jumpUrl = MiniProgramUtils.buildUrlWithParams(appletUrl, sopChannel, "search");
        MiniProgramUtils.openMiniProgram(context, jumpUrl);
        
        // 点击搜索结果列表
        SensorsTracker.trackProductClickShort(
                "", "", "",
                item.getName(), "", item.getName(), searchKey, "",
                "searchResult", "首页搜索结果页面", "", "",
                position, "", spuNo, "PRODUCT",
                productName, skuNo, item.getName()
                );
        
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * sopChannel is used only by the click handler; searchKey and position go into the analytics
     * event.
     */
    public static void bindGoodsTag(FragmentActivity context, BaseViewHolder helper, SearchItem.Item item, int position, String searchKey, String sopChannel) {
        ImageView icon = helper.findView(R.id.iv_icon);
        TagTextView title = helper.findView(R.id.tv_title);
        TextView factPrice = helper.findView(R.id.tv_fact_price);
        TextView orignPrice = helper.findView(R.id.tv_orign_price);
        TextView sales = helper.findView(R.id.tv_sales);
        ImageView ivTagVip = helper.findView(R.id.iv_tag_vip);
        TextView unit = helper.findView(R.id.tv_unit);
        LabelsView labelsView = helper.findView(R.id.labels_view);
        TextView tvSubTitle = helper.findView(R.id.tv_sub_title);
        TextView tvMiddleTags = helper.findView(R.id.tv_middle_tags);
        ImageView ivMonthNew = helper.findView(R.id.iv_month_new);

        // VIP标签显示
        if (UserDataUtils.isVip() && item.isMemberPrice()) {
            ivTagVip.setVisibility(View.VISIBLE);
        } else {
            ivTagVip.setVisibility(View.GONE);
        }

        // 价格标签显示
        if (StringHelper.isNotBlank(item.getReferencePriceTag())) {
            sales.setVisibility(View.VISIBLE);
            sales.setText(item.getReferencePriceTag());
        } else {
            sales.setVisibility(View.GONE);
        }

        // 设置商品标题
        title.setText(item.getName());
        if (StringHelper.isNotBlank(item.getSupplierTag())) {
            TextView tagTv = (TextView) LayoutInflater.from(context).inflate(R.layout.text_tag, null);
            tagTv.setText(item.getSupplierTag());
            title.addTag(tagTv);
        }

        // 显示月新标签
        boolean hasNewTag = false;
        // The NEW tag is not shown as text: it only sets hasNewTag for the month-new icon, and the
        // other tags are collected for fillMiddleTags.
        if (ListUtils.isNotEmpty(item.getMiddleTags())) {
            // 处理 MiddleTags
            List<HomeGood.MiddleTag> validTags = new ArrayList<>();
            for (HomeGood.MiddleTag tag : item.getMiddleTags()) {
                if (tag.getTagCode().equals("NEW")) {
                    hasNewTag = true;
                } else {
                    validTags.add(tag);
                }
            }

            // 设置剩余的 MiddleTags
            if (ListUtils.isNotEmpty(validTags)) {
                // The view must be VISIBLE before posting so layout gives it a width; if it were
                // GONE, getWidth would be 0 and fillMiddleTags would hide it again.
                tvMiddleTags.setVisibility(View.VISIBLE);
                // Clearing first keeps a recycled row from showing the previous item's tags while
                // layout is pending.
                tvMiddleTags.setText(""); // 先清空文本
                
                // 使用 post 确保在视图测量后再设置标签
                tvMiddleTags.post(() -> fillMiddleTags(tvMiddleTags, validTags));
            } else {
                tvMiddleTags.setVisibility(View.GONE);
            }
        } else {
            tvMiddleTags.setVisibility(View.GONE);
        }
        
        // hasNewTag stays false when middleTags is empty or null, so the icon is hidden in that
        // case too.
        ivMonthNew.setVisibility(hasNewTag ? View.VISIBLE : View.GONE);

        // 设置副标题
        if (StringHelper.isNotBlank(item.getSubTitle())) {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(item.getSubTitle());
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        // 设置单位和价格
        unit.setText(UserDataUtils.getSessionId());
        if (StringHelper.isNotBlank(item.getReferencePrice())) {
            // Same cents conversion as the sale price: "12800" becomes 128.0 before formatting,
            // and a non-integer string throws NumberFormatException.
            orignPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getReferencePrice()) / 100f) + UserDataUtils.getSessionId());
        } else {
            orignPrice.setText("");
        }
        if (StringHelper.isNotBlank(item.getSalePrice())) {
            factPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        } else {
            factPrice.setText("");
        }

        // 设置价格样式
        orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Restores anti-aliasing, which setFlags cleared by overwriting all paint flags with
        // strike-through.
        orignPrice.getPaint().setAntiAlias(true);

        // 加载图片
        Glide.with(context).load(item.getMainImage()).placeholder(R.mipmap.img_product_load)
                .error(R.mipmap.img_product_load).dontAnimate().into(icon);

        // 处理优惠券标签
        List<String> couponList = item.getCouponTags();
        // Coupon labels hide when the list is empty or null; after this the whole fl_content card
        // receives the click handler.
        if (ListUtils.isNotEmpty(couponList)) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(couponList);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // 设置点击事件
        helper.findView(R.id.fl_content).setOnClickListener(view -> onGoodsTagClick(item, sopChannel, context, searchKey, position, view));
    }
}
