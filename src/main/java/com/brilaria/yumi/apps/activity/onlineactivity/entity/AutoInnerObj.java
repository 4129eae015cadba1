/*
 * Serializable data holder for one node, with a link, a message, a type, a visibility flag and an
 * id. It names its parent through a node string and holds child nodes of its own type, so
 * instances can form a tree. It has only plain getters and setters, with no validation or defaults
 * beyond Java's.
 */
package com.brilaria.yumi.apps.activity.onlineactivity.entity;

import java.io.Serializable;
import java.util.List;

public class AutoInnerObj implements Serializable{

    private String hrefUrl;
    private String message;
    private String node;
    private String parentNode;
    private int type;
    private boolean isShow;
    private String uuid;

    /**
     * Child nodes. This field is package-private, unlike the others, and stays null until
     * setModelList is called.
     */
    List<AutoInnerObj> modelList;

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setParentNode(String parentNode) {
        this.parentNode = parentNode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setModelList(List<AutoInnerObj> modelList) {
        this.modelList = modelList;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getMessage() {
        return message;
    }



    public String getNode() {
        return node;
    }



    public String getParentNode() {
        return parentNode;
    }

    public int getType() {
        return type;
    }

    public List<AutoInnerObj> getModelList() {
        return modelList;
    }

    /**
     * The accessor pair isShow/setShow follows bean naming for a boolean property called show, not
     * isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
