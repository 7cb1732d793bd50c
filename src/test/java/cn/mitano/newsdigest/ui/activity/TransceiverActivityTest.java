/*
 * Opens the radio page for menu radio1 against the AppTest server and checks three things: the
 * title, the five list items and the subscriber count it shows; that the back key finishes it; and
 * that answers arriving after it has closed do not crash it.
 */
package cn.mitano.newsdigest.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TransceiverActivityTest extends AppTest {

    private TransceiverActivity open() {
        // Only menuId is set, and Gson leaves every other field at its default.
        NewsItemData item = new Gson().fromJson("{\"menuId\":\"radio1\"}", NewsItemData.class);
        return start(TransceiverActivity.class, new Intent(RuntimeEnvironment.getApplication(), TransceiverActivity.class).putExtra("data", item));
    }

    @Test
    public void showsTheMenuOfTheItem() throws Exception {
        TransceiverActivity activity = open();
        TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.subscribe_title_bar)).getChildAt(1);
        TextView count = activity.findViewById(R.id.subscribe_count);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The title, the list and the count all arrive from the server asynchronously, so waitFor
        // polls until all three match.
        waitFor(() -> title.getText().toString().equals("新闻电台") && list.getAdapter().getItemCount() == 5
                && count.getText().toString().equals("0人订阅"));
        // A dialog must have been shown, or getLatestDialog would be null, and it must be gone
        // once the data is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answersAfterBackDoNotCrash() throws Exception {
        List<String> done = finished();
        // The server answers once the page is closed.
        synchronized (server.data) {
            // Opening and pressing back both happen while the lock on server.data is held.
            open().onBackPressed();
        }
        // The test passes once the list from finished() holds two entries, which can only happen
        // with the page already closed.
        waitFor(() -> done.size() == 2);
    }
}
