/*
 * RecyclerView adapter over a list of comment items owned by the caller; each row inflates
 * item_comment_my, and the holder's update binds the item at that position.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.CommentListModel;
import cn.mitano.newsdigest.ui.viewholder.CommnetMyViewHolder;

import java.util.List;

/**
 * The user's own comments, one row each.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommnetMyViewHolder> {
    private Context mContext;
    private List<CommentListModel.CommentItemModel> mList;
    private OnItemListener mListener;

    public CommentAdapter(Context context, List<CommentListModel.CommentItemModel> list, OnItemListener listener) {
        mContext = context;
        // The list is kept, not copied. The caller changes it and must call the notify methods
        // itself, since the adapter has no refresh method.
        mList = list;
        mListener = listener;
    }

    @Override
    public CommnetMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder also gets the context and the listener, so a row can report back to its
        // screen.
        return new CommnetMyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment_my, parent, false),
                mContext, mListener);
    }

    @Override
    public void onBindViewHolder(CommnetMyViewHolder holder, int position) {
        holder.update(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * What a comment row tells its screen.
     */
    public interface OnItemListener {
    }
}
