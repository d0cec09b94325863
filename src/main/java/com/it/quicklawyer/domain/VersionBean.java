/*
 * Data holder for seven text fields describing an app release, each with a plain getter and setter
 * and no other logic. Every field is a String with no parsing or checks, so setters store whatever
 * they are given, null included, and callers do any conversion. It implements Serializable, so
 * instances can be written with standard Java serialization as long as all fields stay
 * serializable types.
 */
package com.it.quicklawyer.domain;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so the serialized form's identity depends on the class shape
 * as compiled.
 */
public class VersionBean  implements Serializable{

    private String client;
    private String force_update;
    private String release_date;
    private String title;
    private String url;
    private String version_code;
    private String version_desc;

    public String getClient() {
        return client;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }
}
