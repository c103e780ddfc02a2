/*
 * Response model for the app version check.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 版本信息 common/version
 */
public class VersionM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        /**
         * An int flag for whether the update must be installed; it is 0 when absent.
         */
        private int mandatory_update;
        private String description;
        /**
         * Download address of the new version.
         */
        private String url;

        public String getVersion() {
            return version;
        }

        public int getMandatory_update() {
            return mandatory_update;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
