/*
 * Plain serializable holder for one category's id and name, both strings, which its getters and
 * setters store and return as given.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * A legal category of the consultations.
 */
public class CategoryBean implements Serializable {
    private String id;//	分类id
    private String category_name;//	分类名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
