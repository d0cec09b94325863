/*
 * Holds one message record: sender id and avatar, title, content, creation time, the type and
 * read-state codes, and a consult id. Every field is a String that stays null until set. equals is
 * not overridden, so two beans with the same id still differ in list lookups.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

public class MsgBean implements Serializable {
    private String id;
    private String from_uid;//	消息来源(发送人id)
    private String msgtitle;//	消息标题
    private String msg_content;//	消息内容
    private String create_date;//	消息创建时间
    /**
     * Type and read state are String codes. Test them with equals, for example
     * "1".equals(read_status) for unread, as MsgAdapter does.
     */
    private String msg_type;//	消息类型（1意见反馈回复，2咨询信，3系统消息，4消息回复）
    private String read_status;//	是否已读（0未读，1已读）
    /**
     * A separate key from id: it points at a consultation, while id names this message.
     */
    private String consult_id;//	咨询Id
    private String from_uid_cover;//	      用户头像


    public String getConsult_id() {
        return consult_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_uid_cover() {
        return from_uid_cover;
    }

    public String getId() {
        return id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setConsult_id(String consult_id) {
        this.consult_id = consult_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public void setFrom_uid_cover(String from_uid_cover) {
        this.from_uid_cover = from_uid_cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    /**
     * Takes the raw code string, and nothing here limits it to the values listed on the field.
     */
    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    /**
     * Stores the code as given; "0" and "1" are the values the field lists.
     */
    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
}
