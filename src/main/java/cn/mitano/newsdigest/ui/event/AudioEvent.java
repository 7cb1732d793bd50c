package cn.mitano.newsdigest.ui.event;

/**
 * An audio row starts playing; state tells what the player is about to do.
 */
public class AudioEvent extends BaseEvent {
    public int state;

    public AudioEvent(int type) {
        super(type);
    }

    public void setState(int state) {
        this.state = state;
    }
}
