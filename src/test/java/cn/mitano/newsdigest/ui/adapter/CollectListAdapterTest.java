package cn.mitano.newsdigest.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.ListHost;
import cn.mitano.newsdigest.ui.event.EditEvent;
import cn.mitano.newsdigest.ui.viewholder.ItemLoadFinishViewHolder;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CollectListAdapterTest extends ListHost {
    private int edits;

    private String text(int position, int id) {
        return ((TextView) row(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsPagesRetriesAFailedPageAndOpensArticles() throws Exception {
        show("/app/user/collect/list", 10);
        for (int i = 0; i < 10; i++) {
            assertEquals("收藏文章 " + (10001 + i), text(i, R.id.title));
            assertTrue(text(i, R.id.time).endsWith("天前"));
        }
        assertEquals(0xFFFF6600, ((TextView) row(7).itemView.findViewById(R.id.type_icon)).getCurrentTextColor());
        assertEquals("加载更多…", text(10, R.id.load_more_text));
        JsonElement lists = server.data.remove("collect");
        presenter.getListData(false, false);
        waitFor(() -> text(10, R.id.load_more_text).equals("加载失败，请重试"));
        server.data.add("collect", lists);
        row(10).itemView.performClick();
        waitFor(() -> adapter.getRealItemNum() == 13);
        assertTrue(row(13) instanceof ItemLoadFinishViewHolder);
        row(11).itemView.performClick();
        assertEquals("c22", opened());
    }

    @Test
    public void editModeSelectsAndDeletesRows() throws Exception {
        show("/app/user/collect/list", 10);
        activity.getSharedPreferences("collect", 0).edit().putBoolean("edit", true).commit();
        EventBus.getDefault().register(this);
        adapter.notifyDataSetChanged();
        for (int position : new int[]{0, 2, 3, 3}) {
            row(position).itemView.performClick();
        }
        EventBus.getDefault().unregister(this);
        View first = row(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.check).getVisibility());
        assertEquals(50, first.findViewById(R.id.move_v).getTranslationX(), 0);
        ImageView check = first.findViewById(R.id.check);
        assertEquals(R.drawable.user_collect_s, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(4, edits);

        adapter.deleteData();
        assertEquals(8, adapter.getRealItemNum());
        assertEquals("c10002", adapter.getmDataList().get(0).getArticleId());
        assertEquals("c10004", adapter.getmDataList().get(1).getArticleId());
    }

    @Subscribe
    public void onEdit(EditEvent event) {
        edits++;
    }
}
