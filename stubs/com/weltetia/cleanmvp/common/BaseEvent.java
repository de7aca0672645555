// Stand-in for the vendor SDK's clean-MVP base event: the typed payload posted on EventBus.
package com.weltetia.cleanmvp.common;

public class BaseEvent {

    protected String eventType;

    public BaseEvent() {
    }

    public BaseEvent(String type) {
        this.eventType = type;
    }

    public String getType() {
        return this.eventType;
    }
}
