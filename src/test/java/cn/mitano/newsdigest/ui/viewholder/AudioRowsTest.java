/*
 * Opens the radio page and checks its audio rows. Tapping row images plays one audio at a time,
 * the tag from the server is shown, and an opened item's title turns grey and stays grey after a
 * rebind. A Robolectric ShadowMediaPlayer hook records every player created. tapImage appends each
 * player's state after every tap, and onAudio appends each AudioEvent together with the number of
 * players that exist when it arrives.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.activity.TransceiverActivity;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.event.AudioEvent;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The audio rows of the radio page. */
public class AudioRowsTest extends AppTest {
    /**
     * Holds the players in creation order, filled by the create listener.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Trace of events and player states, with each tap ending in "| ".
     */
    private String states = "";
    private RecyclerView list;

    private NewsTypeAudioOneViewHolder audio(int position) {
        return (NewsTypeAudioOneViewHolder) row(list, position);
    }

    private void tapImage(int position) {
        audio(position).image.performClick();
        // Runs posted work, such as preparation, before the states are read.
        ShadowLooper.idleMainLooper();
        for (MediaPlayer player : players) {
            states += shadowOf(player).getState() + " ";
        }
        states += "| ";
    }

    @Test
    public void audioPlaysOneAtATimeAndReadTitlesTurnGrey() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every data source reports 60000 ms and is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Adds a tag to the second radio item, which that row then shows as its type.
        server.data.getAsJsonObject("news").getAsJsonArray("radio1").get(1).getAsJsonObject().addProperty("tag", "直播");
        NewsItemData item = new Gson().fromJson("{\"menuId\":\"radio1\"}", NewsItemData.class);
        TransceiverActivity activity = start(TransceiverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransceiverActivity.class).putExtra("data", item));
        list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("直播", audio(1).type.getText().toString());
        EventBus.getDefault().register(this);
        tapImage(0);
        tapImage(1);
        tapImage(1);
        EventBus.getDefault().unregister(this);
        // First tap: the event comes before any player exists, then player 0 starts. Second tap,
        // on another row: player 0 ends and player 1 starts. Third tap, on the playing row: there
        // is no event, and player 1 ends too.
        assertEquals("event0 STARTED | event1 END STARTED | END END | ", states);

        audio(0).itemView.performClick();
        assertEquals("r1", opened(activity));
        // Runs the delayed UI work so the read colour gets applied.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(0xFF999999, audio(0).title.getCurrentTextColor());
        list.getAdapter().notifyDataSetChanged();
        // The grey survives a rebind of every row, while the unopened row stays dark.
        assertEquals(0xFF999999, audio(0).title.getCurrentTextColor());
        assertEquals(0xFF222222, audio(1).title.getCurrentTextColor());
    }

    @Subscribe
    public void onAudio(AudioEvent event) {
        // players.size() here tells how many players existed when the event was posted.
        states += "event" + players.size() + " ";
    }
}
