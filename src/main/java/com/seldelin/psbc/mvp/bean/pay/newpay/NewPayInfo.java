/*
 * Wraps the pay answer in payInfo. PayInfoDTO carries the payType code together with a raw order
 * info string, a bank link in ccbPayInfo and a quick pay state. payOrderInfo stays a string, and
 * for WeChat it is the JSON that PayInfoWX models.
 */
package com.seldelin.psbc.mvp.bean.pay.newpay;

/**
 * Answer of the pay request: how the rest is paid (2 Alipay, 9 CCB, WeChat otherwise).
 */
public class NewPayInfo {
    private PayInfoDTO payInfo;

    public PayInfoDTO getPayInfo() {
        return payInfo;
    }

    public static class PayInfoDTO {
        private int payType;
        private String payOrderInfo;
        private CcbPayInfo ccbPayInfo;
        private QuickPayInfo quickPayInfo;

        public int getPayType() {
            return payType;
        }

        public String getPayOrderInfo() {
            return payOrderInfo;
        }

        public CcbPayInfo getCcbPayInfo() {
            return ccbPayInfo;
        }

        public QuickPayInfo getQuickPayInfo() {
            return quickPayInfo;
        }

        /**
         * Carries only a URL, read as is.
         */
        public static class CcbPayInfo {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * quickpayState is an int code and is not interpreted here.
         */
        public static class QuickPayInfo {
            private int quickpayState;

            public int getQuickpayState() {
                return quickpayState;
            }
        }
    }
}
