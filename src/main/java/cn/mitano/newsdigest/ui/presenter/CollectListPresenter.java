package cn.mitano.newsdigest.ui.presenter;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.data.NewsListData;

/**
 * Loads a list of articles a page at a time and hands each page's NewsListData to its caller.
 */
public class CollectListPresenter {
    private static final int SIZE = 10;

    private Context mContext;
    private String mUrl;
    private NetWorkCallBack mCallBack;
    private int mPage;
    private boolean mMore;

    public CollectListPresenter(Context context, String url, NetWorkCallBack callBack) {
        mContext = context;
        mUrl = url;
        mCallBack = callBack;
    }

    /**
     * Loads page 0 when isFirst or isRefresh, else the page after the last one delivered.
     */
    public void getListData(boolean isFirst, boolean isRefresh) {
        final int page = isFirst || isRefresh ? 0 : mPage + 1;
        String url = mUrl + (mUrl.contains("?") ? "&" : "?") + "page=" + page + "&size=" + SIZE;
        VolleyManager.getInstance(mContext).get(mContext, url, NewsListData.class, new NetWorkCallBack() {
            @Override
            public void onSuccess(Object object) {
                mPage = page;
                mMore = ((NewsListData) object).getList().size() == SIZE;
                mCallBack.onSuccess(object);
            }

            @Override
            public void onError(ErrorConnectModel errorConnectModel) {
                mCallBack.onError(errorConnectModel);
            }
        });
    }

    public boolean isMore() {
        return mMore;
    }

    public boolean isFirstPage() {
        return mPage == 0;
    }
}
