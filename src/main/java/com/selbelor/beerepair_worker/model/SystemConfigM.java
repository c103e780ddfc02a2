/*
 * Response model for system parameters. Almost every parameter comes as a list of single-value
 * objects, so a reader usually takes the first element and calls getValue(). service_type is the
 * exception and is a plain list of strings. The complaint-reason and comment-tag lists use
 * ValueBean subclasses that add no fields.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 系统参数 common/sysparam
 */
public class SystemConfigM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read a value as get(0).getValue(), after checking that the list is neither null nor
         * empty.
         */
        private List<ValueBean> pa_platform_tel;
        private List<ValueBean> pa_least_withdraw_amt;
        private List<ValueBean> pa_withdraw_rate;
        /**
         * This one holds plain strings and has no ValueBean wrapper.
         */
        private List<String> service_type;
        private List<ValueBean> pa_user_share_desc;
        private List<ValueBean> pa_app_logo;
        private List<ValueBean> pa_rec_award_amt_server;
        private List<ValueBean> pa_quanlification_memo;
        private List<ValueBean> pa_order_acc_notice;
        /**
         * Each entry is a preset reason; it has the same shape as ValueBean and only the type
         * differs.
         */
        private List<PaComplaintWorkerBean> pa_complaint_worker;
        private List<PaCommentWorkerBean> pa_comment_worker;

        public List<ValueBean> getPa_platform_tel() {
            return pa_platform_tel;
        }

        public List<ValueBean> getPa_least_withdraw_amt() {
            return pa_least_withdraw_amt;
        }

        public List<ValueBean> getPa_withdraw_rate() {
            return pa_withdraw_rate;
        }

        public List<String> getService_type() {
            return service_type;
        }

        public List<ValueBean> getPa_user_share_desc() {
            return pa_user_share_desc;
        }

        public List<ValueBean> getPa_app_logo() {
            return pa_app_logo;
        }

        public List<ValueBean> getPa_rec_award_amt_server() {
            return pa_rec_award_amt_server;
        }

        public List<ValueBean> getPa_quanlification_memo() {
            return pa_quanlification_memo;
        }

        public List<ValueBean> getPa_order_acc_notice() {
            return pa_order_acc_notice;
        }

        public List<PaComplaintWorkerBean> getPa_complaint_worker() {
            return pa_complaint_worker;
        }

        public List<PaCommentWorkerBean> getPa_comment_worker() {
            return pa_comment_worker;
        }

        /**
         * 参数项，取值都在 value 里
         */
        public static class ValueBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        /**
         * 投诉用户的常用理由
         */
        public static class PaComplaintWorkerBean extends ValueBean {
        }

        /**
         * 评价用户的常用标签
         */
        public static class PaCommentWorkerBean extends ValueBean {
        }
    }
}
