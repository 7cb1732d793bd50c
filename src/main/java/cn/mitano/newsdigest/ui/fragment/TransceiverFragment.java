package cn.mitano.newsdigest.ui.fragment;

import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.data.NewsListData;

/**
 * The list of the menu an item belongs to. It hands the menu's title to its activity, which must
 * implement CallBack.
 */
public class TransceiverFragment extends MainListFragment {

    public interface CallBack {
        void callBack(String title);
    }

    public static TransceiverFragment getInstance(NewsItemData itemData, int where) {
        return withArguments(new TransceiverFragment(), itemData.getMenuId(), where);
    }

    @Override
    protected void showList(NewsListData data) {
        super.showList(data);
        if (isAdded()) {
            ((CallBack) getActivity()).callBack(data.getInfo().getTitle());
        }
    }
}
