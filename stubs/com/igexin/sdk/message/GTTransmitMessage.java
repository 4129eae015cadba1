// Plain stand-in for the push SDK's pass-through message (com.igexin.sdk.message.GTTransmitMessage):
// the payload that the push service received, as the app's intent service reads it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
