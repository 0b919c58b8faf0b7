/*
 * Binds the result screen's eight view fields and clears them. The constructor looks up each id
 * under the source view and stores the views in PayCreditResultActivity's fields, which initData
 * and showAdv then use. unbind nulls them and can run only once.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

public class PayCreditResultActivity_ViewBinding implements Unbinder {
    private PayCreditResultActivity target;

    @UiThread
    public PayCreditResultActivity_ViewBinding(PayCreditResultActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        // viewFail and viewFail1 use the untyped lookup because their fields are plain View, so no
        // cast is needed.
        target.viewFail = Utils.findRequiredView(source, R.id.view_fail, "field 'viewFail'");
        target.viewFail1 = Utils.findRequiredView(source, R.id.view_fail1, "field 'viewFail1'");
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        // ivAd must be a ShapeImageView in the layout, or the typed lookup fails with an error
        // naming the field.
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ShapeImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCreditResultActivity target = this.target;
        // A repeated unbind throws, since target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.viewFail = null;
        target.viewFail1 = null;
        target.ivResult = null;
        target.tvPay = null;
        target.tvPayResult = null;
        target.btnNext = null;
        target.ivAd = null;
    }
}
