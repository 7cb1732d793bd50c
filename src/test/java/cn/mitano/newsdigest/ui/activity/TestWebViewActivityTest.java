/*
 * Drives the article web page activity under Robolectric and checks three things. It shows the
 * item's title and loads its URL. Its error view stays up after a failed load, and a tap on it
 * reloads the article. URLs are loaded or followed only when their whole host passes the whitelist
 * check. Each test opens the activity through open, then reaches the WebView's client through its
 * shadow and calls the client's callbacks by hand, since no real page load takes place.
 */
package cn.mitano.newsdigest.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.mitano.newsdigest.R;
import cn.mitano.newsdigest.ui.data.NewsItemData;
import cn.mitano.newsdigest.ui.util.whitelist.WebViewWhitelistUtil;
import cn.mitano.newsdigest.ui.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestWebViewActivityTest {

    /**
     * Builds the activity as a launch would, with a NewsItemData under the "data" extra that
     * carries the fixed title and the given URL; setup() runs it up to resumed, so the first load
     * has already been tried when this returns.
     */
    private TestWebViewActivity open(String url) {
        NewsItemData data = new NewsItemData();
        data.setTitle("城市地铁新线开通");
        data.setArtUrl(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestWebViewActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(TestWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsArticleShowsTitleAndRetriesAfterError() {
        final String url = "https://feed.newsapp.example/appdoc/news/1001";
        TestWebViewActivity activity = open(url);
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        View errorView = activity.findViewById(R.id.error_view);
        TitleBar titleBar = (TitleBar) activity.findViewById(R.id.title_bar);
        // The title text sits in the TitleBar's second child.
        assertEquals("城市地铁新线开通", ((TextView) titleBar.getChildAt(1)).getText().toString());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The error view is already visible right after the load call, before any page finish is
        // reported.
        assertEquals(View.VISIBLE, errorView.getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Fakes a main-frame host lookup failure for the article URL; only the request and the
        // error matter here, so the headers stay null.
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        }, new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        // A finish that follows an error must leave the error view up.
        client.onPageFinished(webView, url);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // Loads another URL first, so the next assertion can only pass if the tap on the error
        // view loads the article URL again.
        webView.loadUrl("about:blank");
        errorView.performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // With no error reported since the retry, this finish hides the error view.
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void pagesOutsideTheWhitelistAreNeitherLoadedNorFollowed() {
        // The host only begins with a whitelisted name, so the whole-host check refuses it.
        TestWebViewActivity activity = open("https://k1.newsapp.example.evil.test/a");
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // Null means the activity never called loadUrl for the refused address.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // True keeps the WebView from following a link whose whitelisted name sits only in the
        // path; the false below lets it follow a link to a whitelisted host.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://evil.test/k1.newsapp.example"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://k1.newsapp.example/article/2"));
    }

    @Test
    public void whitelistComparesTheWholeHost() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A whitelisted subdomain passes over plain http as well.
        assertTrue(WebViewWhitelistUtil.checkUrl(context, "http://feed.newsapp.example/wm/news/1"));
        // The parent domain alone does not match.
        assertFalse(WebViewWhitelistUtil.checkUrl(context, "https://newsapp.example/"));
        // A whitelisted name inside the query does not make the host match.
        assertFalse(WebViewWhitelistUtil.checkUrl(context, "https://evil.test/?u=https://k1.newsapp.example"));
        // The host here is the part after the user name, not the path.
        assertFalse(WebViewWhitelistUtil.checkUrl(context, "https://user@evil.test/k1.newsapp.example"));
        // A javascript URL has no host, so it fails.
        assertFalse(WebViewWhitelistUtil.checkUrl(context, "javascript:alert(1)"));
        // Null input returns false rather than throwing.
        assertFalse(WebViewWhitelistUtil.checkUrl(context, null));
    }
}
