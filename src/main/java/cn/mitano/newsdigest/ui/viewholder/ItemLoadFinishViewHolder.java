package cn.mitano.newsdigest.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Footer row telling that the list has no more pages.
 */
public class ItemLoadFinishViewHolder extends RecyclerView.ViewHolder {

    public ItemLoadFinishViewHolder(View itemView) {
        super(itemView);
    }
}
