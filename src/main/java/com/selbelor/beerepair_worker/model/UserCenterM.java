/*
 * Response model for the personal center, which holds the full profile of the logged-in worker.
 * Status and flag fields are ints, while the money and count fields are strings, so they need
 * parsing before any arithmetic. When Gson parses this, an absent int field stays 0 and an absent
 * object or list stays null.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 个人中心 worker/userCenter
 */
public class UserCenterM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every profile field sits flat at this level and has no sub-objects, apart from serve_zone.
     */
    public static class DataBean {
        private int id;
        private String mobile;
        private String token;
        /**
         * This is an int flag and not a boolean, so test it against a specific value.
         */
        private int is_ban;
        private String logo;
        private String nickname;
        private String real_name;
        private int gender;
        private int rating;
        private int user_type;
        /**
         * Numeric review state; cause holds its accompanying text.
         */
        private int auth_status;
        private String cause;
        /**
         * This works like auth_status, but for the insurance review; insurance_cause is its text.
         */
        private int insurance_status;
        private String insurance_cause;
        private String company_name;
        private String license_num;
        private String license;
        private String pay_pass;
        private String account;
        private String share_url;
        private String id_card_no;
        private int is_company;
        private String service_type;
        /**
         * These are the same ServeZoneBean pairs that are stored locally and sent back as
         * service_zone.
         */
        private List<ServeZoneBean> serve_zone;
        private String id_card_img1;
        private String id_card_img2;
        /**
         * Image address lists that may be null when nothing was uploaded.
         */
        private List<String> quanlification;
        private List<String> insurance_img;
        private int order_count;
        /**
         * This is a string amount, so convert it before comparing or adding.
         */
        private String commission;
        /**
         * The message count is a string even though order_count is an int.
         */
        private String msg_count;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public int getIs_ban() {
            return is_ban;
        }

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getGender() {
            return gender;
        }

        public int getRating() {
            return rating;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public String getCause() {
            return cause;
        }

        public int getInsurance_status() {
            return insurance_status;
        }

        public String getInsurance_cause() {
            return insurance_cause;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getLicense_num() {
            return license_num;
        }

        public String getLicense() {
            return license;
        }

        public String getPay_pass() {
            return pay_pass;
        }

        public String getAccount() {
            return account;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public int getIs_company() {
            return is_company;
        }

        public String getService_type() {
            return service_type;
        }

        public List<ServeZoneBean> getServe_zone() {
            return serve_zone;
        }

        public String getId_card_img1() {
            return id_card_img1;
        }

        public String getId_card_img2() {
            return id_card_img2;
        }

        public List<String> getQuanlification() {
            return quanlification;
        }

        public List<String> getInsurance_img() {
            return insurance_img;
        }

        public int getOrder_count() {
            return order_count;
        }

        public String getCommission() {
            return commission;
        }

        public String getMsg_count() {
            return msg_count;
        }
    }
}
