package cn.mitano.newsdigest.ui.widget.rfview.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager of an AnimRFRecyclerView.
 */
public class AnimRFLinearLayoutManager extends LinearLayoutManager {

    public AnimRFLinearLayoutManager(Context context) {
        super(context);
    }
}
