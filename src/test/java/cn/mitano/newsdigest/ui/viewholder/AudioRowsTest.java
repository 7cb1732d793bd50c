package cn.mitano.newsdigest.ui.viewholder;

import android.media.MediaPlayer;

import cn.mitano.newsdigest.ui.ListHost;
import cn.mitano.newsdigest.ui.event.AudioEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AudioRowsTest extends ListHost {
    private final List<MediaPlayer> players = new ArrayList<>();
    private String states = "";

    private NewsTypeAudioOneViewHolder audio(int position) {
        return (NewsTypeAudioOneViewHolder) row(position);
    }

    private void tapImage(int position) {
        audio(position).image.performClick();
        ShadowLooper.idleMainLooper();
        for (MediaPlayer player : players) {
            states += shadowOf(player).getState() + " ";
        }
        states += "| ";
    }

    @Test
    public void audioPlaysOneAtATimeAndReadTitlesTurnGrey() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        show("/app/news/list?menuId=radio1", 4);
        EventBus.getDefault().register(this);
        tapImage(0);
        tapImage(1);
        tapImage(1);
        EventBus.getDefault().unregister(this);
        assertEquals("event0 STARTED | event1 END STARTED | END END | ", states);

        audio(0).itemView.performClick();
        assertEquals("r1", opened());
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(0xFF999999, audio(0).title.getCurrentTextColor());
        adapter.notifyDataSetChanged();
        assertEquals(0xFF999999, audio(0).title.getCurrentTextColor());
        assertEquals(0xFF222222, audio(1).title.getCurrentTextColor());
    }

    @Subscribe
    public void onAudio(AudioEvent event) {
        states += "event" + players.size() + " ";
    }
}
