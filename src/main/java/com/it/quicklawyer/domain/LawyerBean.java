/*
 * Carries one lawyer: identity keys, licence number, name, firm, years in practice, practice
 * areas, price, profile text, avatar, recommend counts, favourite and rating state, and user type.
 * Every field except isfav and remtype is a reference that stays null until set, and those two
 * ints default to 0. Getters and setters only store and return, with no checks, copies or
 * conversions.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

public class LawyerBean implements Serializable {
    /**
     * The ask screens send id back as the lawyer's id, and LawyerAdapter tags rows with it. The
     * favourites list opens a profile with lawyer_id instead.
     */
    private String id;//	咨询信ID
    private String lawyer_id;//	律师ID
    private String lawyer_no;//	律师执业证编号
    private String full_name;//	姓名
    private String company;//	公司名称
    private String work_years;//	执业年限
    /**
     * Practice areas come twice: as one display string here, which LawyerAdapter shows, and as the
     * list below. Each setter changes only its own form, so set both to keep them in step.
     */
    private String category_text;//	业务领域（字符串）
    private List<String> category;//	业务领域（数组）
    /**
     * The price and the counts below are Strings, so parse them before doing arithmetic or
     * sorting; LawyerAdapter prints price as given.
     */
    private String price;//	咨询费
    private String introduction;//	个人简介
    private String head_img;//	用户头像路径
    private String position;//	职位
    private String recommend_num;//	真实推荐
    private String norecommend_num;//	不推荐
    private String user_mobile;//	用户手机号
    private String price_unit;//	价格单位
    private String fav_count;//	收藏数量
    /**
     * An unset isfav reads 0, the not-favourited code, so a bean filled without this field shows
     * as not favourited.
     */
    private int isfav;//	是否收藏（0未收藏，1已收藏）
    private String favid;//	收藏信ID
    /**
     * Also defaults to 0, the code for no rating.
     */
    private int remtype;//	点赞状态（0未点赞，1点赞，2点差）
    /**
     * A String code, so compare it with equals, not ==. The profile screens treat "2" as a lawyer.
     */
    private String user_type;//	用户类型（3普通用户申请成为律师/4本身就是律师）

    public List<String> getCategory() {
        return category;
    }

    public String getCategory_text() {
        return category_text;
    }

    public String getCompany() {
        return company;
    }

    public String getFav_count() {
        return fav_count;
    }

    public String getFavid() {
        return favid;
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

    public int getIsfav() {
        return isfav;
    }

    public String getLawyer_id() {
        return lawyer_id;
    }

    public String getLawyer_no() {
        return lawyer_no;
    }

    public String getNorecommend_num() {
        return norecommend_num;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getRecommend_num() {
        return recommend_num;
    }

    public int getRemtype() {
        return remtype;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getWork_years() {
        return work_years;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCategory.
     */
    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public void setFavid(String favid) {
        this.favid = favid;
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

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public void setLawyer_id(String lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    public void setLawyer_no(String lawyer_no) {
        this.lawyer_no = lawyer_no;
    }

    public void setNorecommend_num(String norecommend_num) {
        this.norecommend_num = norecommend_num;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setRecommend_num(String recommend_num) {
        this.recommend_num = recommend_num;
    }

    public void setRemtype(int remtype) {
        this.remtype = remtype;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setWork_years(String work_years) {
        this.work_years = work_years;
    }
}
