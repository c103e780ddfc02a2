/*
 * Response to binding a mobile number after a third-party login. Its "data" holds the full account
 * profile, read only through getters. That profile includes the token, the company and ban flags,
 * the authentication state and the licence details.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 第三方登录后绑定手机 worker/bindMobile
 */
public class BindTelM {
    /**
     * Null when the response carries no "data"; check it before reading the profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;
        private int id;
        /**
         * Session token returned with the profile as a plain string.
         */
        private String token;
        private int is_company;
        /**
         * Int flags whose meaning is set by the server; this class gives no names for the values.
         */
        private int is_ban;
        private String logo;
        private String nickname;
        private String real_name;
        private int gender;
        private int rating;
        private int user_type;
        /**
         * `auth_status` sits next to `cause`, a free-text field also returned in the profile.
         */
        private int auth_status;
        private String cause;
        private String company_name;
        private String license_num;
        private String license;
        /**
         * Returned as a string field of the profile; nothing in this class interprets it.
         */
        private String pay_pass;

        public String getMobile() {
            return mobile;
        }

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public int getIs_company() {
            return is_company;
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
    }
}
