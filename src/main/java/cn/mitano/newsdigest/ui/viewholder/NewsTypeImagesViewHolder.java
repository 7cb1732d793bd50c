/*
 * Fills up to three drawees, image1 to image3 in that order, from the article's image list. This
 * happens after the base row has set its text, and the three views are found once when the holder
 * is built.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Article row with up to three images in a line.
 */
public class NewsTypeImagesViewHolder extends NewsTypeTitleArticleViewHolder {
    SimpleDraweeView[] images;

    public NewsTypeImagesViewHolder(View itemView) {
        super(itemView);
        images = new SimpleDraweeView[]{(SimpleDraweeView) itemView.findViewById(R.id.image1),
                (SimpleDraweeView) itemView.findViewById(R.id.image2),
                (SimpleDraweeView) itemView.findViewById(R.id.image3)};
    }

    @Override
    public void updateView(Context mContext, NewsItemData data) {
        super.updateView(mContext, data);
        // The loop stops at whichever runs out first. With two URLs, image3 is neither set nor
        // cleared and keeps the picture it had. With five URLs, the last two are not shown.
        for (int i = 0; i < images.length && i < data.getImages().size(); i++) {
            images[i].setImageURI(Uri.parse(data.getImages().get(i)));
        }
    }
}
