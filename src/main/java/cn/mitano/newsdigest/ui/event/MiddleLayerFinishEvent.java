/*
 * Payload-free event; it only forwards its type to BaseEvent's constructor.
 */
package cn.mitano.newsdigest.ui.event;

public class MiddleLayerFinishEvent extends BaseEvent {
    public MiddleLayerFinishEvent(int eventType) {
        super(eventType);
    }
}
