/*
 * Response of user_home/messageDetail, holding one title and its HTML body.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 消息详情 user_home/messageDetail
 */
public class MsgDetailM {
    /**
     * A single object, not a list; null leaves `BaseWeb_A` blank.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
