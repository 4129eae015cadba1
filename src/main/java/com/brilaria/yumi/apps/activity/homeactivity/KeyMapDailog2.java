package com.brilaria.yumi.apps.activity.homeactivity;

import android.widget.EditText;

/**
 * The comment input of KeyMapDailog for a reply: it hands the typed text to
 * SendBackListener.sendBack(text, the input field). The caller dismisses it once the comment is posted.
 */
public class KeyMapDailog2 extends KeyMapDailog {

    public interface SendBackListener {
        void sendBack(String inputText, EditText et);
    }

    private final SendBackListener replyListener;

    public KeyMapDailog2(String hintText, SendBackListener sendBackListener) {
        super(hintText, null);
        this.replyListener = sendBackListener;
    }

    @Override
    void send(String text, EditText input) {
        replyListener.sendBack(text, input);
    }
}
