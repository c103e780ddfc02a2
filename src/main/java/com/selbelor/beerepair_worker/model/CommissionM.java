/*
 * Response of the commission endpoint, with each entry holding a description, an amount and a
 * time, all strings.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 我的佣金 worker/myCommission
 */
public class CommissionM {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private String amount;
        private String create_time;

        public String getDesc() {
            return desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
