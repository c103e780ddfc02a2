/*
 * Response model for the reviews a user has received, with one ListBean for each review.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 用户收到的评价 hall/commentList
 */
public class PJListM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String logo;
            private String nickname;
            private String create_time;
            private String content;
            /**
             * Numeric star score; it reads as 0 when the field is absent.
             */
            private int rating;
            /**
             * Image addresses attached to the review; this may be null when there are no images.
             */
            private List<String> imgs;

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }

            public int getRating() {
                return rating;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
