/*
 * Posted by MddleLayerLogin with type 0 once the user id is stored.
 */
package cn.mitano.newsdigest.ui.event;

public class LoginEvent extends BaseEvent {

    public LoginEvent(int type) {
        super(type);
    }
}
