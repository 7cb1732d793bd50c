/*
 * EventBus event with no data beyond the inherited BaseEvent type.
 */
package cn.mitano.newsdigest.ui.event;

public class EditEvent extends BaseEvent {

    public EditEvent(int type) {
        super(type);
    }
}
