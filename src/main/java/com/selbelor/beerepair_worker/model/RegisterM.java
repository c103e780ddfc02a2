/*
 * Response model for registration, from which only the new user's token is read.
 */
package com.selbelor.beerepair_worker.model;

/**
 * 注册 worker/register
 */
public class RegisterM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            /**
             * Session token; the request helper attaches the saved "Token" to every later call.
             */
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
