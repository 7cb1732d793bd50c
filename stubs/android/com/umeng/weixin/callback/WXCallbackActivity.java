/*
 * Stand-in for the WeChat callback screen of the sign-in/share SDK (com.umeng.weixin), which no
 * registry serves and which is not rebuilt here: a plain Activity that closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
