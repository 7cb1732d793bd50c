package cn.mitano.newsdigest.ui.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio at a time: playing another stops the one before.
 */
public class AudioPlayUitl {
    private static AudioPlayUitl instance;

    private MediaPlayer mPlayer;

    public static synchronized AudioPlayUitl getInstance() {
        if (instance == null) {
            instance = new AudioPlayUitl();
        }
        return instance;
    }

    /**
     * Plays url from msec; position and articleId name the row that asked for it.
     */
    public void play(String url, final int msec, int position, String articleId) {
        stopPlay();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.seekTo(msec);
                mp.start();
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            DebugUtil.debug(e.toString());
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
