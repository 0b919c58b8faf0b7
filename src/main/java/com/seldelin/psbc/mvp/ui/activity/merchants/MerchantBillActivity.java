/*
 * Runs the merchant transaction-record screen: summary totals plus a paged list of bills, filtered
 * by a date range, a status, a phone-number tail, a merchant and an operator. Each filter lives in
 * a field, and every query passes all of them together to the injected presenter. The presenter
 * answers through the view callbacks: user info builds the filter drawer, a bill page fills the
 * summary and list, and bill detail expands a row's refund panel. A custom date range is picked in
 * a bubble dialog whose start and end dates come back from SelectCalendarActivity through
 * onActivityResult.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.DrawerTypeBean;
import com.seldelin.psbc.mvp.bean.MerchantBillBean;
import com.seldelin.psbc.mvp.bean.MerchantBillDetailBean;
import com.seldelin.psbc.mvp.bean.UserInfoBean;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.contract.MerchantBillContract;
import com.seldelin.psbc.mvp.presenter.MerchantBillPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.DrawerTypeAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MerchantBillAdapter;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Arith;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.PageUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StatusBarUtil;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.xujiaji.happybubble.BubbleDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view side of MerchantBillContract. The presenter drives the screen only through
 * showMerchantUserInfo, showMerchantBill and showMerchantBillDetail, and each of these reads or
 * mutates the filter and paging fields declared below.
 */
