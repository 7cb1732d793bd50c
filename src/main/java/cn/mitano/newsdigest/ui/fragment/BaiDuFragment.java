/*
 * A pager page that shows a pull-to-refresh recycler list of DemoData items and serves as the View
 * side of BaiDuListContract. It forwards refresh, load-more and retry requests to a
 * BaiDuPresenter. The presenter answers through refreshData, addListData, refreshComplete,
 * loadMoreComplete and showErrorView, where postion 0 means the whole page failed and any other
 * value means a load-more failed. The presenter is built in initView from the argument that
 * initData reads, and initActions uses the views found in initView, so the three must run in that
 * order. Video events play a clip inside the matching row using one shared player view, which
 * stopVideo detaches again.
 */
package cn.mitano.newsdigest.ui.fragment;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.ui.adapter.BaiDuListAdapter;
import cn.mitano.newsdigest.ui.contract.BaiDuListContract;
import cn.mitano.newsdigest.ui.data.DemoData;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.BaseEvent;
import cn.mitano.newsdigest.ui.event.LoadingEvent;
import cn.mitano.newsdigest.ui.event.StopVideoEvent;
import cn.mitano.newsdigest.ui.event.VideoEvent;
import cn.mitano.newsdigest.ui.presenter.BaiDuPresenter;
import cn.mitano.newsdigest.ui.util.PhoneUtil;
import cn.mitano.newsdigest.ui.view.NetWorkErrorView;
import cn.mitano.newsdigest.ui.view.VideoItemView;
import cn.mitano.newsdigest.ui.widget.MainListPtrFrameLayout;
import cn.mitano.newsdigest.ui.widget.rfview.AnimRFRecyclerView;
import cn.mitano.newsdigest.ui.widget.rfview.manager.AnimRFLinearLayoutManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaiDuFragment extends BaseViewPagerFragment implements BaiDuListContract.View {


    /**
     * Pull-to-refresh container; its handler asks the presenter to refresh, and refreshComplete
     * ends its animation.
     */
    MainListPtrFrameLayout mPtr;
    /**
     * Kept GONE until the first refreshData, and hidden again on a whole-page error.
     */
    private AnimRFRecyclerView mXRecyclerView;

    /**
     * Footer spinner: shown when the list's own refresh starts, and hidden when a load-more fails.
     */
    private ProgressBar mProgressBar;
    /**
     * Footer text that switches between the loading string and the error string.
     */
    private TextView tip;
    /**
     * stopVideo checks this first: if it is visible, it is hidden and videoLayout is emptied, and
     * the in-row cleanup is skipped.
     */
    private RelativeLayout rootVideoLayout;
    private FrameLayout videoLayout;
    private ImageView closeVideoImg;
    private FrameLayout fullScreen;
    /**
     * One player reused for every row. A view can have only one parent, so stopVideo must detach
     * it before onEvent adds it to another row.
     */
    private VideoItemView videoItemView;
    private View footerView;
    private TextView recommendText;
    /**
     * Header holding the recommend banner; it takes list position 0, so item i sits at list
     * position i + 1.
     */
    private View headerView;
    private TextView subscriptionCountText;
    ImageView shadow;
    TextView title;
    /**
     * Channel data read from the "data" argument and handed to the presenter.
     */
    private SubscribeItemData mNewsTypeData;
    private BaiDuPresenter mPresenter;
    private BaiDuListAdapter mAdapter;
    private AnimRFLinearLayoutManager mLayoutManager;
    /**
     * Item index of the clip taken from the last VideoEvent; stopVideo resets it to -1.
     */
    private int postion = -1;
    private int lastPostion = -1;
    /**
     * Only index 0 posts LoadingEvent(0) once a refresh completes or the page fails; without
     * arguments it stays -1.
     */
    private int fragemntIndex = -1;
    /**
     * Passed to setShowLoadingFirst in initView, so it must be set before that call.
     */
    boolean isChengxian;
    boolean loadMoreError;
    private NetWorkErrorView mNetWorkErrorView;
    /**
     * The keys "data" and "fragemntIndex" must match those that initData reads back.
     */
    public static BaiDuFragment getInstance(SubscribeItemData newsTypeData, int fragemntIndex) {
        BaiDuFragment baiDuFragment = new BaiDuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",newsTypeData);
        bundle.putInt("fragemntIndex",fragemntIndex);
        baiDuFragment.setArguments(bundle);
        return baiDuFragment;
    }

    /**
     * Restarts loading through the presenter; mPresenter exists only after initView.
     */
    @Override
    protected void refreshData() {
        mPresenter.start();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_bai_du;
    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments the fields keep their defaults: null data and index -1.
        if (bundle != null) {
            mNewsTypeData = (SubscribeItemData) bundle.get("data");
            fragemntIndex = bundle.getInt("fragemntIndex");
        }
        // EventBus throws when an already registered subscriber registers again, so a second
        // initData call on the same instance would fail without this check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Needs mNewsTypeData, so initData must run first.
        mPresenter = new BaiDuPresenter(mContext, mNewsTypeData, this);
        mPtr = (MainListPtrFrameLayout) findViewById(R.id.fragment_ptr_home_ptr_frame);
        mXRecyclerView = (AnimRFRecyclerView)findViewById(R.id.recycler_view);
        // Inflated with no parent because the list attaches them itself in initActions.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_view, null);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.headview_recommend, null);
        mProgressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        tip = (TextView) footerView.findViewById(R.id.text);
        recommendText = (TextView)headerView.findViewById(R.id.recommend_count);
        mNetWorkErrorView = (NetWorkErrorView) findViewById(R.id.error);
        rootVideoLayout = (RelativeLayout) findViewById(R.id.root_video_layout);
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        videoItemView = new VideoItemView(mContext, null);
        // The list stays hidden until refreshData delivers the first page.
        mXRecyclerView.setVisibility(View.GONE);
        mXRecyclerView.setShowLoadingFirst(isChengxian);
    }

    @Override
    public void initActions() {
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull gesture goes straight to the presenter, with no delay and no footer
                // change.
                mPresenter.onRefresh();

            }
        });
        // The header is added first, which is what shifts every item's row by one in onEvent.
        mXRecyclerView.addHeaderView(headerView);
        mXRecyclerView.addFootView(footerView);
        mXRecyclerView.setHasFixedSize(true);
        mAdapter = new BaiDuListAdapter(mContext);
        mLayoutManager = new AnimRFLinearLayoutManager(mContext);
        mXRecyclerView.setLayoutManager(mLayoutManager);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setOnScrollChangeListener(new AnimRFRecyclerView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(boolean visibility, int lastItem, int totalItemCount) {
            }
        });
        mXRecyclerView.setLoadDataListener(new AnimRFRecyclerView.LoadDataListener() {
                                               @Override
                                               public void onRefresh() {
                                                   // The list's own refresh path resets the footer to
                                                   // loading, clears any pending load-more state, and
                                                   // then asks the presenter after 500 ms.
                                                   mProgressBar.setVisibility(View.VISIBLE);
                                                   tip.setText(mContext.getResources().getString(R.string.loading));
                                                   mXRecyclerView.loadMoreComplete();
                                                   mXRecyclerView.postDelayed(new Runnable() {

                                                       @Override
                                                       public void run() {
                                                           mPresenter.onRefresh();
                                                       }
                                                   },500);
                                               }

                                               @Override
                                               public void onLoadMore() {

                                                       // The reply comes back through addListData, or
                                                       // through showErrorView with a non-zero postion.
                                                       mPresenter.onLoadMore();
                                               }
                                           }
        );
        mNetWorkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("tag", "onRefreshonRefresh2");
                // Retry counts as both a first load and a refresh.
                mPresenter.loadData(true, true);
            }
        });

    }

    @Override
    public void refreshData(DemoData demoData) {
        mXRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.refreshDataAdd(demoData.getItems());
        mXRecyclerView.getAdapter().notifyDataSetChanged();
        // Offset 0 at position 0 brings the header itself to the top.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        mNetWorkErrorView.setVisibility(View.GONE);

    }

    @Override
    public void addListData(DemoData demoData) {
        // Appends the batch; unlike refreshData, it keeps the scroll position and leaves
        // visibility as it is.
        mAdapter.addData(demoData.getItems());
        mXRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {
        mPtr.refreshComplete();
        // Only the page with index 0 posts LoadingEvent(0).
        if (fragemntIndex == 0) {
            EventBus.getDefault().post(new LoadingEvent(0));
        }
    }

    @Override
    public void loadMoreComplete() {
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView( ErrorConnectModel model,int postion) {
        if(postion == 0){
            // Emptying the adapter keeps stale rows from coming back when a later refreshData
            // shows the list again.
            mAdapter.refreshDataAdd(new ArrayList<>());
            mXRecyclerView.getAdapter().notifyDataSetChanged();
            mNetWorkErrorView.showError();
            mXRecyclerView.setVisibility(View.GONE);
            if (fragemntIndex == 0) {
                EventBus.getDefault().post(new LoadingEvent(0));
            }
        }else{
            // The footer is forced visible so that the error text can be seen.
            mXRecyclerView.showFoot();
            mProgressBar.setVisibility(View.GONE);
            loadMoreError = true;
            tip.setText(mContext.getResources().getString(R.string.error_tip));
        }

    }

    @Override
    public void showLoading() {
        mNetWorkErrorView.showLoading();
    }
    @Override
    public void showLoadTip() {

    }

    @Override
    public void showRecommendCount(int recommendCount) {
        // A negative count or a missing banner view leaves the banner untouched.
        if (recommendCount < 0 || recommendText == null) {
            return;
        }
        // Fragment.getResources fails while the fragment is detached, so this guard keeps the
        // update from throwing.
        if(isAdded() && mContext != null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendText.getLayoutParams();
            // Resets the height to 35 dp, the same value the shrink animation later starts from.
            layoutParams.height = PhoneUtil.dip2px(mContext,35);
            recommendText.setLayoutParams(layoutParams);
            // Each "%" in the resource string is replaced by the number, so a count of 12 turns
            // each "%" into "12".
            recommendText.setText(getResources().getString(R.string.recommend_text).replace("%",""+recommendCount));
            recommendText.setVisibility(View.VISIBLE);
            hideRecommendText();
        }
    }

    /**
     * After 2.5 s, animates the banner height from 35 dp down to 1 pixel over 500 ms, writing new
     * layout params on every frame. The view stays VISIBLE at 1 pixel.
     */
    public void hideRecommendText(){
        recommendText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(PhoneUtil.dip2px(mContext,35),1);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (Integer) animation.getAnimatedValue();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendText.getLayoutParams();
                        layoutParams.height = currentValue;
                        recommendText.setLayoutParams(layoutParams);
                    }
                });

                valueAnimator.setDuration(500);
                valueAnimator.start();
            }
        },2500);

    }

    /**
     * A video row's cover tap plays its video in that row, in the page in view, after stopping
     * the one playing. A row's list position is one past its item's, as the header view comes
     * first.
     */
    @Subscribe
    @Override
    public void onEvent(BaseEvent event) {
        // Every page stops its clip on either event, so only one clip plays at a time and the
        // player is free to be added to a new row.
        if (event instanceof VideoEvent || event instanceof StopVideoEvent) {
            stopVideo();
        }
        // Only the page in view starts the new clip.
        if (event instanceof VideoEvent && getUserVisibleHint()) {
            postion = ((VideoEvent) event).getPostion();
            // The header offset applies here: item 3 is at list position 4.
            View row = mLayoutManager.findViewByPosition(postion + 1);
            ((FrameLayout) row.findViewById(R.id.video_frame)).addView(videoItemView,
                    FrameLayout.LayoutParams.MATCH_PARENT, row.findViewById(R.id.showview).getHeight());
            // The player fills the row's video_frame in width and takes the height of the row's
            // showview.
            videoItemView.start(((VideoEvent) event).getVideoUrl());
        }
    }

    /**
     * Releases the player, resets both positions, returns a landscape screen to portrait, and
     * detaches the player from whichever container holds it. Any exception is logged, not thrown.
     */
    private void stopVideo(){
        try {
            videoItemView.release();
            lastPostion = -1;
            postion = -1;
            // Returns the screen from landscape to portrait.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (rootVideoLayout.getVisibility() == View.VISIBLE) {
                rootVideoLayout.setVisibility(View.GONE);
                videoLayout.removeAllViews();
            } else {
                // In a row, the player's parent is that row's video_frame; emptying it and showing
                // showview restores the row's normal look.
                FrameLayout frameLayout = (FrameLayout) videoItemView.getParent();
                if (frameLayout != null && frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                    View view = (View) frameLayout.getParent();
                    if (view != null) {
                        view.findViewById(R.id.showview).setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }
}
