package cn.mitano.newsdigest.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.mitano.newsdigest.ui.event.BaseEvent;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's screens: sets the layout, binds its views, then hands the intent's extras to
 * initData and calls initView and initActions.
 */
public abstract class BaseTintActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        initData(getIntent().getExtras());
        initView();
        initActions();
    }

    public abstract int getContentLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initView();

    public abstract void initActions();

    /**
     * Events for screens that registered on EventBus.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
