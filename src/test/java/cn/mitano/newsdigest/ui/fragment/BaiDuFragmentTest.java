/*
 * Hosts the feed fragment in a plain activity, or inside the home tabs, and drives it against the
 * test server's feed data. The tests cover paging to the end, the first pull on the home feed, the
 * error views for a failed first page and a failed load more, and inline video playback. Helpers
 * count and find rows around the list's header and foot. The idle helper advances Robolectric's
 * paused main looper so that posted and delayed work runs. Each test changes the server data or
 * points the server address at a dead port and back to make requests fail, and after each test the
 * activity is destroyed.
 */
package cn.mitano.newsdigest.ui.fragment;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.activity.TabHomeActivity;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.StopVideoEvent;
import cn.mitano.newsdigest.ui.widget.rfview.AnimRFRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BaiDuFragmentTest extends AppTest {
    private ActivityController<?> controller;
    private FragmentActivity activity;
    private BaiDuFragment fragment;
    private AnimRFRecyclerView list;

    /**
     * commitNow adds the fragment at once, so its view and list exist when this returns.
     */
    private void host() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = (FragmentActivity) controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.recycler_view);
    }

    private void show(String menuId) {
        // The menu id serves as both fields of the item, and the fragment is given index 0.
        fragment = BaiDuFragment.getInstance(new SubscribeItemData(menuId, menuId), 0);
        host();
    }

    @After
    public void close() {
        // Each test sets controller before it runs anything, so this always has an activity to
        // destroy.
        controller.destroy();
    }

    /** Rows of the list, without its header and foot. */
    private int rows() {
        return list.getAdapter().getItemCount() - 2;
    }

    private View row(int item) {
        // Adapter position 0 is the header, so item n sits at n+1; the result is null when that
        // row is not laid out.
        return list.getLayoutManager().findViewByPosition(item + 1);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** The foot's text, when the foot is on screen. */
    private TextView foot() {
        TextView text = list.findViewById(R.id.text);
        // Also returns null when the foot is laid out but not shown.
        return text != null && text.isShown() ? text : null;
    }

    private void idle(long ms) {
        // Moves the paused clock forward by ms and runs whatever falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void scrollToEnd() {
        // Scrolls far past the list's height so it reaches its end; the idle lets the scroll
        // callbacks run.
        list.scrollBy(0, 100000);
        idle(100);
    }

    private JsonArray channel(String menuId) {
        return server.data.getAsJsonObject("feed").getAsJsonArray(menuId);
    }

    @Test
    public void listsTheChannelPageByPageToItsEnd() throws Exception {
        show("news");
        // The error view is visible before the first page arrives and hidden once it does.
        assertEquals(View.VISIBLE, view(R.id.error).getVisibility());
        waitFor(() -> rows() == 10);
        idle(100);
        assertEquals(View.GONE, view(R.id.error).getVisibility());
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = list.getAdapter().getItemViewType(i + 1);
        }
        // 1 image, 3 images, a video, no images, 2 images
        assertArrayEquals(new int[]{10004, 10005, 10006, 10005, 10004}, types);

        // The first row's article travels in the "data" extra of the started activity.
        row(0).performClick();
        NewsItemData opened = (NewsItemData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("https://feed.newsapp.example/appdoc/news/1001", opened.getArtUrl());

        scrollToEnd();
        // The second page holds only five items, which ends the channel at fifteen.
        waitFor(() -> rows() == 15);
        idle(100);
        assertNull(foot());
        // Past the short last page nothing is asked for: with the server gone, no error comes.
        System.setProperty(VolleyManager.SERVER_SETTING, "http://127.0.0.1:1");
        scrollToEnd();
        // The real sleep gives a request on another thread time to fail before the looper is
        // idled.
        Thread.sleep(300);
        idle(100);
        // The address is restored before the asserts, so a failing assert cannot leave it pointing
        // at the dead port.
        System.setProperty(VolleyManager.SERVER_SETTING, server.url());
        assertFalse(fragment.loadMoreError);
        assertEquals(15, rows());
        assertNull(foot());
    }

    private void addItem(String menuId, String title) {
        // Copies the channel's first item with a new title and puts it at the head of the channel,
        // where a newer item would appear.
        JsonObject item = channel(menuId).get(0).getAsJsonObject().deepCopy();
        item.getAsJsonObject("data").addProperty("title", title);
        channel(menuId).asList().add(0, item);
    }

    @Test
    public void theFirstPullOnTheHomeFeedPutsOnlyNewItemsOnTopAndCountsThem() throws Exception {
        controller = Robolectric.buildActivity(TabHomeActivity.class).setup();
        activity = (FragmentActivity) controller.get();
        // Finds the ViewPager's first page by the tag that FragmentPagerAdapter gives its
        // fragments.
        fragment = (BaiDuFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        list = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows() == 10);
        addItem("news", "新闻1");
        addItem("news", "新闻2");
        // The header's scroll would spin forever on Robolectric's paused clock: it takes no time here.
        fragment.mPtr.setDurationToClose(0);
        fragment.mPtr.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        // A down, a 390-pixel drag and an up, all at one time stamp, make the pull that starts the
        // refresh.
        fragment.mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        fragment.mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
        fragment.mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // Twelve rows are the ten old ones plus the two new ones, so no old row is added twice.
        waitFor(() -> rows() == 12);
        // Removing the two added items puts the shared feed data back as it was.
        channel("news").remove(0);
        channel("news").remove(0);
        idle(100);
        assertEquals("新闻2", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
        // The former first item now sits below the two new ones.
        assertEquals("城市地铁新线开通", ((TextView) row(2).findViewById(R.id.title)).getText().toString());
        TextView recommend = (TextView) view(R.id.recommend_count);
        assertEquals("为您推荐了2条新内容", recommend.getText().toString());
        // After 3100 ms the count banner has shrunk to a height of one pixel.
        idle(3100);
        assertEquals(1, recommend.getLayoutParams().height);
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewAndAFailedLoadMoreTheFoot() throws Exception {
        show("later");
        // The error view's second child is its text.
        View errorText = ((ViewGroup) view(R.id.error)).getChildAt(1);
        waitFor(errorText::isShown);
        assertEquals(View.GONE, list.getVisibility());

        // Puts the same array as the news channel under later, so the retry gets ten rows.
        server.data.getAsJsonObject("feed").add("later", channel("news"));
        view(R.id.error).performClick();
        waitFor(() -> rows() == 10);
        assertEquals(View.GONE, view(R.id.error).getVisibility());

        System.setProperty(VolleyManager.SERVER_SETTING, "http://127.0.0.1:1");
        scrollToEnd();
        // Load more against the dead port fails and sets the flag.
        waitFor(() -> fragment.loadMoreError);
        System.setProperty(VolleyManager.SERVER_SETTING, server.url());
        // Removing later restores the feed data, and the idle lets the foot redraw.
        server.data.getAsJsonObject("feed").remove("later");
        idle(100);
        // The failed page adds nothing, and the foot shows the retry text.
        assertEquals(10, rows());
        assertEquals("加载失败，请重试", foot().getText().toString());
    }

    @Test
    public void aRowTappedToPlayShowsItsCoverWhenReusedForAnItemWithoutThumbnail() throws Exception {
        for (int i = 0; i < 5; i++) {
            JsonObject item = channel("video").get(0).getAsJsonObject().deepCopy();
            // Five copies of the first video without a thumbnail are appended after the three
            // originals.
            item.getAsJsonObject("data").addProperty("thumbUrl", "");
            item.getAsJsonObject("data").addProperty("title", "短片" + i);
            channel("video").add(item);
        }
        show("video");
        // Eight rows are the three original videos plus the five added ones.
        waitFor(() -> rows() == 8);
        idle(100);
        View first = row(0);
        // Tapping the cover starts playback in this row; scrolling to the end then recycles the
        // row's view for a later item.
        first.findViewById(R.id.image).performClick();
        scrollToEnd();
        // Removes the five added items from the server data, while the list keeps what it already
        // has.
        channel("video").asList().subList(3, 8).clear();
        // The row now holds one of the items added without a thumbnail.
        assertTrue(list.getChildViewHolder(first).getAdapterPosition() > 3);
        assertEquals(View.VISIBLE, first.findViewById(R.id.showview).getVisibility());
    }

    private VideoView playerIn(int item) {
        ViewGroup frame = row(item).findViewById(R.id.video_frame);
        // The player sits inside a wrapper that is the frame's first child, and an empty frame
        // means there is no player in this row.
        return frame.getChildCount() == 0 ? null : (VideoView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aCoverTapPlaysInItsRowAndStopsTheOther() throws Exception {
        show("video");
        waitFor(() -> rows() == 3);
        idle(100);
        row(0).findViewById(R.id.image).performClick();
        VideoView video = playerIn(0);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, row(0).findViewById(R.id.showview).getVisibility());

        // Tapping a second cover takes the player out of the first row and brings its cover back.
        row(1).findViewById(R.id.image).performClick();
        assertNull(playerIn(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.showview).getVisibility());
        assertTrue(playerIn(1).isPlaying());
        assertEquals("https://k1.newsapp.example/video/s2.mp4", shadowOf(playerIn(1)).getVideoURIString());

        // A StopVideoEvent removes the playing video, stops the player and shows its row's cover
        // again.
        EventBus.getDefault().post(new StopVideoEvent(0));
        assertNull(playerIn(1));
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.showview).getVisibility());
    }
}
