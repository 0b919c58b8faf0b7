package com.seldelin.psbc.mvp.bean.scan;

/**
 * Request fields are public with no accessors. Unset ints stay 0 and unset strings stay null.
 */
public class CreateCode {
    public String accountFundingType; //资金账户类型
    public String appId;
    public int businessType; //业务类型
    public String cardNo; //卡号
    public int channelId; //入参类型
    public String equityCode; //权益码
    public int flag;
    public String payPassword; //支付密码
    public int payType; //支付类型
    public String phone; //手机号
    public int scanCodeType; //条形码标志
}
