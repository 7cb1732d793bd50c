package cn.mitano.newsdigest.ui.event;

/**
 * A list scrolled: where tags the list, scrollY is its offset from the top in px.
 */
public class ScrollEvent extends BaseEvent {
    public int where;
    public int scrollY;

    public ScrollEvent(int where, int scrollY) {
        super(0);
        this.where = where;
        this.scrollY = scrollY;
    }
}
