/*
 * Hosts a VideoView that fills a black frame. start points it at a URL and begins playback, and
 * release stops playback; playing again takes another start call with a URL.
 */
package cn.mitano.newsdigest.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The player that a list row shows in place of its video cover.
 */
public class VideoItemView extends FrameLayout {
    private final VideoView mVideoView;

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black shows wherever the video's aspect ratio leaves the frame uncovered.
        setBackgroundColor(0xFF000000);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void start(String url) {
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void release() {
        mVideoView.stopPlayback();
    }
}
