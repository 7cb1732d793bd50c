package cn.mitano.newsdigest.ui.widget.rfview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A list with a header view above its rows and a foot view below them. Scrolled to its end, it
 * shows the foot and asks its LoadDataListener for more; with setShowLoadingFirst(true) it asks
 * for a refresh as soon as the listener is set.
 */
public class AnimRFRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOT = Integer.MIN_VALUE + 1;

    private View mHeaderView;
    private View mFootView;
    private boolean mShowLoadingFirst;
    private OnScrollChangeListener mScrollChangeListener;
    private LoadDataListener mLoadDataListener;

    public AnimRFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowLoadingFirst(boolean showLoadingFirst) {
        mShowLoadingFirst = showLoadingFirst;
    }

    public void addHeaderView(View view) {
        mHeaderView = view;
    }

    /**
     * The foot stays hidden until the list asks for more or showFoot is called.
     */
    public void addFootView(View view) {
        mFootView = view;
        mFootView.setVisibility(View.GONE);
    }

    /**
     * getAdapter() then returns the wrapper that adds the header and the foot around adapter's rows.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    public void setLoadDataListener(LoadDataListener listener) {
        mLoadDataListener = listener;
        if (mShowLoadingFirst) {
            listener.onRefresh();
        }
    }

    /**
     * Shows the foot and scrolls it into view, below the last row.
     */
    public void showFoot() {
        mFootView.setVisibility(View.VISIBLE);
        scrollToPosition(getAdapter().getItemCount() - 1);
    }

    public void loadMoreComplete() {
        mFootView.setVisibility(View.GONE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        int lastItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int totalItemCount = getAdapter().getItemCount();
        // The last row stands just before the foot.
        boolean atEnd = lastItem >= totalItemCount - 2;
        mScrollChangeListener.onScrollChange(atEnd, lastItem, totalItemCount);
        if (dy > 0 && atEnd) {
            showFoot();
            mLoadDataListener.onLoadMore();
        }
    }

    public interface OnScrollChangeListener {
        /**
         * visibility: the end of the list is on screen.
         */
        void onScrollChange(boolean visibility, int lastItem, int totalItemCount);
    }

    public interface LoadDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header at position 0, the rows of the wrapped adapter, then the foot. The foot sits in a
     * frame that shrinks to nothing while the foot is hidden.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            // The wrapped adapter only reports whole-list changes.
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOT;
            }
            return mAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEADER) {
                view = mHeaderView;
            } else if (viewType == TYPE_FOOT) {
                view = new FrameLayout(getContext());
                ((FrameLayout) view).addView(mFootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                return mAdapter.onCreateViewHolder(parent, viewType);
            }
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType != TYPE_HEADER && viewType != TYPE_FOOT) {
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
