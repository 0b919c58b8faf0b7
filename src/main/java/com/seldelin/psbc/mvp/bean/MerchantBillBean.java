/*
 * Carries a SummaryBean, a total count and a list of ListBean entries, and can pass through an
 * Android Parcel. writeToParcel writes totalCount then list, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order; summary is not written, so an object
 * rebuilt from a parcel has a null summary. Each ListBean entry follows the same pattern, writing
 * and reading its nineteen fields in one fixed sequence.
 */
package com.seldelin.psbc.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MerchantBillBean implements Parcelable {

    private SummaryBean summary;
    /**
     * Set independently of list; nothing here keeps it equal to list.size().
     */
    private int totalCount;
    private List<ListBean> list;

    /**
     * Reads in the exact order writeToParcel writes: an int, then a typed list built with
     * ListBean.CREATOR. Adding a field means adding its read here and its write there at the same
     * position, or later values are read from the wrong bytes.
     */
    protected MerchantBillBean(Parcel in) {
        totalCount = in.readInt();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild this class from a
     * Parcel; renaming or removing it breaks unparceling.
     */
    public static final Creator<MerchantBillBean> CREATOR = new Creator<MerchantBillBean>() {
        @Override
        public MerchantBillBean createFromParcel(Parcel in) {
            return new MerchantBillBean(in);
        }

        @Override
        public MerchantBillBean[] newArray(int size) {
            return new MerchantBillBean[size];
        }
    };

    /**
     * Returns the list itself, so callers that change it change this object's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Null unless setSummary was called on this instance, including after unparceling.
     */
    public SummaryBean getSummary() {
        return summary;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Keeps the caller's list as is; writeToParcel later writes whatever it holds at that time.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 0 tells Android the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeTypedList(list);
    }

    /**
     * Four independent ints; no relation between sum, count, reverse and reverseCount is checked.
     */
    public static class SummaryBean {

        private int sum;
        private int count;
        private int reverse;
        private int reverseCount;

        public int getCount() {
            return count;
        }

        public int getReverse() {
            return reverse;
        }

        public int getReverseCount() {
            return reverseCount;
        }

        public int getSum() {
            return sum;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setReverse(int reverse) {
            this.reverse = reverse;
        }

        public void setReverseCount(int reverseCount) {
            this.reverseCount = reverseCount;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }
    }

    /**
     * Entry with seventeen strings and two ints, amount and direction, that parcels itself field
     * by field.
     */
    public static class ListBean implements Parcelable {

        private String merchantName;
        private String serial;
        private String platformSerial;
        /**
         * Stored as int, so only whole numbers in the signed 32-bit range fit; no unit conversion
         * happens here.
         */
        private int amount;
        private int direction;
        private String method;
        private String methodDesc;
        private String status;
        private String statusDesc;
        private String type;
        private String typeDesc;
        private String message;
        private String payTime;
        private String finishTime;
        private String createTime;
        private String userCode;
        private String remark;
        private String storeName;
        private String terminalName;

        /**
         * Must mirror writeToParcel line for line: the readString and readInt calls pull values in
         * sequence with no field names, so swapping two reads puts a value into the wrong field,
         * and a readInt out of place shifts every later value.
         */
        protected ListBean(Parcel in) {
            merchantName = in.readString();
            serial = in.readString();
            platformSerial = in.readString();
            amount = in.readInt();
            method = in.readString();
            methodDesc = in.readString();
            status = in.readString();
            statusDesc = in.readString();
            type = in.readString();
            typeDesc = in.readString();
            // direction is read here, between typeDesc and message, matching its write position
            // rather than its declaration position next to amount.
            direction = in.readInt();
            message = in.readString();
            payTime = in.readString();
            finishTime = in.readString();
            createTime = in.readString();
            userCode = in.readString();
            remark = in.readString();
            storeName = in.readString();
            terminalName = in.readString();
        }

        /**
         * Lets the outer class's createTypedArrayList build each entry from the parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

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

        public String getStoreName() {
            return storeName;
        }

        public String getTerminalName() {
            return terminalName;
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

        /**
         * Accepts any int, including negatives; nothing ties its sign to direction.
         */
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

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(merchantName);
            dest.writeString(serial);
            dest.writeString(platformSerial);
            dest.writeInt(amount);
            dest.writeString(method);
            dest.writeString(methodDesc);
            dest.writeString(status);
            dest.writeString(statusDesc);
            dest.writeString(type);
            dest.writeString(typeDesc);
            dest.writeInt(direction);
            dest.writeString(message);
            dest.writeString(payTime);
            dest.writeString(finishTime);
            dest.writeString(createTime);
            dest.writeString(userCode);
            dest.writeString(remark);
            dest.writeString(storeName);
            // terminalName is last on both sides; append any new field after it in both methods at
            // once.
            dest.writeString(terminalName);
        }
    }
}
