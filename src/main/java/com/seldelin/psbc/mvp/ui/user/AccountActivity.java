/*
 * Shows the user's balance screen: the total, account lists per funding type, the normal, special
 * and card subtotals, and a flipping notice of funds that expire within 30 days. initData binds
 * the cached user at once and asks userInfoPresenter for fresh data. Each result comes back
 * through onUserLoaded, and each RefreshCard bus event triggers another fetch, so bindUserAccounts
 * runs many times and rebuilds everything it shows. bindUserAccounts fills expiringDetails, and
 * refreshExpireNotice turns it into clickable flipper entries; a click finds the owning account
 * through findAccountOf and opens its detail screen.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.RefreshCard;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.AccountItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.card.MyCardListActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import contract.UserInfoView;

public class AccountActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.fl_account)
    FrameLayout flAccount;
    @BindView(R.id.tv_normal_amount)
    TextView tvNormalAmount;//通卡金额
    @BindView(R.id.tv_special_amount)
    TextView tvSpecialAmount;//专属金额
    @BindView(R.id.tv_card_amount)
    TextView tvCardAmount;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;//提货卡数
    @Inject
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_account1)
    LinearLayout llAccount1;
    @BindView(R.id.ll_account2)
    LinearLayout llAccount2;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_account_name2)
    TextView tvAccountName2;
    @BindView(R.id.tv_account_amount2)
    TextView tvAccountAmount2;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_expiration_notice)
    LinearLayout llExpirationNotice;
    @BindView(R.id.vf_expiration)
    ViewFlipper vfExpiration;
    @BindView(R.id.tv_expiration_content)
    TextView tvExpirationContent;
    @BindView(R.id.iv_expiration_arrow)
    ImageView ivExpirationArrow;

    /**
     * Created in initData; bindUserAccounts calls setItems on it, so binding must not happen
     * before initData creates it.
     */
    private AccountItemAdapter accountItemAdapter;

    @BindView(R.id.tv_select_desc)
    TextView tvSelectDesc;

    /**
     * Rebuilt by bindUserAccounts on every non-empty bind and read by refreshExpireNotice; it
     * holds the DetailsDTO objects themselves, so a click can match them by identity in
     * findAccountOf.
     */
    private List<AccountFundingTypes.UserAccount.DetailsDTO> expiringDetails=new ArrayList<>();
    private int expiringIndex=0;
    private android.os.Handler expireHandler=new android.os.Handler();

    @Override
    @Nullable
    public Presenter createPresenter() {
        // userInfoPresenter stays null until initViews injects it, so this returns a useful value
        // only after injection.
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initViews() {
        // Fills userInfoPresenter and any other @Inject fields; createPresenter and initData both
        // read the presenter.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the network fetch; its result arrives in onUserLoaded, while the cached user
        // bound below fills the screen in the meantime.
        userInfoPresenter.netUserInfo();

        accountItemAdapter = new AccountItemAdapter(this);
        recyView.setLayoutManager(new LinearLayoutManager(this));
        recyView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Puts 10dp above every row, including the first.
                outRect.set(0, UiUtils.dp2px(10), 0, 0);
            }
        });
        recyView.setAdapter(accountItemAdapter);

        // Uses the locally stored user so the screen is not blank while the fetch runs; a null
        // user leaves the views untouched.
        bindUserAccounts(UserDataUtils.getUser());
        Disposable disposable = RxBus.getInstance().observeType(RefreshCard.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshCard);
        // Kept with the activity's other subscriptions, so the bus listener does not stay tied to
        // this screen.
        compositeDisposable.add(disposable);
    }

    /**
     * Divides by 100 and appends the float directly, so 1550 gives 15.5 and 1500 gives 15.0, not a
     * formatMoney string.
     */
    private String buildExpireText(AccountFundingTypes.UserAccount.DetailsDTO dto) {
        float amount=dto.getAmount()/100f;
        return "有一笔"+amount+"的福利金即将到期";
    }

    /**
     * Searches the stored user, not the user passed to bindUserAccounts, for the account whose
     * details contain dto. A detail matches if it is the same object, or failing that, has the
     * same expire time and an equal amount. When two accounts hold such look-alike details, the
     * first in list order wins. Returns null for no user, no types or no match.
     */
    private AccountFundingTypes.UserAccount findAccountOf(AccountFundingTypes.UserAccount.DetailsDTO dto) {
        User user=UserDataUtils.getUser();
        if(user==null){
            return null;
        }
        List<AccountFundingTypes> typeList=user.getAccountFundingTypes();
        if(!ListUtils.isNotEmpty(typeList)){
            return null;
        }
        for(AccountFundingTypes type:typeList){
            List<AccountFundingTypes.UserAccount> accountList=type.getUserAccounts();
            if(!ListUtils.isNotEmpty(accountList)){
                continue;
            }
            for(AccountFundingTypes.UserAccount account:accountList){
                List<AccountFundingTypes.UserAccount.DetailsDTO> details=account.getDetails();
                if(!ListUtils.isNotEmpty(details)){
                    continue;
                }
                for(AccountFundingTypes.UserAccount.DetailsDTO d:details){
                    if(d==dto||(d.getExpireTime()==dto.getExpireTime()&&Objects.equals(d.getAmount(),dto.getAmount()))){
                        return account;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the moment 30 calendar days from now in epoch seconds, the unit the expire-time test
     * in bindUserAccounts compares against.
     */
    private long thirtyDaysLater() {
        java.util.Calendar cal=java.util.Calendar.getInstance();
        cal.add(java.util.Calendar.DATE,30);
        return cal.getTimeInMillis()/1000;
    }

    /**
     * A null user returns with no view change. An empty funding-type list sets only the total, so
     * subtotals, the card row and the expiry notice keep whatever an earlier bind set.
     */
    private void bindUserAccounts(User user) {
        if (user == null) {
            return;
        }

        List<AccountFundingTypes> accountFundingTypes = user.getAccountFundingTypes();
        tvAmount.setAmountAndUnit(MiscUtils.formatMoney(user.getAmount() / 100f), UserDataUtils.getSessionId());
        tvAmount.setArrowDrawable(R.mipmap.ic_next_white);

        // Amounts are summed as ints in hundredths and divided by 100 only when shown. Example:
        // medium-1 accounts of 1000 with item type 1 and 250 with another type give normal 10.0
        // and special 2.5 before formatting.
        int specialAmount = 0;
        int normalAmount = 0;
        int cardAmount = 0;
        int card = 0;
        if (ListUtils.isNotEmpty(accountFundingTypes)) {
            // Exactly two types get the switchable tab header; one type, or three or more, shows
            // only the first type's accounts with no header.
            if (accountFundingTypes.size() == 2) {
                llAccount.setVisibility(View.VISIBLE);
                tvSelectDesc.setVisibility(View.VISIBLE);

                // 两个
                AccountFundingTypes type1 = accountFundingTypes.get(0);
                tvAccountName.setText(type1.getAccountFundingShowName());
                tvAccountAmount.setText(MiscUtils.formatMoney(type1.getSumAmount() / 100f));

                AccountFundingTypes type2 = accountFundingTypes.get(1);
                tvAccountName2.setText(type2.getAccountFundingShowName());
                tvAccountAmount2.setText(MiscUtils.formatMoney(type2.getSumAmount() / 100f));

                List<AccountFundingTypes.UserAccount> list1 = type1.getUserAccounts();
                List<AccountFundingTypes.UserAccount> list2 = type2.getUserAccounts();
                // The first type is the selected tab at start, so its styling below matches the
                // first click handler.
                accountItemAdapter.setItems(list1);

                llAccount.setBackgroundResource(R.mipmap.bg_layout_account1);
                tvAccountName.setTextSize(16);
                tvAccountAmount.setTextSize(16);
                tvAccountName2.setTextSize(14);
                tvAccountAmount2.setTextSize(14);
                tvAccountName.setTextColor(Color.parseColor("#333333"));
                tvAccountAmount.setTextColor(Color.parseColor("#333333"));
                tvAccountName2.setTextColor(Color.parseColor("#666666"));
                tvAccountAmount2.setTextColor(Color.parseColor("#666666"));

                // The handlers capture this bind's list1 and list2; a later bind installs new
                // handlers, so a tab never shows stale lists.
                llAccount1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        accountItemAdapter.setItems(list1);

                        llAccount.setBackgroundResource(R.mipmap.bg_layout_account1);
                        tvAccountName.setTextSize(16);
                        tvAccountAmount.setTextSize(16);
                        tvAccountName2.setTextSize(14);
                        tvAccountAmount2.setTextSize(14);
                        tvAccountName.setTextColor(Color.parseColor("#333333"));
                        tvAccountAmount.setTextColor(Color.parseColor("#333333"));
                        tvAccountName2.setTextColor(Color.parseColor("#666666"));
                        tvAccountAmount2.setTextColor(Color.parseColor("#666666"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                llAccount2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        accountItemAdapter.setItems(list2);

                        llAccount.setBackgroundResource(R.mipmap.bg_layout_account2);
                        tvAccountName.setTextSize(14);
                        tvAccountAmount.setTextSize(14);
                        tvAccountName2.setTextSize(16);
                        tvAccountAmount2.setTextSize(16);
                        tvAccountName.setTextColor(Color.parseColor("#666666"));
                        tvAccountAmount.setTextColor(Color.parseColor("#666666"));
                        tvAccountName2.setTextColor(Color.parseColor("#333333"));
                        tvAccountAmount2.setTextColor(Color.parseColor("#333333"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The two-tab header supplies the top background, so the container's own one is
                // cleared; the one-type branch sets a rounded shape instead.
                flAccount.setBackground(null);
            } else {
                tvSelectDesc.setVisibility(View.GONE);
                llAccount.setVisibility(View.GONE);
                // 一个
                AccountFundingTypes type = accountFundingTypes.get(0);
                List<AccountFundingTypes.UserAccount> list = type.getUserAccounts();
                accountItemAdapter.setItems(list);
                flAccount.setBackgroundResource(R.drawable.shape_detail_bg_color_r8_top);
            }
            recyView.setVisibility(View.VISIBLE);

            //收集30天内过期的福利金明细
            expiringDetails.clear();
            long thirtyDaysLater=thirtyDaysLater();
            // This loop covers every funding type, not only the one or two shown in the list
            // above.
            if(ListUtils.isNotEmpty(accountFundingTypes)){
                for(AccountFundingTypes type: accountFundingTypes){
                    List<AccountFundingTypes.UserAccount> userAccounts=type.getUserAccounts();
                    if(!ListUtils.isNotEmpty(userAccounts)){
                        continue;
                    }
                    for(AccountFundingTypes.UserAccount userAccount:userAccounts){
                        // Medium type 1 feeds the normal or special sum by accountItemType; medium
                        // type 2 counts cards and feeds the card sum. Any other medium type adds
                        // nothing to totals or the expiry list.
                        if(userAccount.getItemMediumType()==1){
                            if(userAccount.getAccountItemType()==1){
                                normalAmount += userAccount.getAmount();
                            }else {
                                specialAmount += userAccount.getAmount();
                            }
                            List<AccountFundingTypes.UserAccount.DetailsDTO> detailList=userAccount.getDetails();
                            if(ListUtils.isNotEmpty(detailList)){
                                for(AccountFundingTypes.UserAccount.DetailsDTO d:detailList){
                                    // Any positive expire time up to the threshold counts,
                                    // including times already past; zero or negative values are
                                    // skipped.
                                    if(d.getExpireTime()>0&&d.getExpireTime()<=thirtyDaysLater){
                                        expiringDetails.add(d);
                                    }
                                }
                            }
                        }else if(userAccount.getItemMediumType()==2){
                            if(ListUtils.isNotEmpty(userAccount.getPhysicalCardNo())){
                                // The card count is the number of physical card numbers across
                                // accounts, not the number of accounts.
                                card+=userAccount.getPhysicalCardNo().size();
                            }
                            cardAmount += userAccount.getAmount();
                            List<AccountFundingTypes.UserAccount.DetailsDTO> detailList=userAccount.getDetails();
                            if(ListUtils.isNotEmpty(detailList)){
                                for(AccountFundingTypes.UserAccount.DetailsDTO d:detailList){
                                    if(d.getExpireTime()>0&&d.getExpireTime()<=thirtyDaysLater){
                                        expiringDetails.add(d);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the loop so the notice reflects the complete list for this bind.
            refreshExpireNotice();
            if (card > 0) {
                llCard.setVisibility(View.VISIBLE);
                tvCardNum.setText("提货券（" + card + "张）");
            } else {
                llCard.setVisibility(View.GONE);
            }

            tvSpecialAmount.setText(MiscUtils.formatMoney(specialAmount / 100f));
            tvNormalAmount.setText(MiscUtils.formatMoney(normalAmount / 100f));
            tvCardAmount.setText(MiscUtils.formatMoney(cardAmount / 100f));
        }
    }

    /**
     * Does nothing when no account matches. A medium-1 account with item type 1 also opens
     * nothing; other medium-1 item types open the special-amount screen with the whole account,
     * and medium-2 accounts open the card list filtered by their item id.
     */
    private void openAccountDetail(AccountFundingTypes.UserAccount.DetailsDTO dto) {
        AccountFundingTypes.UserAccount account=findAccountOf(dto);
        if(account==null){
            return;
        }
        if(account.getItemMediumType()==1){
            if(account.getAccountItemType()!=1){
                Intent intent = new Intent(this, SpecialAmountActivity.class);
                intent.putExtra("bean", account);
                startActivity(intent);
            }
        }else if(account.getItemMediumType()==2){
            Intent intent = new Intent(this, MyCardListActivity.class);
            intent.putExtra("itemId", account.getItemId());
            startActivity(intent);
        }
    }

    /**
     * Only starts a new fetch; the screen updates when the result reaches onUserLoaded.
     */
    private void onRefreshCard(RefreshCard refreshCard) throws Exception {
        userInfoPresenter.netUserInfo();
    }

    @Override
    public void onUserLoaded(User user) {
        // Called with each fetch result; it rebinds the whole screen.
        bindUserAccounts(user);
    }

    @Override
    public void onEmptyEvent() {

    }

    @OnClick({R.id.rl_left, R.id.tv_detail, R.id.ll_card, R.id.ll_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_record:
            // The record row and the detail link lead to the same screen.
            case R.id.tv_detail://福利金明细
                UiUtils.startActivity(this, MyRecordActivity.class);
                break;
            case R.id.ll_card:
                UiUtils.startActivity(this, MyCardListActivity.class);
                break;
        }
    }

    @SensorsDataInstrumented
    private void onExpireItemClicked(AccountFundingTypes.UserAccount.DetailsDTO dto,  View view) {
        openAccountDetail(dto);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void refreshExpireNotice() {
        // No expiring funds shrinks the header to 210dp and hides the notice row.
        if(!ListUtils.isNotEmpty(expiringDetails)||expiringDetails.isEmpty()){
            rlHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MiscUtils.dp2px(this, 210.0F)));
            llExpirationNotice.setVisibility(View.GONE);
            if(expireHandler!=null){
                expireHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // The header grows to 250dp to make room for the notice row.
        rlHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MiscUtils.dp2px(this, 250.0F)));
        llExpirationNotice.setVisibility(View.VISIBLE);
        // Children are rebuilt on every call, one per expiring detail, so old entries never
        // linger.
        vfExpiration.removeAllViews();

        for(AccountFundingTypes.UserAccount.DetailsDTO dto : expiringDetails){
            TextView tv = new TextView(this);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setMaxLines(1);
            tv.setSingleLine(true);
            tv.setTextColor(Color.parseColor("#ff1423"));
            tv.setTextSize(12);
            tv.setText(buildExpireText(dto));
            // Each entry's listener captures its own dto, so clicking the visible line opens that
            // detail's account.
            tv.setOnClickListener(view -> onExpireItemClicked(dto,view));
            vfExpiration.addView(tv);
        }
        // One entry has nothing to flip to, so auto-flip is off; two or more rotate every 3000 ms.
        if(expiringDetails.size()==1){
            vfExpiration.setAutoStart(false);
            vfExpiration.setFlipInterval(0);
        }else {
            vfExpiration.setAutoStart(true);
            vfExpiration.setFlipInterval(3000);
            vfExpiration.startFlipping();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending messages on the handler so none run after the activity is gone.
        if(expireHandler!=null){
            expireHandler.removeCallbacksAndMessages(null);
        }
        // The null check covers the case where view bindings were already cleared.
        if (vfExpiration != null) {
            vfExpiration.stopFlipping();
        }
    }
}
