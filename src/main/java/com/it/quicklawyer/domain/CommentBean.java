/*
 * Holds one comment: its author in the user_ fields, the user it answers in the to_user_ fields,
 * and the text and time. Every field is a String that stays null until set. equals is not
 * overridden, so comments compare by identity.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class CommentBean implements Serializable {
    private String id;//	评论id
    private String user_id;//	用户id
    private String user_name;//	用户名称
    private String user_head_img;//	用户头像路径
    private String to_user_id;//	回复用户id
    private String to_user_name;//	回复用户名称
    private String to_user_head_img;//	回复用户头像路径
    private String comment;//	评论内容
    /**
     * This bean calls its time create_time, whereas ArticleBean and MsgBean use create_date.
     */
    private String create_time;//	评论时间
    public String getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getTo_user_head_img() {
        return to_user_head_img;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTo_user_head_img(String to_user_head_img) {
        this.to_user_head_img = to_user_head_img;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
