/*
 * Holds a message text and a success flag; until set, message is null and success is false.
 */
package com.brilaria.yumi.apps.bean;

public class AddOrderMessage {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
