/*
 * EventBus event that carries only the type chosen by its poster.
 */
package cn.mitano.newsdigest.ui.event;

public class ChangeLanguageEvent extends BaseEvent {

    public ChangeLanguageEvent(int type) {
        super(type);
    }
}
