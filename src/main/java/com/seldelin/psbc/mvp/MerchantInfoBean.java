/*
 * Carries one merchant or store through a Parcel, writing and reading its three fields in a fixed
 * order. Screens set the selected flag as the user picks entries, and the flag survives the trip
 * between screens.
 */
package com.seldelin.psbc.mvp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant or store offered for picking: its number, its name and whether it is picked.
 * Parcelable, because the store list goes to MerchantManagerAdd as an intent extra.
 */
public class MerchantInfoBean implements Parcelable {
    private String merchantNo;
    private String merchantName;
    private boolean selected;

    public MerchantInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other would mix up the number and name.
     */
    protected MerchantInfoBean(Parcel in) {
        merchantNo = in.readString();
        merchantName = in.readString();
        // The flag travels as a byte: any non-zero byte reads back as true, and writeToParcel only
        // writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild objects and arrays on the receiving side.
     */
    public static final Creator<MerchantInfoBean> CREATOR = new Creator<MerchantInfoBean>() {
        @Override
        public MerchantInfoBean createFromParcel(Parcel in) {
            return new MerchantInfoBean(in);
        }

        @Override
        public MerchantInfoBean[] newArray(int size) {
            return new MerchantInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantNo);
        dest.writeString(merchantName);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
