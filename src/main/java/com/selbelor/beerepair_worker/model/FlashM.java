/*
 * Response of the splash-ad endpoint, with each entry giving an image and its link.
 */
package com.selbelor.beerepair_worker.model;

import java.io.Serializable;
import java.util.List;

/**
 * 启动广告 common/splash
 */
public class FlashM {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so an ad entry can travel as an intent extra.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
