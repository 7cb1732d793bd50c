package cn.mitano.newsdigest.ui.util;

import android.content.Context;

public class PhoneUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
