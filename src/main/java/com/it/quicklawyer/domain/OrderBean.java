/*
 * Serializable holder for one order's code, price, status and payment time, all strings that plain
 * getters and setters store and return unchanged.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * One of the current user's orders; status "1" unpaid, "2" paid.
 */
public class OrderBean implements Serializable {
    private String order_code;//	订单号
    private String price;//	价格
    /**
     * Kept as text, so "1" and "2" must be compared as strings; any other value is kept as is.
     */
    private String status;//	状态
    private String pay_date;//	支付时间

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }
}
