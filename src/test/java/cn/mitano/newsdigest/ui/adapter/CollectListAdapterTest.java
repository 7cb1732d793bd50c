/*
 * Opens the subscription page for menu m100 on the test server and drives the article list's
 * adapter. It checks that each row binds its fields, that a failed next page can be retried from
 * the footer, that paging ends with a finish row, and that a tap opens the article. It also checks
 * that edit mode selects rows and deletes them. The server data under news/m100 is taken away and
 * put back to make one page request fail.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.activity.SubscribeActivity;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.EditEvent;
import cn.mitano.newsdigest.ui.viewholder.ItemLoadFinishViewHolder;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The article list of the subscription page, menu m100: a row of each type, then more pages. */
public class CollectListAdapterTest extends AppTest {
    private SubscribeActivity activity;
    private RecyclerView list;
    /**
     * Counts the EditEvents received while this test is registered on the EventBus.
     */
    private int edits;

    private void show() throws Exception {
        activity = start(SubscribeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
                .putExtra("data", new SubscribeItemData("m100", "科技")));
        list = activity.findViewById(R.id.recycler_view);
        // Eleven items are the first page's ten articles plus the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    private String text(int position, int id) {
        return ((TextView) row(list, position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsEveryTypeRetriesAFailedPageAndOpensArticles() throws Exception {
        show();
        // Removing the channel from the server data makes the next page request fail; the rows are
        // kept so they can be put back.
        JsonElement rows = server.data.getAsJsonObject("news").remove("m100");
        for (int i = 0; i < 10; i++) {
            assertEquals("科技快讯 " + (i + 1), text(i, R.id.title));
            assertTrue(text(i, R.id.time).endsWith("天前"));
        }
        // Row 7 carries a type icon coloured orange.
        assertEquals(0xFFFF6600, ((TextView) row(list, 7).itemView.findViewById(R.id.type_icon)).getCurrentTextColor());
        // The footer in view asks for page 1, which fails.
        TextView footer = row(list, 10).itemView.findViewById(R.id.load_more_text);
        waitFor(() -> footer.getText().toString().equals("加载失败，请重试"));
        server.data.getAsJsonObject("news").add("m100", rows);
        // The click on the failed footer asks for the same page again, which now succeeds: ten
        // more articles plus the footer make 21.
        row(list, 10).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The server answers the page that this footer asks for only once the footer is read.
        synchronized (server.data) {
            assertEquals("加载更多…", text(20, R.id.load_more_text));
        }
        // The third page adds three articles and the finish row, so 23 articles sit at positions 0
        // to 22 and the finish row at 23.
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertTrue(row(list, 23) instanceof ItemLoadFinishViewHolder);
        row(list, 11).itemView.performClick();
        // Position 11 is the twelfth article, whose id is t12.
        assertEquals("t12", opened(activity));
    }

    @Test
    public void editModeSelectsAndDeletesRows() throws Exception {
        show();
        // commit rather than apply writes the flag at once, before the rebind below reads it.
        activity.getSharedPreferences("collect", 0).edit().putBoolean("edit", true).commit();
        CollectListAdapter adapter = (CollectListAdapter) list.getAdapter();
        EventBus.getDefault().register(this);
        // Rebinds the rows so they pick up edit mode.
        adapter.notifyDataSetChanged();
        // Four taps give four EditEvents; the second tap on position 3 unselects it, which leaves
        // positions 0 and 2, articles t1 and t3, selected.
        for (int position : new int[]{0, 2, 3, 3}) {
            row(list, position).itemView.performClick();
        }
        EventBus.getDefault().unregister(this);
        View first = row(list, 0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.check).getVisibility());
        // In edit mode each row's content is shifted 50 pixels along x.
        assertEquals(50, first.findViewById(R.id.move_v).getTranslationX(), 0);
        ImageView check = first.findViewById(R.id.check);
        // The first row shows the selected drawable because it was tapped once.
        assertEquals(R.drawable.user_collect_s, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(4, edits);

        adapter.deleteData();
        // Ten articles minus the two selected leave eight, with t2 and t4 first.
        assertEquals(8, adapter.getRealItemNum());
        assertEquals("t2", adapter.getmDataList().get(0).getArticleId());
        assertEquals("t4", adapter.getmDataList().get(1).getArticleId());
    }

    @Subscribe
    public void onEdit(EditEvent event) {
        edits++;
    }
}
