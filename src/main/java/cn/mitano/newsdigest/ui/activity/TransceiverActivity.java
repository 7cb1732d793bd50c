package cn.mitano.newsdigest.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.contract.SubscribeContract;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.fragment.TransceiverFragment;
import cn.mitano.newsdigest.ui.presenter.SubscribePresenter;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;
import cn.mitano.newsdigest.ui.sharedpreferences.SubscribeUtil;
import cn.mitano.newsdigest.ui.util.LoadingUtil;
import cn.mitano.newsdigest.ui.view.SubscribeTitleBar;

/**
 * Subscription page for a news item, reusing the subscribe layout and presenter with a
 * TransceiverFragment. The fragment supplies the title through callBack.
 */
public class TransceiverActivity extends BaseTintActivity implements SubscribeContract.View, TransceiverFragment.CallBack {

    private SubscribeTitleBar mTitleBar;
    private NewsItemData mItemData;

    private FragmentManager fm;
    private TransceiverFragment mFragment;
    private boolean isSub;
    private SubscribePresenter mPresenter;
    private LoadingUtil loadingUtil;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initData(Bundle bundle) {
        // LoadingUtil is a shared instance. initLoading binds it to this activity before the
        // presenter can show or hide loading.
        loadingUtil = LoadingUtil.getInstance();

        if (bundle != null) {
            mItemData = (NewsItemData) bundle.get("data");
            isSub = SubscribeUtil.isSubscribe(this, mItemData.getMenuId());
        }

        fm = getSupportFragmentManager();

        mPresenter = new SubscribePresenter(this, this, isSub);

        loadingUtil.initLoading(this);

    }

    @Override
    public void initView() {
        mTitleBar = (SubscribeTitleBar) findViewById(R.id.subscribe_title_bar);

        // -100 is passed to the fragment the same way the subscribe page tags its list.
        mFragment = TransceiverFragment.getInstance(mItemData, -100);
        // The fragment sits on the back stack, so one back press pops it and onBackPressed then
        // finishes the activity.
        fm.beginTransaction().replace(R.id.main_fragment, mFragment, "1").addToBackStack("1").commit();

        // The initial icon reflects the locally stored state: subscription_w when subscribed, the
        // white subscribe button otherwise.
        mTitleBar.setRightImage(isSub ? R.drawable.subscription_w : R.drawable.subscription_btn_white);
        mTitleBar.setLeftImage(R.drawable.back_white_btn);
    }

    @Override
    public void initActions() {
        mTitleBar.setOnRightListener(new SubscribeTitleBar.OnRightListener() {
            @Override
            public void onClickRight(View v) {

                // Without a stored user id, a tap opens login. Once subscribed, further taps do
                // nothing.
                if (TextUtils.isEmpty(LoginSharedpreferences.getUserId(TransceiverActivity.this))) {

                    Intent intent = new Intent(TransceiverActivity.this, MddleLayerLogin.class);
                    startActivity(intent);
                } else if (!isSub) {
                    mPresenter.subscribe(mItemData.getMenuId());
                }
            }
        });

        mPresenter.getSubscribeCount(mItemData.getMenuId());
    }

    @Override
    public void showLoadingView() {
        loadingUtil.showLoading(this);
    }

    @Override
    public void hideLoadingView() {
        loadingUtil.hideLoading();
    }


    @Override
    public void setTopRightImage(boolean isSubscribe) {
        isSub = isSubscribe;
        // The subscribed icon is shown whatever isSubscribe holds. Only isSub records the value.
        mTitleBar.setRightImage(R.drawable.subscription_w);
        mTitleBar.setRightImageAlpha();
    }

    @Override
    public void showSubscribeCount(int subsNum) {

        mFragment.showSubscribeCount(subsNum);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void callBack(String title) {
        // The title comes from the fragment rather than from mItemData.
        mTitleBar.setTitle(title);
    }
}
