package cn.mitano.newsdigest.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.mitano.newsdigest.AppTest;
import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.adapter.CollectListAdapter;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.data.NewsListData;
import cn.mitano.newsdigest.ui.presenter.CollectListPresenter;
import cn.mitano.newsdigest.ui.sharedpreferences.LoginSharedpreferences;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shows user u1 a list of articles as the list screens do.
 */
public abstract class ListHost extends AppTest implements NetWorkCallBack {
    protected Activity activity;
    protected RecyclerView list;
    protected CollectListPresenter presenter;
    protected CollectListAdapter adapter;

    protected void show(String path, int rows) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSharedpreferences.setUserId(activity, "u1");
        presenter = new CollectListPresenter(activity, VolleyManager.SERVER + path, this);
        adapter = new CollectListAdapter(activity, presenter);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        presenter.getListData(true, false);
        waitFor(() -> adapter.getRealItemNum() == rows);
    }

    @Override
    public void onSuccess(Object object) {
        if (presenter.isFirstPage()) {
            adapter.refreshData(((NewsListData) object).getList());
        } else {
            adapter.addData(((NewsListData) object).getList());
        }
    }

    @Override
    public void onError(ErrorConnectModel error) {
        adapter.setShowMoreorRetry(2);
        adapter.showRetry(list);
    }

    protected RecyclerView.ViewHolder row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    protected String opened() {
        return ((NewsItemData) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data")).getArticleId();
    }
}
