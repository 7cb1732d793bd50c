/*
 * Switches one footer between two states. showMore shows the spinner with the loading text, and
 * showRetry hides the spinner and shows the error text. Both views are looked up once when the
 * holder is built, so the caller only picks a state.
 */
package cn.mitano.newsdigest.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.mitano.newsdigest.R;

/**
 * Footer row while pages are left: loading the next one, or a failed load to retry.
 */
public class ItemLoadMoreViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View progress;
    private TextView text;

    public ItemLoadMoreViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        progress = itemView.findViewById(R.id.load_more_progress);
        text = (TextView) itemView.findViewById(R.id.load_more_text);
    }

    public void showMore() {
        progress.setVisibility(View.VISIBLE);
        text.setText(mContext.getString(R.string.loading_more));
    }

    public void showRetry() {
        // GONE rather than INVISIBLE, so the spinner also gives up its space in the layout.
        progress.setVisibility(View.GONE);
        text.setText(mContext.getString(R.string.error_tip));
    }
}
