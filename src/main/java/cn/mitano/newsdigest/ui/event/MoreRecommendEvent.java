/*
 * Event with no fields of its own, only the type handed to BaseEvent.
 */
package cn.mitano.newsdigest.ui.event;

public class MoreRecommendEvent extends BaseEvent {
    public MoreRecommendEvent(int type) {
        super(type);
    }
}
