package cn.mitano.newsdigest.ui.util;

import android.content.Context;

import cn.mitano.newsdigest.R;

/**
 * Tells how long ago an article came out.
 */
public class DateUtil {

    public static String ElapsedTime(long pubTime, Context context) {
        long minutes = (System.currentTimeMillis() - pubTime) / 60000;
        if (minutes < 1) {
            return context.getString(R.string.elapsed_just_now);
        } else if (minutes < 60) {
            return context.getString(R.string.elapsed_minutes, minutes);
        } else if (minutes < 60 * 24) {
            return context.getString(R.string.elapsed_hours, minutes / 60);
        }
        return context.getString(R.string.elapsed_days, minutes / (60 * 24));
    }
}
