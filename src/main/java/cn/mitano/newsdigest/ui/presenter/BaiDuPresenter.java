package cn.mitano.newsdigest.ui.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.contract.BaiDuListContract;
import cn.mitano.newsdigest.ui.data.BaiDuItemData;
import cn.mitano.newsdigest.ui.data.DemoData;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.util.GoActivityUtil;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the pages of one feed channel for a BaiDuListContract.View: page 0 on a first load or a
 * refresh, the next page on a load-more, until a page comes short.
 */
public class BaiDuPresenter implements BaiDuListContract.Presenter {
    private static final int PAGE_SIZE = 10;

    private Context mContext;
    private SubscribeItemData mNewsTypeData;
    private BaiDuListContract.View mView;
    /** Every item any page has brought, to tell which items of a refresh are new. */
    private Set<DemoData.Items> mShownItems = new HashSet<>();
    private int mNextPage;
    private boolean isMore = true;
    private boolean isLoadingMore;
    private int mRecommendCount;

    public BaiDuPresenter(Context context, SubscribeItemData newsTypeData, BaiDuListContract.View view) {
        mContext = context;
        mNewsTypeData = newsTypeData;
        mView = view;
    }

    @Override
    public void start() {
        mView.showLoading();
        loadData(true, false);
    }

    @Override
    public void loadData(final boolean isFirst, final boolean isRefresh) {
        final int page = isFirst || isRefresh ? 0 : mNextPage;
        String url = VolleyManager.SERVER + "/app/feed/list?menuId=" + mNewsTypeData.getMenuId()
                + "&page=" + page + "&size=" + PAGE_SIZE;
        VolleyManager.getInstance(mContext).get(mContext, url, DemoData.class, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                DemoData demoData = (DemoData) object;
                mRecommendCount = 0;
                for (DemoData.Items item : demoData.getItems()) {
                    if (mShownItems.add(item)) {
                        mRecommendCount++;
                    }
                }
                // A refresh after later pages came leaves the paging where it is.
                if (page == mNextPage) {
                    mNextPage++;
                    isMore = demoData.getItems().size() == PAGE_SIZE;
                }
                if (page == 0) {
                    mView.refreshData(demoData);
                    mView.refreshComplete();
                    if (isRefresh) {
                        mView.showRecommendCount(getRecommendCount());
                    }
                } else {
                    isLoadingMore = false;
                    mView.addListData(demoData);
                    mView.loadMoreComplete();
                }
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mView.showErrorView(errorConnectModel, page);
                if (page > 0) {
                    isLoadingMore = false;
                } else if (!isFirst) {
                    // A refresh closes the pull header.
                    mView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(false, true);
    }

    @Override
    public void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        if (!isMore) {
            mView.loadMoreComplete();
            return;
        }
        isLoadingMore = true;
        loadData(false, false);
    }

    /**
     * Opens the first item of demoData, with the wap URL mapped as the list rows map it.
     */
    @Override
    public void showDetail(DemoData demoData) {
        Detail detail = new Gson().fromJson(demoData.getItems().get(0).getData(), Detail.class);
        NewsItemData data = new NewsItemData();
        data.setContentType(0);
        data.setArtUrl(detail.ext.wapUrl.replace("/wm/", "/appdoc/"));
        data.setArticleId(detail.ext.outid);
        data.setShareUrl(data.getArtUrl());
        data.setTitle(detail.title);
        data.setShareTitle(detail.title);
        data.setContent(detail.brief);
        data.setShareContent(detail.brief);
        GoActivityUtil.goActivity(mContext, data);
    }

    @Override
    public void onScrolled(LinearLayoutManager mLayoutManager, int lastVisibleItem, int totalItemCount, int firstVisibleItem) {
        if (lastVisibleItem >= totalItemCount - 2) {
            onLoadMore();
        }
    }

    /**
     * How many items of the last page loaded had not come before.
     */
    @Override
    public int getRecommendCount() {
        return mRecommendCount;
    }

    /**
     * The fields that news and video items share.
     */
    private static class Detail {
        String title;
        String brief;
        BaiDuItemData.Ext ext;
    }
}
