/*
 * Fills a film search row and wires two click targets. bindMovie shows the first segment of the
 * version string as a label, the coupon labels, and one of two layouts chosen by getReleased.
 * Released films (1) show score, wish count and the buy button; upcoming films (0) show the
 * director, a wish-count badge and no buy button. The buy button opens the ticket page, or the
 * login screen first when a ticket URL exists and no user is logged in; the card itself opens the
 * description page.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MovieItemBinder {

    /**
     * 处理购票按钮点击事件
     */
    @SensorsDataInstrumented
    private static void onBuyTicketClick(SearchItem.Item item, FragmentActivity context, View view) {
        // With no ticket URL the button falls back to the description page and needs no login.
        // With a ticket URL and no login, LoginActivity opens instead and this handler does not
        // open the ticket page afterwards.
        if (StringHelper.isNotBlank(item.getBuyTicketUrl())) {
            if (!LoginStateUtils.isLoggedIn()) {
                UiUtils.startActivity(context, LoginActivity.class);
                // Reported here because the early return skips the report at the end of the
                // method.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            UiUtils.startWebActivity(context, WebActivity.class, item.getBuyTicketUrl());
        } else {
            UiUtils.startWebActivity(context, WebActivity.class, item.getDescriptionUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理电影项点击事件
     */
    @SensorsDataInstrumented
    private static void onDescriptionClick(FragmentActivity context, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(context, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindMovie(FragmentActivity context, BaseViewHolder helper, SearchItem.Item item) {
        ImageView ivPic = helper.findView(R.id.iv_pic);
        TextView tvName = helper.findView(R.id.tv_name);
        LabelsView labelsView = helper.findView(R.id.labels_view);
        TextView tvScoreFlag = helper.findView(R.id.tv_score_flag);
        TextView tvScore = helper.findView(R.id.tv_score);
        TextView tvWantSee = helper.findView(R.id.tv_want_see);
        TextView tvWantSeeFlag = helper.findView(R.id.tv_want_see_flag);
        ImageView ivBuyTicket = helper.findView(R.id.iv_sale_ticket);
        TextView tvDir = helper.findView(R.id.tv_director);
        TextView tvStar = helper.findView(R.id.tv_want_see1);
        TextView tvFlag = helper.findView(R.id.tv_flag);
        LabelsView labelsView1 = helper.findView(R.id.labels_view1);

        // 加载图片
        int defaultImage = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        Glide.with(context).load(item.getMainImage())
                .placeholder(defaultImage).error(defaultImage).dontAnimate().into(ivPic);

        // 设置电影名称
        tvName.setText(item.getName());

        // 处理版本信息
        String ver = item.getVer();
        if (StringHelper.isNotBlank(ver)) {
            // Only the text before the first slash is kept: "2D/IMAX" becomes "2D", and a string
            // with no slash is used whole.
            if (ver.contains("/")) {
                ver = ver.substring(0, ver.indexOf("/"));
            }
            List<String> labels = new ArrayList<>();
            labels.add(ver);
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(labels);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // 处理优惠券标签
        List<String> couponTags = item.getCouponTags();
        if (ListUtils.isNotEmpty(couponTags)) {
            labelsView1.setVisibility(View.VISIBLE);
            labelsView1.setLabels(couponTags);
        } else {
            labelsView1.setVisibility(View.GONE);
        }

        // 根据上映状态显示不同信息
        if (item.getReleased() == 1) {
            // 已上映电影
            tvDir.setText("主演：" + item.getStars());
            // Released films show the wish count as text such as 120人想看, or nothing when the count
            // is zero or less.
            if (item.getWishNum() > 0) {
                tvStar.setText(item.getWishNum() + "人想看");
            } else {
                tvStar.setText("");
            }
            // The upcoming-film badge is hidden and the score views are shown, since a reused row
            // may have been bound in the other state.
            tvWantSee.setVisibility(View.GONE);
            tvWantSeeFlag.setVisibility(View.GONE);
            tvScore.setText(item.getScore());
            tvScoreFlag.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            tvDir.setText("主演：" + item.getStars());
            tvFlag.setText("热映");
            tvFlag.setBackgroundResource(R.drawable.shape_section_tag_red);
            ivBuyTicket.setVisibility(View.VISIBLE);
        } else if (item.getReleased() == 0) {
            // 未上映电影
            if (item.getWishNum() > 0) {
                // Upcoming films show the bare number in tvWantSee beside its flag view; a count
                // of zero or less hides both.
                tvWantSee.setText(String.valueOf(item.getWishNum()));
                tvWantSee.setVisibility(View.VISIBLE);
                tvWantSeeFlag.setVisibility(View.VISIBLE);
            } else {
                tvWantSee.setVisibility(View.GONE);
                tvWantSeeFlag.setVisibility(View.GONE);
            }
            // Score views hide for upcoming films; tvDir holds the director, and tvStar, which
            // held the wish count in the released layout, holds the cast.
            tvScoreFlag.setVisibility(View.GONE);
            tvScore.setVisibility(View.GONE);
            tvDir.setText("导演：" + item.getDir());
            tvStar.setText("主演：" + item.getStars());
            ivBuyTicket.setVisibility(View.GONE);
            tvFlag.setText("待映");
            tvFlag.setBackgroundResource(R.drawable.shape_section_tag_blue);
        }

        // 设置点击事件
        ivBuyTicket.setOnClickListener(view -> onBuyTicketClick(item, context, view));
        // The whole card opens the description page, while taps on the buy image go to the image's
        // own listener set just above.
        helper.findView(R.id.fl_content).setOnClickListener(view -> onDescriptionClick(context, item, view));
    }
}
