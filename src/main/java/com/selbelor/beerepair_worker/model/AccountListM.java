/*
 * Response shape for both the financial detail endpoint and the withdrawal list endpoint, with the
 * records in a list under "data". `DataBean` has only getters, so its values can only come from
 * the deserializer filling fields directly. It holds the same fields as `AccountListBeansM` plus
 * left_amt.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 财务明细 worker/accountDetail、提现明细 worker/withdrawList
 */
public class AccountListM {
    /**
     * Null when the response has no "data"; callers should check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike `AccountListBeansM`, this class is not Serializable, so it cannot be put into an
     * intent extra as is.
     */
    public static class DataBean {
        private int id;
        private int uid;
        private String opt_type;
        private String amount;
        private String order_num;
        private String account_left;
        /**
         * A second balance field next to account_left; `AccountListBeansM` keeps only
         * account_left.
         */
        private String left_amt;
        private String create_time;
        /**
         * A string flag that `AdapterAccount` treats as income only when it equals "1".
         */
        private String add_sub;
        private String w_status;
        private int is_transfered;
        private String cause;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getOpt_type() {
            return opt_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getAccount_left() {
            return account_left;
        }

        public String getLeft_amt() {
            return left_amt;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAdd_sub() {
            return add_sub;
        }

        public String getW_status() {
            return w_status;
        }

        public int getIs_transfered() {
            return is_transfered;
        }

        public String getCause() {
            return cause;
        }
    }
}
