/*
 * Shows the outcome of a merchant payment, or of undoing one, using only the extras that start()
 * puts on the Intent. initData reads the two flags and picks one of four icon, status-text and
 * button-text combinations. It shows the error line only on failure and formats the amount with
 * two decimals next to the merchant name from the stored user info. The single button closes the
 * screen whatever the outcome.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.Arith;
import com.seldelin.psbc.util.StatusBarUtil;

import java.text.DecimalFormat;

public class MerchantPayResultActivity extends BaseActivity {

    private boolean isUndo;
    private boolean isSuccess;
    private int money;
    private String errorMsg;

    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_merchant)
    ImageView imgMerchant;
    @BindView(R.id.tv_merchant_info)
    TextView tvMerchantInfo;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_error_show)
    TextView tvErrorShow;
    /**
     * The extra keys here must match the ones read in initData, where a missing key falls back to
     * false, 0 or null.
     */
    public static void start(Context context,boolean isUndo,boolean isSuccess,String errorMsg,int money){
        Intent intent = new Intent(context,MerchantPayResultActivity.class);
        intent.putExtra("isUndo",isUndo);
        intent.putExtra("isSuccess",isSuccess);
        intent.putExtra("money",money);
        intent.putExtra("errorMsg",errorMsg);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this,true);
        isUndo = getIntent().getBooleanExtra("isUndo",false);
        isSuccess = getIntent().getBooleanExtra("isSuccess",false);
        money = getIntent().getIntExtra("money",0);
        errorMsg = getIntent().getStringExtra("errorMsg");
        // isUndo chooses the wording and isSuccess chooses the icon. Both success branches share
        // the success icon and button text, and both failure branches share the fail icon and
        // button text.
        if(isUndo){
            if(isSuccess){
                imgStatus.setImageResource(R.mipmap.icon_pay_success);
                tvStatus.setText("撤销成功");
                tvNext.setText("完成");
            }else{
                imgStatus.setImageResource(R.mipmap.icon_pay_fail);
                tvStatus.setText("撤销失败");
                tvNext.setText("返回");
            }
        }else{
            if(isSuccess){
                imgStatus.setImageResource(R.mipmap.icon_pay_success);
                tvStatus.setText("收款成功");
                tvNext.setText("完成");
            }else{
                imgStatus.setImageResource(R.mipmap.icon_pay_fail);
                tvStatus.setText("支付失败");
                tvNext.setText("返回");
            }
        }

        // On failure with a null errorMsg, the line is made visible but shows no text.
        if(isSuccess){
            tvErrorShow.setVisibility(View.GONE);
        }else{
            tvErrorShow.setVisibility(View.VISIBLE);
            tvErrorShow.setText(errorMsg);
        }
        // amount is passed in cents
        double money_num = Arith.div(money,100.0);
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        tvMoney.setText("￥"+decimalFormat.format(money_num));
        // The merchant name comes from the stored user info, not from the Intent.
        tvMerchantInfo.setText(AppUtils.getUserInfo().getMerchantName());

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_pay_result;
    }



    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // tv_next is the only view routed here, so finish() is the only effect.
        switch (view.getId()){
            case R.id.tv_next:
                finish();
                break;
        }
    }
}
