/*
 * Holds the pieces of a share request: title, content, a picture string, an in-memory Bitmap, type
 * and callback strings, and two URL fields. Every member is a plain accessor except getUrl, which
 * picks the URL to use.
 */
package com.brilaria.yumi.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    private String shareUrl;
    private String type;
    private String callback;
    private String url;
    private String pic;
    private Bitmap bitmap;
    private String title;
    private String content;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getCallback() {
        return callback;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns url when it has text, else shareUrl; TextUtils.isEmpty treats null and "" alike, so
     * url "" with shareUrl "a" gives "a", and with both unset the result is null.
     */
    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            return shareUrl;
        } else {
            return url;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
