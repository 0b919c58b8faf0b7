/*
 * Carries one int result flag of a cancellation; the constructor sets it, and it is exposed as a
 * public field.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class PayCancel {

    //取消的结果标识符
    public int flag;

    public PayCancel(int flag) {
        this.flag = flag;
    }
}
