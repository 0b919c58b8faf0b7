/*
 * Unwraps a BaseMerchantBean in an Rx map step: a null bean or a nonzero errorCode ends the stream
 * with MerchantApiException, otherwise data is returned.
 */
package com.seldelin.psbc.common.rx;

import com.seldelin.psbc.common.exception.MerchantApiException;
import com.seldelin.psbc.mvp.bean.base.BaseMerchantBean;
import com.seldelin.psbc.util.RxBus;

import io.reactivex.functions.Function;

/**
 * 作用描述 : 过滤请求结构，获取到最精简的数据
 */
public class ResultFilterMerchant<T> implements Function<BaseMerchantBean<T>, T> {
    @Override
    public T apply(BaseMerchantBean<T> tBaseBean) {
        if (tBaseBean == null) {
            throw new MerchantApiException(0, null);
        } else if (tBaseBean.errorCode != 0) {
            // Posting the failing bean on RxBus before throwing lets bus subscribers react even
            // though this stream errors.
            RxBus.getDefault().post(tBaseBean);
            throw new MerchantApiException(tBaseBean.errorCode, tBaseBean.msg);
        } else {
            return tBaseBean.data;
        }
    }
}