public class MerchantBillActivity extends BaseActivity implements MerchantBillContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_show1)
    TextView tvShow1;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_show2)
    TextView tvShow2;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_show3)
    TextView tvShow3;
    @BindView(R.id.tv_reverse_count)
    TextView tvReverseCount;
    @BindView(R.id.tv_show4)
    TextView tvShow4;
    @BindView(R.id.tv_reverse)
    TextView tvReverse;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.img_week)
    ImageView imgWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.img_month)
    ImageView imgMonth;
    @BindView(R.id.tv_custom_time)
    TextView tvCustomTime;
    @BindView(R.id.ll_t_type)
    LinearLayout llTType;
    @BindView(R.id.recy_view)
    CustomRecyclerView recyView;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.dl_view)
    DrawerLayout dlView;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.recy_coll_type)
    RecyclerView recyCollType;
    @BindView(R.id.recy_merchant)
    RecyclerView recyMerchant;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.img_merchant)
    ImageView imgMerchant;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.recy_operator)
    RecyclerView recyOperator;
    @BindView(R.id.img_operator)
    ImageView imgOperator;

    /**
     * Wraps the same bills list instance that showMerchantBill clears and refills, so
     * notifyDataSetChanged picks up those changes without handing the adapter a new list.
     */
    private MerchantBillAdapter billAdapter;

    //条件
    private String startDate;
    private String endDate;
    /**
     * Status sent with every query; 0 matches the preselected "全部" drawer entry, and the drawer
     * can also set 2, 4 or 10.
     */
    private int statusFilter = 0;
    /**
     * An empty string is sent when no tail is searched; initData sets it to "" before the first
     * query.
     */
    private String phoneTail;
    /**
     * Fixed page size passed with every request.
     */
    private int pageSize = 20;
    /**
     * One-based page number; loadBills resets it to 1 and the load-more listener increments it, so
     * it always names the page the next response belongs to.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with billAdapter; row positions in click callbacks index straight into
     * it.
     */
    private List<MerchantBillBean.ListBean> bills = new ArrayList<>();
    private DrawerTypeAdapter typeAdapter;
    private DrawerTypeAdapter merchantAdapter;

    /**
     * An empty id means all merchants, matching the id of the first "全部商户" drawer entry.
     */
    private String merchantId = "";
    /**
     * An empty id means all operators; it is cleared whenever a different merchant is picked.
     */
    private String operatorId = "";
    private DrawerTypeAdapter operatorAdapter;


    @Inject
    MerchantBillPresenter presenter5;
    /**
     * Both point into the most recently inflated custom-time dialog and stay null until that
     * dialog is first shown.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Date chosen in the calendar screen; it becomes startDate only when the dialog's query button
     * passes validation.
     */
    private String startCalendar;
    /**
     * Kept only to be passed back to the calendar screen when it is opened again.
     */
    private String startCalendarShow;
    private String endCalendar;
    private String endCalendarShow;
    /**
     * Shared by the start and end calendar launches; the result code, not the request code, tells
     * the two apart.
     */
    private final int requestCode = 100;
    /**
     * Expansion states of the merchant and operator sections in the drawer, flipped on each header
     * tap.
     */
    private boolean merchantExpanded = true;
    private boolean operatorExpanded = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_bill;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the injected field, so it is null unless initViews has already run the
        // injection.
        return presenter5;
    }

    @Override
    public void initViews() {
        // Fills presenter5; initData and every click handler depend on this having happened first.
        activityComponent.inject(this);
    }

    /**
     * Every filter change goes through here so the next response starts again from page 1 and
     * replaces the list instead of appending to it.
     */
    private void loadBills() {
        pageIndex = 1;
        presenter5.loadBills(pageSize, pageIndex, startDate, endDate, statusFilter, phoneTail, merchantId, operatorId);
    }

    @Override
    public void initData(Bundle bundle) {
        // Operator-type users get no merchant and operator selection section.
        if (AppUtils.getMerchantUser().getType().equals("Operator")) {
            llSelect.setVisibility(View.GONE);

        } else {
            llSelect.setVisibility(View.VISIBLE);
        }
        // The answer arrives in showMerchantUserInfo, which builds the drawer; until then the
        // drawer lists are empty.
        presenter5.loadUserInfo();
        tvTitle.setText("交易记录");
        StatusBarUtil.setLightMode(this, true);
        // The default view is today's bills with no phone filter, and the "today" tab is
        // highlighted to match.
        phoneTail = "";
        imgDay.setVisibility(View.VISIBLE);
        tvDay.setTextColor(getResources().getColor(R.color.colorPrimary));
        startDate = FormatUtils.getToday();
        endDate = FormatUtils.getToday();

        // pageIndex still holds its initial 1 here, so this is the first page of today's bills.
        presenter5.loadBills(pageSize, pageIndex, startDate, endDate, statusFilter, phoneTail, merchantId, operatorId);

        billAdapter = new MerchantBillAdapter(R.layout.adapter_merchant_bill, bills);
        recyView.setAdapter(billAdapter);
        // Only these registered child ids reach the child-click listener below.
        billAdapter.addChildClickViewIds(R.id.img_open, R.id.ll_bill);
        billAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.img_open:
                        MerchantBillBean.ListBean bean = bills.get(position);
                        // The row position is passed along so showMerchantBillDetail can find that
                        // row's views when the detail returns.
                        presenter5.loadBillDetail(bean.getPlatformSerial(), position);
                        break;
                    case R.id.ll_bill:
                        MerchantBillBean.ListBean bean2 = bills.get(position);
                        // Opens the bill's detail screen keyed by its platform serial.
                        MerchantInfoActivity.start(MerchantBillActivity.this, 0, bean2.getPlatformSerial(), null);
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps every current filter and asks only for the next page; because the load-more module
        // is loading, showMerchantBill appends the result instead of replacing the list.
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", "more???");
                pageIndex += 1;
                presenter5.loadBills(pageSize, pageIndex, startDate, endDate, statusFilter, phoneTail, merchantId, operatorId);
            }
        });

        // Turns off the swipe gesture on this list.
        recyView.setSwipeEable(false);
        // Only the slide-open and close events matter here; they switch the filter button's
        // background between selected and unselected.
        dlView.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                tvRight.setBackgroundResource(R.drawable.bg_select_6);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                tvRight.setBackgroundResource(R.drawable.bg_unselect_6);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }


    @OnClick({R.id.title_left_btn, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_custom_time
            , R.id.ll_right, R.id.tv_reset, R.id.tv_ok, R.id.tv_search, R.id.ll_merchant_select, R.id.ll_operator_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each header toggles its own section and arrow icon and flips its flag so the next
            // tap reverses it.
            case R.id.ll_operator_select:
                if (operatorExpanded) {
                    operatorExpanded = false;
                    recyOperator.setVisibility(View.GONE);
                    imgOperator.setImageResource(R.mipmap.icon_merchant_unopen);
                } else {
                    operatorExpanded = true;
                    recyOperator.setVisibility(View.VISIBLE);
                    imgOperator.setImageResource(R.mipmap.icon_merchant_open);
                }
                break;
            case R.id.ll_merchant_select:
                if (merchantExpanded) {
                    merchantExpanded = false;
                    llMerchant.setVisibility(View.GONE);
                    imgMerchant.setImageResource(R.mipmap.icon_merchant_unopen);

                } else {
                    merchantExpanded = true;
                    llMerchant.setVisibility(View.VISIBLE);
                    imgMerchant.setImageResource(R.mipmap.icon_merchant_open);
                }

                break;
            case R.id.title_left_btn:
                finish();
                break;
            // Clear every tab highlight, highlight the tapped one, set the range, reload from page
            // 1, then relabel the summary; week and month below follow the same pattern with a
            // different start date.
            case R.id.tv_day:
                resetDateSelection();
                imgDay.setVisibility(View.VISIBLE);
                tvDay.setTextColor(getResources().getColor(R.color.colorPrimary));
                startDate = FormatUtils.getToday();
                endDate = FormatUtils.getToday();
                loadBills();
                updateShowTexts(1);
                break;
            case R.id.tv_week:
                resetDateSelection();
                imgWeek.setVisibility(View.VISIBLE);
                tvWeek.setTextColor(getResources().getColor(R.color.colorPrimary));
                startDate = FormatUtils.getWeekStart();
                endDate = FormatUtils.getToday();
                loadBills();
                updateShowTexts(2);
                break;
            case R.id.tv_month:
                resetDateSelection();
                imgMonth.setVisibility(View.VISIBLE);
                tvMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                startDate = FormatUtils.getMonthStart();
                endDate = FormatUtils.getToday();
                loadBills();
                updateShowTexts(3);
                break;
            // Only the highlight and labels change here; startDate and endDate stay as they were
            // until the dialog's query button accepts a valid range. Flag 4 matches no prefix, so
            // the labels show without a period word.
            case R.id.tv_custom_time:
                showCustomTimeDialog();
                resetDateSelection();
                tvCustomTime.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvCustomTime.setBackgroundResource(R.drawable.bg_custom_time_select);
                updateShowTexts(4);
                break;
            case R.id.ll_right:
                // Opens the filter drawer from the end edge.
                dlView.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_reset:
                Log.e("lb", billAdapter.getData().size() + "");
                break;
            // Status, merchant and operator picks in the drawer only change fields; they are sent
            // to the server here, when the drawer is confirmed.
            case R.id.tv_ok:
                loadBills();
                dlView.closeDrawer(GravityCompat.END);
                break;
            case R.id.tv_search:
                String s = etPhoneNum.getText().toString();
                // Either an empty field, which clears the filter, or exactly four characters is
                // accepted; for example "12" shows the hint and leaves phoneTail unchanged.
                if (!TextUtils.isEmpty(s) && s.length() != 4) {
                    ToastUtil.show("请输入手机号后4位");
                    break;
                }
                phoneTail = etPhoneNum.getText().toString();

                loadBills();
                break;
            default:
                break;

        }
    }

    @Override
    public void showMerchantUserInfo(UserInfoBean bean) {
        setupDrawer(bean);

    }

    /**
     * Builds the three drawer grids (status, merchant, operator), each two columns wide with its
     * first entry preselected, and wires their single-selection click handlers.
     */
    private void setupDrawer(UserInfoBean bean) {
        List<DrawerTypeBean> receipt = new ArrayList<>();
        DrawerTypeBean bean1 = new DrawerTypeBean();
        bean1.setStatus(0);
        bean1.setContent("全部");
        bean1.setSelect(true);
        receipt.add(bean1);
        bean1 = new DrawerTypeBean();
        bean1.setStatus(2);
        bean1.setContent("收款");
        receipt.add(bean1);
        bean1 = new DrawerTypeBean();
        bean1.setStatus(4);
        bean1.setContent("撤销");
        receipt.add(bean1);
        bean1 = new DrawerTypeBean();
        bean1.setStatus(10);
        bean1.setContent("交易失败");
        receipt.add(bean1);


        typeAdapter = new DrawerTypeAdapter(R.layout.adapter_drawer_type, receipt);
        recyCollType.setLayoutManager(new GridLayoutManager(this, 2));
        recyCollType.setAdapter(typeAdapter);

        // Single selection: clear every flag, mark the tapped entry, redraw, and keep its status
        // code for the next confirmed query.
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<DrawerTypeBean> beans = (List<DrawerTypeBean>) adapter.getData();
                for (DrawerTypeBean b : beans) {
                    b.setSelect(false);
                }
                beans.get(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();
                statusFilter = beans.get(position).getStatus();
            }
        });


        // Builds one entry per store after an "all" entry with an empty id; each store entry also
        // carries its users so the operator grid can be rebuilt from it.
        List<DrawerTypeBean> merchantList = new ArrayList<>();
        DrawerTypeBean b = new DrawerTypeBean();
        b.setContent("全部商户");
        b.setSelect(true);
        b.setId("");
        merchantList.add(b);
        for (UserInfoBean.StoresBean s : bean.getStores()) {
            b = new DrawerTypeBean();
            b.setContent(s.getName());
            b.setId(s.getId());
            b.setUsersBean(s.getUsers());
            merchantList.add(b);
        }
        tvMerchantName.setVisibility(View.GONE);

        merchantAdapter = new DrawerTypeAdapter(R.layout.adapter_drawer_type, merchantList);
        recyMerchant.setLayoutManager(new GridLayoutManager(this, 2));
        recyMerchant.setAdapter(merchantAdapter);

        // Starts with only the "全部人员" entry; real operators appear once a specific merchant is
        // picked.
        operatorList = new ArrayList<>();
        b = new DrawerTypeBean();
        b.setContent("全部人员");
        b.setSelect(true);
        b.setId("");
        operatorList.add(b);
        operatorAdapter = new DrawerTypeAdapter(R.layout.adapter_drawer_type, operatorList);
        recyOperator.setLayoutManager(new GridLayoutManager(this, 2));
        recyOperator.setAdapter(operatorAdapter);

        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<DrawerTypeBean> beans = (List<DrawerTypeBean>) adapter.getData();
                for (DrawerTypeBean b : beans) {
                    b.setSelect(false);
                }
                beans.get(position).setSelect(true);
                merchantAdapter.notifyDataSetChanged();
                merchantId = beans.get(position).getId();
                // The previous operator belonged to the old merchant, so it is cleared and the
                // operator grid is rebuilt from scratch with "全部人员" preselected.
                operatorId = "";
                operatorList = new ArrayList<>();
                DrawerTypeBean bean = new DrawerTypeBean();
                bean.setContent("全部人员");
                bean.setSelect(true);
                bean.setId("");
                operatorList.add(bean);
                // Picking "全部商户" hides the name label and leaves only the "all" operator entry;
                // any other store shows its name and adds one entry per user it carries, if it has
                // any.
                if (position == 0) {
                    tvMerchantName.setVisibility(View.GONE);

                } else {
                    tvMerchantName.setVisibility(View.VISIBLE);
                    tvMerchantName.setText(beans.get(position).getContent());

                    if(beans.get(position).getUsersBean() != null && beans.get(position).getUsersBean().size() > 0){
                        for(UserInfoBean.StoresBean.UsersBean u : beans.get(position).getUsersBean()){
                            DrawerTypeBean bean2 = new DrawerTypeBean();
                            bean2.setContent(u.getName());
                            bean2.setId(u.getId());
                            operatorList.add(bean2);
                        }

                    }
                }
                // Replaces the operator adapter's data with the freshly built list.
                operatorAdapter.setList(operatorList);
            }
        });

        operatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<DrawerTypeBean> beans = (List<DrawerTypeBean>) adapter.getData();
                for (DrawerTypeBean b : beans) {
                    b.setSelect(false);
                }
                beans.get(position).setSelect(true);
                // The id of the "全部人员" entry is empty, which sends no operator filter.
                operatorId = beans.get(position).getId();
                operatorAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Current contents of the operator grid; the merchant click handler replaces it with a new
     * list each time.
     */
    List<DrawerTypeBean> operatorList = new ArrayList<>();

    /**
     * A new dialog is inflated on every call, and the start and end view fields are repointed to
     * its views so onActivityResult writes into the visible dialog.
     */
    private void showCustomTimeDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_time, null);
        startTimeView = contentView.findViewById(R.id.tv_start_time);
        endTimeView = contentView.findViewById(R.id.tv_end_time);
        TextView tvOk = contentView.findViewById(R.id.tv_query);

        BubbleDialog bubbleDialog = new BubbleDialog(this);
        bubbleDialog.setClickedView(tvCustomTime);
        bubbleDialog.addContentView(contentView);
        bubbleDialog.setPosition(BubbleDialog.Position.BOTTOM);
        bubbleDialog.show();

        // Dates picked earlier are shown again so the user can adjust one end of the range.
        if (!TextUtils.isEmpty(startCalendar)) {
            startTimeView.setText(startCalendar);
        }
        if (!TextUtils.isEmpty(endCalendar)) {
            endTimeView.setText(endCalendar);
        }
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MerchantBillActivity.this, SelectCalendarActivity.class);
                // isStart tells the calendar screen which end is being picked; the earlier choice
                // is sent back so it can be shown preselected.
                intent.putExtra("isStart", true);
                intent.putExtra("calendar", startCalendar);
                intent.putExtra("calendar_show", startCalendarShow);
                startActivityForResult(intent, requestCode);
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MerchantBillActivity.this, SelectCalendarActivity.class);
                intent.putExtra("isStart", false);
                intent.putExtra("calendar", endCalendar);
                intent.putExtra("calendar_show", endCalendarShow);
                startActivityForResult(intent, requestCode);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(startCalendar)) {
                    ToastUtil.show("请选择开始日期");
                } else if (TextUtils.isEmpty(endCalendar)) {
                    ToastUtil.show("请选择结束日期");
                } else if (FormatUtils.dateToMillis(startCalendar) > FormatUtils.dateToMillis(endCalendar)) {
                    ToastUtil.show("开始日期不能大于结束日期");
                } else {
                    startDate = startCalendar;
                    endDate = endCalendar;
                    Log.e("the_time", startDate + "\n" + endDate);
                    loadBills();
                }
                // Runs in every branch, so a failed check also closes the dialog, and the user
                // must reopen it to correct the dates.
                bubbleDialog.dismiss();
            }
        });
    }

    /**
     * Subscribes while the activity is being constructed and delivers no-network events on the
     * main thread; onDestroy disposes it.
     */
    Disposable netDisposable = RxBus.getInstance().toObservable(NoNet.class)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(net -> onNoNet(net));

    /**
     * Stops the list's loading state and shows a no-network empty view in it.
     */
    private void onNoNet(NoNet noNet) throws Exception {
        recyView.finishLoading();
        recyView.showEmpty("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    /**
     * Greys every date tab and restores the custom-time button's unselected look, so only the tab
     * set afterwards appears selected.
     */
    private void resetDateSelection() {
        imgDay.setVisibility(View.INVISIBLE);
        imgWeek.setVisibility(View.INVISIBLE);
        imgMonth.setVisibility(View.INVISIBLE);
        tvDay.setTextColor(getResources().getColor(R.color.colorGray3));
        tvWeek.setTextColor(getResources().getColor(R.color.colorGray3));
        tvMonth.setTextColor(getResources().getColor(R.color.colorGray3));
        tvCustomTime.setTextColor(getResources().getColor(R.color.text_hint));
        tvCustomTime.setBackgroundResource(R.drawable.bg_custom_time_unselect);
    }

    /**
     * Flags 1, 2 and 3 prefix the four summary labels with today, this week or this month; any
     * other flag, such as 4 for a custom range, leaves the prefix empty.
     */
    private void updateShowTexts(int flag) {
        StringBuilder sb = new StringBuilder();
        if (flag == 1) {
            sb.append("今天");
        } else if (flag == 2) {
            sb.append("本周");

        } else if (flag == 3) {
            sb.append("本月");

        }
        tvShow1.setText(sb.toString() + "实际收款金额");
        tvShow2.setText(sb.toString() + "退款金额");
        tvShow3.setText(sb.toString() + "支付交易笔数");
        tvShow4.setText(sb.toString() + "退款交易笔数");
    }

    @Override
    public void showMerchantBill(MerchantBillBean bean) {
        tvCount.setText(bean.getSummary().getCount() + "笔");
        // The summary sum is divided by 100 and shown with two decimals, e.g. 12345 becomes
        // "123.45元".
        Double sum = Arith.div(Double.valueOf(bean.getSummary().getSum()), 100.0);
        DecimalFormat df = new DecimalFormat("#0.00");
        String moneyStr = df.format(sum);
        tvSum.setText(moneyStr + "元");
        tvReverseCount.setText(bean.getSummary().getReverseCount() + "笔");
        // The reversal total is shown without its sign, e.g. -500 becomes "5.00元".
        Double reverse = Arith.div(Double.valueOf(bean.getSummary().getReverse()).doubleValue(), 100.0);
        reverse = Math.abs(reverse);
        String reverseStr = df.format(reverse);
        tvReverse.setText(reverseStr + "元");
        List<MerchantBillBean.ListBean> loadBills = new ArrayList<>();
        for (MerchantBillBean.ListBean b : bean.getList()) {
            loadBills.add(b);
        }
        // A running load-more means this is a later page and is appended; otherwise it is page 1
        // of a new query, so the list is replaced and an empty result swaps in the no-data image.
        if (billAdapter.getLoadMoreModule().isLoading()) {
            if (bean.getList().size() > 0) {
                bills.addAll(loadBills);
            }
            billAdapter.notifyDataSetChanged();
        } else {
            bills.clear();
            if (bean.getList().size() > 0) {
                bills.addAll(loadBills);
                recyView.setVisibility(View.VISIBLE);
                imgNoData.setVisibility(View.GONE);
            } else {
                recyView.setVisibility(View.GONE);
                imgNoData.setVisibility(View.VISIBLE);
            }
        }
        billAdapter.notifyDataSetChanged();
        // PageUtils.hasMore decides from the current page and the total count which load-more call
        // is made, and so whether the list offers another page.
        if (PageUtils.hasMore(pageIndex, bean.getTotalCount())) {
            billAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            billAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showMerchantBillDetail(MerchantBillDetailBean bean, int position) {
        // Only the first reversal record of the bill is shown in the row.
        MerchantBillDetailBean.ReversedBean rBean = bean.getReversed().get(0);
        if (rBean == null)
            return;
        // getViewByPosition yields null for a row that is not laid out, e.g. one scrolled away
        // while the request was running, so the toggle is skipped.
        ImageView imgOpen = (ImageView) billAdapter.getViewByPosition(position, R.id.img_open);
        LinearLayout llRBean = (LinearLayout) billAdapter.getViewByPosition(position, R.id.ll_refund);
        if (imgOpen == null || llRBean == null)
            return;
        // Each successful detail call flips the row's refund panel: a visible panel is collapsed,
        // a hidden one is filled and shown.
        if (llRBean.getVisibility() == View.VISIBLE) {
            llRBean.setVisibility(View.GONE);
            imgOpen.setImageResource(R.mipmap.icon_refund_unopen);
        } else {
            llRBean.setVisibility(View.VISIBLE);
            imgOpen.setImageResource(R.mipmap.icon_refund_open);
            TextView tvRf1 = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_account);
            TextView tvRf2 = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_pc);
            TextView tvRf3 = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_time);
            TextView tvRf4 = (TextView) billAdapter.getViewByPosition(position, R.id.tv_refund_money);
            tvRf1.setText("账户号:" + rBean.getUserCode());
            tvRf2.setText("流水号:" + rBean.getPlatformSerial());
            tvRf3.setText(rBean.getFinishTime());
            // The amount is divided by 100 and printed as a plain double with no fixed decimals,
            // e.g. 150 shows as "1.5".
            tvRf4.setText(Arith.div(rBean.getAmount(), 100.0) + "");

            llRBean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the refund panel opens the reversal's own detail screen by its
                    // serial.
                    MerchantInfoActivity.start(MerchantBillActivity.this, 0, rBean.getPlatformSerial(), null);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 carries a start date and 102 an end date; each updates its value, its
        // display string and the dialog's text view.
        if (requestCode == 100) {
            if (resultCode == 101) {//开始时间
                // The start value is only stored while a dialog view exists to show it.
                if (startTimeView != null) {
                    startCalendar = data.getStringExtra("calendar");
                    startCalendarShow = data.getStringExtra("calendar_show");
                    startTimeView.setText(startCalendar);
                }
            } else if (resultCode == 102) {
                endCalendar = data.getStringExtra("calendar");
                endCalendarShow = data.getStringExtra("calendar_show");
                endTimeView.setText(endCalendar);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the RxBus subscription made at construction so no-network events stop reaching this
        // destroyed activity.
        netDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass; the list is not reloaded on resume.
        super.onResume();
    }


}
