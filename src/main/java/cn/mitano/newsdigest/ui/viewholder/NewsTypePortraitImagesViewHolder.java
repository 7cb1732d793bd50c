package cn.mitano.newsdigest.ui.viewholder;

import android.view.View;

/**
 * Article row with up to three upright images.
 */
public class NewsTypePortraitImagesViewHolder extends NewsTypeImagesViewHolder {

    public NewsTypePortraitImagesViewHolder(View itemView) {
        super(itemView);
    }
}
