/*
 * Carries an integer type code and a text message as a mutable event object; the constants 1001,
 * 1002 and 1003 are predefined type codes for the constructor.
 */
package com.brilaria.yumi.apps.utils;

public class EventBusEntity extends BaseEntity {
    private String eventMessage;
    /**
     * Any int is stored as given; nothing limits it to the three constants.
     */
    private int eventType;
    public final static int TYPE_EVENT_BUS_POST = 1001;
    public final static int TYPE_EVENT_BUS_POST_TWO = 1002;
    public final static int TYPE_EVENT_BUS_POST_THREE = 1003;

    public EventBusEntity(int eventType, String eventMessage) {
        this.eventType = eventType;
        this.eventMessage = eventMessage;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
