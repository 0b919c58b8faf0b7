/*
 * Gson-mapped ordering data: two lists of wallet id/name pairs, two int order values and a switch.
 */
package com.seldelin.psbc.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaySequence {
    @SerializedName("accountOrder")
    public List<WalletListDTO> accountOrder;
    @SerializedName("itemPayOrder")
    public int itemPayOrder;
    @SerializedName("order")
    public int order;
    /**
     * switch is a Java keyword, hence the name switchX. Being an Integer, it is null when absent,
     * whereas missing int fields read 0.
     */
    @SerializedName("switch")
    public Integer switchX;
    @SerializedName("walletList")
    public List<WalletListDTO> walletList;

    public static class WalletListDTO {
        @SerializedName("walletId")
        public String walletId;
        @SerializedName("walletName")
        public String walletName;
    }
}
