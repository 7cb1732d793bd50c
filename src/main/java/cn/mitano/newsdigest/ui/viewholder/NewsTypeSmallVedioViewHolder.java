package cn.mitano.newsdigest.ui.viewholder;

import android.view.View;

/**
 * Video article row showing the video's picture; a tap opens the article.
 */
public class NewsTypeSmallVedioViewHolder extends NewsTypeBigImageViewHolder {

    public NewsTypeSmallVedioViewHolder(View itemView) {
        super(itemView);
    }
}
