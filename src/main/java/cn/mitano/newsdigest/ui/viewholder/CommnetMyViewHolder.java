/*
 * Binds one comment to a row: the author's avatar and name, the comment time and text, and a card
 * for the commented article. The card is read from the comment's extra JSON. The article card is
 * cleared before parsing, so a row reused for a comment without valid extra shows no stale title,
 * image or click target. View fields come from ButterKnife @BindView annotations and must be bound
 * before update runs.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.adapter.CommentAdapter;
import cn.mitano.newsdigest.ui.data.CommentListModel;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommnetMyViewHolder extends BaseRecyclerViewHolder {
    private Context mContext;
    private DisplayImageOptions articleOptopns;
    private CommentAdapter.OnItemListener itemListener;

    public CommnetMyViewHolder(View itemView, Context context, CommentAdapter.OnItemListener itemListener) {
        super(itemView);
        this.mContext = context;
        this.itemListener = itemListener;
        // The same comment placeholder drawable is used while loading, for a null or empty URI and
        // on failure. Images are scaled exactly, follow EXIF orientation, and are cached in memory
        // and on disk.
        articleOptopns = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pinglunmorentu)
                .showImageForEmptyUri(R.drawable.pinglunmorentu)
                .showImageOnFail(R.drawable.pinglunmorentu)
                .imageScaleType(ImageScaleType.EXACTLY)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * A null model leaves the row exactly as the previous bind left it.
     */
    public void update(final CommentListModel.CommentItemModel model) {
        if (model != null) {
            // With no user, the avatar and name from the previous bind stay in place.
            if (model.getUser() != null) {
                if (!TextUtils.isEmpty(model.getUser().getAvatar())) {
                    headImage.setImageURI(Uri.parse(model.getUser().getAvatar()));
                } else
                    headImage.setImageURI(Uri.parse("res:///" + R.drawable.default_avatar));
                username.setText(model.getUser().getUserName());
            }
            // commentTime is read as epoch milliseconds and shown in the default time zone as
            // month-day and time, so 3 January at 14:05 becomes "01-03 14:05". The year is
            // dropped.
            Date date = new Date(model.getCommentTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            time.setText(dateFormat.format(date));
            if (!TextUtils.isEmpty(model.getContent())) {
                content.setVisibility(View.VISIBLE);
                content.setText(model.getContent());
            } else {
                content.setVisibility(View.GONE);
            }
            // extra holds the commented article as NewsItemData JSON. It supplies the title, the
            // thumbnail and the click target; without one that parses, the row has none of them.
            titleText.setText("");
            // A null URI makes the loader show the empty-URI placeholder. Together with the
            // cleared title and listener, this resets the article card.
            ImageLoader.getInstance().displayImage(null, articleImg, articleOptopns);
            itemView.setOnClickListener(null);
            if (!TextUtils.isEmpty(model.getExtra())) {
                try {
                    final NewsItemData newsItemData = new Gson().fromJson(model.getExtra(),
                            NewsItemData.class);
                    titleText.setText(newsItemData.getTitle());
                    if (newsItemData.getImages() != null && newsItemData.getImages().size() > 0) {
                        // Only the article's first image is shown. With no images, the placeholder
                        // from the reset stays.
                        ImageLoader.getInstance().displayImage(newsItemData.getImages().get(0), articleImg, articleOptopns);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoActivityUtil.goActivity(mContext, newsItemData);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * These fields are declared after the methods but filled by ButterKnife from the layout ids.
     * They are null until binding happens.
     */
    @BindView(R.id.head_image)
    SimpleDraweeView headImage;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.img_article)
    ImageView articleImg;
    @BindView(R.id.text_title)
    TextView titleText;

}
