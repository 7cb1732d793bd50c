/*
 * View side of a subscription page: a loading indicator, a top-right image showing whether the
 * user subscribes, and a subscriber count.
 */
package cn.mitano.newsdigest.ui.contract;

import cn.mitano.newsdigest.ui.BaseView;

/**
 * Contract between a subscription page and SubscribePresenter.
 */
public interface SubscribeContract {
    interface View extends BaseView {

        void showLoadingView();

        void hideLoadingView();

        void setTopRightImage(boolean isSubscribe);

        void showSubscribeCount(int subsNum);
    }
}
