/*
 * Response model for a recharge order; it carries what the client needs to start an Alipay or
 * WeChat Pay payment.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 充值下单 worker/recharge
 */
public class PayMoneyM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Alipay order string, handed to the payment SDK as it is.
         */
        private String alipay_info;
        /**
         * WeChat Pay parameters; they may be null when the order was placed for Alipay.
         */
        private WxpayInfoBean wxpay_info;

        public String getAlipay_info() {
            return alipay_info;
        }

        public WxpayInfoBean getWxpay_info() {
            return wxpay_info;
        }

        /**
         * The six fields passed together to the WeChat pay request; the server computes sign over
         * them, so none of them may be changed.
         */
        public static class WxpayInfoBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
