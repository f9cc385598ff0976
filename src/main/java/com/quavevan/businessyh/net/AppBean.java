/*
 * Plain mutable holder for an id and five update-related strings, with one getter and setter per
 * field and a toString that prints every field.
 */
package com.quavevan.businessyh.net;

public class AppBean {
    /**
     * Primitive int, so it reads 0 until setId is called, while the five String fields start as
     * null.
     */
    private  int id;
    private  String updatemessage;
    private String updatemodel;
    private String updateurl;
    private String updateversion;
    private String updateversionname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    public String getUpdatemodel() {
        return updatemodel;
    }

    public void setUpdatemodel(String updatemodel) {
        this.updatemodel = updatemodel;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getUpdateversion() {
        return updateversion;
    }

    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }

    public String getUpdateversionname() {
        return updateversionname;
    }

    public void setUpdateversionname(String updateversionname) {
        this.updateversionname = updateversionname;
    }


    /**
     * Builds debug text listing all six fields in declaration order; each string value is wrapped
     * in single quotes, and a null prints inside them, e.g. updateurl='null'.
     */
    @Override
    public String toString() {
        return "AppBean{" +
                "id=" + id +
                ", updatemessage='" + updatemessage + '\'' +
                ", updatemodel='" + updatemodel + '\'' +
                ", updateurl='" + updateurl + '\'' +
                ", updateversion='" + updateversion + '\'' +
                ", updateversionname='" + updateversionname + '\'' +
                '}';
    }
}
