/*
 * Defines the contracts for a WebView-based news detail screen. A presenter sets up the WebView
 * and takes the page's callbacks for video play, share, share data, opening comments and the
 * comment count. It can drive either of two view roles. CommomnView is the full article role,
 * covering progress, loading, error, comment count, sharing and opening comments. OtherView is a
 * smaller role that loads a URL, toggles loading, plays video and opens a news URL.
 */
package cn.mitano.newsdigest.ui.contract;

import cn.mitano.newsdigest.ui.BasePresenter;
import cn.mitano.newsdigest.ui.BaseView;
import cn.mitano.newsdigest.ui.data.NewsItemData;

public class NewsDetailContract {

    public interface CommomnView extends BaseView {

        void onWebViewStart();

        void onWebViewEnd();

        void setCommentCount(String commentCount);

        void playVideo(String json);

        void doShare(boolean isLongPress, int shareIndex);

        void setShareData(NewsItemData newsItemData);

        /**
         * loadUrl takes no argument, so the implementing view must already hold the address it
         * loads.
         */
        void loadUrl();

        void showLoading();

        void hideLoading();

        void showError();

        /**
         * 进度
         * @param newProgress
         */
        void onWebViewProgress(int newProgress);

        /**
         * 唤起评论页
         * @param newsItemData
         */
        void startComment(NewsItemData newsItemData);
    }

    public interface OtherView extends BaseView {

        void loadUrl();

        void showLoading();

        void hideLoading();

        void playVideo(String json);

        void openNews(String url);

    }

    public interface Presenter extends BasePresenter {


        /**
         * 初始化WebView
         */
        void initWebView();


        /**
         * H5播放视频回调
         * @param videoUrl
         */
        void playVideo(String videoUrl);

        /**
         * H5分享回调
         * @param isJsFans
         * @param shareIndex
         */
        void doShare(boolean isJsFans, int shareIndex);

        /**
         * 页面返回的数据
         */
        void getShareData(String shareData);


        /**
          * 唤起评论页
          * @param newsItemData
          */
        void startComment(NewsItemData newsItemData);

        /**
         * 回传评论个数
         * @param  count
         */
        void startCallBackWebComment(Object count);

    }
}
