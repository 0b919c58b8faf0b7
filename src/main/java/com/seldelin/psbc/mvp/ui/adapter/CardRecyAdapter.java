/*
 * Shows the user's cards with amount, name, formatted card number and image, plus up to five
 * action links per card; each link's visibility depends on the card's data. onCreateItemViewHolder
 * builds the rows, and onBindItem fills them through bindCardItem, which points each link at a
 * handler for the card now shown. The handlers open a web page, a LynxActivity custom page or the
 * password change screen. The welfare link instead calls loadMerchantList, which fetches selection
 * codes and opens a merchant list. Every handler reports the click to Sensors analytics, including
 * when it returns early.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Card;
import com.seldelin.psbc.mvp.bean.SelectionCodesByItem;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.card.ModifyCardPwd01Activity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import app.di.ApiClient;
import app.di.RequestUtil;
import callback.ResultCallback;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

public class CardRecyAdapter extends CustomRecyclerAdapter<Card> {

    /**
     * Used as the context for inflating rows and starting screens, and to show and hide the
     * loading indicator around requests.
     */
    private BaseActivity activity;


    public CardRecyAdapter(BaseActivity activity) {
        super(activity);
        this.activity=activity;
    }

    /**
     * Requests the selection codes mapped to the given marketing codes, then opens the merchant
     * list for the merchant codes found. The loading indicator shown here is hidden in both
     * onSuccess and onError; beforeRequest does nothing.
     */
    private void loadMerchantList(String type, List<String> codeList){
        Map<String, Object> params = new HashMap<>();
        params.put("marketingType", type);
        params.put("path", "/platform/marketing/h5/marketing/collect/mapping/getSelectCodeListByCode");
        params.put("httpMethod", "POST");
        params.put("appCode", UserDataUtils.getApplicationId());
        params.put("marketingCodeList",codeList);
        // RequestUtil wraps the parameter map, including the target path and HTTP method, and the
        // result is sent as a JSON body. ResponseMapper maps the reply, and ioToMain delivers it
        // on the main thread.
        String requestStr = RequestUtil.buildRequestWithMap(531, params);
        activity.showLoading("加载中...");
        ApiClient.getInstance().getService()
            .fetchSelectCodeList(RequestBody.create(MediaType.parse("application/json"), requestStr))
            .map(new ResponseMapper<>())
            .compose(RxSchedulers.ioToMain())
            .subscribe(new CallbackObserver(new ResultCallback<List<SelectionCodesByItem>>() {
                @Override
                public void beforeRequest(Disposable disposable) {

                }

                @Override
                public void onSuccess(List<SelectionCodesByItem> list) {
                    activity.hideLoading();
                    List<String> stringList = new ArrayList<>();
                    if(ListUtils.isNotEmpty(list)){
                        // Only entries whose selection type is MERCHANT, in any letter case, are
                        // kept. A null or empty list at either level adds nothing.
                        for(SelectionCodesByItem codes:list){
                            if(ListUtils.isNotEmpty(codes.getSelectionInfoList())){
                                for(SelectionCodesByItem.SelectionCodesByItemData code:codes.getSelectionInfoList()){
                                    if(code.getSelectionType().equalsIgnoreCase("MERCHANT")) {
                                        stringList.add(code.getSelectionCode());
                                    }
                                }
                            }
                        }
                    }
                    // For example, kept codes A1 and B2 give "A1,B2", which goes to the
                    // merchant-list page inside a ShopSet.
                    String selectionCode = StringHelper.joinWith(stringList, ",");
                    if(StringHelper.isNotBlank(selectionCode)){
                        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                        shopSet.setSelectionCodes(selectionCode);
                        // LynxActivity is opened at the /merchant-list path and given the shop set
                        // as an extra.
                        Intent intent = new Intent(activity,LynxActivity.class);
                        intent.putExtra("path","/merchant-list");
                        intent.putExtra("shopSet",shopSet);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.show("没有可用的线下商户");
                    }
                }

                @Override
                public void onError(String message) {
                    activity.hideLoading();
                    // A failed request shows the same message as an empty result.
                    ToastUtils.show("没有可用的线下商户");
                }
            }));
    }

    @SensorsDataInstrumented
    private void onGuideTextClick(Card card, View v) {
        // Guide text types 2 and 3 treat the text as a web address. Type 1 treats it as a custom
        // page id for LynxActivity. Any other type only records the click.
        if(card.getGuideTextType()==2||card.getGuideTextType()==3){
            UiUtils.startWebActivity(activity,WebActivity.class,card.getGuideText());
        } else if(card.getGuideTextType()==1){
            String customId=card.getGuideText();
            // A blank id shows a toast and stops, still tracking the click first.
            if(StringHelper.isBlank(customId)){
                ToastUtils.show("未识别到正确的配置id");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(activity, LynxActivity.class);
            intent.putExtra("path", "/custom");
            intent.putExtra("customId", customId);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWelfareClick(Card card, View v) {
        List<String> codeList=new ArrayList<>();
        // The welfare request uses this card's item id as its only marketing code.
        codeList.add(String.valueOf(card.getItemId()));
        loadMerchantList("WELFARE",codeList);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShopUrlClick(Card card, View v) {
        // Same routing as onGuideTextClick, applied to the shop URL and its own type field.
        if(card.getShopUrlType()==2||card.getShopUrlType()==3){
            UiUtils.startWebActivity(activity,WebActivity.class,card.getShopUrl());
        } else if(card.getShopUrlType()==1){
            String customId=card.getShopUrl();
            if(StringHelper.isBlank(customId)){
                ToastUtils.show("未识别到正确的配置id");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(activity, LynxActivity.class);
            intent.putExtra("path", "/custom");
            intent.putExtra("customId", customId);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCardExchangeClick(Card card, View v) {
        if(StringHelper.isNotBlank(card.getCardExchange())){
            // Card exchange has no type field. A value beginning with "http" opens in WebActivity,
            // and any other non-blank value is used as a custom page id. A blank value only tracks
            // the click.
            if(card.getCardExchange().startsWith("http")){
                UiUtils.startWebActivity(activity,WebActivity.class,card.getCardExchange());
            } else {
                String customId=card.getCardExchange();
                if(StringHelper.isBlank(customId)){
                    ToastUtils.show("未识别到正确的配置id");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(activity, LynxActivity.class);
                intent.putExtra("path", "/custom");
                intent.putExtra("customId", customId);
                activity.startActivity(intent);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onModifyPwdClick(Card card, View v) {
        Intent intent = new Intent(activity, ModifyCardPwd01Activity.class);
        // The whole card goes into the intent, so Card has to be storable as an intent extra.
        intent.putExtra("card", card);
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindCardItem(@NotNull CardRecyAdapter.ItemHolder holder, Card card) {
        // The amount is held in cents: 12345 gives 123.45 before formatting.
        holder.tvAmount.setAmountAndUnit(MiscUtils.formatMoney(card.getAmount() / 100F), UserDataUtils.getSessionId());
        holder.tvName.setText(card.getItemName());
        holder.tvCardNo.setText(StringUtils.formatCardNumber(card.getCardNo()));
        // Links 1, 3 and 4 appear only when the guide text, shop URL or card exchange is
        // non-blank. Link 2, the welfare link, is hidden for item type 1. Link 5's visibility is
        // not set here.
        if(StringHelper.isNotBlank(card.getGuideText())){
            holder.tvSpecial1.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpecial1.setVisibility(View.GONE);
        }
        if(card.getItemType()==1){
            holder.tvSpecial2.setVisibility(View.GONE);
        }else {
            holder.tvSpecial2.setVisibility(View.VISIBLE);
        }
        if(StringHelper.isNotBlank(card.getShopUrl())){
            holder.tvSpecial3.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpecial3.setVisibility(View.GONE);
        }
        if(StringHelper.isNotBlank(card.getCardExchange())){
            holder.tvSpecial4.setVisibility(View.VISIBLE);
        } else {
            holder.tvSpecial4.setVisibility(View.GONE);
        }
        // If the image fails to load, Glide shows bg_ticket instead.
        Glide.with(activity)
            .load(card.getImg())
            .error(R.mipmap.bg_ticket)
            .into(holder.ivImg);
        // Listeners are replaced on every bind, so a recycled row acts on the card it now shows.
        holder.tvSpecial1.setOnClickListener(v->{
            onGuideTextClick(card,v);
        });
        holder.tvSpecial2.setOnClickListener(v->{
            onWelfareClick(card,v);
        });
        holder.tvSpecial3.setOnClickListener(v->{
            onShopUrlClick(card,v);
        });
        holder.tvSpecial4.setOnClickListener(v->{
            onCardExchangeClick(card,v);
        });
        holder.tvSpecial5.setOnClickListener(v->{
            onModifyPwdClick(card,v);
        });
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Card card = items.get(position);
        // Holder types other than ItemHolder are left untouched.
        if (holder instanceof ItemHolder) {
            bindCardItem((ItemHolder) holder, card);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with this adapter's activity rather than the parent's context.
        return new CardRecyAdapter.ItemHolder(LayoutInflater.from(this.activity).inflate(R.layout.list_item_card, parent, false));
    }

    /**
     * The annotated fields are filled by CardRecyAdapter$ItemHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        AmountUnitView tvAmount;
        @BindView(R.id.tv_special_1)
        TextView tvSpecial1;
        @BindView(R.id.tv_special_2)
        TextView tvSpecial2;
        @BindView(R.id.tv_special_3)
        TextView tvSpecial3;
        @BindView(R.id.tv_special_4)
        TextView tvSpecial4;
        @BindView(R.id.tv_special_5)
        TextView tvSpecial5;
        @BindView(R.id.tv_card_no)
        TextView tvCardNo;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
