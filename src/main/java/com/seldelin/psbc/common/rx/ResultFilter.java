/*
 * Maps a BaseBean response to its data field, discarding the wrapper without checking any status.
 */
package com.seldelin.psbc.common.rx;

import com.seldelin.psbc.mvp.bean.base.BaseBean;

import io.reactivex.functions.Function;

/**
 * 作用描述 : 过滤请求结构，获取到最精简的数据
 */
public class ResultFilter<T> implements Function<BaseBean<T>, T> {
    @Override
    public T apply(BaseBean<T> tBaseBean) {
        return tBaseBean.data;
    }
}
