/*
 * Shows a list of ShopVO shops in a RecyclerView, filling each row with name, address, images,
 * label rows, distance, business tags and a payment-code icon chosen by the shop's payment method.
 * On construction the adapter requests the "payCode" decoration model through a
 * DecorationPresenter. The callback records whether pay links exist for the WALMART and DRFP
 * methods, marks the config loaded and rebinds every row, so visibility of those rows' code icons
 * depends on when that answer arrives. Row clicks go to the listener from setOnItemClickListener.
 * Code-icon clicks send logged-out users to login and otherwise route to the loaded link or to the
 * code screen.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.MyTextView;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import api.DecorateApi;
import contract.DecorationView;

public class StoreRecyAdapter extends CustomRecyclerAdapter<ShopVO> {

    /**
     * Context for image loading, inflation, starting screens and routing jumps.
     */
    private FragmentActivity activity;
    /**
     * Optional; when null a row click is only tracked.
     */
    OnItemClickListener itemClickListener;
    /**
     * Becomes true once onDecorationLoaded runs, with or without pay data; while false, binding a
     * WALMART or DRFP row requests the config again.
     */
    private boolean payConfigLoaded = false;
    /**
     * True only if the last loaded config had a "walmart" item whose link was non-null; the DRF
     * flag below follows the same rule for "drf" items.
     */
    private boolean hasWalmartConfig = false;
    private boolean hasDrfConfig = false;
    /**
     * Created on the first loadPayConfig call and reused by later calls.
     */
    private DecorationPresenter presenter;

    public StoreRecyAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        initPayConfig();
    }

    /**
     * Acts only for a payment method of exactly "WALMART" (case-sensitive). Before the config has
     * loaded it starts a load and returns, leaving the code tag and icon as onBindItem set them;
     * after loading it hides both when no link was found, and never shows them.
     */
    private void updateWalmartVisibility(ItemHolder holder, ShopVO shopItem) {
        if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && shopItem.getPaymentMethod().equals("WALMART")) {
            
            if (!payConfigLoaded) {
                loadPayConfig();
                return;
            }
            
            if (!hasWalmartConfig) {
                holder.tvTagCode.setVisibility(View.GONE);
                holder.ivCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as updateWalmartVisibility, for the exact method "DRFP" and the DRF flag.
     */
    private void updateDrfVisibility(ItemHolder holder, ShopVO shopItem) {
        if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && shopItem.getPaymentMethod().equals("DRFP")) {
            
            if (!payConfigLoaded) {
                loadPayConfig();
                return;
            }
            
            if (!hasDrfConfig) {
                holder.tvTagCode.setVisibility(View.GONE);
                holder.ivCode.setVisibility(View.GONE);
            }
        }
    }

    private void initPayConfig() {
        loadPayConfig();
    }

    /**
     * Links taken from the most recent config response, or null when that response had none;
     * onCodeIconClick builds its jumps from them.
     */
    private UserCenter.Link walmartLink;
    private UserCenter.Link drfLink;

    /**
     * Returns at once after the config has loaded. Otherwise each call attaches a new
     * DecorationView to the shared presenter and sends a fresh "payCode" request; the result comes
     * back through onDecorationLoaded.
     */
    private void loadPayConfig() {
        if (payConfigLoaded) {
            return;
        }

        if (presenter == null) {
            presenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getApiService()));
        }

        presenter.attachView(new DecorationView() {
            // Loading and error callbacks do nothing, so a failed request leaves payConfigLoaded
            // false and the next bind of a WALMART or DRFP row triggers another request.
            @Override
            public void showLoading(String loadingText) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void onDecorationLoaded(DecorateResult data) {
                if (data != null && data.getPayCode() != null) {
                    PayCode payCode = data.getPayCode();
                    boolean walmartFound = false;
                    boolean drfFound = false;
                    
                    // Cleared first so that a link from an earlier response cannot outlive a newer
                    // response that lacks it.
                    walmartLink = null;
                    drfLink = null;
                    
                    List<PayCode.PayConfigItem> configList = payCode.getConfig().getPayConfigList();
                    if (ListUtils.isNotEmpty(configList)) {
                        // Types match case-insensitively and a later item of the same type
                        // overwrites an earlier one. For example, items [walmart with link L1,
                        // walmart with null link] leave walmartLink null, so hasWalmartConfig
                        // becomes false although an item was found.
                        for (PayCode.PayConfigItem item : configList) {
                            if ("walmart".equalsIgnoreCase(item.getPaySetType())) {
                                walmartLink = item.getPayLink();
                                walmartFound = true;
                            } else if ("drf".equalsIgnoreCase(item.getPaySetType())) {
                                drfLink = item.getPayLink();
                                drfFound = true;
                            }
                        }
                    }
                    
                    hasWalmartConfig = walmartFound && walmartLink != null;
                    hasDrfConfig = drfFound && drfLink != null;
                    payConfigLoaded = true;
                    Log.d("StoreConfig", "hasWalmartPayConfig: " + hasWalmartConfig
                            + ", hasDrfPayConfig: " + hasDrfConfig);
                    // Rebinds every row so the two visibility checks run again with the now-loaded
                    // flags.
                    notifyDataSetChanged();
                } else {
                    // A response with no data or no pay code still counts as loaded, with both
                    // flags false, so WALMART and DRFP rows then hide their code tag and icon.
                    payConfigLoaded = true;
                    hasWalmartConfig = false;
                    hasDrfConfig = false;
                    notifyDataSetChanged();
                }
            }
        });
        
        presenter.netGetDecorationModel("payCode");
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        // Items of any view type are read by position, but only ItemHolder rows are filled.
        ShopVO shopItem = items.get(position);
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            if (ListUtils.isNotEmpty(shopItem.getWelfareTags())) {
                itemHolder.recyclerView.setVisibility(View.VISIBLE);
                itemHolder.recyclerView.setLabels(shopItem.getWelfareTags());
            } else {
                itemHolder.recyclerView.setVisibility(View.GONE);
            }

            // Picks the main image if it starts with "http", otherwise the brand logo under the
            // same test, otherwise the bundled store logo. Both remote loads use a rounded-corner
            // transform of 5, skip the memory cache and cache everything on disk.
            if (StringHelper.isNotBlank(shopItem.getMainImage()) && shopItem.getMainImage().startsWith("http")) {
                Glide.with(activity).load(shopItem.getMainImage()).transform(new RoundedCornerTransformation(activity, 5)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.ivShop);
            } else if (StringHelper.isNotBlank(shopItem.getBrandLogo()) && shopItem.getBrandLogo().startsWith("http")) {
                Glide.with(activity).load(shopItem.getBrandLogo()).transform(new RoundedCornerTransformation(activity, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(itemHolder.ivShop);
            } else {
                itemHolder.ivShop.setImageResource(R.drawable.img_store_logo);
            }

            // The type logo is loaded whenever it is non-blank, with no "http" check.
            if (StringHelper.isNotBlank(shopItem.getTypeLogo())) {
                itemHolder.ivLogo.setVisibility(View.VISIBLE);
                Glide.with(activity).load(shopItem.getTypeLogo()).into(itemHolder.ivLogo);
            } else {
                itemHolder.ivLogo.setVisibility(View.GONE);
            }

            // Coordinates stay 0 if either string fails to parse, which hides the distance below;
            // for example longitude "121.5" with latitude "abc" leaves latitude at 0.
            double longitude = 0;
            double latitude = 0;
            try {
                longitude = Double.parseDouble(shopItem.getLongitude());
                latitude = Double.parseDouble(shopItem.getLatitude());
            } catch (Exception e) {
                // unparsable coordinates keep the distance hidden
            }
            // The distance shows only when both shop coordinates, the app's current latitude and
            // the shop's precomputed distance are all positive; the text comes from the
            // precomputed distance, not from these coordinates.
            if (longitude > 0 && latitude > 0 && App.locationPoint.latitude > 0 && shopItem.getDistance() > 0) {
                itemHolder.tvShopDistance.setVisibility(View.VISIBLE);
                itemHolder.tvShopDistance.setText(MiscUtils.formatDistance(shopItem.getDistance()));
            } else {
                itemHolder.tvShopDistance.setVisibility(View.GONE);
            }

            List<String> list = shopItem.getBizTypeList();
            // All three tags are hidden first because a recycled row keeps the visibility of the
            // shop it showed before; each recognised business type then shows its own tag and
            // unrecognised strings change nothing.
            itemHolder.tvTagCode.setVisibility(View.GONE);
            itemHolder.tvTagCard.setVisibility(View.GONE);
            itemHolder.tvTagGroup.setVisibility(View.GONE);

            if (ListUtils.isNotEmpty(list)) {
                for (String s : list) {
                    switch (s) {

                        case "OFFLINE_SCAN":
                            itemHolder.tvTagCode.setVisibility(View.VISIBLE);
                            break;
                        case "ELECTRONIC_COUPON":
                            itemHolder.tvTagCard.setVisibility(View.VISIBLE);
                            break;
                        case "RIGHTS_GOODS":
                            itemHolder.tvTagGroup.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

            itemHolder.tvShopType.setText(shopItem.getTags());
            // The listener receives the position as it was when this row was bound.
            itemHolder.itemView.setOnClickListener(view -> onShopItemClick(position, shopItem, view));
            itemHolder.tvShopName.setText(shopItem.getShopName());
            itemHolder.tvShopAddress.setText(shopItem.getShopAddress());

            if (ListUtils.isNotEmpty(shopItem.getMarketingTags())) {
                itemHolder.labelsViewCoupon.setVisibility(View.VISIBLE);
                itemHolder.labelsViewCoupon.setLabels(shopItem.getMarketingTags());
            } else {
                itemHolder.labelsViewCoupon.setVisibility(View.GONE);
            }

            // The icon is made visible on every bind because updateWalmartVisibility or
            // updateDrfVisibility may have hidden it for the shop this holder showed previously.
            // QCSE, WALMART and DRFP get the special icon, and every other or blank method gets
            // the standard one.
            itemHolder.ivCode.setVisibility(View.VISIBLE);
            if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && (shopItem.getPaymentMethod().equals("QCSE") || shopItem.getPaymentMethod().equals("WALMART") || shopItem.getPaymentMethod().equals("DRFP"))) {
                itemHolder.ivCode.setImageResource(R.mipmap.ic_store_code_special);
            } else {
                itemHolder.ivCode.setImageResource(R.mipmap.ic_store_code);
            }
            
            // These must run after the tag resets and the icon setup above, since they can only
            // hide the code tag and icon.
            updateWalmartVisibility(itemHolder, shopItem);
            updateDrfVisibility(itemHolder, shopItem);
            itemHolder.ivCode.setOnClickListener(view -> onCodeIconClick(shopItem, view));
        }
    }

    @SensorsDataInstrumented
    private void onShopItemClick(int position, ShopVO shopItem, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, shopItem);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCodeIconClick(ShopVO shopItem, View v) {
        if (!LoginStateUtils.isLoggedIn()) {
            UiUtils.startActivity(activity, LoginActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && shopItem.getPaymentMethod().equals("WALMART")) {
            if (hasWalmartConfig && walmartLink != null) {
                HomeItemDat dat = new HomeItemDat();
                dat.setHrefUrl(walmartLink.getUrl());
                // The jump type comes from the link's own type, but a non-blank uniPath overrides
                // it with "3" and passes that path in a ShopSet.
                dat.setJumpType(String.valueOf(walmartLink.getType()));
                if (StringHelper.isNotBlank(walmartLink.getUniPath())) {
                    dat.setJumpType("3");
                    HomeItemDat.ShopSet set = new HomeItemDat.ShopSet();
                    set.setUniPath(walmartLink.getUniPath());
                    dat.setShopSet(set);
                }
                JumpRouter.handleJump(activity, dat);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && shopItem.getPaymentMethod().equals("DRFP")) {
            if (hasDrfConfig && drfLink != null) {
                HomeItemDat dat = new HomeItemDat();
                dat.setHrefUrl(drfLink.getUrl());
                // DRFP jumps always use type "3", with a ShopSet carrying the link's collect type,
                // its collect codes joined into one string, its uniPath and its url as the H5
                // address.
                dat.setJumpType("3");

                HomeItemDat.ShopSet set = new HomeItemDat.ShopSet();
                set.setSelectionType(drfLink.getCollectType());
                set.setSelectionCodes(StringUtils.join(drfLink.getCollectCodes()));
                set.setUniPath(drfLink.getUniPath());
                set.setH5Url(drfLink.getUrl());
                dat.setShopSet(set);
                JumpRouter.handleJump(activity, dat);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            // Every other method, blank included, opens the code screen, passing "codePayEfun" as
            // the key for QCSE and "codePay" otherwise.
            Intent intent = new Intent(activity, CreateCodeAcitivity.class);
            if (StringHelper.isNotBlank(shopItem.getPaymentMethod()) && shopItem.getPaymentMethod().equals("QCSE")) {
                intent.putExtra("key", "codePayEfun");
            } else {
                intent.putExtra("key", "codePay");
            }
            activity.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                             int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved.
        View v = LayoutInflater.from(activity).inflate(
                R.layout.list_item_shop, parent, false);
        return new ItemHolder(v);
    }

    /**
     * Row views are bound by ButterKnife.bind in the constructor; each field name and id must
     * match its counterpart in the binding class.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name)
        TextView tvShopName;
        @BindView(R.id.labels_view)
        LabelsView recyclerView;
        @BindView(R.id.shop_type)
        TextView tvShopType;
        @BindView(R.id.shop_address)
        TextView tvShopAddress;
        @BindView(R.id.shop_distance)
        TextView tvShopDistance;
        @BindView(R.id.shop_iv)
        ImageView ivShop;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.rl_hint)
        RelativeLayout rlHint;
        @BindView(R.id.tv_hint)
        MyTextView tvHint;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.labels_view_coupon)
        LabelsView labelsViewCoupon;
        @BindView(R.id.iv_code)
        ImageView ivCode;
        @BindView(R.id.tv_tag_card)
        TextView tvTagCard;
        @BindView(R.id.tv_tag_group)
        TextView tvTagGroup;
        @BindView(R.id.tv_tag_code)
        TextView tvTagCode;


        public ItemHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, ShopVO shop);
    }

    /**
     * Replaces any earlier listener; passing null stops row clicks from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }
}
