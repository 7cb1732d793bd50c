/*
 * Base for pager pages. It inflates the layout, then runs initData with the arguments, initView
 * and initActions in that order. refreshData waits until the view exists and the page is visible,
 * and because either onViewCreated or setUserVisibleHint may come last, both of them check.
 */
package cn.mitano.newsdigest.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.mitano.newsdigest.ui.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the pages. The view is built from getContentLayoutId and the arguments; refreshData runs
 * once, when the page is first shown to the user.
 */
public abstract class BaseViewPagerFragment extends Fragment {
    protected Context mContext;
    private View mRootView;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentLayoutId(), container, false);
        initData(getArguments());
        initView();
        initActions();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        // For pager pages, setUserVisibleHint can arrive before onCreateView, hence the view
        // check. isLoaded limits loading to once per fragment instance, even if the view is
        // rebuilt later. A page created offscreen loads only when it is swiped to.
        if (!isLoaded && mRootView != null && getUserVisibleHint()) {
            isLoaded = true;
            refreshData();
        }
    }

    protected abstract void refreshData();

    public abstract int getContentLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    public abstract void initActions();

    /**
     * Usable from initView onward; before onCreateView sets mRootView, this call throws a
     * NullPointerException.
     */
    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * Events for pages that registered on EventBus.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
