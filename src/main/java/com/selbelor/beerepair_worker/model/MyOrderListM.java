/*
 * Response of the worker order list endpoint, where the orders sit under data.list. Each entry
 * carries the order, payment and comment state, the customer's nickname and phone, the split
 * address, and the amount actually paid. All fields are read only through getters.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 我的订单 worker_order/orderList
 */
public class MyOrderListM {
    /**
     * Null when the response has no "data"; the list inside can also be null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_num;
            /**
             * Order, payment and worker-comment states are plain ints whose meanings are set by
             * the server.
             */
            private int order_status;
            private int pay_status;
            /**
             * The worker-comment state is kept next to the payment state for each order.
             */
            private int is_worker_comment;
            private String service_type;
            private String user_nick_name;
            /**
             * The customer's phone is sent as a string, so any leading zeros or symbols survive.
             */
            private String user_mobile;
            private String question;
            private String province;
            private String city;
            /**
             * As in the hall list, the address is split into four parts that the screen must join.
             */
            private String district;
            private String address;
            private String expect_time;
            private String create_time;
            /**
             * The paid amount is a string and is shown as received, with no numeric formatting.
             */
            private String actual_amt;

            public String getOrder_num() {
                return order_num;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getIs_worker_comment() {
                return is_worker_comment;
            }

            public String getService_type() {
                return service_type;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public String getUser_mobile() {
                return user_mobile;
            }

            public String getQuestion() {
                return question;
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

            public String getExpect_time() {
                return expect_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getActual_amt() {
                return actual_amt;
            }
        }
    }
}
