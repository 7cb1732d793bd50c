/*
 * Feeds a RecyclerView from DemoData.Items, giving each item one of three layouts. getItemViewType
 * picks the code from the item's type string. For "news" items it also uses the image count parsed
 * from the item's JSON data. onCreateViewHolder and onBindViewHolder switch on the same three
 * codes, so all three methods must change together. Every loading method passes the list through
 * RepeatedFilter.filter, reassigns the field to the result, and redraws the whole list.
 */
package cn.mitano.newsdigest.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.constant.Constant;
import cn.mitano.newsdigest.ui.data.BaiDuItemData;
import cn.mitano.newsdigest.ui.data.DemoData;
import cn.mitano.newsdigest.ui.util.RepeatedFilter;
import cn.mitano.newsdigest.ui.viewholder.BDNewsBigVedioViewHolder;
import cn.mitano.newsdigest.ui.viewholder.BDNewsImagesViewHolder;
import cn.mitano.newsdigest.ui.viewholder.BDNewsSingleImageViewHolder;
import cn.mitano.newsdigest.ui.widget.SafeList;

import com.google.gson.Gson;

import java.util.List;

public class BaiDuListAdapter extends RecyclerView.Adapter implements Constant {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Typed as Object so it can hold whatever RepeatedFilter.filter returns. Entries that are not
     * DemoData.Items get the fallback view type.
     */
    private SafeList<Object> mDataList = new SafeList<>();

    public BaiDuListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes match getItemViewType: 10004 is single image, 10005 is multiple images, 10006 is
        // big video. Any other code leaves the holder null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case 10004:
                viewHolder = new BDNewsSingleImageViewHolder(mInflater.inflate(R.layout.item_news_type_single_image, parent, false));
                break;
            case 10005:
                viewHolder = new BDNewsImagesViewHolder(mInflater.inflate(R.layout.item_news_type_images, parent, false));
                break;
            case 10006:
                viewHolder = new BDNewsBigVedioViewHolder(mInflater.inflate(R.layout.item_news_type_big_video, parent, false));
                break;

            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Replaces every entry, then filters, so the list never holds items from the previous load.
     */
    public void refreshData(List<DemoData.Items> newsItemDatas) {
        mDataList.clear();
        mDataList.addAll(newsItemDatas);
        mDataList = RepeatedFilter.filter(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Puts the new items ahead of the existing ones. Null or empty input is ignored here, while
     * refreshData and addData take the list as given.
     */
    public void refreshDataAdd(List<DemoData.Items> newsItemDatas) {
        if(newsItemDatas != null && newsItemDatas.size()> 0){
            mDataList.addAll(0,newsItemDatas);
            mDataList = RepeatedFilter.filter(mDataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing items, then filters the combined list.
     */
    public void addData(List<DemoData.Items> newsItemDatas) {
        mDataList.addAll(newsItemDatas);
        mDataList = RepeatedFilter.filter(mDataList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder gets the item's raw JSON data string. Only the video holder also receives
        // the position.
        if (getItemViewType(position) == 10005) {
            ((BDNewsImagesViewHolder) holder).updateView(mContext, ((DemoData.Items)mDataList.get(position)).getData());
        }else if (getItemViewType(position) == 10004) {
            ((BDNewsSingleImageViewHolder) holder).updateView(mContext, ((DemoData.Items)mDataList.get(position)).getData());
        }else if(getItemViewType(position) == 10006){
            ((BDNewsBigVedioViewHolder) holder).updateView(mContext, ((DemoData.Items)mDataList.get(position)).getData(),position);
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // fallback type for entries that are not DemoData.Items
        int viewType = -198328;
        if(mDataList.get(position) instanceof DemoData.Items){
            if(((DemoData.Items)mDataList.get(position)).getType().equalsIgnoreCase("news")){
                BaiDuItemData data = new Gson().fromJson(((DemoData.Items)mDataList.get(position)).getData(), BaiDuItemData.class);
                // A non-null image list with fewer than 3 images gives the single-image layout.
                // Three or more images, or a null image list, gives the multi-image layout. For
                // example, 2 images gives 10004 and 3 images gives 10005. Types other than news
                // and video also get 10005.
                if(data.getImages() != null && data.getImages().size() < 3){
                    viewType = 10004;
                }else{
                    viewType = 10005;
                }
            }else if(((DemoData.Items)mDataList.get(position)).getType().equalsIgnoreCase("video")){
                viewType = 10006;
            }else{
                viewType = 10005;
            }
        }

        return viewType;
    }

    /**
     * Returns the field itself, so changes made through it skip the filter and the change
     * notification.
     */
    public List<Object> getmDataList() {
        return mDataList;
    }
}
