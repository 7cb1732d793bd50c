/*
 * Event with a public position that starts at 0 and is set after construction.
 */
package cn.mitano.newsdigest.ui.event;

public class CurrentFragmentIndexEeent extends BaseEvent {
    public int position = 0;
    public CurrentFragmentIndexEeent(int eventType) {
        super(eventType);
    }

}
