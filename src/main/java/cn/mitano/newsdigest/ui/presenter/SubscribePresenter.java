package cn.mitano.newsdigest.ui.presenter;

import android.content.Context;

import cn.mitano.newsdigest.net.callback.NetWorkCallBack;
import cn.mitano.newsdigest.net.data.ErrorConnectModel;
import cn.mitano.newsdigest.net.manager.VolleyManager;
import cn.mitano.newsdigest.ui.contract.SubscribeContract;
import cn.mitano.newsdigest.ui.data.SubscribeItemData;
import cn.mitano.newsdigest.ui.sharedpreferences.SubscribeUtil;

/**
 * Asks the server for a menu's subscription and subscribes the signed-in user to it. The state the
 * server reports is kept in SubscribeUtil; a failed request changes nothing.
 */
public class SubscribePresenter {
    private static final String URL = VolleyManager.SERVER + "/app/subscribe/";

    private Context mContext;
    private SubscribeContract.View mView;

    /**
     * isSub is the state the page opened with; the page keeps it itself, so it is not read here.
     */
    public SubscribePresenter(Context context, SubscribeContract.View view, boolean isSub) {
        mContext = context;
        mView = view;
    }

    public void subscribe(final String menuId) {
        request("add", menuId, new InfoCallBack() {
            @Override
            void onInfo(SubscribeItemData data) {
                SubscribeUtil.setSubscribe(mContext, menuId, true);
                mView.setTopRightImage(true);
                mView.showSubscribeCount(data.getSubsNum());
            }
        });
    }

    public void getSubscribeCount(String menuId) {
        request("info", menuId, new InfoCallBack() {
            @Override
            void onInfo(SubscribeItemData data) {
                mView.showSubscribeCount(data.getSubsNum());
            }
        });
    }

    /**
     * After a login: whether the new user already subscribes to the menu.
     */
    public void loginEvent(final String menuId) {
        request("info", menuId, new InfoCallBack() {
            @Override
            void onInfo(SubscribeItemData data) {
                SubscribeUtil.setSubscribe(mContext, menuId, data.isSubscribed());
                mView.setTopRightImage(data.isSubscribed());
            }
        });
    }

    private void request(String path, String menuId, InfoCallBack callBack) {
        mView.showLoadingView();
        VolleyManager.getInstance(mContext).get(mContext, URL + path + "?menuId=" + menuId, SubscribeItemData.class, callBack);
    }

    /**
     * Hides the loading view when the answer comes and hands a successful one to onInfo.
     */
    private abstract class InfoCallBack implements NetWorkCallBack {

        abstract void onInfo(SubscribeItemData data);

        @Override
        public void onSuccess(Object object) {
            mView.hideLoadingView();
            onInfo((SubscribeItemData) object);
        }

        @Override
        public void onError(ErrorConnectModel errorConnectModel) {
            mView.hideLoadingView();
        }
    }
}
