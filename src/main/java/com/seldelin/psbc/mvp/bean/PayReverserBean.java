/*
 * Carries five strings for a reversal between Android components as a Parcelable. The public
 * no-arg constructor builds an empty bean to be filled through the setters. writeToParcel and the
 * protected Parcel constructor, reached through CREATOR, then move serial, originalSerial, qrcode,
 * password and remark in that fixed order.
 */
package com.seldelin.psbc.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayReverserBean implements Parcelable {

    public PayReverserBean(){}
    private String serial;
    private String originalSerial;
    private String qrcode;
    private String password;
    public String getOriginalSerial() {
        return originalSerial;
    }

    public String getPassword() {
        return password;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * Declared after the getters but still the fifth and last value written and read.
     */
    private String remark;

    public void setOriginalSerial(String originalSerial) {
        this.originalSerial = originalSerial;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read these five strings in this identical order. Swapping two
     * lines on only one side would exchange those two values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.serial);
        parcel.writeString(this.originalSerial);
        parcel.writeString(this.qrcode);
        parcel.writeString(this.password);
        parcel.writeString(this.remark);
    }

    protected PayReverserBean(Parcel in) {
        this.serial = in.readString();
        this.originalSerial = in.readString();
        this.qrcode = in.readString();
        this.password = in.readString();
        this.remark = in.readString();
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Creator<PayReverserBean> CREATOR = new Creator<PayReverserBean>() {
        @Override
        public PayReverserBean createFromParcel(Parcel source) {
            return new PayReverserBean(source);
        }

        @Override
        public PayReverserBean[] newArray(int size) {
            return new PayReverserBean[size];
        }
    };
}
