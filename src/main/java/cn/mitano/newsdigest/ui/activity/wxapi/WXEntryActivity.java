/*
 * Takes all callback handling from WXCallbackActivity and only adds an error-level log line after
 * the parent's onDestroy has run.
 */
package cn.mitano.newsdigest.ui.activity.wxapi;

import android.util.Log;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("tag", "onDestroyonDestroy3");
    }
}
