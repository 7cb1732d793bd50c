/*
 * Binds one article to the fields the article rows share. The constructor finds the title, source,
 * time, tag and check views once. updateView then sets the tag and its colour, the check icon from
 * the selected flag, the HTML title, the source name and the elapsed time, and installs a click
 * that opens the article. Subclasses call super.updateView first and then fill their own views.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.DateUtil;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;
import cn.mitano.newsdigest.ui.view.TagTextView;

/**
 * Article row of title, tag, source and elapsed time; a tap opens the article. The image rows
 * extend it.
 */
public class NewsTypeTitleArticleViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    TextView source;
    TextView time;
    TagTextView type;
    ImageView check;

    public NewsTypeTitleArticleViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        source = (TextView) itemView.findViewById(R.id.source);
        time = (TextView) itemView.findViewById(R.id.time);
        type = (TagTextView) itemView.findViewById(R.id.type_icon);
        check = (ImageView) itemView.findViewById(R.id.check);
    }

    /**
     * Runs on each bind of a recycled holder. Each branch therefore sets or hides its view, so the
     * tag, icon, texts and listener of the previous article don't carry over.
     */
    public void updateView(final Context mContext, final NewsItemData data) {
        // The tag colour arrives as "0xFF3300"; without one, the tag takes the source's.
        if (!TextUtils.isEmpty(data.getTag())) {
            type.setVisibility(View.VISIBLE);
            type.setTextContent(data.getTag());
            // For example, "0xFF3300" becomes "#FF3300", and parseColor reads its six digits as
            // fully opaque. A value that does not parse makes Color.parseColor throw
            // IllegalArgumentException.
            type.setTextColor(TextUtils.isEmpty(data.getTagcolor()) ? source.getCurrentTextColor()
                    : Color.parseColor(data.getTagcolor().replace("0x", "#")));
        } else {
            type.setVisibility(View.GONE);
        }
        // Set on every bind, because the recycled holder's last item may have had the other
        // selected state.
        check.setImageResource(data.isSelect() ? R.drawable.user_collect_s : R.drawable.user_collect_circle);
        // Html.fromHtml turns tags and entities into styled text, so a title of "A &amp; B" shows
        // as "A & B".
        title.setText(Html.fromHtml(data.getTitle()));
        source.setText(data.getSourceName());
        time.setText(DateUtil.ElapsedTime(data.getPubTime(), mContext));
        // In edit mode the adapter replaces this listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is captured final, so a tap opens the article bound at this moment. The
                // next updateView installs a new listener that replaces this one.
                GoActivityUtil.goActivity(mContext, data);
            }
        });
    }
}
