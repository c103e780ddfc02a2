/*
 * Response of the message list endpoint, where the entries sit one level down under data.list.
 */
package com.selbelor.beerepair_worker.model;

import java.util.List;

/**
 * 我的消息 worker/myMessage
 */
public class MsgListM {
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
            private int id;
            private String title;
            private String summary;
            private String create_time;
            /**
             * The only field with a setter, so a row can be marked read locally once its detail is
             * opened.
             */
            private int is_read;
            /**
             * Links a message to an order; it can be empty for messages not tied to an order.
             */
            private String order_num;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public String getOrder_num() {
                return order_num;
            }
        }
    }
}
