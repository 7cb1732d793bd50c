/*
 * EventBus event whose only content is the BaseEvent type.
 */
package cn.mitano.newsdigest.ui.event;

public class LoadingEvent extends BaseEvent {

    public LoadingEvent(int type) {
        super(type);
    }
}
