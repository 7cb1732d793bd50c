package cn.mitano.newsdigest.ui.event;

public class StopVideoEvent extends BaseEvent {

    /** -1 所有页面停止 0 新闻列表  1师兄 2视频 3apus */
    public int fragmentType = -1;
    /**
     * fragmentType stays -1, meaning all pages, unless it is set after construction.
     */
    public StopVideoEvent(int eventType) {
        super(eventType);
    }
}
