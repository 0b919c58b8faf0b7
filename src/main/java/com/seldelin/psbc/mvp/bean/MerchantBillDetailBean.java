/*
 * Holds one merchant bill entry as plain fields and lets it move between Android components as a
 * Parcelable. writeToParcel flattens eighteen values in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together. Only amount and direction are ints, moved with writeInt and readInt; all
 * the other parcelled values are Strings. The nested ReversedBean type repeats most of the bill's
 * fields for related entries held in a list.
 */
package com.seldelin.psbc.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MerchantBillDetailBean implements Parcelable {

    private String merchantName;
    private String serial;
    private String platformSerial;
    /**
     * An int, so it is written with writeInt and read with readInt at the fourth position;
     * changing its type means changing both calls.
     */
    private int amount;
    private String method;
    private String methodDesc;
    private String status;
    private String statusDesc;
    private String type;
    private String typeDesc;
    /**
     * An int parcelled at the eleventh position, after typeDesc and before message, with writeInt
     * and readInt kept in step.
     */
    private int direction;
    private String message;
    private String payTime;
    private String finishTime;
    private String createTime;
    private String remark;
    private String userCode;
    private String storeName;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDirection() {
        return direction;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMessage() {
        return message;
    }
    public String getMethod() {
        return method;
    }

    public String getMethodDesc() {
        return methodDesc;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPlatformSerial() {
        return platformSerial;
    }

    public String getRemark() {
        return remark;
    }

    // Not written to or read from the parcel
    private List<ReversedBean> reversed;

    /**
     * Returns the stored reference. A bean rebuilt from a parcel returns null here, because the
     * Parcel constructor never assigns this field.
     */
    public List<ReversedBean> getReversed() {
        return reversed;
    }

    public String getSerial() {
        return serial;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getType() {
        return type;
    }
    public String getTypeDesc() {
        return typeDesc;
    }
    public String getUserCode() {
        return userCode;
    }
    public void setAmount(int amount) {
        this.amount = amount;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }


    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMethodDesc(String methodDesc) {
        this.methodDesc = methodDesc;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    public void setPlatformSerial(String platformSerial) {
        this.platformSerial = platformSerial;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the caller's list reference as given, without copying, so later changes to that list
     * show through getReversed.
     */
    public void setReversed(List<ReversedBean> reversed) {
        this.reversed = reversed;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public void setType(String type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Carries the same fields as the outer bill except storeName. It implements neither Parcelable
     * nor Serializable, and its fields are reached only through plain accessors.
     */
    public static class ReversedBean {

        private String merchantName;
        private String serial;
        private String platformSerial;
        private int amount;
        private String method;
        private String methodDesc;
        private String status;
        private String statusDesc;
        private String type;
        private String typeDesc;
        private int direction;
        private String remark;
        private String message;
        private String payTime;
        private String finishTime;
        private String createTime;
        private String userCode;
        public int getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDirection() {
            return direction;
        }

        public String getFinishTime() {
            return finishTime;
        }


        public String getMerchantName() {
            return merchantName;
        }

        public String getMessage() {
            return message;
        }

        public String getMethod() {
            return method;
        }

        public String getMethodDesc() {
            return methodDesc;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPlatformSerial() {
            return platformSerial;
        }

        public String getRemark() {
            return remark;
        }

        public String getSerial() {
            return serial;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getType() {
            return type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getUserCode() {
            return userCode;
        }
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMethodDesc(String methodDesc) {
            this.methodDesc = methodDesc;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPlatformSerial(String platformSerial) {
            this.platformSerial = platformSerial;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

    /**
     * Returns 0 because no parcelled field is a file descriptor, so no special content flags are
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel keeps no field names, only positions, so each write here must match the read at the
     * same place in the Parcel constructor. Inserting, removing or reordering one line without the
     * same change there shifts every later value into the wrong field. The flags argument i is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.merchantName);
        parcel.writeString(this.serial);
        parcel.writeString(this.platformSerial);
        parcel.writeInt(this.amount);
        parcel.writeString(this.method);
        parcel.writeString(this.methodDesc);
        parcel.writeString(this.status);
        parcel.writeString(this.statusDesc);
        parcel.writeString(this.type);
        parcel.writeString(this.typeDesc);
        parcel.writeInt(this.direction);
        parcel.writeString(this.message);
        parcel.writeString(this.payTime);
        parcel.writeString(this.finishTime);
        parcel.writeString(this.createTime);
        parcel.writeString(this.remark);
        parcel.writeString(this.userCode);
        // storeName is written last and read last, and it has no counterpart in ReversedBean.
        parcel.writeString(this.storeName);
    }

    /**
     * Reads values strictly in write order. For example, the fourth write is writeInt(amount), so
     * the fourth read must be readInt into amount; a readString there would misalign every read
     * after it.
     */
    protected MerchantBillDetailBean(Parcel in) {
        this.merchantName = in.readString();
        this.serial = in.readString();
        this.platformSerial = in.readString();
        this.amount = in.readInt();
        this.method = in.readString();
        this.methodDesc = in.readString();
        this.status = in.readString();
        this.statusDesc=in.readString();
        this.type=in.readString();
        this.typeDesc=in.readString();
        this.direction=in.readInt();
        this.message=in.readString();
        this.payTime=in.readString();
        this.finishTime=in.readString();
        this.createTime=in.readString();
        this.remark=in.readString();
        this.userCode=in.readString();
        this.storeName=in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel hands
     * the parcel to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<MerchantBillDetailBean> CREATOR = new Creator<MerchantBillDetailBean>() {
        @Override
        public MerchantBillDetailBean createFromParcel(Parcel source) {
            return new MerchantBillDetailBean(source);
        }

        @Override
        public MerchantBillDetailBean[] newArray(int size) {
            return new MerchantBillDetailBean[size];
        }
    };
}
