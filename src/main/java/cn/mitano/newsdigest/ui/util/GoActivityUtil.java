package cn.mitano.newsdigest.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.mitano.newsdigest.ui.activity.TestWebViewActivity;
import cn.mitano.newsdigest.ui.data.NewsItemData;

/**
 * Opens an article on the article screen, which reads it from "data".
 */
public class GoActivityUtil {

    public static void goActivity(Context context, NewsItemData data) {
        Intent intent = new Intent(context, TestWebViewActivity.class);
        intent.putExtra("data", data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
