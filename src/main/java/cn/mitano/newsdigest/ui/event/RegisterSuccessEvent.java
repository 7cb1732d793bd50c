/*
 * Event that carries nothing beyond the type given to BaseEvent.
 */
package cn.mitano.newsdigest.ui.event;

public class RegisterSuccessEvent extends BaseEvent {
    public RegisterSuccessEvent(int type) {
        super(type);
    }
}
