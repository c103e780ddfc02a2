/*
 * A province-and-city pair for a service zone, stored under "UserServiceZone" and sent as a JSON
 * array.
 */
package com.selbelor.beerepair_worker.model;

import java.io.Serializable;

/**
 * 服务区域（省、市）
 * 存在 "UserServiceZone" 里，也以 Gson 转成 [{"province":..,"city":..}] 作参数 service_zone 提交
 */
public class ServeZoneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String province;
    private String city;

    /**
     * The only constructor, so a zone always gets both parts up front and has no setters
     * afterwards.
     */
    public ServeZoneBean(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
