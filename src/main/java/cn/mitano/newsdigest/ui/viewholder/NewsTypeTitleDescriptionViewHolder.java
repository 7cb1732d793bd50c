/*
 * Adds a description text view to the base article row. updateView fills the shared fields through
 * the superclass first, then puts the article's content under the title.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;

/**
 * Article row with the article's content under its title.
 */
public class NewsTypeTitleDescriptionViewHolder extends NewsTypeTitleArticleViewHolder {
    TextView description;

    public NewsTypeTitleDescriptionViewHolder(View itemView) {
        super(itemView);
        description = (TextView) itemView.findViewById(R.id.description);
    }

    @Override
    public void updateView(Context mContext, NewsItemData data) {
        super.updateView(mContext, data);
        description.setText(data.getContent());
    }
}
