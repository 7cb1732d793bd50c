package cn.mitano.newsdigest.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.adapter.CollectListAdapter;
import cn.mitano.newsdigest.ui.data.NewsListData;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.ScrollEvent;
import cn.mitano.newsdigest.ui.presenter.CollectListPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * The articles of one menu, loading the next page at the end of the list, with the menu's
 * subscriber count above them. Scrolling posts ScrollEvent tagged with where.
 */
public class MainListFragment extends BaseViewPagerFragment implements NetWorkCallBack {
    private String mMenuId;
    private int where;
    private boolean isLoading;

    private RecyclerView mRecyclerView;
    private TextView mCountText;
    private LinearLayoutManager mLayoutManager;
    private CollectListPresenter mPresenter;
    private CollectListAdapter mAdapter;

    public static MainListFragment getInstance(SubscribeItemData itemData, int where) {
        return withArguments(new MainListFragment(), itemData.getMenuId(), where);
    }

    protected static <T extends MainListFragment> T withArguments(T fragment, String menuId, int where) {
        Bundle bundle = new Bundle();
        bundle.putString("menuId", menuId);
        bundle.putInt("where", where);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void refreshData() {
        loadData(true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    public void initData(Bundle bundle) {
        mMenuId = bundle.getString("menuId");
        where = bundle.getInt("where");
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mCountText = (TextView) findViewById(R.id.subscribe_count);
    }

    @Override
    public void initActions() {
        mPresenter = new CollectListPresenter(mContext, VolleyManager.SERVER + "/app/news/list?menuId=" + mMenuId, this);
        mAdapter = new CollectListAdapter(mContext, mPresenter);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                EventBus.getDefault().post(new ScrollEvent(where, recyclerView.computeVerticalScrollOffset()));
                // The footer row in view means the end of the list is reached.
                if (!isLoading && mPresenter.isMore() && mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    loadData(false);
                }
            }
        });
    }

    private void loadData(boolean isFirst) {
        isLoading = true;
        mPresenter.getListData(isFirst, false);
    }

    public void showSubscribeCount(int subsNum) {
        mCountText.setText(mContext.getString(R.string.subscribe_count, subsNum));
        mCountText.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a page of the list: page 0 replaces the rows, a later page adds to them.
     */
    protected void showList(NewsListData data) {
        if (mPresenter.isFirstPage()) {
            mAdapter.refreshData(data.getList());
        } else {
            mAdapter.addData(data.getList());
        }
    }

    @Override
    public void onSuccess(Object object) {
        isLoading = false;
        mAdapter.setShowMoreorRetry(1);
        showList((NewsListData) object);
    }

    @Override
    public void onError(ErrorConnectModel errorConnectModel) {
        // The next scroll at the end asks for the page again.
        isLoading = false;
        // A failed next page also turns the "more" footer, there while isMore(), into a retry.
        if (mPresenter.isMore()) {
            mAdapter.setShowMoreorRetry(2);
            mAdapter.showRetry(mRecyclerView);
        }
    }
}
