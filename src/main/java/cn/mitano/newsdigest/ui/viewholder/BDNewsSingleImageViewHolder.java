/*
 * Binds one Baidu news entry with a single image, passed in as a JSON string, to a list row.
 * updateView parses it into BaiDuItemData, shows the HTML title, the source and the first image,
 * and sets a click listener on the root layout. That listener turns the parsed item into a
 * NewsItemData and opens it through GoActivityUtil. It follows the same layout and click mapping
 * as the three-image Baidu row.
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

public class BDNewsSingleImageViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;
    TextView comment_num;
    SimpleDraweeView image;
    ImageView check;


    /**
     * Overwritten on each click with the item built for that click.
     */
    NewsItemData mData;

    /**
     * The root layout is the click target for the whole row.
     */
    RelativeLayout root;

    public BDNewsSingleImageViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.title);
        source = (TextView) itemView.findViewById(R.id.source);
        time = (TextView) itemView.findViewById(R.id.time);
        type = (TagTextView) itemView.findViewById(R.id.type_icon);

        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        root = (RelativeLayout)itemView.findViewById(R.id.root);
        check = (ImageView) itemView.findViewById(R.id.check);
    }

    /**
     * Parses the JSON string on every bind, so the click listener always captures the entry from
     * this bind.
     */
    public void updateView(final Context mContext, String data) {
        final BaiDuItemData itemData = new Gson().fromJson(data, BaiDuItemData.class);
        // The tag view is always hidden for Baidu rows.
        type.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemData.getTitle())) {
            title.setText(Html.fromHtml(itemData.getTitle()));
        } else {
            title.setText("");
        }
        // An empty source keeps the previous bind's source text.
        if (!TextUtils.isEmpty(itemData.getSource())) {
            source.setText(itemData.getSource());
        }
        // Only the first image is used. With no images, the view is cleared.
        if (itemData.getImages() != null && itemData.getImages().size() > 0) {
            image.setImageURI(Uri.parse(itemData.getImages().get(0)));
        } else {
            image.setImageURI((Uri) null);
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built when clicked, not when bound. The wap URL's "/wm/" path becomes "/appdoc/",
                // and a null ext leaves both URLs unset.
                mData = new NewsItemData();
                mData.setContentType(0);
                if (itemData.getExt() != null) {
                    mData.setArtUrl(itemData.getExt().wapUrl.replace("/wm/","/appdoc/"));
                    mData.setArticleId(itemData.getExt().outid);
                    mData.setShareUrl(itemData.getExt().wapUrl.replace("/wm/","/appdoc/"));
                }
                mData.setShareTitle(itemData.getTitle());
                // The title fills both the share title and the article title.
                mData.setTitle(itemData.getTitle());
                if (itemData.getImages() != null && itemData.getImages().size() > 0) {
                    mData.setShareImgUrl(itemData.getImages().get(0));
                    mData.setImages(itemData.getImages());
                }
                // The brief is used for the share text and also passed on as the article content.
                mData.setShareContent(itemData.getBrief());
                mData.setContent(itemData.getBrief());
                GoActivityUtil.goActivity(mContext, mData);
            }
        });
    }
}
