/*
 * Binds two comments into one CommentAdapter holder on a bare activity and checks what the row
 * shows and where a tap leads. It does this first for a full comment, then, reusing the same
 * holder, for a comment with no author name, time, content or article.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.CommentListModel.CommentItemModel;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.viewholder.CommnetMyViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    @Test
    public void commentRowShowsAuthorCommentAndOpensArticle() {
        // The row's time depends on the default zone: 1765900000000 ms is 15:46:40 in UTC, which
        // the row shows as 15:46, without seconds.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Gson's lenient reader accepts the unquoted names and single quotes here; extra is itself
        // a JSON string that holds the article id and title.
        CommentItemModel[] comments = new Gson().fromJson("[{user:{userName:'甲'},commentTime:1765900000000,content:'好文',"
                + "extra:'{\"articleId\":\"a1\",\"title\":\"文章一\"}'},{user:{},content:''}]", CommentItemModel[].class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentAdapter adapter = new CommentAdapter(activity, Arrays.asList(comments), null);
        CommnetMyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        View row = holder.itemView;
        assertEquals("甲 12-16 15:46 好文 文章一", text(row, R.id.username) + " " + text(row, R.id.time)
                + " " + text(row, R.id.content) + " " + text(row, R.id.text_title));
        SimpleDraweeView avatar = row.findViewById(R.id.head_image);
        // The user has no avatar field, so the drawee points at the default avatar resource.
        assertTrue(avatar.getController().toString().contains("res:///" + R.drawable.default_avatar));
        row.performClick();
        // The tap starts an activity whose "data" extra carries the article id taken from extra.
        assertEquals("a1", ((NewsItemData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).getArticleId());
        // Rebinding the same holder checks that nothing from the first comment is left on the row.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
        assertEquals("", text(row, R.id.text_title));
        row.performClick();
        // With no article in extra, the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
