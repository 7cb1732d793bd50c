package cn.mitano.newsdigest.ui.event;

/**
 * Base of the events sent over EventBus; type tells events of one class apart.
 */
public class BaseEvent {
    public int type;

    public BaseEvent(int type) {
        this.type = type;
    }
}
