/*
 * Mutable Serializable bean for ranking data: a list of avatar strings, the caller's own avatar
 * and ranking, and two int settings, all read and written through plain getters and setters with
 * no checks.
 */
package com.brilaria.yumi.entity;

import java.io.Serializable;
import java.util.List;

public class RankMostNewData implements Serializable {
    /**
     * Setter and getter pass the list by reference, so later changes to it show through
     * getAvatars.
     */
    private List<String> avatars;
    private int isClose;
    private String myAvatar;
    private int myRanking;
    private int showOrderNum;

    public List<String> getAvatars() {
        return avatars;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getMyAvatar() {
        return myAvatar;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public int getShowOrderNum() {
        return showOrderNum;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public void setShowOrderNum(int showOrderNum) {
        this.showOrderNum = showOrderNum;
    }
}
