/*
 * Response of the complaint list endpoint. Each entry holds the order, the complaint text, the
 * reply and its images.
 */
package com.selbelor.beerepair_worker.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的投诉 worker/complainList
 */
public class ComplaintListM {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so a single complaint can be passed to another screen as an intent extra.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String order_num;
        private String service_type;
        private String publisher_name;
        private String content;
        private String create_time;
        private String reply_content;
        /**
         * May be null when the server sends no images; check it before iterating.
         */
        private List<String> imgs;

        public String getOrder_num() {
            return order_num;
        }

        public String getService_type() {
            return service_type;
        }

        public String getPublisher_name() {
            return publisher_name;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
