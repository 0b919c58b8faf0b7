/*
 * Runs a two-step savings calculator inside a dialog and then shows a VIP offer price. newInstance
 * packs the offer data into arguments, and onCreate copies them into fields. onCreateDialog
 * inflates the layout, binds the views through the generated binding and attaches the click
 * handlers. The first tap on btnNext stores the first amount and reveals step two. The next tap
 * reads the other two amounts, animates the estimated total, fills the TitleAdapter rows one
 * second later and fills the price labels. Tapping the open area posts a BelcomeVip event and
 * closes the dialog.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.event.BelcomeVip;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

public class BelcomeVipAmountAlertFragment extends DialogFragment {
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_dialog_01)
    EditText etDialog01;
    @BindView(R.id.et_dialog_02)
    EditText etDialog02;
    @BindView(R.id.et_dialog_03)
    EditText etDialog03;
    @BindView(R.id.ll_dialog_01)
    LinearLayout llDialog01;
    @BindView(R.id.ll_dialog_02)
    LinearLayout llDialog02;
    @BindView(R.id.ll_dialog_03)
    LinearLayout llDialog03;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fl_open)
    FrameLayout flOpen;
    @BindView(R.id.iv_dialog_03)
    ImageView ivDialog03;
    @BindView(R.id.iv_redpack)
    ImageView ivRedPack;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_price)
    AmountUnitView tvPrice;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_date_unit)
    TextView tvDateUnit;
    @BindView(R.id.tv_date7)
    TextView tvDate7;

    private int dateType;//1天 2月 3季 4半年 5年 7显示到期日

    /**
     * Offer price and crossed-out original price; refreshPriceText divides both by 100 before
     * formatting, so 1990 reaches formatMoney as 19.9f.
     */
    private int price;
    private int crossPrice;
    /**
     * Expiry timestamp, shown through DateFormatUtil.formatDotDate only when dateType is 7.
     */
    private long endTime;
    private String textMsg;

    /**
     * Amounts typed in the three inputs; they stay 0 until onNextClick reads them, and they feed
     * both the animated total and the per-row results.
     */
    private int amountFirst = 0;
    private int amountSecond = 0;
    private int amountThird = 0;

    /**
     * Handle returned by ButterKnife.bind in onCreateDialog; calling unbind on it sets every bound
     * view field back to null.
     */
    Unbinder unbinder;

    /**
     * Must run after ButterKnife.bind, because the view fields are null until then; onCreateDialog
     * calls it last for that reason.
     */
    private void bindListeners(){
        tvProtocol.setOnClickListener(this::openProtocol);
        btnNext.setOnClickListener(this::onNextClick);
        flOpen.setOnClickListener(this::onOpenRedPackClick);
    }

    /**
     * Opens the protocol page in WebActivity, then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    private void openProtocol(View v) {
        UiUtils.startWebActivity(getActivity(), WebActivity.class, "https://cdn.example/html/20240722/7caecde3cdeaa97dfbe3e41bb32c38f6.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called on every animation frame; the animated value is an Integer because the animator was
     * built with ofInt. With length 4, the frame value 37 shows as 0037.
     */
    private void updateAmountText(int length,ValueAnimator valueAnimator) {
        // Zero-padded to the digit count of the final total
        String animatedValue = String.format("%0" + length + "d", (int) valueAnimator.getAnimatedValue());
        tvAmount.setText(animatedValue);
    }

    /**
     * Returns 0 whenever Integer.parseInt rejects the text, e.g. "12.5" or "abc". The text is not
     * trimmed here, so " 12" also gives 0.
     */
    private int parseAmount(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs one second after the calculation tap through postDelayed. It appends four titles and
     * four results to the same list objects the adapter already holds from setData, so one
     * notifyItemRangeInserted(0, 4) makes the rows appear with the ScaleInAnimator. Both lists
     * must be filled before the notify, because onBindViewHolder reads them at the same index.
     */
    private void fillResultList(List<String> titleList,List<String> resultList,TitleAdapter adapter){
        recyView.setBackgroundResource(R.drawable.shape_bg_white);
        titleList.add("网购超省钱，会员不只五折");
        titleList.add("线下商超便利，笔笔返红包");
        titleList.add("线下餐饮美食，笔笔返红包");
        titleList.add("会员健康、洗车、出行权益包");
        // Each row truncates its own product: amountFirst 1000 gives 300, amountSecond 2000 gives
        // 80, amountThird 500 gives 75; the fourth row is a fixed 1500.
        resultList.add(String.valueOf((int) (amountFirst * 0.3)));
        resultList.add(String.valueOf((int) (amountSecond * 0.04)));
        resultList.add(String.valueOf((int) (amountThird*0.15)));
        resultList.add(String.valueOf(1500));
        adapter.notifyItemRangeInserted(0, titleList.size());
    }

    @SensorsDataInstrumented
    private void onNextClick(View v){
        // The button label selects the step. While it reads 下一步 (next step), the tap finishes step
        // one. After it is relabelled 开始计算 (start calculation), every tap takes the else branch.
        if(btnNext.getText().equals("下一步")){
            // A blank field counts as 0. Any other text goes to Integer.parseInt as typed; input
            // it cannot read as an int, including values beyond the int range, also counts as 0.
            if(etDialog01.getText().toString().trim().equals("")){
                amountFirst = 0;
            }else{
                amountFirst = parseAmount(etDialog01);
            }
            llDialog01.setVisibility(View.GONE);
            llDialog02.setVisibility(View.VISIBLE);
            btnNext.setText("开始计算");
        }else{
            // Same blank and parse rules as the first field.
            if(etDialog02.getText().toString().trim().equals("")){
                amountSecond = 0;
            }else{
                amountSecond = parseAmount(etDialog02);
            }
            if(etDialog03.getText().toString().trim().equals("")){
                amountThird = 0;
            }else{
                amountThird = parseAmount(etDialog03);
            }
            // Switches to the result view: the step-two inputs are hidden, the result block and
            // the bottom bar with its open area are shown, and the red-pack image is hidden.
            rlBg.setBackgroundResource(R.drawable.shape_dialog_bg_vip_r10_03);
            llDialog02.setVisibility(View.GONE);
            llDialog03.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            ivRedPack.setVisibility(View.GONE);

            // Example: amounts 1000, 2000 and 500 give 300 + 80 + 75 + 1500 = 1955.0; three blank
            // fields give 1500.0.
            double amountTotal = amountFirst*0.3 + amountSecond*0.04 + amountThird*0.15 + 1500.0;
            // The cast truncates, so 1955.6 becomes 1955. length is its digit count (4 here), used
            // to pad every frame to a constant width.
            int a = 0,b = ((int) amountTotal);
            int length = String.valueOf(b).length();
            // Counts from 0 up to the total over two seconds, easing in and out.
            ValueAnimator animator = ValueAnimator.ofInt(a,b);
            animator.setDuration(2*1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(valueAnimator -> updateAmountText(length, valueAnimator));
            animator.start();

            ivDialog03.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);

            // The adapter gets these empty lists now, so it shows no rows until fillResultList
            // adds to them one second later.
            List<String> titleList = new ArrayList<>();
            List<String> resultList = new ArrayList<>();

            recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
            TitleAdapter adapter = new TitleAdapter(getActivity());
            recyView.setAdapter(adapter);
            adapter.setData(titleList,resultList);

            // The 500 ms add duration applies to the rows that fillResultList inserts.
            recyView.setItemAnimator(new ScaleInAnimator());
            recyView.getItemAnimator().setAddDuration(500);
            recyView.postDelayed(() -> fillResultList(titleList,resultList,adapter),1*1000);

            // The price labels are filled only here, on the calculation tap, not when the dialog
            // opens.
            refreshPriceText();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onOpenRedPackClick(View v){
        // Posts a BelcomeVip event on RxBus for subscribers, then closes the dialog.
        RxBus.getInstance().post(new BelcomeVip());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Arguments are the only route for the offer data into the fragment. onCreate reads them
     * unconditionally, so a fragment created without this factory has null arguments there.
     */
    public static BelcomeVipAmountAlertFragment newInstance(int dateType, int crossPrice, int price,String textMsg,long endTime) {
        BelcomeVipAmountAlertFragment belcomeVipAmountAlertFragment = new BelcomeVipAmountAlertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dateType", dateType);
        bundle.putInt("crossPrice", crossPrice);
        bundle.putInt("price", price);
        bundle.putString("textMsg",textMsg);
        bundle.putLong("endTime",endTime);
        belcomeVipAmountAlertFragment.setArguments(bundle);
        return belcomeVipAmountAlertFragment;
    }

    /**
     * Types 1 to 5 get a unit word, used as a "/unit" suffix on tvDateUnit and on the original
     * price. Type 7 gets no unit; it shows the end-date line instead, and the original price has
     * no suffix. The original price is written only when crossPrice is positive; otherwise
     * tvOriginPrice keeps its layout text.
     */
    private void refreshPriceText() {
        String date = "";
        switch (dateType) {
            case 1:
                date = "天";
                break;
            case 2:
                date = "月";
                break;
            case 3:
                date = "季";
                break;
            case 4:
                date = "半年";
                break;
            case 5:
                date = "年";
                break;
        }
        // The price is divided by 100 before formatting (990 becomes 9.9f), and the string from
        // UserDataUtils.getSessionId() is passed as the unit.
        tvPrice.setAmountAndUnit(MiscUtils.formatMoney(price / 100f), UserDataUtils.getSessionId());
        if (dateType == 7) {
            tvDate7.setVisibility(View.VISIBLE);
            tvDate7.setText("本次会员开通后有效期为" + DateFormatUtil.formatDotDate(endTime));
            if (crossPrice > 0) {
                tvOriginPrice.setText("原价" + MiscUtils.formatMoney(crossPrice / 100f) + UserDataUtils.getSessionId());
            }
        } else if (crossPrice > 0) {
            tvOriginPrice.setText("原价" + MiscUtils.formatMoney(crossPrice / 100f) + UserDataUtils.getSessionId() + "/" + date);
        }
        // setFlags replaces all paint flags, so anti-aliasing is switched back on right after the
        // strike-through is set.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginPrice.getPaint().setAntiAlias(true);
        // date is blank for type 7 and for any type without a case; tvDateUnit then keeps its
        // layout text.
        if (StringHelper.isNotBlank(date)) {
            tvDateUnit.setText("/" + date);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the values packed by newInstance; a missing key reads as 0 or null.
        dateType = getArguments().getInt("dateType");
        crossPrice = getArguments().getInt("crossPrice");
        price = getArguments().getInt("price");
        textMsg = getArguments().getString("textMsg");
        endTime = getArguments().getLong("endTime");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built directly from the layout instead of through onCreateView. Its views
        // are bound against the dialog and the listeners attached before it is returned.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.diaglog_belcome_vip_amount_hint);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.MyDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Centered, full width and content height. The transparent window background lets the
        // layout's own background shape show.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);

        this.bindListeners();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * This and the following lifecycle overrides only forward to the analytics fragment tracker
     * after the superclass call.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Lists title and value pairs. titles and amounts are parallel lists read at the same
     * position, and the row count comes from titles alone, so amounts must hold at least as many
     * entries.
     */
    class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private Context context;
        private List<String> titles;
        private List<String> amounts;

        public TitleAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps references to the caller's lists rather than copies; that is what lets
         * fillResultList add rows later.
         */
        public void setData(List<String> titleList,List<String> resultList){
            titles = titleList;
            amounts = resultList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.titleView.setText(titles.get(position));
            viewHolder.amountView.setText(amounts.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bvaaf_amount,parent,false);
            return new ItemViewHolder(view);
        }

        /**
         * Holds the title and value views of one row inflated from item_bvaaf_amount.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder{
            private TextView titleView;
            private TextView amountView;
            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                amountView = itemView.findViewById(R.id.tv_amount);
            }
        }
    }
}
