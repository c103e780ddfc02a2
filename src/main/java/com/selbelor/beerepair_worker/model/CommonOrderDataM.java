/*
 * One order in the order hall and platform-dispatch lists, read only through getters and shown by
 * `AdapterOrders`.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 接单大厅、平台派单列表里的订单
 */
public class CommonOrderDataM {
    private String order_num;
    /**
     * Order statuses 2 and below are shown through `price_status` + 1 instead of this value.
     */
    private int order_status;
    /**
     * Used for the status label only while `order_status` is 2 or less.
     */
    private int price_status;
    private String service_type;
    private String question;
    /**
     * The address is split across province, city, district and address, and the list joins them
     * into one line.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String expect_time;
    private String create_time;
    private String user_nick_name;

    public String getOrder_num() {
        return order_num;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPrice_status() {
        return price_status;
    }

    public String getService_type() {
        return service_type;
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

    public String getUser_nick_name() {
        return user_nick_name;
    }
}
