/*
 * Event carrying a string tab index, with its type passed to BaseEvent.
 */
package cn.mitano.newsdigest.ui.event;

public class ChangeTabEvent extends BaseEvent {

    public String tabIndex;


    public ChangeTabEvent(int type, String index) {
        super(type);
        this.tabIndex = index;
    }
}
