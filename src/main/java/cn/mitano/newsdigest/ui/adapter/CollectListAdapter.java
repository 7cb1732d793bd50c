/*
 * Backs the collected-news list. Each news row takes its holder from its own news type, and one
 * extra footer row after the data shows a finished view or a load-more view depending on the
 * presenter's isMore. Edit mode is read from CollectSharedPre on every bind. In edit mode rows
 * shift right and show a checkbox, and a tap toggles the item in a separate selection list.
 * deleteData removes the selected items from the data, and refreshState clears the selection.
 * showLoadMore and showRetry reach the footer holder through the RecyclerView, and a tap on the
 * retry footer asks the presenter for data again.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.constant.Constant;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.event.EditEvent;
import cn.mitano.newsdigest.ui.presenter.CollectListPresenter;
import cn.mitano.newsdigest.ui.sharedpreferences.CollectSharedPre;
import cn.mitano.newsdigest.ui.util.PhoneUtil;
import cn.mitano.newsdigest.ui.viewholder.ItemLoadFinishViewHolder;
import cn.mitano.newsdigest.ui.viewholder.ItemLoadMoreViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeAudioOneViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeAudioTwoViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeBigImageViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeImagesViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypePortraitImagesViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeSingleImageViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeSmallVedioViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeTitleArticleViewHolder;
import cn.mitano.newsdigest.ui.viewholder.NewsTypeTitleDescriptionViewHolder;
import cn.mitano.newsdigest.ui.widget.SafeList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectListAdapter extends RecyclerView.Adapter implements Constant {
    private Context mContext;
    /**
     * Holds data rows only. The footer is not stored, so its adapter position is always
     * mDataList.size().
     */
    private SafeList<NewsItemData> mDataList = new SafeList<>();
    CollectListPresenter mPresenter;
    /**
     * Items picked in edit mode, in tap order. They are the same objects as in mDataList, which
     * lets deleteData remove them by object match.
     */
    private List<NewsItemData> arrayList = new ArrayList<>();
    /**
     * Footer state read when binding type 12: 1 shows load-more and 2 shows retry. Any other value
     * leaves the footer holder as it was.
     */
    int showMoreorRetry = 1;

    LayoutInflater mInflater;

    public CollectListAdapter(Context context, CollectListPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Codes 10001 to 10010 come from each item's getNewsType, and 10006 and 10007 share
            // the small-video layout and holder. Codes 11 and 12 are the footer types from
            // getItemViewType. Any other code leaves the holder null.
            case 10001:
                viewHolder = new NewsTypeTitleArticleViewHolder(mInflater.inflate(R.layout.item_news_type_title_article, parent, false));
                break;
            case 10002:
                viewHolder = new NewsTypeBigImageViewHolder(mInflater.inflate(R.layout.item_news_type_big_image, parent, false));
                break;
            case 10003:
                viewHolder = new NewsTypeTitleDescriptionViewHolder(mInflater.inflate(R.layout.item_news_type_title_description, parent, false));
                break;
            case 10004:
                viewHolder = new NewsTypeSingleImageViewHolder(mInflater.inflate(R.layout.item_news_type_single_image, parent, false));
                break;
            case 10005:
                viewHolder = new NewsTypeImagesViewHolder(mInflater.inflate(R.layout.item_news_type_images, parent, false));
                break;
            case 10006:
                viewHolder = new NewsTypeSmallVedioViewHolder(mInflater.inflate(R.layout.item_news_type_small_video, parent, false));
                break;
            case 10007:
                viewHolder = new NewsTypeSmallVedioViewHolder(mInflater.inflate(R.layout.item_news_type_small_video, parent, false));
                break;
            case 10008:
                viewHolder = new NewsTypeAudioOneViewHolder(mInflater.inflate(R.layout.item_news_type_audio1, parent, false));
                break;
            case 10009:
                viewHolder = new NewsTypeAudioTwoViewHolder(mInflater.inflate(R.layout.item_news_type_audio2, parent, false));
                break;
            case 10010:
                viewHolder = new NewsTypePortraitImagesViewHolder(mInflater.inflate(R.layout.item_news_type_portrait_images, parent, false));
                break;
            case 11:
                viewHolder = new ItemLoadFinishViewHolder(mInflater.inflate(R.layout.layout_item_loading_finish, parent, false));
                break;
            case 12:
                viewHolder = new ItemLoadMoreViewHolder(mInflater.inflate(R.layout.layout_load_more, parent, false), mContext);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Replaces all rows but leaves the selection list as it is.
     */
    public void refreshData(List<NewsItemData> newsItemDatas) {
        mDataList.clear();
        mDataList.addAll(newsItemDatas);
        notifyDataSetChanged();
    }

    /**
     * Clears the selection list and every item's select flag, then redraws. Edit mode itself stays
     * whatever CollectSharedPre holds.
     */
    public void refreshState() {
        arrayList.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NewsItemData> newsItemDatas) {
        mDataList.addAll(newsItemDatas);
        notifyDataSetChanged();
    }

    /**
     * Removes each selected item from the data by object match, then empties the selection before
     * redrawing.
     */
    public void deleteData() {
        for (int i = 0; i < arrayList.size(); i++) {
            mDataList.remove(arrayList.get(i));
        }
        arrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * With isdelete true, removes the first row whose article id equals the given item's id and
     * stops. For example, deleting article a from [a, b] leaves [b]. With isdelete false, inserts
     * the item at the top.
     */
    public void notiItemMoved(boolean isdelete, NewsItemData newsItemData) {
        if (isdelete) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getArticleId().equals(newsItemData.getArticleId())) {
                    mDataList.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mDataList.add(0, newsItemData);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the selection list itself, so callers also see later taps.
     */
    public List<NewsItemData> getSelectList() {
        return arrayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts to the holder that onCreateViewHolder makes for that code. Only the
        // audio-one holder also receives the position.
        if (getItemViewType(position) == 10001) {
            ((NewsTypeTitleArticleViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10003) {
            ((NewsTypeTitleDescriptionViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10004) {
            ((NewsTypeSingleImageViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10005) {
            ((NewsTypeImagesViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10006) {
            ((NewsTypeSmallVedioViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10007) {
            ((NewsTypeSmallVedioViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10008) {
            ((NewsTypeAudioOneViewHolder) holder).updateView(mContext, mDataList.get(position), position);
        } else if (getItemViewType(position) == 10009) {
            ((NewsTypeAudioTwoViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10002) {
            ((NewsTypeBigImageViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 10010) {
            ((NewsTypePortraitImagesViewHolder) holder).updateView(mContext, mDataList.get(position));
        } else if (getItemViewType(position) == 12) {
            // Only the load-more footer reads showMoreorRetry. The finished footer needs no
            // binding.
            if (showMoreorRetry == 1) {
                ((ItemLoadMoreViewHolder) holder).showMore();
            } else if (showMoreorRetry == 2) {
                ((ItemLoadMoreViewHolder) holder).showRetry();
            }
        }
        // Footer views are skipped because the edit-mode handling below looks up move_v and check
        // inside the row.
        if (holder.getClass() != ItemLoadFinishViewHolder.class && holder.getClass() != ItemLoadMoreViewHolder.class) {
            if (CollectSharedPre.getEdit(mContext)) {
                // Shifts the row content 50dp right to make room for the visible checkbox.
                holder.itemView.findViewById(R.id.move_v).setTranslationX(PhoneUtil.dip2px(mContext, 50.0F));
                holder.itemView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                // The listener keeps the position from bind time. notifyDataSetChanged after each
                // toggle rebinds every row, so the captured positions stay current. Each toggle
                // posts EditEvent with code 2 on the default EventBus.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A selected item is taken out of the selection list and unflagged.
                        // Otherwise it is appended and flagged, so the flag and the list always
                        // change together.
                        if (mDataList.get(position).isSelect()) {
                            arrayList.remove(mDataList.get(position));
                            mDataList.get(position).setSelect(false);
                        } else {
                            arrayList.add(mDataList.get(position));
                            mDataList.get(position).setSelect(true);
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EditEvent(2));
                    }
                });
            } else {
                holder.itemView.findViewById(R.id.move_v).setTranslationX(0);
                holder.itemView.findViewById(R.id.check).setVisibility(View.GONE);
            }
        }
    }

    public void showLoadMore(RecyclerView recyclerView) {
        // The footer sits at position mDataList.size(). If it is off screen the holder is null and
        // nothing happens. The cast needs the footer to be the load-more type, which holds only
        // while the presenter's isMore is true.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(mDataList.size());

        if (viewHolder != null) {
            ((ItemLoadMoreViewHolder) viewHolder).showMore();
            // Rebinding the footer redraws it from showMoreorRetry, so that field has to agree
            // with the state shown here.
            notifyItemChanged(mDataList.size());
        }
    }

    public void showRetry(RecyclerView recyclerView) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(mDataList.size());

        if (viewHolder != null) {
            ((ItemLoadMoreViewHolder) viewHolder).showRetry();
            // Tapping the retry footer calls the presenter's getListData with both flags false.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getListData(false, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data count to hold the footer, so an empty list still shows one row.
        return mDataList.size() + 1;
    }

    // the extra last position is the footer: 11 when finished, 12 while more can be loaded
    @Override
    public int getItemViewType(int position) {
        // With 3 data rows, positions 0 to 2 use each item's news type and position 3 gets 11 or
        // 12. Only data positions reach mDataList.get.
        return position == mDataList.size() && !mPresenter.isMore() ? 11 :
                position == mDataList.size() && mPresenter.isMore() ? 12 :
                        mDataList.get(position).getNewsType();
    }

    public List<NewsItemData> getmDataList() {
        return mDataList;
    }

    /**
     * Counts data rows without the footer, unlike getItemCount.
     */
    public int getRealItemNum() {
        return mDataList.size();
    }

    public int getSelectCount() {
        return arrayList.size();
    }

    /**
     * Takes effect the next time the footer binds: 1 for load-more, 2 for retry.
     */
    public void setShowMoreorRetry(int showMoreorRetry) {
        this.showMoreorRetry = showMoreorRetry;
    }
}
