/*
 * Serializable form of one financial or withdrawal entry. The list screens fill it through its
 * setters, and `AdapterAccount` shows it and passes it to the detail screen as an intent extra.
 * There are setters for every field but getters only for those read elsewhere, so id, uid,
 * order_num and is_transfered can be written but not read back.
 */
package com.selbelor.beerepair_worker.model;

import java.io.Serializable;

/**
 * 财务/提现明细的一条记录（列表与详情页共用）
 * add_sub "1" 收入，其它为支出
 */
public class AccountListBeansM implements Serializable {
    /**
     * A fixed version id lets a serialized record still be read back after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int uid;
    private String opt_type;
    /**
     * Amounts are strings and are shown as received, with no numeric formatting.
     */
    private String amount;
    private String order_num;
    private String account_left;
    private String create_time;
    /**
     * Kept as a string, so it is compared with "1" as text rather than as a number.
     */
    private String add_sub;
    /**
     * Combined with `cause` in the withdrawal list to give the shown status text.
     */
    private String w_status;
    private int is_transfered;
    private String cause;

    public void setId(int id) {
        this.id = id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(String opt_type) {
        this.opt_type = opt_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getAccount_left() {
        return account_left;
    }

    public void setAccount_left(String account_left) {
        this.account_left = account_left;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAdd_sub() {
        return add_sub;
    }

    public void setAdd_sub(String add_sub) {
        this.add_sub = add_sub;
    }

    public String getW_status() {
        return w_status;
    }

    public void setW_status(String w_status) {
        this.w_status = w_status;
    }

    public void setIs_transfered(int is_transfered) {
        this.is_transfered = is_transfered;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
