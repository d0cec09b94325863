/*
 * Serializable holder for one question: its id, text, posting time, comment count, category name
 * and attachment picture addresses, all set and read through plain accessors with no checks or
 * conversion.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One of the current user's questions; comment_sum is a string, as it goes straight into setText.
 */
public class MyaskBean implements Serializable {
    private String id;//	咨询id
    private String content;//	问题内容
    /**
     * Kept as text, exactly as given; nothing here parses or formats the time.
     */
    private String create_time;//	发布时间
    private String comment_sum;//	评论数
    private String category_name;//	分类名称
    /**
     * The setter stores and the getter returns the same list reference, so a change made through
     * either shows in the bean; it stays null until set.
     */
    private List<String> attachment;//	附件图片地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<String> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<String> attachment) {
        this.attachment = attachment;
    }
}
