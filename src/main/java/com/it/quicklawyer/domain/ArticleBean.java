/*
 * Holds one favourited article as Strings that stay null until set. equals is not overridden, so
 * two beans with the same id count as different objects in list lookups.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class ArticleBean implements Serializable {
    private String id;//	id
    /**
     * favid and id are separate keys: one for the favourite record, one for the article itself.
     */
    private String favid;//	收藏ID
    private String title;//	文章标题
    private String cover;//	文章封面图片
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
