/*
 * Holds a user's profile: login and display names, full name, firm, years in practice,
 * registration time, avatar, introduction, province and city with their ids, and the push switch.
 * Every field is a String that stays null until set, including the ids and years. toString joins
 * most of them for logging.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives one from the class shape,
 * and adding or removing a field changes it.
 */
public class UserBean implements Serializable{
    private String id;//	id
    private String user_name;//	用户名
    private String work_years;//	从业年限
    private String nick_name;//	昵称
    private String company;//	所属公司
    private String reg_time;//	注册时间
    private String head_img;//	头像地址
    private String introduction;//	个人简介
    private String full_name;//	全名
    /**
     * Region is kept twice, as ids and as names. Each setter changes only one form, so update the
     * id and the name together.
     */
    private String city_id;//	所属城市id
    private String province_id;//	所属省份id
    private String province;//	所属省份
    private String city;//	所属城市
    /**
     * A String code, so test it with equals rather than ==.
     */
    private String push_status;//	推送信息开关
    public String getCity() {
        return city;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCompany() {
        return company;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getPush_status() {
        return push_status;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWork_years() {
        return work_years;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }

    @Override
    public String toString() {
        // Lists every field except push_status, in an order of its own. A null field prints inside
        // quotes, so a null nick_name shows as nick_name='null', which looks the same as the
        // string "null".
        return "UserBean{" +
                "work_years='" + work_years + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", id='" + id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", company='" + company + '\'' +
                ", reg_time='" + reg_time + '\'' +
                ", head_img='" + head_img + '\'' +
                ", introduction='" + introduction + '\'' +
                ", full_name='" + full_name + '\'' +
                ", city_id='" + city_id + '\'' +
                ", province_id='" + province_id + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
