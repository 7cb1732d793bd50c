package cn.mitano.newsdigest.ui.util.whitelist;

import android.content.Context;
import android.net.Uri;

import cn.mitano.newsdigest.R;

import java.util.Arrays;

/**
 * Which pages the article screen may load: those whose host is one of the hosts in the
 * webview_whitelist resource.
 */
public class WebViewWhitelistUtil {

    public static boolean checkUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && Arrays.asList(context.getResources().getStringArray(R.array.webview_whitelist))
                .contains(host.toLowerCase());
    }
}
