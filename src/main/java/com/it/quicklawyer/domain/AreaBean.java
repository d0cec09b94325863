/*
 * Holds one area as an id and a name, with the area's second-level areas held in child as beans of
 * the same type.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {
    private String id;//	id
    private String name;//	name
    private List<AreaBean> child;//	相关二级区域信息

    public List<AreaBean> getChild() {
        return child;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the given list itself, not a copy; a null child means no sub-areas were set.
     */
    public void setChild(List<AreaBean> child) {
        this.child = child;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
