package com.seldelin.psbc.mvp.bean.pay;

/**
 * RxBus event: the pay password just set, and whether setting it succeeded.
 */
public class SetPayPwd {
    public String pwd;
    public boolean success;

    public SetPayPwd(String pwd, boolean success) {
        this.pwd = pwd;
        this.success = success;
    }

    public SetPayPwd(boolean success) {
        this.success = success;
    }
}
