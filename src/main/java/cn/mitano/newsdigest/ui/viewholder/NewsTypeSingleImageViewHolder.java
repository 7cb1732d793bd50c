package cn.mitano.newsdigest.ui.viewholder;

import android.view.View;

/**
 * Article row with the first image small beside the title.
 */
public class NewsTypeSingleImageViewHolder extends NewsTypeBigImageViewHolder {

    public NewsTypeSingleImageViewHolder(View itemView) {
        super(itemView);
    }
}
