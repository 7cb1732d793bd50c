package cn.mitano.newsdigest.ui.util;

import android.util.Log;

public class DebugUtil {

    public static void debug(String message) {
        Log.d("newsdigest", message);
    }
}
