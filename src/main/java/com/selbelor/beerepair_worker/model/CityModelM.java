/*
 * One entry in the province, city and county picker, written through setters. Only its id and
 * short name can be read back.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 省市县选择框里当前列出的一项
 */
public class CityModelM {
    private int id;
    private String name;
    /**
     * `parent_id` is a String while `id` is an int, so matching a child to its parent needs a
     * conversion.
     */
    private String parent_id;
    private String short_name;
    private int level_type;
    private String lng;
    private String lat;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setLevel_type(int level_type) {
        this.level_type = level_type;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
