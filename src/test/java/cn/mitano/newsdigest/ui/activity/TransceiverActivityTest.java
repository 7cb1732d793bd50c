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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TransceiverActivityTest extends AppTest {

    @Test
    public void showsTheMenuOfTheItem() throws Exception {
        NewsItemData item = new Gson().fromJson("{\"menuId\":\"radio1\"}", NewsItemData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransceiverActivity.class).putExtra("data", item);
        TransceiverActivity activity = Robolectric.buildActivity(TransceiverActivity.class, intent).setup().get();
        TextView title = (TextView) ((ViewGroup) activity.findViewById(R.id.subscribe_title_bar)).getChildAt(1);
        TextView count = activity.findViewById(R.id.subscribe_count);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> title.getText().toString().equals("新闻电台") && list.getAdapter().getItemCount() == 5
                && count.getText().toString().equals("0人订阅"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
