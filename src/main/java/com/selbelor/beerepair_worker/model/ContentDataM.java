/*
 * Response of common/content, holding a list of title and HTML content pairs.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 文本内容（协议、帮助等） common/content
 */
public class ContentDataM {
    /**
     * `BaseWeb_A` shows only the first entry of this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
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
