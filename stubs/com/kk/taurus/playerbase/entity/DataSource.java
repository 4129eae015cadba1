// Stand-in for playerbase's DataSource (com.kk.taurus.playerbase), written from the app's calls.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/** What a video view is asked to play: here just the address of the video. */
public class DataSource implements Serializable {
    private String data;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
