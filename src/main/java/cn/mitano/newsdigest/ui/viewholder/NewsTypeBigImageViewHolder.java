/*
 * Adds a large image to the base article row. updateView first lets the superclass fill the title,
 * tag, source and time, then loads the first URL of the article's image list into the drawee.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Article row with the article's first image, large. The other one-image rows extend it.
 */
public class NewsTypeBigImageViewHolder extends NewsTypeTitleArticleViewHolder {
    SimpleDraweeView image;

    public NewsTypeBigImageViewHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.image);
    }

    @Override
    public void updateView(Context mContext, NewsItemData data) {
        super.updateView(mContext, data);
        // Needs at least one image URL, because get(0) on an empty list throws.
        image.setImageURI(Uri.parse(data.getImages().get(0)));
    }
}
