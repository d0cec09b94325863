package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * Same shape as ArticleBean: id names the subject, favid names the favourite record, and
 * create_date is the favouriting time kept as a string.
 */
public class SubjectBean implements Serializable {
    private String id;//	id
    private String favid;//	收藏id
    private String title;//	专题名称
    private String cover;//	专题封面地址
    private String create_date;//	收藏时间

    public String getCover() {
        return cover;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getFavid() {
        return favid;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFavid(String favid) {
        this.favid = favid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
