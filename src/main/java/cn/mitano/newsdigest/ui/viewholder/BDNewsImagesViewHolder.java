/*
 * Binds one Baidu news entry that has up to three images, passed in as a JSON string, to a list
 * row. updateView parses the string into BaiDuItemData, sets the title as HTML and the source, and
 * fills the three image slots. It then installs a row click listener that builds a NewsItemData
 * from the parsed item and opens it through GoActivityUtil. The listener captures the item from
 * the latest bind, so a reused row opens its current entry.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.BaiDuItemData;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.TagTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

public class BDNewsImagesViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;
    TextView comment_num;
    SimpleDraweeView image1;
    SimpleDraweeView image2;
    SimpleDraweeView image3;
    ImageView check;

    /**
     * Rebuilt on each row click and holds only the most recent item.
     */
    NewsItemData mData;

    private RelativeLayout rootLayout;


    public BDNewsImagesViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        source = (TextView) itemView.findViewById(R.id.source);
        time = (TextView) itemView.findViewById(R.id.time);
        type = (TagTextView) itemView.findViewById(R.id.type_icon);

        image1 = (SimpleDraweeView) itemView.findViewById(R.id.image1);
        image2 = (SimpleDraweeView) itemView.findViewById(R.id.image2);
        image3 = (SimpleDraweeView) itemView.findViewById(R.id.image3);

        rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
        check = (ImageView) itemView.findViewById(R.id.check);
    }

    /**
     * The JSON string is parsed again on every bind. Nothing from the previous bind is kept except
     * the views' own state.
     */
    public void updateView(final Context mContext, String data) {

        // The tag view is always hidden for this row type.
        type.setVisibility(View.GONE);
        final BaiDuItemData itemData = new Gson().fromJson(data, BaiDuItemData.class);
        if (!TextUtils.isEmpty(itemData.getTitle())) {
            // Html.fromHtml renders markup in the title, so highlight tags such as "<em>" show as
            // styled text rather than raw tags.
            title.setText(Html.fromHtml(itemData.getTitle()));
        } else {
            title.setText("");
        }
        // An empty source leaves the source text from the previous bind.
        if (!TextUtils.isEmpty(itemData.getSource())) {
            source.setText(itemData.getSource());
        }

        // Images fill the slots in list order, and entries past the third are ignored. Slots
        // beyond the list size are cleared.
        image1.setImageURI((Uri) null);
        image2.setImageURI((Uri) null);
        image3.setImageURI((Uri) null);
        if (itemData.getImages() != null) {
            if (itemData.getImages().size() > 0) {
                image1.setImageURI(Uri.parse(itemData.getImages().get(0)));
            }
            if (itemData.getImages().size() > 1) {
                image2.setImageURI(Uri.parse(itemData.getImages().get(1)));
            }
            if (itemData.getImages().size() > 2) {
                image3.setImageURI(Uri.parse(itemData.getImages().get(2)));
            }
        }

        // The whole row opens the article, with the same "/wm/" to "/appdoc/" URL mapping as the
        // other Baidu rows.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mData = new NewsItemData();
                mData.setContentType(0);
                if (itemData.getExt() != null) {
                    mData.setArtUrl(itemData.getExt().wapUrl.replace("/wm/","/appdoc/"));
                    mData.setArticleId(itemData.getExt().outid);
                    mData.setShareUrl(itemData.getExt().wapUrl.replace("/wm/","/appdoc/"));
                }

                mData.setShareTitle(itemData.getTitle());
                mData.setTitle(itemData.getTitle());
                // The first image becomes the share image as it stands, without the "https:"
                // prefix the video row adds, and the whole list goes to the article. An empty or
                // null list leaves both unset.
                if (itemData.getImages() != null && itemData.getImages().size() > 0) {
                    mData.setShareImgUrl(itemData.getImages().get(0));
                    mData.setImages(itemData.getImages());
                }
                // The brief serves as both the article content and the share text.
                mData.setContent(itemData.getBrief());
                mData.setShareContent(itemData.getBrief());
                GoActivityUtil.goActivity(mContext, mData);
            }
        });
    }
}
