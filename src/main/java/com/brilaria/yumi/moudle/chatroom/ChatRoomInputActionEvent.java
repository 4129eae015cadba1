/*
 * Event object carrying one input action code; the constants chain by adding 1, so CREATE is 1,
 * CLOSE 2, OPTIONAL 3 and PFL 4.
 */
package com.brilaria.yumi.moudle.chatroom;

public class ChatRoomInputActionEvent {
    public static final int INPUTACTION_CREATE = 1;
    public static final int INPUTACTION_CLOSE = INPUTACTION_CREATE + 1;
    public static final int INPUTACTION_OPTIONAL = INPUTACTION_CLOSE + 1;
    public static final int INPUTACTION_PFL = INPUTACTION_OPTIONAL + 1;
    public int inputAction;

    public ChatRoomInputActionEvent(int inputAction) {
        this.inputAction = inputAction;
    }
}
