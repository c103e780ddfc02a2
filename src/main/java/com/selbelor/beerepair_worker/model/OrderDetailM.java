/*
 * Response of the worker order detail endpoint. The single order still arrives as a list under
 * data.list, so readers take its first entry. The entry holds the status fields used for the
 * quote-stage label, the customer's profile, the worker's own quote, the price lines, the amounts,
 * the payment time and three separate image lists. All fields are read only through getters.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 订单详情 worker_order/orderDetail
 */
public class OrderDetailM {
    /**
     * Null when the response has no "data"; check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * A list even for one order; an empty or null list means no detail is available.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_num;
            /**
             * Together with `price_status` this gives the status label: statuses 2 and below use
             * `price_status` + 1, as in the order list.
             */
            private int order_status;
            private int price_status;
            private int is_worker_comment;
            /**
             * A URL string that can be opened directly in a WebView.
             */
            private String protocol_url;
            private int uid;
            /**
             * `order_type` is a plain int whose meaning is set by the server.
             */
            private int order_type;
            private String service_type;
            private String question;
            private String expect_time;
            private String create_time;
            private String province;
            private String city;
            private String district;
            private String address;
            /**
             * Coordinates are strings and must be parsed before any numeric or map use.
             */
            private String lat;
            private String lng;
            private String buyer_logo;
            private String buyer_nickname;
            /**
             * The customer's rating is a float, so fractional values such as 4.5 are kept.
             */
            private float buyer_rating;
            /**
             * The worker's quote is a double, unlike `amount` and `actual_amt`, which are strings
             * shown as received.
             */
            private double woker_price;
            private String woker_memo;
            /**
             * Price lines are plain strings with no amount field of their own.
             */
            private List<String> price_list;
            /**
             * The contact phone is a string, which keeps any leading zeros.
             */
            private String telephone;
            private String amount;
            private String actual_amt;
            /**
             * The payment time is a string, and is likely empty until the order is paid.
             */
            private String pay_time;
            /**
             * Each of the three image lists is independent and may be null or empty; check each
             * one before showing it.
             */
            private List<String> imgs;
            private List<String> service_imgs;
            private List<String> clean_imgs;

            public String getOrder_num() {
                return order_num;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPrice_status() {
                return price_status;
            }

            public int getIs_worker_comment() {
                return is_worker_comment;
            }

            public String getProtocol_url() {
                return protocol_url;
            }

            public int getUid() {
                return uid;
            }

            public int getOrder_type() {
                return order_type;
            }

            public String getService_type() {
                return service_type;
            }

            public String getQuestion() {
                return question;
            }

            public String getExpect_time() {
                return expect_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getBuyer_logo() {
                return buyer_logo;
            }

            public String getBuyer_nickname() {
                return buyer_nickname;
            }

            public float getBuyer_rating() {
                return buyer_rating;
            }

            public double getWoker_price() {
                return woker_price;
            }

            public String getWoker_memo() {
                return woker_memo;
            }

            public List<String> getPrice_list() {
                return price_list;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getAmount() {
                return amount;
            }

            public String getActual_amt() {
                return actual_amt;
            }

            public String getPay_time() {
                return pay_time;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public List<String> getService_imgs() {
                return service_imgs;
            }

            public List<String> getClean_imgs() {
                return clean_imgs;
            }
        }
    }
}
