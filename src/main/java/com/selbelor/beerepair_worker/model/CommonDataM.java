/*
 * Selectable tag used as a filter option for service type and service area. Only the selected flag
 * can change after construction.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 可选中的标签（服务类型、服务区域的筛选项）
 */
public class CommonDataM {

    private int id;
    private String name;
    /**
     * The one mutable field; a tag's selected state is toggled through `setIsselect`.
     */
    private boolean isselect;

    public CommonDataM(int id, String name, boolean isselect) {
        this.id = id;
        this.name = name;
        this.isselect = isselect;
    }

    public String getName() {
        return name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
