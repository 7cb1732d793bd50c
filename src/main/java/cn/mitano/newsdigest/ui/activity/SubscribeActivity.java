package cn.mitano.newsdigest.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.contract.SubscribeContract;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.event.BaseEvent;
import cn.mitano.newsdigest.ui.event.ChangeLanguageEvent;
import cn.mitano.newsdigest.ui.event.LoginEvent;
import cn.mitano.newsdigest.ui.event.ScrollEvent;
import cn.mitano.newsdigest.ui.fragment.MainListFragment;
import cn.mitano.newsdigest.ui.presenter.SubscribePresenter;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;
import cn.mitano.newsdigest.ui.sharedpreferences.SubscribeUtil;
import cn.mitano.newsdigest.ui.view.SubscribeTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subscription page for one menu item. The list fragment fills the screen, and the title bar shows
 * the subscribe state and changes color as the list scrolls.
 */
public class SubscribeActivity extends BaseTintActivity implements SubscribeContract.View {
	private SubscribeTitleBar mTitleBar;
	private SubscribeItemData mItemData;

	private FragmentManager fm;
	private MainListFragment mFragment;
	private boolean isSub;
	/**
	 * Starts true because the list is unscrolled. ScrollEvent keeps it updated so setTopRightImage
	 * can pick the white or the dark icon.
	 */
	private boolean isTop = true;
    private SubscribePresenter mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            mItemData = (SubscribeItemData) bundle.get("data");
            // The subscribe state comes from local storage and is handed to the presenter below as
            // its starting value.
            isSub = SubscribeUtil.isSubscribe(this, mItemData.getMenuId());
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fm = getSupportFragmentManager();

        mPresenter = new SubscribePresenter(this, this, isSub);
    }

    @Override
    public void initView() {
        mTitleBar = (SubscribeTitleBar) findViewById(R.id.subscribe_title_bar);

        // -100 tags this list. onEvent only reacts to ScrollEvents whose where equals -100.
        mFragment = MainListFragment.getInstance(mItemData, -100);
        // Because the fragment is on the back stack, one back press pops it, and onBackPressed
        // then also finishes the activity.
        fm.beginTransaction().replace(R.id.main_fragment, mFragment, "1").addToBackStack("1").commit();

        mTitleBar.setTitle(mItemData.getTitle());
        // 0 is the unscrolled offset, so the first color matches the top of the list.
        mTitleBar.setColor(0, isSub);
    }

    @Override
    public void initActions() {
        mTitleBar.setOnRightListener(new SubscribeTitleBar.OnRightListener() {
            @Override
            public void onClickRight(View v) {
                // With no stored user id, the tap opens login instead. After login, LoginEvent
                // asks the presenter to recheck.
                if (TextUtils.isEmpty(LoginSharedpreferences.getUserId(SubscribeActivity.this))) {
                    Intent intent = new Intent(SubscribeActivity.this, MddleLayerLogin.class);
                    startActivity(intent);
                } else if (!isSub) {
                    // 未订阅时直接订阅
                    mPresenter.subscribe(mItemData.getMenuId());
                }
            }
        });

        mPresenter.getSubscribeCount(mItemData.getMenuId());
    }

    // 显示加载Loading 这里是不显示的
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void setTopRightImage(boolean isSubscribe) {
    	// Only a true value changes the icon. A false value just records the state and leaves the
    	// current image.
    	isSub = isSubscribe;
    	
        if (isSubscribe) {
            if (isTop) {
                mTitleBar.setRightImage(R.drawable.subscription_w);
            } else {
                mTitleBar.setRightImage(R.drawable.subscription_b);
            }
            mTitleBar.setRightImageAlpha();
        }
    }

    @Override
    public void showSubscribeCount(int subsNum) {
        if (mFragment != null) {
            mFragment.showSubscribeCount(subsNum);
        }
    }


    // 屏幕的返回按钮
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Not calling super keeps the default back handling from running, so back in landscape
        // only rotates to portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 这里是在判断是不是横屏的状态 如果是的话 就直接设置成竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    // 事件的接收 
    @Override
    @Subscribe
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
		
        if (event instanceof ScrollEvent) {
            ScrollEvent mEvent = (ScrollEvent) event;
            // Only scrolls from this screen's list count, matched by the -100 tag used when the
            // fragment was created.
            if (mEvent.where == -100) {
                // An offset below 124 counts as the top. For example, 100 gives the white icon and
                // 200 the dark one.
                if (mEvent.scrollY < 124) {
                    isTop = true;
                } else {
                    isTop = false;
                }
                mTitleBar.setColor(mEvent.scrollY, isSub);
            }
        } else if (event instanceof ChangeLanguageEvent) {
            // On a language change the screen is closed rather than relabelled.
            finish();
        } else if (event instanceof LoginEvent) {
            mPresenter.loginEvent(mItemData.getMenuId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is undone here, so a destroyed activity gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mFragment = null;
    }
}
