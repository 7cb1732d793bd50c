package cn.mitano.newsdigest.ui.event;

/**
 * A video row asks for its video to be played in place.
 */
public class VideoEvent extends BaseEvent {
    private int postion;
    private String videoUrl;

    public VideoEvent(int type) {
        super(type);
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
