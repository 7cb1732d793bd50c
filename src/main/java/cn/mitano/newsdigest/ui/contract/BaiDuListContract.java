/*
 * Pairs the list screen's View and Presenter as one contract. The presenter loads, refreshes and
 * pages the data. It reports back to the view as a whole page or an appended batch, along with
 * completion signals, empty, error and loading states, and a recommend count.
 */
package cn.mitano.newsdigest.ui.contract;

import android.support.v7.widget.LinearLayoutManager;

import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.ui.BasePresenter;
import cn.mitano.newsdigest.ui.BaseView;
import cn.mitano.newsdigest.ui.data.DemoData;

public interface BaiDuListContract {
    interface View extends BaseView {

        void refreshData(DemoData demoData);

        void addListData(DemoData demoData);

        void refreshComplete();

        void loadMoreComplete();

        void showEmptyView();

        /**
         * The implementing fragment treats postion 0 as a whole-page failure and any other value
         * as a load-more failure shown in the footer.
         */
        void showErrorView(ErrorConnectModel errorConnectModel, int postion);

        void showLoading();

        void showLoadTip();

        void showRecommendCount(int recommendCount);
    }

    interface Presenter extends BasePresenter {

        void loadData(boolean isFirst, boolean isRefresh);

        void onRefresh();

        void onLoadMore();

        void showDetail(DemoData demoData);

        void onScrolled(LinearLayoutManager mLayoutManager,
                        int lastVisibleItem,
                        int totalItemCount,
                        int firstVisibleItem);

        int getRecommendCount();

    }
}
