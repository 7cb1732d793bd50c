package cn.mitano.newsdigest.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.whitelist.WebViewWhitelistUtil;
import cn.mitano.newsdigest.ui.view.NetWorkErrorView;
import cn.mitano.newsdigest.ui.view.TitleBar;

/**
 * 测试打开网页信息
 */

public class TestWebViewActivity extends BaseTintActivity {


    private TitleBar titleBar;

    private WebView webView;
    NetWorkErrorView errorView;

    private NewsItemData mData;
    /** Set by a load error, so that the page finishing after it leaves the error shown. */
    private boolean loadFailed;


    @Override
    public int getContentLayoutId() {
        return R.layout.layout_ceshi_webview;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
             mData = (NewsItemData) bundle.getSerializable("data");
        }
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.webView);
        errorView = (NetWorkErrorView) findViewById(R.id.error_view);
        titleBar.setTitle(mData.getTitle());
    }

    @Override
    public void initActions() {
        errorView.showLoading();
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error view goes through the same whitelist check as the first
                // load.
                if (WebViewWhitelistUtil.checkUrl(TestWebViewActivity.this, mData.getArtUrl())) {
                    loadFailed = false;
                    webView.loadUrl(mData.getArtUrl());
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // JavaScript, DOM storage, databases and file access are all enabled for whatever page
        // passes the whitelist.
        webSettings.setAllowFileAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so only URLs that pass the whitelist
                // load, and they load inside this WebView.
                return !WebViewWhitelistUtil.checkUrl(TestWebViewActivity.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading overlay is hidden when a page finishes; an error stays shown.
                if (!loadFailed) {
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadFailed = true;
                errorView.showError();
            }
        });
        // The first load is skipped unless the article URL passes the whitelist. In that case the
        // loading overlay stays up.
        if (WebViewWhitelistUtil.checkUrl(this, mData.getArtUrl())) {
            webView.loadUrl(mData.getArtUrl());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity so its resources are released.
        webView.destroy();
    }
}
