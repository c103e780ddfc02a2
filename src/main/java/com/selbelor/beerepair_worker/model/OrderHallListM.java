/*
 * Response model for the hall order list and the platform dispatch list, where data.list holds the
 * shared order items.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 接单大厅 hall/orderList、平台派单 hall/dispatchList
 */
public class OrderHallListM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommonOrderDataM> list;

        public List<CommonOrderDataM> getList() {
            return list;
        }
    }
}
