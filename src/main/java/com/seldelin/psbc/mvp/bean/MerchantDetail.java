/*
 * Groups a merchant's profile with a list of transaction rows and an authentication value, each
 * reached through plain getters and setters. InformationEntity holds the merchant's descriptive
 * strings and TransactEntity holds one transaction row. The outer class only keeps references to
 * them and does no validation or conversion. Every value, including is_authenticate and
 * deduction_integral, is stored as a String, so callers must parse any numeric or flag meaning
 * themselves.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class MerchantDetail {

    /**
     * Null until setInformation is called. The getter returns the reference exactly as stored.
     */
    private InformationEntity information;
    private String is_authenticate;
    /**
     * setTransact keeps the passed list without copying, so changes the caller makes to that list
     * later are visible through getTransact.
     */
    private List<TransactEntity> transact;

    public InformationEntity getInformation() {
        return information;
    }

    public String getIs_authenticate() {
        return is_authenticate;
    }

    public List<TransactEntity> getTransact() {
        return transact;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    public void setIs_authenticate(String is_authenticate) {
        this.is_authenticate = is_authenticate;
    }

    public void setTransact(List<TransactEntity> transact) {
        this.transact = transact;
    }

    /**
     * Six string fields with no derived values. Each getter returns its field unchanged, and each
     * setter accepts any value, null included.
     */
    public static class InformationEntity {

        private String img;
        private String merchant_name;
        private String telephone;
        private String address;
        private String area;
        private String content;

        public String getImg() {
            return img;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getContent() {
            return content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class TransactEntity {

        private String nickname;
        private String telephone;
        private String head_portrait;
        /**
         * Kept as a String rather than a number, so any arithmetic on it requires the caller to
         * parse it first, and to handle null or non-numeric text.
         */
        private String deduction_integral;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getDeduction_integral() {
            return deduction_integral;
        }

        public String getTime() {
            return time;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setDeduction_integral(String deduction_integral) {
            this.deduction_integral = deduction_integral;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
